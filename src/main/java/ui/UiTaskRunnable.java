/*
 * EACH CONSTRUCTOR FIXES taskType AND STORES ONE TARGET, AND run CASTS target BACK BY taskType, SO
 * EACH TYPE AND ITS TARGET CLASS MUST STAY PAIRED. CASES 1, 2 AND 4 QUERY OR CHANGE DAOS, WHILE
 * CASES 0, 3, 5 AND 6 CHANGE VIEWS OR SCREENS. CASE 4 POSTS ITS RESULT TO THE MAIN LOOPER ITSELF,
 * AND CASE 6 HOLDS ITS FRAGMENT WEAKLY AND SKIPS THE WORK ONCE IT IS GONE.
 */
package ui;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import app.bookdetails.SearchFragment;
import app.bookdetails.SearchResultsPageObserver;
import app.model.PushNotification;
import app.notifications.PushedItemHandler;

import com.dalralia.reader.model.Highlight;
import com.normeno.app.epub.ui.RestoreBackupActivity;
import com.normeno.app.epub.ui.firebasenotification.FirebaseNotificationService;

import java.lang.ref.WeakReference;

import org.readium.sdk.android.launcher.WebViewActivity;

import normeno.boitoi.R;

import kotlin.jvm.functions.Function0;
// ONE RUNNABLE FOR SEVERAL BACKGROUND AND UI TASKS, THE TASK IS PICKED BY taskType
public final class UiTaskRunnable implements Runnable {
    /**
     * 0 TO 8, ONE PER CONSTRUCTOR; 8 IS HANDLED BY THE default BRANCH OF run.
     */
    public final int taskType;
    public final Object target;

    public UiTaskRunnable(WebViewActivity.b ttsListener) {
        this.taskType = 8;
        this.target = ttsListener;
    }

    public UiTaskRunnable(Function0 action) {
        this.taskType = 7;
        this.target = action;
    }

    public UiTaskRunnable(WeakReference<StoryChapterListFragment> target) {
        this.taskType = 6;
        this.target = target;
    }

    public UiTaskRunnable(SearchFragment target) {
        this.taskType = 5;
        this.target = target;
    }

    public UiTaskRunnable(FirebaseNotificationService target) {
        this.taskType = 4;
        this.target = target;
    }

    public UiTaskRunnable(RestoreBackupActivity target) {
        this.taskType = 3;
        this.target = target;
    }

    public UiTaskRunnable(MoreBooksFragment.SubscriptionDeleteTask target) {
        this.taskType = 2;
        this.target = target;
    }

    public UiTaskRunnable(MoreBooksFragment.SubscriptionInsertTask target) {
        this.taskType = 1;
        this.target = target;
    }

    public UiTaskRunnable(ShortStoryCategoryFragment target) {
        this.taskType = 0;
        this.target = target;
    }

    @Override
    public void run() {
        switch (taskType) {
            case 0: {
                ShortStoryCategoryFragment target = (ShortStoryCategoryFragment) this.target;
                target.hideLoading();
                ToastHelper.showCustomToastMessage(target.activity, target.activity.getString(R.string.something_error_and_try_again), Toast.LENGTH_LONG).show();
                break;
            }
            case 1: {
                MoreBooksFragment.SubscriptionInsertTask target = (MoreBooksFragment.SubscriptionInsertTask) this.target;
                // INSERTS WHATEVER subscription THE FRAGMENT HOLDS WHEN THIS RUNS, READ FROM THE
                // FRAGMENT AT THAT MOMENT.
                target.fragment.subscriptionDao.insert(target.fragment.subscription);
                break;
            }
            case 2: {
                MoreBooksFragment.SubscriptionDeleteTask target = (MoreBooksFragment.SubscriptionDeleteTask) this.target;
                // DELETES BY CATEGORY ID WITH THE FIXED TYPE "category", THE SAME KEY
                // SubscriptionRunnable2 USES FOR ITS LOOKUP.
                target.fragment.subscriptionDao.deleteSingleUserSubscribedItem(target.fragment.category.getId(), "category");
                break;
            }
            case 3: {
                RestoreBackupActivity target = (RestoreBackupActivity) this.target;
                target.showRestoreDone();
                break;
            }
            case 4: {
                FirebaseNotificationService target = (FirebaseNotificationService) this.target;
                // THE LOOKUP RUNS ON WHATEVER THREAD RUNS THIS; ONLY ITS RESULT IS HANDED TO THE
                // MAIN THREAD.
                PushNotification pushedItem = target.pushedBookDao.getPushedItemFromBookId(target.bookId, target.notificationType);
                // HANDLER ON THE MAIN LOOPER FOR UI OPERATIONS
                Handler mainThread = new Handler(Looper.getMainLooper());
                mainThread.post(new PushedItemHandler(target, pushedItem, 1));
                break;
            }
            case 5: {
                SearchFragment target = (SearchFragment) this.target;
                // LOADING STATUS BAR IS SHOWN ONLY WHILE THERE IS NO RESULT ADAPTER YET
                if (target.searchResultAdapter == null) {
                    target.searchResultHeader.setText("");
                    target.loadingStatusBar.setVisibility(View.VISIBLE);
                }
                // queryVersion IS CAPTURED INTO THE OBSERVER NOW, SO EACH OBSERVER CARRIES THE
                // VERSION IT WAS REGISTERED WITH; observe TIES IT TO THE FRAGMENT'S LIFECYCLE.
                target.searchViewModel.getSearchResultsForMainSearch(target.searchQuery).observe(target, new SearchResultsPageObserver(target, target.queryVersion));
                break;
            }
            case 6: {
                // ASKING THE FRAGMENT TO REFRESH ITS RecyclerView
                WeakReference<StoryChapterListFragment> weakReference = (WeakReference<StoryChapterListFragment>) target;
                StoryChapterListFragment fragment = weakReference.get();
                // A CLEARED REFERENCE MEANS THE FRAGMENT IS NO LONGER REACHABLE, SO THE REFRESH IS
                // SKIPPED.
                if (fragment != null) {
                    fragment.refreshRecyclerViewAfterUpdateInDb();
                }
                break;
            }
            case 7: {
                Function0 action = (Function0) target;
                // RUNS THE KOTLIN FUNCTION AND IGNORES ITS RETURN VALUE.
                action.invoke();
                break;
            }
            default: {
                WebViewActivity.b target = (WebViewActivity.b) this.target;
                // READS THE HIGHLIGHT AT currentIndexToRead IN tempHighlightsForTTS AND SPEAKS ITS
                // TEXT; THE INDEX MUST BE IN RANGE OR get THROWS.
                target.activity.startReadingThroughTTS(((Highlight) target.activity.tempHighlightsForTTS.get(target.activity.currentIndexToRead)).text, "onTTSDone Play Next");
            }
        }
    }
}

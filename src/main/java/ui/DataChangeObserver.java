/*
 * ONE LIVEDATA OBSERVER SERVES THREE SCREENS, AND caseId, FIXED BY THE CONSTRUCTOR USED, DECIDES
 * HOW onChanged READS THE EMITTED VALUE. CASE 0 TAKES A PAGE OF AUTHORS OR PUBLISHERS FOR A
 * FRAGMENT, CONVERTS IT FOR THE ADAPTER, TOGGLES THE EMPTY LAYOUT AND SECTION TITLE AND ADVANCES
 * ITS PAGING STATE. CASE 1 APPENDS A PAGE OF BOOKS TO A PROFILE SCREEN. THE REMAINING CASE TREATS
 * THE VALUE AS A RESPONSE BODY AND MOVES A FOLLOWER COUNT UP OR DOWN. EACH CASE BRANCHES FIRST ON
 * A NULL VALUE, AND ALL STATE IT CHANGES LIVES ON THE TARGET, NOT HERE.
 */
package ui;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.bookdetails.AuthorViewHolder;
import app.bookdetails.SectionTitleHolder;
import app.converter.ModelConverter;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import java.util.List;
import java.util.Objects;

import okhttp3.ResponseBody;
import normeno.boitoi.R;

import kotlin.jvm.internal.Intrinsics;
public final class DataChangeObserver implements Observer {
    /**
     * SET ONLY BY THE CONSTRUCTORS: 0 FOR AuthorsOrPublishersFragment, 1 FOR A PROFILE SECTION
     * HOLDER, 2 FOR AuthorViewHolder. onChanged CASTS target BY THIS VALUE, SO THE TWO MUST ALWAYS
     * MATCH.
     */
    public final int caseId;
    public final Object target;
    /**
     * MEANING DEPENDS ON THE CASE: IN CASE 0 A NULL LIST STARTS AuthorGridTask AND A FULL ONE IS
     * STORED; IN CASE 1 IT PICKS authorProfileDetails OVER publisherProfileDetails; IN CASE 2 TRUE
     * ADDS ONE FOLLOWER AND FALSE TAKES ONE AWAY.
     */
    public final boolean refresh;

    public DataChangeObserver(AuthorViewHolder holder, boolean refresh) {
        this.caseId = 2;
        this.target = holder;
        this.refresh = refresh;
    }

    public DataChangeObserver(AuthorsOrPublishersFragment holder, boolean refresh) {
        this.caseId = 0;
        this.target = holder;
        this.refresh = refresh;
    }

    public DataChangeObserver(ProfileGeneralFragment.ProfileSectionViewHolder target, boolean refresh) {
        this.caseId = 1;
        this.target = target;
        this.refresh = refresh;
    }

    @Override
    public void onChanged(Object o) {
        if (caseId == 0) {
            AuthorsOrPublishersFragment target = (AuthorsOrPublishersFragment) this.target;
            boolean refresh = this.refresh;
            List response = (List) o;
            int DEFAULT_POSITION = AuthorsOrPublishersFragment.DEFAULT_POSITION;
            Objects.requireNonNull(target);
            // WITH refresh SET, A NULL LIST STARTS AuthorGridTask IN THE BACKGROUND INSTEAD OF
            // SHOWING ANY FAILURE HERE.
            if (response == null) {
                if (refresh) {
                    AsyncTask.execute(new AuthorGridTask(target, 0));
                } else {
                    // KEEP ALREADY LOADED DATA IF THERE IS ANY, ELSE SHOW THE FAILURE LAYOUT
                    if (target.authorList == null || target.authorList.size() == 0)
                        target.showResponseFailedLayout();
                    else {
                        target.noAuthorsLayout.setVisibility(View.GONE);
                        // findViewHolderForLayoutPosition RETURNS NULL WHEN ROW 1 IS NOT LAID OUT,
                        // SO THE CAUGHT EXCEPTION JUST LEAVES THE TITLE AS IT WAS.
                        try {
                            ((SectionTitleHolder) target.recyclerView.findViewHolderForLayoutPosition(1)).setVisibilityOfTitle(true);
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                target.isRequestInProgress = true;
                // THE CONVERTED LIST REPLACES authorList RATHER THAN BEING APPENDED, AND THE SAME
                // OBJECT IS HANDED TO THE ADAPTER.
                target.authorList = ModelConverter.convertAlphabetAuthorOrPublisherList_Api2Ui(response);
                target.adapter.setData(target.authorList);
                target.updateContentVisibility();
                // AN EMPTY CONVERTED LIST SHOWS THE NO-AUTHORS LAYOUT AND HIDES THE SECTION TITLE;
                // A NON-EMPTY ONE DOES THE REVERSE.
                if (target.authorList.size() == 0)  {
                    target.noAuthorsLayout.setVisibility(View.VISIBLE);
                    try {
                        ((SectionTitleHolder) target.recyclerView.findViewHolderForLayoutPosition(1)).setVisibilityOfTitle(false);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                } else {
                    target.noAuthorsLayout.setVisibility(View.GONE);
                    try {
                        ((SectionTitleHolder) target.recyclerView.findViewHolderForLayoutPosition(1)).setVisibilityOfTitle(true);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    if (refresh)
                        // THE RAW API LIST IS STORED IN THE DATABASE, NOT THE CONVERTED ONE
                        target.viewModel.insertDataOnBookGroupTableAndGroupDetailsTableAndGroupIdGroupDetailsIdTableForAuthor(response, target.featureType);
                }
                // pageCount ADVANCES ON EVERY NON-NULL RESPONSE, EVEN AN EMPTY ONE. E.G. A FIRST
                // PAGE THAT CONVERTS TO 7 ITEMS RAISES pageCount BY ONE AND SETS isEndReached.
                target.pageCount += 1;
                // A PAGE WITH FEWER THAN 10 ITEMS MEANS THE END IS REACHED
                if (target.authorList.size() < 10)
                    target.isEndReached = true;
            }
        } else if (caseId == 1) {
            ProfileGeneralFragment.ProfileSectionViewHolder target = (ProfileGeneralFragment.ProfileSectionViewHolder) this.target;
            boolean refresh = this.refresh;
            List originalBooks = (List) o;
            // THE LOADING BAR IS HIDDEN BEFORE THE NULL CHECK, SO IT ALSO GOES AWAY ON FAILURE,
            // WHEN THE RELOAD TEXT TAKES ITS PLACE.
            target.fragment().loadingStatusBar.setVisibility(View.GONE);
            if (originalBooks == null) {
                target.fragment().reloadText.setVisibility(View.VISIBLE);
            } else {
                if (originalBooks.size() < 10)
                    target.fragment().hasMoreBooks = true;
                // THE SAME PAGE IS ADDED BOTH TO THE STORED PROFILE DETAILS AND TO THE INNER
                // ADAPTER, SO THE MODEL AND THE LIST ON SCREEN GROW TOGETHER.
                target.fragment().page += 1;
                if (refresh)
                    target.fragment().authorProfileDetails.getBooks().addAll(originalBooks);
                else
                    target.fragment().publisherProfileDetails.getBooks().addAll(originalBooks);
                ((ProfileGeneralFragment.ProfileBookAdapter) target.innerAdapter).insertMoreBooksOnScrolled(originalBooks);
            }
        } else {
            AuthorViewHolder target = (AuthorViewHolder) this.target;
            boolean refresh = this.refresh;
            ResponseBody result = (ResponseBody) o;
            int DEFAULT_VALUE = AuthorViewHolder.defaultZero;
            Intrinsics.checkNotNullParameter(target, "this$0");
            // ON NULL ONLY THE BUTTON AND A TOAST CHANGE; followerCount, THE STORED PREFERENCE AND
            // following ARE LEFT UNTOUCHED.
            if (result == null) {
                // UPDATING THE FOLLOW BUTTON BACK AND SHOWING A FAILURE TOAST MESSAGE
                target.updateFollowButton(refresh);
                ToastHelper
                        .showCustomToastMessage(
                                ((FragmentActivity) target.context).getApplicationContext(),
                                target.context.getString(R.string.failed_to_follow), Toast.LENGTH_SHORT)
                        .show();
            } else {
                if (refresh) {
                    target.followerCount += 1;
                } else {
                    target.followerCount -= 1;
                }
                TextView followerCountView = target.binding.followerCount;
                // E.G. A COUNT RAISED FROM 0 TO 1 SHOWS THE SINGULAR STRING, ONE RAISED FROM 4 TO
                // 5 FILLS x_followers WITH "5", AND A COUNT THAT DROPS TO 0 HIDES THE VIEW.
                if (target.followerCount > 0) {
                    followerCountView.setVisibility(View.VISIBLE);
                    long followerCount = target.followerCount;
                    Context context = followerCountView.getContext();
                    followerCountView.setText(followerCount == 1 ? context.getString(R.string.one_follower) : context.getString(R.string.x_followers, String.valueOf(target.followerCount)));
                } else {
                    followerCountView.setVisibility(View.GONE);
                }
                // A FRESH AppPreferences ON THE APPLICATION CONTEXT MOVES THE USER'S OWN FOLLOW
                // COUNT IN THE SAME DIRECTION AS followerCount.
                AppPreferences sharedPreferences = new AppPreferences(((FragmentActivity) target.context).getApplicationContext());
                if (refresh) {
                    sharedPreferences.updateUserAuthorFollowCount(true);
                } else {
                    sharedPreferences.updateUserAuthorFollowCount(false);
                }
                // following IS FLIPPED LAST AND ONLY WHEN A BODY CAME BACK, SO A FAILED CALL NEVER
                // CHANGES IT.
                target.following = !target.following;
            }
        }
    }
}

/*
 * Routes LiveData results from three screens through one Observer. The constructor used fixes
 * observerType and stores a host plus two extra values, and onChanged casts them back according to
 * that type. Type 0 handles the outcome of fetching books after an in-app payment on the book
 * details screen. Type 1 finishes removing selected books from the wish list after the server
 * call. Type 2 opens the audio book player once a book has been stored locally. The three fields
 * are never reassigned, and follow-up tasks are handed to AsyncTask.execute so they run off the
 * main thread.
 */
package ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.normeno.app.audio_book.helper.MediaPlayerService;
import com.normeno.app.audio_book.model.HeardAudioBookModel;
import com.normeno.app.audio_book.view.AudioBookActivity;
import com.normeno.app.epub.db.RidmeDatabase;
import com.normeno.app.epub.model.EachNotDownloadedBookInBookShelf;
import com.normeno.app.epub.model.api.BookDetailsFromServer;
import com.normeno.app.epub.util.AppUtils;

import app.bookdetails.BookDetailsViewHolder2;
import app.bookdetails.DelayedViewUpdater;
import app.background.DeferredTaskRunnable;
import app.analytics.AnalyticsManager;
import app.audiobook.viewmodel.AudioBookInsertToLocalDbViewModel;
import app.book.OfflineBook;
import app.session.UserSessionManager;
import app.common.AppConstants;
import broadcast.BookChangeBroadcaster;
import app.converter.ModelConverter;
import okhttp3.ResponseBody;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.model.BookInfo;
import logging.Logger;
import app.audiobook.dao.HeardAudioBookDao;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.readium.sdk.android.launcher.ReaderDatabase;

import normeno.boitoi.R;

// Observer shared by the book details, wish list and audio book screens; observerType selects the handler.
public final class ActivityStateObserver implements Observer {
    /**
     * Selects the branch in onChanged: 0 for the book details purchase result, 1 for wish list
     * removal, and 2 for audio book opening; only the constructors set it.
     */
    public final int observerType;
    /**
     * The screen object the branch works on; its runtime class must match observerType, or the
     * cast in onChanged throws ClassCastException.
     */
    public final Object host;
    /**
     * Type 0 holds the analytics Bundle, type 1 the selected books list, and type 2 the view model
     * whose confirmation LiveData is detached once the book opens.
     */
    public final Object firstValue;
    /**
     * Type 0 holds the purchase string passed to PendingPurchaseTask, type 1 the list positions of
     * the selected books, and type 2 the activity used as lifecycle owner when observers are
     * removed.
     */
    public final Object secondValue;

    /**
     * LiveData delivers o on the main thread; it is an Integer for types 0 and 2 and a
     * ResponseBody for type 1, and the casts below depend on that pairing.
     */
    @Override
    public final void onChanged(Object o) {
        int type = observerType;
        // The result is compared with a boxed 1 through equals, so the Integer is matched by value
        // and not by reference.
        Integer one = 1;
        switch (type) {
            case 0:
                {
                    BookDetailFragment fragment = (BookDetailFragment) host;
                    Bundle bundle = (Bundle) this.firstValue;
                    String purchase = (String) this.secondValue;
                    Integer result = (Integer) o;
                    int state = BookDetailFragment.DEFAULT_STATE;
                    Objects.requireNonNull(fragment);
                    // A null result means the book fetch failed outright; it is only logged, with
                    // no toast and no PendingPurchaseTask.
                    if (result == null) {
                        AppConstants.searchQuery = "AppLog:  failed to get books after gpay in book details fragment";
                        Logger.e("AppLog:  failed to get books after gpay in book details fragment");
                    } else if (result.equals(one)) {
                        AnalyticsManager.Companion.getInstance(fragment.getContext())
                                .sendFirebaseAnalyticsEvent("get_book_after_gpay_success", bundle);
                        // getContext returns null once the fragment is detached, hence the guard;
                        // the price string must parse as a double, or parseDouble throws.
                        if (fragment.getContext() != null) {
                            AnalyticsManager.getInstance(fragment.getContext())
                                    .incrementUserProperties("- Purchased Books", one, "- Money Spent",
                                            Double.parseDouble(fragment.bookDetails.getPriceAndroid()));
                        }
                        // With the pending stream flag set, a GiftSentFragment built from
                        // pendingAction and pendingSource is added to the main activity's
                        // container and pushed on the back stack under the same tag, instead of
                        // refreshing this book.
                        if (fragment.pendingStreamFlag) {
                            FragmentManager supportFragmentManager = fragment.mainActivity.getSupportFragmentManager();
                            GiftSentFragment giftSentFragment = GiftSentFragment.newInstance(fragment.pendingAction, fragment.pendingSource);
                            supportFragmentManager.beginTransaction()
                                    .add(R.id.flOnMainActivityForGeneralFragment, giftSentFragment, "giftSentSuccessfullyFragment")
                                    .addToBackStack("giftSentSuccessfullyFragment").commit();
                        } else {
                            String pendingTag = fragment.pendingTag;
                            // The refresh runs only when the pending tag equals this book's id as
                            // a string, so id 42 matches tag "42"; a null tag or another book's id
                            // skips both the shelf insert and the broadcast.
                            if (pendingTag != null && pendingTag.equals(String.valueOf(fragment.bookDetails.getId()))) {
                                fragment.reloadData(fragment.bookDetails.getId());
                                // Type 4 books are stored through the short story insert, while
                                // every other type is wrapped in a one-element list for the
                                // not-downloaded shelf insert.
                                if (fragment.bookDetails.getType() == 4) {
                                    OfflineBook offlineBook = ModelConverter.convertDetailBookToShortStoryBookInBookShelf(fragment.bookDetails);
                                    fragment.bookViewModel.insertShortStoryBook(offlineBook);
                                } else {
                                    EachNotDownloadedBookInBookShelf notDownloadedBook = ModelConverter
                                            .convertDetailBookToEachNotDownloadedBookInBookShelfList(fragment.bookDetails);
                                    ArrayList<EachNotDownloadedBookInBookShelf> notDownloadedBooks = new ArrayList<>();
                                    notDownloadedBooks.add(notDownloadedBook);
                                    fragment.bookViewModel.insertListOnNotDownloadedBookInBookShelf(notDownloadedBooks);
                                }
                                // Sent after the insert call, so receivers of the BOOK_CHANGED
                                // action are told the shelf has changed.
                                LocalBroadcastManager.getInstance(fragment.mainActivity.getApplicationContext())
                                        .sendBroadcast(new Intent().setAction("com.dalralia.reader.action.BOOK_CHANGED"));
                            }
                        }
                        // Runs on success in both the gift path and the refresh path with code 3,
                        // while the failure branch passes 4.
                        AsyncTask.execute(new PendingPurchaseTask(fragment, purchase, 3));
                    } else if (result.equals(0)) {
                        AnalyticsManager.Companion.getInstance(fragment.getContext())
                                .sendFirebaseAnalyticsEvent("get_book_after_gpay_failed", bundle);
                        View rootView = fragment.rootView;
                        // The toast is skipped when the root view is gone or the fragment is not
                        // added, because getResources needs an attached fragment.
                        if (rootView != null && rootView.getContext() != null && fragment.isAdded()) {
                            ToastHelper.showCustomToastMessage(fragment.rootView.getContext().getApplicationContext(),
                                    fragment.getResources().getString(R.string.something_wrong_try_again_later), 0).show();
                        }
                        AsyncTask.execute(new PendingPurchaseTask(fragment, purchase, 4));
                    }
                    return;
                }
            case 1:
                {
                    WishListFragment wishListFragment = (WishListFragment) host;
                    List selectedBooks = (List) this.firstValue;
                    List selectedPositions = (List) this.secondValue;
                    ResponseBody response = (ResponseBody) o;
                    int state = WishListFragment.startPage;
                    Objects.requireNonNull(wishListFragment);
                    // A null ResponseBody means the removal failed: an error toast is shown, the
                    // loading bar is hidden, and wishList is left unchanged.
                    if (response == null) {
                        if (selectedBooks.size() == 1) {
                            ToastHelper.showCustomToastMessage(wishListFragment.rootView.getContext(),
                                    wishListFragment.getResources().getString(R.string.failed_to_remove_from_wishlist), 0).show();
                        } else {
                            ToastHelper.showCustomToastMessage(wishListFragment.rootView.getContext(),
                                    wishListFragment.getResources().getString(R.string.failed_to_remove_from_wishlist), 0).show();
                        }
                        wishListFragment.loadingBar.setVisibility(View.GONE);
                    } else {
                        // Books are collected by position before any removal so the indices stay
                        // valid. With wishList [A, B, C] and positions [0, 2], removing index 0
                        // first would shift C to index 1 and leave index 2 out of range.
                        // Collecting gives [A, C], and removing by object leaves [B].
                        ArrayList removedBooks = new ArrayList<>();
                        for (Integer position : (List<Integer>) selectedPositions) {
                            int index = position;
                            removedBooks.add((BookInfo) wishListFragment.wishList.get(index));
                        }
                        for (BookInfo bookInfo : (ArrayList<BookInfo>) removedBooks) {
                            wishListFragment.wishList.remove(bookInfo);
                        }
                        // The adapter gets the trimmed list before its selection state is cleared
                        // and the delete button is hidden.
                        wishListFragment.wishListAdapter.setData(wishListFragment.wishList);
                        wishListFragment.wishListAdapter.clearListsAfterSuccessfullDelete();
                        wishListFragment.loadingBar.setVisibility(View.GONE);
                        wishListFragment.deleteButton.setVisibility(View.GONE);
                        ToastHelper.showCustomToastMessage(wishListFragment.rootView.getContext(),
                                wishListFragment.getResources().getString(R.string.remove_from_wishlist), 0).show();
                        // The original selectedBooks list, not the positions, is handed to
                        // DeferredTaskRunnable.
                        AsyncTask.execute(new DeferredTaskRunnable(wishListFragment, selectedBooks));
                    }
                    return;
                }
            default:
                {
                    BookDetailsViewHolder2 helper = (BookDetailsViewHolder2) host;
                    AudioBookInsertToLocalDbViewModel audioBookInsertToLocalDbViewModel = (AudioBookInsertToLocalDbViewModel) this.firstValue;
                    FragmentActivity fragmentActivity = (FragmentActivity) this.secondValue;
                    Integer result = (Integer) o;
                    int state = BookDetailsViewHolder2.DEFAULT_STATE;
                    // A null confirmation does nothing, so the loader stays visible and no screen
                    // opens.
                    if (result != null) {
                        ReaderDatabase readerDatabase = ReaderDatabase.getInstance(helper.rootView.getContext());
                        BookDetailsFromServer details = helper.bookDetails;
                        String noCoverPath = null;
                        // Removes the book from the not-downloaded shelf by its id string before
                        // the import and book-changed broadcasts go out.
                        readerDatabase.deleteFromNotDownloadedBookInBookShelf(String.valueOf(details != null
                                ? Integer.valueOf(details.getId()) : null));
                        LocalBroadcastManager.getInstance(((FragmentActivity) helper.context).getApplicationContext())
                                .sendBroadcast(new Intent().setAction("com.dalralia.reader.bookimport"));
                        BookChangeBroadcaster.sendBookChangedBroadcast(((FragmentActivity) helper.context).getApplicationContext());
                        // Detaching every observer that fragmentActivity owns on the confirmation
                        // LiveData means a later value cannot open the player a second time.
                        audioBookInsertToLocalDbViewModel.getAudioBookInsertedConfirmation().removeObservers(fragmentActivity);
                        helper.binding.viewPlayNow.aviLoaderForAudioBook.setVisibility(View.INVISIBLE);
                        // Which opening flag is set on the view holder depends on whether the book
                        // is a preview.
                        if (helper.isPreviewBook) {
                            helper.isPreviewBookOpening = true;
                        } else {
                            helper.isStreamBookOpening = true;
                        }
                        // The fragment reference may hold nothing, so the progress bar call is
                        // made only when get returns non-null.
                        BookDetailFragment bookDetailFragment = (BookDetailFragment) helper.fragmentRef.get();
                        if (bookDetailFragment != null) {
                            bookDetailFragment.hideDownloadProgressBarIfCompleteDownloadAfterOpeningABook();
                        }
                        // The extras carry the service binding state, the book id, the cover path,
                        // the preview flag, and is_stream, which is always true on this path.
                        Intent intent = new Intent(helper.context, AudioBookActivity.class);
                        intent.putExtra("ServiceState", helper.appMainActivity.serviceBound);
                        BookDetailsFromServer detailsForId = helper.bookDetails;
                        intent.putExtra("book_id", detailsForId != null ? Integer.valueOf(detailsForId.getId()) : null);
                        BookDetailsFromServer detailsForCover = helper.bookDetails;
                        intent.putExtra("cover_image_path", detailsForCover != null ? detailsForCover.getCoverPath() : noCoverPath);
                        intent.putExtra("is_stream", true);
                        intent.putExtra("is_preview", helper.isPreviewBook);
                        HeardAudioBookDao heardAudioBookDao = RidmeDatabase.getDatabase(helper.appMainActivity).heardAudioBookDao();
                        BookDetailsFromServer detailsForHistory = helper.bookDetails;
                        // Everything from the history lookup through the launch runs only when
                        // bookDetails is non-null; otherwise the intent is built but no activity
                        // starts.
                        if (detailsForHistory != null) {
                            // A previously heard book gets its saved chapter index, audio index
                            // and position added as extras; if the DAO returns no record,
                            // has_heard_previously is left unset.
                            if (heardAudioBookDao.hasAudioBookPreviouslyHeard(detailsForHistory.getId(), UserSessionManager.getInstance().getUserID())) {
                                int userID = UserSessionManager.getInstance().getUserID();
                                BookDetailsFromServer detailsForLastHeard = helper.bookDetails;
                                if (detailsForLastHeard == null) {
                                    return;
                                }
                                HeardAudioBookModel lastHeardAudioBook = heardAudioBookDao.getLastHeardAudioBook(userID,
                                        detailsForLastHeard.getId());
                                if (lastHeardAudioBook != null) {
                                    intent.putExtra("has_heard_previously", true);
                                    intent.putExtra("last_heard_chapter_index",
                                            lastHeardAudioBook.getLastHeardChapterIndex());
                                    intent.putExtra("last_heard_audio_index",
                                            lastHeardAudioBook.getLastHeardAudioIndex());
                                    intent.putExtra("last_heard_audio_position",
                                            lastHeardAudioBook.getLastHeardAudioPosition());
                                }
                            } else {
                                intent.putExtra("has_heard_previously", false);
                            }
                            Logger.i("serviceBound: %s", Boolean.valueOf(helper.appMainActivity.serviceBound));
                            MediaPlayerService mediaService = helper.appMainActivity.mediaPlayerService;
                            // The pause extra is true unless a service reports media playing, so a
                            // null service gives true and a playing service gives false.
                            if (mediaService != null) {
                                intent.putExtra("normeno.boitoi.ACTION_PAUSE", !mediaService.isMediaPlaying());
                            } else {
                                intent.putExtra("normeno.boitoi.ACTION_PAUSE", true);
                            }
                            AppUtils.setDarkThemeToIntent(helper.context, intent);
                            // Preview books go through the main activity's
                            // startAudioBookActivityForResult, while full books use plain
                            // startActivity.
                            if (helper.isPreviewBook) {
                                helper.appMainActivity.startAudioBookActivityForResult(intent);
                            } else {
                                helper.appMainActivity.startActivity(intent);
                            }
                            // When the play-now label is invisible, a DelayedViewUpdater with code
                            // 4 is posted after 1000 ms. The handler uses the current thread's
                            // looper, or the main looper on a thread without one, because a
                            // Handler needs a non-null looper.
                            if (helper.binding.viewPlayNow.tvPlayNow.getVisibility() == View.INVISIBLE) {
                                Looper looper;
                                new Handler((looper = Looper.myLooper()) == null ? Looper.getMainLooper() : looper)
                                        .postDelayed(new DelayedViewUpdater(helper, 4), 1000L);
                            }
                        }
                    }
                    return;
                }
        }
    }

    /**
     * Builds a type 2 observer that opens an audio book from the details view holder.
     */
    public ActivityStateObserver(BookDetailsViewHolder2 helper, AudioBookInsertToLocalDbViewModel viewModel, FragmentActivity fragmentActivity) {
        observerType = 2;
        host = helper;
        this.firstValue = viewModel;
        this.secondValue = fragmentActivity;
    }

    /**
     * Builds a type 0 observer for the book fetch that follows an in-app payment.
     */
    public ActivityStateObserver(BookDetailFragment fragment, Bundle bundle, String purchase) {
        observerType = 0;
        host = fragment;
        this.firstValue = bundle;
        this.secondValue = purchase;
    }

    /**
     * Builds a type 1 observer for the server reply to a wish list removal.
     */
    public ActivityStateObserver(WishListFragment fragment, List selectedBooks, List selectedPositions) {
        observerType = 1;
        host = fragment;
        this.firstValue = selectedBooks;
        this.secondValue = selectedPositions;
    }
}

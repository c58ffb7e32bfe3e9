/*
 * Drives the buy-now actions section of the book detail screen. initView reads the server details
 * and the local download database to choose which buttons show. onClick turns the tapped view into
 * a pending state. A user who is not logged in is sent to login with that state saved. Otherwise
 * it sets the stream and preview flags and calls doTasksWhenPermissionIsAvailable, which hands the
 * work to BookDownloader using the progress views of the fragment's downloadController.
 * setBookDetailsFromServer must run first, because most methods return early while bookDetails is
 * null.
 */
package app.bookdetails;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;

import app.audiobook.viewmodel.AudioBookInsertToLocalDbViewModel;
import app.binding.BuyNowSectionBinding;
import app.book.OfflineBook;
import app.dialog.BookDownloader;
import app.session.UserSessionManager;
import bitmap.NumberLocalizer;
import com.normeno.app.audio_book.model.AudioBookInDb;
import com.normeno.app.epub.model.api.BookDetailsFromServer;
import com.normeno.app.epub.ui.AppMainActivity;
import com.normeno.app.epub.util.AppUtils;
import org.readium.sdk.android.launcher.ReaderDatabase;
import ui.ActivityStateObserver;
import ui.BookDetailFragment;
import ui.PreOrderInfoDialogFragment;

/**
 * Controller of the actions section of the book detail screen (R.id.layoutBookDetailsActions):
 * download, stream, open, play, preview and pre-order. Which of them show depends on the book
 * details set by setBookDetailsFromServer and on whether the book is already on this device.
 */
public class BookDetailsViewHolder2 implements View.OnClickListener {
    // Pending states a tap records when the user has to log in first; BookDetailObserver replays
    // them after the details are loaded again.
    public static final int DEFAULT_STATE = -1;
    public static final int STATE_DOWNLOAD = 1;
    public static final int STATE_STREAM = 2;
    public static final int STATE_PREVIEW = 5;
    public static final int STATE_PLAY = 7;

    public final View rootView;
    public final Context context;
    public final AppMainActivity appMainActivity;
    /**
     * Held weakly so this holder does not keep a closed fragment alive. Every read goes through an
     * instanceof check, and that check is also false when the reference has been cleared.
     */
    public final WeakReference<Fragment> fragmentRef;
    public final BuyNowSectionBinding binding;

    /**
     * Null until setBookDetailsFromServer runs; initView, onClick,
     * doTasksWhenPermissionIsAvailable and insertAudioBookIntoAudioBookDb do nothing while it is
     * null.
     */
    public BookDetailsFromServer bookDetails;
    /**
     * Always set as a pair by setRemoteAndPreview just before a download starts: remote only means
     * stream, preview only means preview, and neither means a full download.
     */
    public boolean isPreviewBook, isRemoteBook;
    public boolean isPreviewBookOpening, isStreamBookOpening;
    public boolean isFragmentCancelled, isLoading, isFailedToOpen;
    public int totalDownloadBytes, downloadedBytes;
    /**
     * Handed to the audio player. insertAudioBookIntoAudioBookDb uses the cover from bookDetails
     * when this is null.
     */
    public String coverPath;
    /**
     * stopCountdownTimerIfNeeded cancels this timer and clears the field, so calling it twice is
     * harmless.
     */
    public CountdownTimer countdownTimer;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Handler progressHandler = new Handler(Looper.getMainLooper());

    public BookDetailsViewHolder2(View actionsLayout, WeakReference<Fragment> fragmentRef, AppMainActivity mainActivity) {
        this.rootView = actionsLayout;
        this.context = actionsLayout.getContext();
        this.appMainActivity = mainActivity;
        this.fragmentRef = fragmentRef;
        // Binds to the layout that was passed in rather than inflating a new one, so every button
        // here belongs to that existing section.
        this.binding = BuyNowSectionBinding.bind(actionsLayout);
    }

    public void setBookDetailsFromServer(BookDetailsFromServer bookDetails) {
        this.bookDetails = bookDetails;
    }

    public String getBookIdString() {
        // The id as text, for example 42 becomes "42"; database lookups and download calls are
        // keyed by this string.
        return bookDetails == null ? "" : String.valueOf(bookDetails.getId());
    }

    public View getViewAddToCart() {
        return binding.viewAddToCart.getRoot();
    }

    public View getDownloadStreamView() {
        return binding.downloadStreamView;
    }

    public View getViewDownloadBook() {
        return binding.viewDownload.getRoot();
    }

    public View getViewOpenStreamBook() {
        return binding.viewStream.getRoot();
    }

    public View getViewPlayNow() {
        return binding.viewPlayNow.getRoot();
    }

    public View getViewPreview() {
        return binding.viewPreview.getRoot();
    }

    public Handler getHandler() {
        return handler;
    }

    public void setFragmentCancelled(boolean fragmentCancelled) {
        isFragmentCancelled = fragmentCancelled;
    }

    public void setRemoteAndPreview(boolean remote, boolean preview) {
        isRemoteBook = remote;
        isPreviewBook = preview;
    }

    /**
     * The open-book view has no getter. onClick tells it apart by comparing the tapped view with
     * binding.viewOpenBook's root.
     */
    public void setUpClickListeners() {
        getViewDownloadBook().setOnClickListener(this);
        getViewOpenStreamBook().setOnClickListener(this);
        binding.viewOpenBook.getRoot().setOnClickListener(this);
        getViewPlayNow().setOnClickListener(this);
        getViewPreview().setOnClickListener(this);
    }

    /**
     * A free or bought book offers download (or open, once it is on this device), stream for
     * ebooks and play for audiobooks; an unbought paid book only offers its preview, and a book
     * not yet released shows the pre-order button instead.
     */
    public void initView() {
        if (bookDetails == null) return;
        // Owned means free or bought; a paid book that has not been bought is not owned.
        boolean owned = !bookDetails.isPaid() || bookDetails.isBought();
        boolean preOrder = Boolean.TRUE.equals(bookDetails.isPreOrder());
        // Type 1 is an audiobook.
        boolean audioBook = bookDetails.getType() == 1;

        binding.btnPreOrder.setVisibility(preOrder ? View.VISIBLE : View.GONE);
        binding.tvPreOrderDesc.setVisibility(preOrder ? View.VISIBLE : View.GONE);
        // For example, an owned ebook not yet on the device shows download and stream; once it is
        // downloaded it shows open; an owned audiobook shows only play.
        if (owned && !preOrder) {
            binding.downloadStreamView.setVisibility(View.VISIBLE);
            OfflineBook downloaded = getDownloadedBook();
            // Download and stream use the same condition, so they always show or hide together.
            getViewDownloadBook().setVisibility(downloaded == null && !audioBook ? View.VISIBLE : View.GONE);
            binding.viewOpenBook.getRoot().setVisibility(downloaded != null && !audioBook ? View.VISIBLE : View.GONE);
            getViewOpenStreamBook().setVisibility(downloaded == null && !audioBook ? View.VISIBLE : View.GONE);
            getViewPlayNow().setVisibility(audioBook ? View.VISIBLE : View.GONE);
            getViewPreview().setVisibility(View.GONE);
        } else {
            binding.downloadStreamView.setVisibility(View.GONE);
            // A bought pre-order book lands here with isBought true, so it shows neither the
            // actions row nor the preview.
            getViewPreview().setVisibility(!bookDetails.isBought() && bookDetails.isHasPreview() ? View.VISIBLE : View.GONE);
        }
    }

    public OfflineBook getDownloadedBook() {
        // Reads the local database on every call; initView, onClick and
        // setReadNowTextAfterComingFromOpenBook each trigger a fresh lookup.
        return ReaderDatabase.getInstance(context).getDownloadedBookById(getBookIdString());
    }

    @Override
    public void onClick(View v) {
        if (bookDetails == null) return;
        // The open-book view keeps DEFAULT_STATE, so it skips the login check below and opens the
        // local copy straight away.
        int state = DEFAULT_STATE;
        if (v == getViewDownloadBook()) state = STATE_DOWNLOAD;
        else if (v == getViewOpenStreamBook()) state = STATE_STREAM;
        else if (v == getViewPlayNow()) state = STATE_PLAY;
        else if (v == getViewPreview()) state = STATE_PREVIEW;

        // Everything here needs a user; the tap is kept and replayed after login.
        if (state != DEFAULT_STATE && !UserSessionManager.getInstance().isLoggedIn()) {
            // The pending state goes to the fragment, if it is the detail fragment, and always to
            // the activity, so the tap can be replayed after login.
            Fragment fragment = fragmentRef.get();
            if (fragment instanceof BookDetailFragment) {
                ((BookDetailFragment) fragment).setHasGoneToLoginPage(true);
                ((BookDetailFragment) fragment).setPendingStateAfterLoginSuccess(state);
            }
            appMainActivity.setPendingStateAfterLogin(state);
            UserSessionManager.getInstance().launchActivity(appMainActivity, null);
            // Returns so that no download or player starts before the login finishes.
            return;
        }

        if (v == binding.viewOpenBook.getRoot()) {
            OfflineBook downloaded = getDownloadedBook();
            // Does nothing if the local copy has disappeared since initView drew the button.
            if (downloaded != null) appMainActivity.openBookByType(downloaded);
        } else if (state == STATE_DOWNLOAD) {
            setRemoteAndPreview(false, false);
            doTasksWhenPermissionIsAvailable();
        } else if (state == STATE_STREAM) {
            setRemoteAndPreview(true, false);
            doTasksWhenPermissionIsAvailable();
        } else if (state == STATE_PREVIEW) {
            setRemoteAndPreview(false, true);
            doTasksWhenPermissionIsAvailable();
        } else if (state == STATE_PLAY) {
            // Play opens the player directly by id and cover, without starting any download.
            appMainActivity.openAudioBookActivity(bookDetails.getId(), coverPath);
        }
    }

    /**
     * Starts the download the current mode asks for: the full book, its stream copy or its preview.
     */
    public void doTasksWhenPermissionIsAvailable() {
        Fragment fragment = fragmentRef.get();
        // Does nothing once the fragment is gone or is not the detail fragment, for example after
        // the screen has closed.
        if (bookDetails == null || !(fragment instanceof BookDetailFragment)) return;
        BookDetailFragment detailFragment = (BookDetailFragment) fragment;
        // The cover, byte counter and progress bar belong to the fragment's downloadController, so
        // that controller must exist before a download is started.
        BookDetailsViewHolder shop = detailFragment.downloadController;
        if (isRemoteBook || isPreviewBook) {
            // Cleared again by setVisibilityOfLoader.
            isLoading = true;
            // Stream and preview share one BookDownloader call; they differ only in the mode
            // argument chosen from isPreviewBook and in the book id and type passed along.
            BookDownloader.doAllTaskForStreamBookDownload(getBookIdString(), bookDetails.getTitle(),
                    shop.coverImageView, shop.bytesDownloadedView, shop.downloadProgressBar,
                    binding.tvFacingProblemsReadingBook, appMainActivity, detailFragment,
                    isPreviewBook ? 2 : 0, String.valueOf(bookDetails.getType()));
        } else {
            // Only a full download updates the fragment's views first; stream and preview leave
            // them as they are.
            detailFragment.setViewsWhenDownloadStarts();
            BookDownloader.doAllTaskForBookDownload(getBookIdString(), bookDetails.getTitle(),
                    shop.coverImageView, shop.bytesDownloadedView, shop.downloadProgressBar,
                    binding.tvFacingProblemsReadingBook, appMainActivity, false, null, null);
        }
    }

    /**
     * A book just bought always follows the full-download path, never stream or preview.
     */
    public void downloadBookAfterBuy() {
        setRemoteAndPreview(false, false);
        doTasksWhenPermissionIsAvailable();
    }

    public void listenAudioBookAfterBuy() {
        if (bookDetails != null) appMainActivity.openAudioBookActivity(bookDetails.getId(), coverPath);
    }

    /**
     * A streamed audiobook's saved data file becomes its shelf entry; once the insert is
     * confirmed, ActivityStateObserver opens the player. The view model and its observer are
     * attached on the UI thread.
     */
    public void insertAudioBookIntoAudioBookDb(String audioBookPath, String streamPath) {
        if (bookDetails == null) return;
        // Stays empty if the file cannot be read; the shelf entry is still built and inserted.
        String audioBookData = "";
        // try-with-resources closes the stream whether or not the read succeeds.
        try (FileInputStream fileInputStream = new FileInputStream(audioBookPath)) {
            audioBookData = NumberLocalizer.Companion.getResultString(new BufferedReader(new InputStreamReader(fileInputStream)));
        } catch (IOException e) {
            e.printStackTrace();
        }
        String cover = coverPath != null ? coverPath : String.valueOf(bookDetails.getCoverPath());
        AudioBookInDb audioBookInDb = new AudioBookInDb(0, bookDetails.getId(), String.valueOf(bookDetails.getTitle()),
                String.valueOf(streamPath), audioBookPath, cover, true, audioBookData,
                UserSessionManager.getInstance().getUserID(), AppUtils.setBookLastClosedTime(), isPreviewBook, 0);
        // LiveData.observe must run on the main thread. runOnUiThread runs the block at once when
        // already on it, and otherwise posts it.
        appMainActivity.runOnUiThread(() -> {
            // Scoped to the activity, so a later call gets the same view model back and adds one
            // more observer to it.
            AudioBookInsertToLocalDbViewModel viewModel = new ViewModelProvider(appMainActivity, new ViewModelFactory(this))
                    .get(AudioBookInsertToLocalDbViewModel.class);
            viewModel.insertAudioBookInfoIntoLocalDb(audioBookInDb);
            // Attaching after the insert is started still catches the confirmation, because a
            // newly added LiveData observer gets the latest value once the activity is active.
            viewModel.getAudioBookInsertedConfirmation().observe(appMainActivity, new ActivityStateObserver(this, viewModel, appMainActivity));
        });
    }

    /**
     * Download is hidden as well, because the book is now on the device.
     */
    public void showOpenBookAndHideStreamBookButton() {
        binding.viewOpenBook.getRoot().setVisibility(View.VISIBLE);
        getViewOpenStreamBook().setVisibility(View.GONE);
        getViewDownloadBook().setVisibility(View.GONE);
    }

    /**
     * Back from the reader: a book that got onto the device meanwhile shows "open" again.
     */
    public void setReadNowTextAfterComingFromOpenBook() {
        isStreamBookOpening = false;
        isPreviewBookOpening = false;
        // Only acts when the actions row is showing, which initView allows only for an owned book
        // that is not a pre-order.
        if (bookDetails != null && binding.downloadStreamView.getVisibility() == View.VISIBLE && getDownloadedBook() != null) {
            showOpenBookAndHideStreamBookButton();
        }
    }

    public void setVisibilityOfLoader() {
        isLoading = false;
        binding.viewStream.aviLoader.setVisibility(View.INVISIBLE);
    }

    /**
     * Swaps the preview spinner back for the preview label so the user can tap again.
     */
    public void setTextOnTvPreviewAfterFailedToOpen() {
        isFailedToOpen = true;
        binding.viewPreview.aviLoaderForPreviewBook.setVisibility(View.INVISIBLE);
        binding.viewPreview.tvPreview.setVisibility(View.VISIBLE);
    }

    public void stopCountdownTimerIfNeeded() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    public void showLearnMoreDialog() {
        // The tag lets the fragment manager find this dialog again later.
        PreOrderInfoDialogFragment.Companion.newInstance().show(appMainActivity.getSupportFragmentManager(), "pre_order_learn_more");
    }
}

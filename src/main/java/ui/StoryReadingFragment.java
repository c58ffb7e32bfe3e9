/*
 * Shows one chapter of a short-story book as a vertical list of editor blocks and moves the reader
 * on to following chapters. getInstance packs the book and chapter details into arguments, and
 * onCreateView reads them back. It then builds the top bar, the loader overlay, the RecyclerView
 * with StoryAdapter and ChapterScrollListener, and an activity-scoped ReaderViewModel. A chapter
 * is fetched through the view model and observed by ObserverDispatcher; for ad-supported books
 * this happens only after the rewarded-ad path in loadRewardAd. Scroll deltas reach onScroll,
 * which slides the next-item bar, and doTaskOnNextClicked uses purchase state and chapter pricing
 * to decide what the next tap does. Unless the book is paid and not bought, progress is stored as
 * an OfflineBook: inserted once, then updated on later pauses.
 */
package ui;

import android.animation.AnimatorSet;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.normeno.app.epub.model.api.ApiGetModelForStoryBookItem;
import com.normeno.app.epub.model.ui.EditorImageModel;
import com.normeno.app.epub.model.ui.EditorNormalTextModel;
import com.normeno.app.epub.model.ui.StoryBookBuyListener;
import com.normeno.app.epub.model.ui.UserStoryBookUpdateListener;
import com.normeno.app.epub.ui.AppMainActivity;
import com.normeno.app.epub.ui.FontText;
import com.normeno.app.epub.util.AnimationUtil;
import com.normeno.app.epub.util.AppUtils;

import app.analytics.AnalyticsManager;
import app.audiobook.factory.ImageLoader;
import app.book.OfflineBook;
import app.bookdetails.ChapterNameViewHolder;
import broadcast.BroadcastSender;
import reader.ContentsClickListener;
import app.common.AppConstants;
import app.dialog.BookUtils;
import app.dialog.DialogHelper;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import logging.Logger;
import app.observers.ObserverDispatcher;
import app.session.UserSessionManager;
import app.ui.listeners.DialogDismissListener;
import normeno.boitoi.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class StoryReadingFragment extends Fragment implements View.OnClickListener {

    // DATA
    public long contentId;
    /**
     * Server book id. As a string, it is also the key of the locally stored story book, and it is
     * sent with the next-chapter analytics event.
     */
    public int bookId;
    public String bookTitle;
    /**
     * hasBought and isPaid together gate saving. A paid book that was not bought is never saved or
     * broadcast by onPause, onDestroy or the close button.
     */
    public boolean hasBought;
    public boolean isPaid;
    public String cover;
    public boolean isAdSupported;
    public StoryBookBuyListener buyListener;
    /**
     * Notified in onDestroy, after the book-changed broadcast, when it is not null.
     */
    public UserStoryBookUpdateListener updateListener;
    /**
     * While true, loadChapterContent does not call showLoader, because onCreateView has already
     * shown the loader before the first load.
     */
    public boolean initialLoad = true;
    /**
     * Id of the book's final chapter; when it equals contentId, the fragment opened on the last
     * chapter.
     */
    public long lastChapterId;
    /**
     * Remembers the chapter id that loadRewardAd was asked for, since the ad callbacks receive no
     * chapter id of their own.
     */
    public long pendingContentId;
    /**
     * Null means no local record exists yet. saveBookProgress(true) inserts one and sets this
     * field, so later saves take the update branch.
     */
    public OfflineBook shortStoryBook;

    // COMPONENTs AND VIEWS
    public FontText closeButton;
    public View topBar;
    public View rootView;
    public ReaderViewModel viewModel;
    /**
     * Loader overlay; showLoader makes it visible and brings it to the front, and hideLoader sets
     * it to GONE.
     */
    public View networkCallView;
    public FragmentActivity activity;
    public StoryAdapter adapter;
    public RecyclerView recyclerView;
    public AnimatorSet loaderAnimator;
    /**
     * Bar for the next chapter, wrapped by nextItemViewHolder; onScroll drives its Y position.
     */
    public View nextItemView;
    public ChapterNameViewHolder nextItemViewHolder;
    /**
     * Both bounds start at -1. onScroll keeps the bar's Y between them, moving up to
     * nextItemShownY on positive dy and down to nextItemHiddenY on negative dy, so the hidden
     * value is expected to be the smaller one.
     */
    public float nextItemHiddenY = -1f;
    public float nextItemShownY = -1f;
    /**
     * Last scroll direction: true after a positive dy, false after a negative one. A dy of 0 snaps
     * the bar to the matching bound.
     */
    public boolean isNextItemShown = false;
    /**
     * Set by doTaskOnNextClicked for any non-null item, whichever branch it took.
     */
    public boolean nextItemClicked = false;
    /**
     * Fallback for missing id arguments.
     */
    public static final int DEFAULT_ID = 0;
    /**
     * Set only in onCreateView, from the chapter the fragment was opened with.
     */
    public boolean isAtLastChapter = false;


    /**
     * The keys written here must match the ones onCreateView reads. Arguments are kept with the
     * fragment when the system recreates it, while plain fields are not.
     */
    public static StoryReadingFragment getInstance(long contentId,
                                                   String bookTitle,
                                                   String cover,
                                                   int bookId,
                                                   boolean hasBought,
                                                   boolean isPaid,
                                                   boolean isAdSupported,
                                                   long lastChapterID) {

        Bundle args = new Bundle();
        args.putLong("contentId", contentId);
        args.putString("bookTitle", bookTitle);
        args.putInt("bookId", bookId);
        args.putBoolean("hasBought", hasBought);
        args.putBoolean("isPaid", isPaid);
        args.putString("cover", cover);
        args.putBoolean("isAdSupported", isAdSupported);
        args.putLong("lastChapterId", lastChapterID);

        StoryReadingFragment storyReadingFragment = new StoryReadingFragment();
        storyReadingFragment.setArguments(args);
        return storyReadingFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.story_reading_fragment, container, false);
        activity = getActivity();

        // With no arguments every field takes its default: ids 0, empty title, null cover and all
        // flags false, so the book is treated as free and not ad supported.
        if (getArguments() != null) {
            contentId = getArguments().getLong("contentId", DEFAULT_ID);
            bookId = getArguments().getInt("bookId", DEFAULT_ID);
            bookTitle = getArguments().getString("bookTitle", "");
            hasBought = getArguments().getBoolean("hasBought", false);
            isPaid = getArguments().getBoolean("isPaid", false);
            cover = getArguments().getString("cover", null);
            isAdSupported = getArguments().getBoolean("isAdSupported", false);
            lastChapterId = getArguments().getLong("lastChapterId", DEFAULT_ID);
        } else {
            contentId = DEFAULT_ID;
            bookId = DEFAULT_ID;
            bookTitle = "";
            hasBought = false;
            isPaid = false;
            cover = null;
            isAdSupported = false;
            lastChapterId = DEFAULT_ID;
        }

        topBar = rootView.findViewById(R.id.topBarInStoryReadingFragment);
        closeButton = topBar.findViewById(R.id.tvCross);
        closeButton.setOnClickListener(this);
        TextView tvBookTitle = topBar.findViewById(R.id.tvBookTitle);
        tvBookTitle.setText(bookTitle);

        networkCallView = rootView.findViewById(R.id.viewDuringNetworkCall);
        nextItemView = rootView.findViewById(R.id.layoutShortStoryNextItem);
        nextItemViewHolder = new ChapterNameViewHolder(nextItemView);

        // Shown before any load starts. While initialLoad is true, loadChapterContent relies on
        // this call and does not show the loader again.
        showLoader();

        recyclerView = rootView.findViewById(R.id.rvReadingStory);
        // The adapter reaches the fragment only through a WeakReference, so it does not keep the
        // fragment alive. The trailing null fills the scroll-listener parameter, which the
        // constructor does not store.
        adapter = new StoryAdapter(rootView.getContext(), new WeakReference<StoryReadingFragment>(this), recyclerView, null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(rootView.getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // set scroll listener
        recyclerView.addOnScrollListener(new ChapterScrollListener(this));

        // Scoped to the activity, so this ReaderViewModel instance is shared with anything else in
        // that activity that requests it, and it outlives this fragment's view.
        viewModel = ViewModelProviders.of(activity, new RewardHistoryViewModelFactory(activity.getApplication())).get(ReaderViewModel.class);

        // need to check is the book ad supported or not
        if (isAdSupported) {
            // An ad-supported book shows a rewarded ad before its chapter. loadRewardAd records
            // contentId in pendingContentId instead of loading it directly.
            loadRewardAd(contentId);
        } else {
            loadChapterContent(contentId);
        }

        // A null result means the book is not stored yet, which makes the first save insert a new
        // record.
        shortStoryBook = viewModel.getShortStoryBookById(String.valueOf(bookId));

        // Computed once, from the opening chapter. With no arguments both ids are 0, so this is
        // true.
        if (contentId == lastChapterId)
            isAtLastChapter = true;

        return rootView;
    }

    /**
     * Moves the next-item bar for a scroll step of dy pixels. A dy of -9999 and a dy of 0 are
     * special values rather than distances.
     */
    public void onScroll(float dy, String scrollDirectionType) {

        // -9999 forces the bar straight to its hidden position, whatever isNextItemShown says.
        if (dy == -9999f) {

            if (nextItemView.getY() != nextItemHiddenY)
                nextItemView.setY(nextItemHiddenY);

        } else if (dy == 0f) {
            // A dy of 0 snaps the bar to the bound that matches the last direction, so a partly
            // moved bar settles fully shown or fully hidden.
            if (isNextItemShown) {
                if (nextItemView.getY() != nextItemShownY)
                    nextItemView.setY(nextItemShownY);
            } else {
                if (nextItemView.getY() != nextItemHiddenY)
                    nextItemView.setY(nextItemHiddenY);
            }
        } else {

            // The bar moves by dy but never past nextItemShownY. At Y 1900 with a shown Y of 2000,
            // dy 150 gives min(2050, 2000) = 2000, and a later positive dy changes nothing.
            if (dy > 0) {
                isNextItemShown = true;
                Logger.i("nextItemUPY: %s", nextItemView.getY());
                if (nextItemView.getY() < nextItemShownY) {
                    nextItemView.setY(Math.min(nextItemView.getY() + dy, nextItemShownY));
                }
            } else {
                // Negative dy moves the bar back, clamped at nextItemHiddenY. At Y 1950 with a
                // hidden Y of 1800, dy -200 gives max(1750, 1800) = 1800.
                Logger.i("nextItemDOWNY: %s", nextItemView.getY());
                isNextItemShown = false;
                if (nextItemView.getY() > nextItemHiddenY) {
                    nextItemView.setY(Math.max(nextItemView.getY() + dy, nextItemHiddenY));
                }
            }
        }
    }

    /**
     * Each call registers a new ObserverDispatcher on a fresh request for bookId and the given
     * chapter.
     */
    public final void loadChapterContent(long contentId) {
        if (!initialLoad)
            showLoader();

        // The observation is tied to the view's lifecycle rather than the fragment's, so it ends
        // with the view.
        viewModel.getContentOfAChapterInBookDetails(bookId, contentId).observe(getViewLifecycleOwner(), new ObserverDispatcher(this));
    }

    /**
     * Result handler for RewardedAd.load. The ad is shown as soon as it loads; on failure the user
     * is told, and the pending chapter is not loaded.
     */
    public RewardedAdLoadCallback rewardAdCallback = new RewardedAdLoadCallback() {
        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            super.onAdFailedToLoad(loadAdError);
            Logger.d("Reward ad load failed");
            if (rootView.getContext() != null) {
                // Hides the loader that loadRewardAd showed before requesting the ad.
                hideLoader();
                // A network error gets the connectivity message; every other load error gets the
                // generic try-again message.
                if (loadAdError.getCode() == AdRequest.ERROR_CODE_NETWORK_ERROR) {
                    ToastHelper.showCustomToastMessage(rootView.getContext(), rootView.getResources().getString(R.string.check_internet_connection), Toast.LENGTH_SHORT).show();
                } else {
                    ToastHelper.showCustomToastMessage(rootView.getContext(), rootView.getResources().getString(R.string.something_error_and_try_again), Toast.LENGTH_SHORT).show();
                }
            }
        }

        // Shows the loaded ad right away, with a DispatchingListener built around this fragment as
        // the listener for that showing.
        @Override
        public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
            Logger.d("Reward ad load success");
            super.onAdLoaded(rewardedAd);
            DispatchingListener rewardListener = new DispatchingListener(StoryReadingFragment.this);
            // The cast requires the root view's context to be a FragmentActivity.
            rewardedAd.show((FragmentActivity) rootView.getContext(), rewardListener);
        }
    };

    /**
     * Requires the host activity to be an AppMainActivity, since it is cast directly.
     */
    public final void loadRewardAd(long contentId) {
        pendingContentId = contentId;
        AppMainActivity activity = (AppMainActivity) this.activity;
        // When ads are already initialized, the ad is requested now. Otherwise MobileAds is
        // initialized first, and RewardAdInitListener, given the fragment and the activity,
        // receives the completion.
        if (activity.isHasInitializedAdOnce()) {
            // load ad
            showLoader();
            AdRequest request = new AdRequest.Builder().build();
            // The loader shown above stays up until a result reaches rewardAdCallback; its failure
            // branch hides it.
            RewardedAd.load(activity, "ca-app-pub-0000000000000000/0000000000",
                    request, this.rewardAdCallback);
        } else {
            MobileAds.initialize(activity, new RewardAdInitListener(this, activity));
        }

    }

    /**
     * Must not run before onCreateView has found networkCallView.
     */
    public final void showLoader() {
        this.networkCallView.setVisibility(View.VISIBLE);
        // Raises the overlay above its siblings in the root layout.
        this.networkCallView.bringToFront();
        // The animation needs a context, so it only starts while the fragment is attached; the
        // overlay still becomes visible when it is not.
        if (getContext() != null && isAdded()) {
            loaderAnimator = AnimationUtil.showBoitoiLoader(
                    this.networkCallView.<ImageView>findViewById(R.id.ivLoaderBg),
                    this.networkCallView.<ImageView>findViewById(R.id.ivLoaderArrow),
                    getContext()
            );

        }
    }

    public final void hideLoader() {
        this.networkCallView.setVisibility(View.GONE);
        // loaderAnimator stays null until showLoader has run with a context, so the stop is
        // guarded.
        if (this.loaderAnimator != null) {
            AnimationUtil.stopAnimation(this.loaderAnimator);
        }
    }

    /**
     * Only the close button has this fragment as its click listener.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == closeButton.getId()) {
            doTaskOnBackPressed();
        }
    }

    /**
     * Saves a new record only when none exists and the book is readable (bought, or not paid),
     * then leaves the fragment.
     */
    public void doTaskOnBackPressed() {
        //save book as story book
        if ((hasBought || !isPaid) && shortStoryBook == null)
            saveBookProgress(true);

        // Leaving also pauses the fragment. If a record was just inserted above, onPause finds
        // shortStoryBook set and updates it instead of inserting again.
        activity.getSupportFragmentManager().popBackStack();
    }

    /**
     * Receives the next chapter's item from the adapter; a null item does nothing.
     */
    public void doTaskOnNextClicked(ApiGetModelForStoryBookItem data) {

        if (data != null) {
            try {
                // The analytics event is best effort: a failure while building or sending it is
                // printed and navigation continues.
                AnalyticsManager.getInstance(getContext()).sendEvent("action_view_next_short_story_chapter",
                        new JSONObject()
                                .put("id", bookId)
                                .put("book_name", bookTitle)
                                .put("chapter_name", data.getTitle()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A bought, paid book loads the next chapter whatever its pricing. Otherwise pricing
            // decides: 1 is priced, 2 needs an ad, 0 is free. A bought book with isPaid false and
            // a chapter priced 1, or any other pricing value, matches no branch and loads nothing.
            if (hasBought & isPaid) { // Bought and Paid Book
                // click next and go to next chapter and load it
                loadChapterContent(data.getDraftId());
            } else if (!hasBought && data.getPricing() == 1) { // Have not bought and chapter is priced
                // For a priced chapter that was not bought, a free book still loads it, while a
                // paid book shows a buy dialog instead.
                if (!isPaid) { // Unpaid Book
                    // click next and go to next chapter and load it
                    loadChapterContent(data.getDraftId());
                } else { // Paid Book
                    String bookIdStr = String.valueOf(bookId);
                    Dialog dialog = new Dialog(activity);
                    // setupDialogView returns the tvYes view of the alert layout. Its layout
                    // params must be ConstraintLayout params for the cast below.
                    TextView yesTextView = (TextView) DialogViewHelper.setupDialogView(dialog, 1, dialog, R.layout.custom_dialog_for_permission_alert, R.id.tvYes);
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) yesTextView.getLayoutParams();

                    params.width = (int) activity.getResources().getDimension(R.dimen.width_in_button_in_book_shop);
                    params.height = (int) activity.getResources().getDimension(R.dimen.rectangle_button_height);
                    params.bottomMargin = (int) activity.getResources().getDimension(R.dimen.margin_10_dp);
                    params.topMargin = (int) activity.getResources().getDimension(R.dimen.margin_10_dp);

                    yesTextView.setLayoutParams(params);
                    yesTextView.setPadding(0, 0, 0, 0);
                    yesTextView.setGravity(Gravity.CENTER);
                    yesTextView.setText(activity.getResources().getString(R.string.buy_now));
                    yesTextView.setBackground(activity.getResources().getDrawable(R.drawable.all_rectangle_button_background));
                    yesTextView.setTextColor(Color.WHITE);

                    TextView noTextView = dialog.findViewById(R.id.tvNo);
                    noTextView.setText(activity.getResources().getString(R.string.cancel_text));
                    noTextView.setVisibility(View.VISIBLE);

                    TextView titleTextView = dialog.findViewById(R.id.titleText);
                    titleTextView.setText(activity.getResources().getString(R.string.chapter_not_in_demo_book));

                    // A tap on buy goes to ContentsClickListener with the dialog and the book id
                    // string; cancel dismisses through DialogDismissListener. The dialog width is
                    // applied after show().
                    yesTextView.setOnClickListener(new ContentsClickListener(this, dialog, bookIdStr));
                    noTextView.setOnClickListener(new DialogDismissListener(dialog, 10));

                    dialog.show();
                    DialogHelper.setDialogWidth(activity, dialog);
                }
            } else if (data.getPricing() == 2) { // Ad Supported Chapter
                // The next chapter id is stored in pendingContentId and waits for the rewarded-ad
                // flow.
                loadRewardAd(data.getDraftId());
            } else if (data.getPricing() == 0) { // Free Chapter
                // click next and go to next chapter and load it
                loadChapterContent(data.getDraftId());
            }

            // Set even when no branch above loaded anything.
            nextItemClicked = true;
        }
    }

    /**
     * With true, builds and inserts a new record. With false, shortStoryBook must already be set,
     * and only its last-closed time is refreshed.
     */
    public final void saveBookProgress(boolean isSaveNew) {

        if (isSaveNew) {
            OfflineBook shortStoryBook = new OfflineBook();
            shortStoryBook.bookId = String.valueOf(bookId);
            shortStoryBook.title = bookTitle;
            // Field use in this record: coverPath holds the value from
            // AppUtils.setBookLastClosedTime, displayName the cover, lastOpenedPosition the user
            // id (0 when logged out), and publisherName AppConstants.storyBookType.
            shortStoryBook.coverPath = AppUtils.setBookLastClosedTime();
            shortStoryBook.displayName = cover;
            if (UserSessionManager.getInstance().isLoggedIn())
                shortStoryBook.lastOpenedPosition = UserSessionManager.getInstance().getUserID();
            else
                shortStoryBook.lastOpenedPosition = 0;

            shortStoryBook.publisherName = AppConstants.storyBookType;

            // The key returned by the insert is narrowed to int and kept in status; the update
            // branch passes it back to the view model.
            int returnKey = (int) viewModel.insertShortStoryBook(shortStoryBook);
            shortStoryBook.status = returnKey;
            // From here on, onPause takes the update branch instead of inserting again.
            this.shortStoryBook = shortStoryBook;
        } else {
            // Only the in-memory copy gets the new coverPath; the view model call receives just
            // the status key.
            shortStoryBook.coverPath = AppUtils.setBookLastClosedTime();
            viewModel.updateShortStoryLastClosedTime(shortStoryBook.status);
        }

    }

    /**
     * A paid book that was not bought sends nothing. Otherwise a local book-changed broadcast goes
     * out, and updateListener is told to update if one is set.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!(hasBought) && isPaid)
            return;

        // LocalBroadcastManager is a per-process instance, so the application context reaches
        // receivers registered anywhere in the app.
        BroadcastSender.send("com.dalralia.reader.action.BOOK_CHANGED", LocalBroadcastManager.getInstance(activity.getApplicationContext()));

        if (updateListener != null)
            updateListener.updateStoryBook();
    }

    /**
     * Runs on every pause, so the record is created on the first pause (unless the close button
     * already created it) and updated on each later one.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (!(hasBought) && isPaid)
            return;

        if (shortStoryBook == null)
            saveBookProgress(true);
        else
            saveBookProgress(false);
    }

    public void setStoryBookBuyListener(StoryBookBuyListener buyListener) {
        this.buyListener = buyListener;
    }

    public void setUserStoryBookUpdateListener(UserStoryBookUpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    /**
     * Adapter for one chapter's blocks. items holds EditorNormalTextModel and EditorImageModel
     * entries, and getItemViewType maps their type strings to view types 0-5 or 99.
     * onCreateViewHolder and onBindViewHolder must use the same numbers, because binding casts the
     * holder by type.
     */
    public static class StoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

        public List<Object> items;                                 // the list containing all the items
        public LayoutInflater inflater;                            // to be used to inflate custom layouts
        /**
         * get() returns null once the fragment has been collected.
         */
        public WeakReference<StoryReadingFragment> fragmentRef;
        public RecyclerView recyclerView;

        public StoryAdapter(Context context, WeakReference<StoryReadingFragment> fragmentRef,
                            RecyclerView recyclerView,
                            ChapterScrollListener chapterScrollListener) {
            this.inflater = LayoutInflater.from(context);
            items = new ArrayList<>();
            this.fragmentRef = fragmentRef;
            this.recyclerView = recyclerView;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * getType() must not be null, since equals is called on it. For example, an
         * EditorNormalTextModel of type "quote" gives 4, and one of type "table" gives 99.
         */
        @Override
        public int getItemViewType(int position) {

            Object object = items.get(position);

            if (object instanceof EditorNormalTextModel) {
                EditorNormalTextModel model = (EditorNormalTextModel) object;
                if (model.getType().equals("paragraph")) { // for paragraph text
                    return 0;
                } else if (model.getType().equals("header")) { // for heading text
                    return 1;
                } else if (model.getType().equals("bullet")) { // for bullet text
                    return 2;
                } else if (model.getType().equals("delimiter")) { // for delimiter
                    return 3;
                } else if (model.getType().equals("quote")) { // for quote text
                    return 4;
                } else {
                    // dummy
                    return 99;
                }
            } else if (object instanceof EditorImageModel) {
                EditorImageModel model = (EditorImageModel) object;
                if (model.getType().equals("image")) { // for image view with caption
                    return 5;
                } else {
                    return 99;
                }
            }

            // Any other class of object gets the dummy view type.
            return 99;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Reads the type from the holder, which onCreateViewHolder built for that same type,
            // so each cast below matches.
            int viewType = holder.getItemViewType();
            if (viewType == 0) {
                // paragraph type
                ParagraphViewHolder paragraphViewHolder = (ParagraphViewHolder) holder;
                paragraphViewHolder.customBind(items.get(position));
            } else if (viewType == 1) {
                // heading type
                HeadingViewHolder headingViewHolder = (HeadingViewHolder) holder;
                headingViewHolder.customBind(items.get(position));
            } else if (viewType == 3) {
                // delimiter
                DelimiterViewHolder delimiterViewHolder = (DelimiterViewHolder) holder;
                delimiterViewHolder.customBind(items.get(position));
            } else if (viewType == 4) {
                // quote
                QuoteViewHolder quoteViewHolder = (QuoteViewHolder) holder;
                quoteViewHolder.customBind(items.get(position));
            } else if (viewType == 2) {
                // bullet
                BulletViewHolder bulletViewHolder = (BulletViewHolder) holder;
                bulletViewHolder.customBind(items.get(position));
            } else if (viewType == 5) {
                // image
                ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
                imageViewHolder.customBind(items.get(position));
            } else {
                //dummy
                DummyViewHolder dummyViewHolder = (DummyViewHolder) holder;

                dummyViewHolder.customBind(items.get(position));
            }

        }

        /**
         * Each type gets its own reading layout; 99 and any unknown type get the dummy layout.
         */
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == 0) {
                // paragraph type
                View v = inflater.inflate(R.layout.story_editor_text_view_reading, parent, false);
                return new ParagraphViewHolder(v);
            } else if (viewType == 1) {
                // heading type
                View v = inflater.inflate(R.layout.story_editor_text_view_heading_reading, parent, false);
                return new HeadingViewHolder(v);
            } else if (viewType == 2) {
                // bullet type
                View v = inflater.inflate(R.layout.story_editor_bullet_item_reading, parent, false);
                return new BulletViewHolder(v);
            } else if (viewType == 3) {
                // delimiter
                View v = inflater.inflate(R.layout.delimiter_in_story_editor, parent, false);
                return new DelimiterViewHolder(v);
            } else if (viewType == 4) {
                // quote
                View v = inflater.inflate(R.layout.quote_story_editor_layout_reading, parent, false);
                return new QuoteViewHolder(v);
            } else if (viewType == 5) {
                // image type
                View v = inflater.inflate(R.layout.editor_image_view_with_caption_reading, parent, false);
                return new ImageViewHolder(v);
            } else {
                // dummy type
                View v = inflater.inflate(R.layout.dummy_layout_in_story_editor_reading, parent, false);
                return new DummyViewHolder(v);
            }
        }

        public void setData(List<Object> contents) {

            // A null list is ignored, and the old items stay shown.
            if (contents == null)
                return;

            // The caller's list is kept without a copy, so later changes to that list are seen by
            // the adapter.
            this.items = contents;
            // Rebinds every row, since no per-item difference is computed.
            notifyDataSetChanged();
        }

        @Override
        public void onClick(View view) {
            // Maps the clicked row view back to its position. A view that is not a child yields
            // -1, and items.get then throws.
            int itemPosition = recyclerView.getChildLayoutPosition(view);
            Object newObject = items.get(itemPosition);
            if (newObject instanceof ApiGetModelForStoryBookItem) {
                ApiGetModelForStoryBookItem object = (ApiGetModelForStoryBookItem) newObject;
                // Only ApiGetModelForStoryBookItem items reach the fragment; other rows ignore the
                // click.
                fragmentRef.get().doTaskOnNextClicked(object);
            }
        }

        /**
         * Binds paragraph blocks, parsing the text as HTML in legacy mode. Missing data, missing
         * text or a wrong item type clear the text, which keeps a recycled holder from showing an
         * earlier row's text.
         */
        public static class ParagraphViewHolder extends RecyclerView.ViewHolder {
            public TextView paragraphText;

            public ParagraphViewHolder(@NonNull View itemView) {
                super(itemView);
                this.paragraphText = itemView.findViewById(R.id.storyEditorEditText);
            }

            public void customBind(Object item) {

                if (item instanceof EditorNormalTextModel) {
                    EditorNormalTextModel object = (EditorNormalTextModel) item;
                    if (object.getData() != null) {
                        if (object.getData().getText() != null)
                            this.paragraphText.setText(HtmlCompat.fromHtml(object.getData().getText(), HtmlCompat.FROM_HTML_MODE_LEGACY));
                        else
                            this.paragraphText.setText("");
                    } else {
                        this.paragraphText.setText("");
                    }
                } else {
                    this.paragraphText.setText("");
                }
            }
        }

        /**
         * Same binding as ParagraphViewHolder, used with the heading layout.
         */
        public static class HeadingViewHolder extends RecyclerView.ViewHolder {
            public TextView headingText;

            public HeadingViewHolder(@NonNull View itemView) {
                super(itemView);
                this.headingText = itemView.findViewById(R.id.storyEditorEditText);
            }

            public void customBind(Object item) {
                if (item instanceof EditorNormalTextModel) {
                    EditorNormalTextModel object = (EditorNormalTextModel) item;
                    if (object.getData() != null) {
                        if (object.getData().getText() != null)
                            this.headingText.setText(HtmlCompat.fromHtml(object.getData().getText(), HtmlCompat.FROM_HTML_MODE_LEGACY));
                        else
                            this.headingText.setText("");
                    } else {
                        this.headingText.setText("");
                    }
                } else {
                    this.headingText.setText("");
                }
            }
        }

        /**
         * Same binding as ParagraphViewHolder, used with the quote layout.
         */
        public static class QuoteViewHolder extends RecyclerView.ViewHolder {
            public TextView quoteText;

            public QuoteViewHolder(@NonNull View itemView) {
                super(itemView);
                this.quoteText = itemView.findViewById(R.id.storyEditorEditText);
            }

            public void customBind(Object item) {
                if (item instanceof EditorNormalTextModel) {
                    EditorNormalTextModel object = (EditorNormalTextModel) item;
                    if (object.getData() != null) {
                        if (object.getData().getText() != null)
                            this.quoteText.setText(HtmlCompat.fromHtml(object.getData().getText(), HtmlCompat.FROM_HTML_MODE_LEGACY));
                        else
                            this.quoteText.setText("");
                    } else {
                        this.quoteText.setText("");
                    }
                } else {
                    this.quoteText.setText("");
                }
            }
        }

        /**
         * The delimiter layout shows no item data, so binding does nothing.
         */
        public static class DelimiterViewHolder extends RecyclerView.ViewHolder {

            public DelimiterViewHolder(@NonNull View itemView) {
                super(itemView);
            }

            public void customBind(Object item) {
            }
        }

        /**
         * Same binding as ParagraphViewHolder, used with the bullet layout.
         */
        public static class BulletViewHolder extends RecyclerView.ViewHolder {
            public TextView bulletText;

            public BulletViewHolder(@NonNull View itemView) {
                super(itemView);
                this.bulletText = itemView.findViewById(R.id.storyEditorEditText);
            }

            public void customBind(Object item) {
                if (item instanceof EditorNormalTextModel) {
                    EditorNormalTextModel object = (EditorNormalTextModel) item;
                    if (object.getData() != null) {
                        if (object.getData().getText() != null)
                            this.bulletText.setText(HtmlCompat.fromHtml(object.getData().getText(), HtmlCompat.FROM_HTML_MODE_LEGACY));
                        else this.bulletText.setText("");
                    } else this.bulletText.setText("");
                } else {
                    this.bulletText.setText("");
                }
            }
        }


        /**
         * Binds an image block and its caption. Every path sets both the image and the caption, so
         * a recycled holder does not keep an older row's picture or text.
         */
        public static class ImageViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;
            public TextView captionView;

            public ImageViewHolder(@NonNull View itemView) {
                super(itemView);
                this.imageView = itemView.findViewById(R.id.ivImageView);
                this.captionView = itemView.findViewById(R.id.tvCaption);
            }

            public void customBind(Object item) {
                if (item instanceof EditorImageModel) {
                    EditorImageModel itemModel = (EditorImageModel) item;

                    // now set the image
                    if (itemModel.getData() != null) {
                        String imageURL = itemModel.getData().getUrl();
                        if (imageURL != null) {
                            // The URL passes through BookUtils.getImageUrl first, and the
                            // round-corner drawable is the placeholder given to ImageLoader.
                            ImageLoader.loadImage(BookUtils.getImageUrl(imageURL), R.drawable.background_bluish_round_corner_for_view).into(this.imageView);
                        } else {
                            this.imageView.setImageResource(R.drawable.background_bluish_round_corner_for_view);
                        }
                        if (itemModel.getData().getCaption() != null) {
                            this.captionView.setText(itemModel.getData().getCaption());
                        } else
                            this.captionView.setText("");
                    } else {
                        this.imageView.setImageResource(R.drawable.background_bluish_round_corner_for_view);
                        this.captionView.setText("");
                    }
                } else {
                    this.imageView.setImageResource(R.drawable.background_bluish_round_corner_for_view);
                    this.captionView.setText("");
                }
            }
        }


        /**
         * Holder for view type 99: it shows the dummy layout and binds nothing.
         */
        public static class DummyViewHolder extends RecyclerView.ViewHolder {
            public DummyViewHolder(@NonNull View itemView) {
                super(itemView);
            }

            public void customBind(Object item) {

            }
        }
    }
}

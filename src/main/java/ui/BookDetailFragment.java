/*
 * Shows one book's detail page and handles its cart, wishlist, share and purchase actions.
 * onViewCreated reads the book id, title and source from the arguments, binds the views and
 * section holders, then asks the activity-scoped ReaderViewModel for the details and similar
 * books; the results arrive through BookDetailObserver instances tagged with a kind number. Taps
 * on the bottom bar and top bar all go through onClick. Buying opens PaymentBottomSheet, whose
 * result comes back through ResultListener. The fragment is also the Play Billing listener for
 * purchase updates and consume responses: it logs each outcome, creates the database and DAOs on
 * first need, and queues background runnables that use them.
 */
package ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsManager;
import app.analytics.EventJsonBuilder;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingClient;
import bundle.BundleUtils;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import app.bookdetails.AuthorViewHolder;
import app.bookdetails.BookDetailsHolder;
import app.bookdetails.BookDetailsViewHolder;
import app.bookdetails.BookDetailsViewHolder2;
import app.bookdetails.BookDetailsViewHolder3;
import app.bookdetails.BookReviewHolder;
import app.bookdetails.BundleBooksViewHolder;
import app.bookdetails.ChapterListViewHolder;
import app.common.AppConstants;
import app.dao.PendingPurchaseDao;
import app.dao.PurchasedItemDao;
import app.dao.WishListDao;
import app.dialog.DialogHelper;
import app.ui.listeners.ActionClickListener;
import logging.Logger;
import app.model.BookIdRef;
import app.model.BookSummary;
import app.model.PurchaseRecord;
import app.observers.CallbackRunnable;
import observers.EventLogger;
import app.session.UserSessionManager;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.facebook.bolts.f_2;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.normeno.app.epub.db.RidmeDatabase;
import com.normeno.app.epub.model.api.BookDetailsFromServer;
import com.normeno.app.epub.ui.AppMainActivity;
import com.normeno.app.epub.ui.FontText;
import com.normeno.app.epub.ui.HomeSection;
import com.normeno.app.epub.util.AppUtils;

import normeno.boitoi.R;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * The fragment is its own click, item-click, purchase and consume listener, so every bound view
 * and the billing client route back into this one instance.
 */
public class BookDetailFragment extends Fragment implements ItemClickListener2, View.OnClickListener, PurchasesUpdatedListener, ConsumeResponseListener {
    public static final int DEFAULT_STATE = 0;
    /**
     * Stays -1 until onViewCreated overwrites it from the "book_id" argument. Bundle.getInt gives
     * 0 when that key is missing.
     */
    public int bookId = -1;
    public String bookTitle;
    public String[] bookTags;
    /**
     * onClick treats null as "not in the cart" and sends an add request; any other value sends a
     * remove request.
     */
    public BookSummary cartItem;
    public RelativeLayout mainLayout;
    public ConstraintLayout downloadMainLayout;
    public BookDetailsViewHolder downloadController;
    public View moreInfoLayout;
    public BookDetailsHolder moreInfoController;
    public View ratingLayout;
    public BookReviewHolder ratingController;
    public ShimmerFrameLayout shimmerLayout;

    public ReaderViewModel bookViewModel;
    public AppMainActivity mainActivity;

    public boolean pendingStreamFlag;

    /**
     * Stays null until the details load. modifyShareButton, onPurchasesUpdated, reloadData and the
     * cart and wishlist branches of onClick call into it, so they need a loaded book.
     */
    public BookDetailsFromServer bookDetails;


    //Layouts for buttons on the bottom
    public View previewAndBuyLayout;
    public View addToCartLayout;
    public View buyNowLayout;
    //Layouts for buttons on the bottom

    //Views for add to cart layout
    public TextView addToCartText;
    //Views for add to cart layout

    public View dividerBelowMoreInfo;
    /**
     * Taps on cartIconText open the checkout; cartIconImage only gets looked up.
     */
    public TextView cartIconImage, cartIconText;

    public View suggestionLayout; //This is the layout that shows the similar books
    public TextView similarBooksHeader, moreContentText;//Header says similar books

    //Cart item count on the top bar
    public TextView cartCountText;

    //Layouts shown when the response failed
    public View responseFailedFrame;
    public View responseFailedContent;
    public TextView retryButton;
    public TextView errorText;
    public TextView errorMessageText;

    public View topBar;
    public View topBarBackground;
    // Alpha (0..255) of the top bar background, set by ScrollAlphaListener as the page scrolls.
    public int retryCount;
    public NestedScrollView scrollView;

    public View chapterLayout;
    public ChapterListViewHolder chapterController;
    public View bundleBooksLayout;
    public BundleBooksViewHolder bundleBooksController;
    public View actionsLayout;
    public BookDetailsViewHolder2 actionsController;
    public View reviewsLayout;
    public BookDetailsViewHolder3 reviewsController;
    public View authorLayout;
    public AuthorViewHolder authorController;


    /**
     * Built in onViewCreated with this fragment as its PurchasesUpdatedListener, so purchase
     * results land in onPurchasesUpdated.
     */
    public BillingClient billingClient;
    /**
     * Reset to false by each initBillingClient call and set true on the first successful setup of
     * that attempt. It limits the UI-thread post to one per attempt.
     */
    public boolean isBillingConnected;
    /**
     * ridmeDatabase and the two DAOs below are created lazily inside the billing callbacks, just
     * before the background runnables that need them are queued.
     */
    public RidmeDatabase ridmeDatabase;
    public WishListDao purchaseDao;

    /**
     * pendingStateAfterLogin keeps -1 until the buy-now branch stores 3 in it or
     * setPendingStateAfterLoginSuccess sets it.
     */
    public String pendingTag;
    public String pendingTitle = "";
    public boolean hasGoneToLoginPage = false;
    public int pendingStateAfterLogin = -1;
    /**
     * Read from the arguments before AuthorViewHolder is built, because its constructor receives
     * the value as it is at that moment.
     */
    public String source = "";

    public FontText shareButton;//Shares the link of this book
    public FontText closeButton;//Cross sign. Takes to previous page
    public FontText loveButton;//Love button to add to wishlist

    public TextView topBarTitleText;

    public View rootView;

    public List<PurchaseRecord> relatedBooks;


    public PurchasedItemDao notConsumedPurchaseDao;
    public PendingPurchaseDao pendingBackendPurchaseDao;

    /**
     * When true, the add-to-cart button opens the payment sheet with the gift layout instead of
     * toggling the cart.
     */
    public boolean directBuyEnabled = false;
    // Set by BookDetailObserver when the book is paid for and already bought.
    public boolean isPaymentRequired;
    // Gift receiver's phone number and email from the payment sheet's result (ResultListener kind 1).
    public String pendingAction;
    public String pendingSource;
    public int scrollOffset = 0;


    /**
     * Binds the observer to the view lifecycle, so it must run after onCreateView and is dropped
     * when the view is destroyed. Each call registers another observer, with kind 4.
     */
    public final void loadSimilarBooks() {
        bookViewModel.getSomeSimilarBooks(bookId).observe(getViewLifecycleOwner(), new BookDetailObserver(this, 4));
    }

    /**
     * Same lifecycle rule as loadSimilarBooks; results go to BookDetailObserver kind 3. Retry,
     * onResume after a login and reloadData also call it.
     */
    public final void loadBookDetails() {
        bookViewModel.loadBookDataForBookDetailFragment(bookId).observe(getViewLifecycleOwner(), new BookDetailObserver(this, 3));
    }

    /**
     * Simulates a tap so the login check and the cart toggle in onClick run unchanged. It does
     * nothing before the view is bound.
     */
    public void addToCart() {
        View view = addToCartLayout;
        if (view != null) {
            onClick(view);
        }
    }

    /**
     * Only an all-digit id equal to the shown book triggers the buy-now tap. For example, "42"
     * with bookId 42 fires it, while "42a", "" or "7" do nothing. A digit string too long for an
     * int makes parseInt throw.
     */
    public void buyNowPreviewBookAfterComingFromBuyNowClickedInsideBook(String bookIdText) {
        if (bookIdText.matches("\\d+")) {
            int parsedBookId = Integer.parseInt(bookIdText);
            if (bookId == parsedBookId) {
                onClick(buyNowLayout);
            }
        }
    }

    public void buyThisBookNow() {
        View view = buyNowLayout;
        if (view != null) {
            onClick(view);
        }
    }

    public void downloadBookAfterBuy() {
        actionsController.downloadBookAfterBuy();
    }

    /**
     * Needs bookDetails loaded; hides the share button when the book has no share URL.
     */
    public void modifyShareButton() {
        if (bookDetails.getShareUrl() == null)
            shareButton.setVisibility(View.GONE);
        else
            shareButton.setVisibility(View.VISIBLE);
    }


    /**
     * Logs the start event, clears isBillingConnected and starts a connection only when the client
     * is not ready. If the client is already ready, no setup callback comes and the flag stays
     * false.
     */
    public void initBillingClient() {

        //Log billing start
        Bundle billingStartBundle = new Bundle();
        billingStartBundle.putString("user_id", String.valueOf(UserSessionManager.getInstance().getUserID()));
        billingStartBundle.putString("time", String.valueOf(System.currentTimeMillis()));
        EventLogger.logEvent(this, AnalyticsManager.Companion, "init_gpay", billingStartBundle);

        isBillingConnected = false;
        if (!billingClient.isReady()) {
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(@NonNull BillingResult billingResult) {

                    Bundle bundle = new Bundle();
                    bundle.putString("user_id", String.valueOf(UserSessionManager.getInstance().getUserID()));
                    bundle.putString("time", String.valueOf(System.currentTimeMillis()));
                    bundle.putString("result_code", String.valueOf(billingResult.getResponseCode()));
                    AnalyticsManager.Companion.getInstance(getContext()).sendFirebaseAnalyticsEvent("billing_setup_finished", bundle);

                    // Code 0 is BillingResponseCode.OK. Because the flag flips to true right after
                    // the post, a second OK callback in the same attempt does not post the
                    // runnable again.
                    if (billingResult.getResponseCode() == 0) {
                        if (!isBillingConnected) {
                            mainActivity.runOnUiThread(new f_2(BookDetailFragment.this));
                        }
                        isBillingConnected = true;
                    }
                }

                // Only logs the disconnect; isBillingConnected keeps its current value and no
                // reconnection is started here.
                @Override
                public void onBillingServiceDisconnected() {
                    //Log billing end
                    Bundle bundle = new Bundle();
                    bundle.putString("user_id", String.valueOf(UserSessionManager.getInstance().getUserID()));
                    bundle.putString("time", String.valueOf(System.currentTimeMillis()));
                    EventLogger.logEvent(BookDetailFragment.this, AnalyticsManager.Companion, "billing_service_disconnected", bundle);

                }
            });
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
       // Inflated without attaching to the container; onViewCreated looks up every child view from
       // rootView.
       rootView = inflater.inflate(R.layout.layout_full_detail_for_book, container, false);

       return rootView;
    }

    /**
     * Formats the count through the price_of_book string resource and needs the view bound.
     */
    public void updateCartCount(int count) {
        cartCountText.setText(getResources().getString(R.string.price_of_book, Integer.valueOf(count)));
    }

    /**
     * Flags the actions holder as cancelled and removes every pending callback from its handler,
     * so delayed work does not reach a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (actionsController != null) {
            actionsController.setFragmentCancelled(true);
            actionsController.getHandler().removeCallbacksAndMessages(null);
        }
    }

    /**
     * Stops the holder's countdown before the view goes away. actionsController is set in
     * onViewCreated.
     */
    @Override
    public void onDestroyView() {
        actionsController.stopCountdownTimerIfNeeded();
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Order matters here: arguments first, because source feeds AuthorViewHolder; then the
     * activity check; then the billing client, the views, the holders, the listeners and the view
     * model. The loads come last, because their observers update views bound earlier. getArguments
     * must not be null.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);

        Bundle bundle = getArguments();
        bookId = bundle.getInt("book_id");
        if (bundle.getString("book_title")!=null){
            bookTitle = bundle.getString("book_title");
        }
        if (bundle.getString("source")!=null){
            source = bundle.getString("source");
        }

        AppMainActivity activity = (AppMainActivity) getActivity();
        mainActivity = activity;
        // Without an AppMainActivity, the method returns before anything is bound, leaving every
        // view field and holder null.
        if (activity == null) return;

        // enablePendingPurchases lets PENDING purchases reach onPurchasesUpdated, where they get a
        // hold dialog.
        billingClient = BillingClient.newBuilder(activity).enablePendingPurchases().setListener(this).build();

        //Initialize the top bar
        topBar = rootView.findViewById(R.id.topBarOnDetailBook);
        topBarBackground = rootView.findViewById(R.id.viewTopBarBackground);
        cartCountText = topBar.findViewById(R.id.tvCartItemCount);
        closeButton = topBar.findViewById(R.id.tvCross);
        closeButton.setOnClickListener(this);
        topBarTitleText = topBar.findViewById(R.id.tvMiddleTextOnOuterTopBar);
        loveButton = topBar.findViewById(R.id.tvLove);
        loveButton.setOnClickListener(this);
        shareButton = topBar.findViewById(R.id.tvShare);
        shareButton.setOnClickListener(this);
        //Top Bar

        //Set up the top bar text to show that this is the book details page
        if (bookTitle != null) {
            topBarTitleText.setText(bookTitle);
        } else {
            topBarTitleText.setText(getResources().getString(R.string.book_details));
        }

        //Show the cart count
        updateCartCount(mainActivity.getCurrCartItemCount());

        scrollView = rootView.findViewById(R.id.nestedScrollViewMain);

        //This is the full layout that will have the main contents of book detail page.
        mainLayout = rootView.findViewById(R.id.bookDetailMainLayout);

        //Download layout related
        downloadMainLayout = rootView.findViewById(R.id.layoutShopOnBookDetail);
        downloadController = new BookDetailsViewHolder(downloadMainLayout);
        downloadController.setFragment(this);

        //more info layout related
        WeakReference fragmentRef = new WeakReference(this);
        moreInfoLayout = rootView.findViewById(R.id.clMoreInfoOnBookDetail);
        moreInfoController = new BookDetailsHolder(moreInfoLayout, new WeakReference<>(this));

        //Rating layout related
        ratingLayout = rootView.findViewById(R.id.layoutRatingOnBookDetail);
        ratingController = new BookReviewHolder(ratingLayout);

        //Chapter layout related
        chapterLayout = rootView.findViewById(R.id.layoutBookChapters);
        chapterController = new ChapterListViewHolder(chapterLayout, fragmentRef);

        //BundleChapter
        bundleBooksLayout = rootView.findViewById(R.id.layoutBooksInBundle);
        bundleBooksController = new BundleBooksViewHolder(bundleBooksLayout, fragmentRef);

        //Actions layout related
        actionsLayout = rootView.findViewById(R.id.layoutBookDetailsActions);
        actionsController = new BookDetailsViewHolder2(actionsLayout, fragmentRef, mainActivity);

        reviewsLayout = rootView.findViewById(R.id.layoutReviews);
        reviewsController = new BookDetailsViewHolder3(reviewsLayout);

        //Author Layout
        authorLayout = rootView.findViewById(R.id.layoutAuthor);
        authorController = new AuthorViewHolder(authorLayout, source, fragmentRef);

        //Layout that shows similar books
        suggestionLayout = rootView.findViewById(R.id.rlBookSuggestion);

        //Header for the horizontal similar scroll
        similarBooksHeader = suggestionLayout.findViewById(R.id.tvHeader);


        RecyclerView horizontalListView = suggestionLayout.findViewById(R.id.rvHorizontalItems);

        moreContentText = suggestionLayout.findViewById(R.id.tvMoreContent);

        dividerBelowMoreInfo = rootView.findViewById(R.id.vHorizontalBarBelowMoreInfo);

        shimmerLayout = rootView.findViewById(R.id.shimmerView);
        // The shimmer animation starts only when the page is not being rebuilt after a login
        // detour.
        if (!hasGoneToLoginPage)
            shimmerLayout.startShimmer();

        //Add to cart and buy now mainlayout and components =============
        previewAndBuyLayout = rootView.findViewById(R.id.clPreviewAndBuyNow);

        //Layout to add to Cart.
        addToCartLayout = rootView.findViewById(R.id.clAddToCart);
        addToCartText = rootView.findViewById(R.id.tvAddToCart);
        cartIconImage = rootView.findViewById(R.id.ivCart);

        //Layout to Buy Now
        buyNowLayout = rootView.findViewById(R.id.viewBuyNow);
        cartIconText = rootView.findViewById(R.id.tvCartIcon);

        addToCartLayout.setOnClickListener(this);
        buyNowLayout.setOnClickListener(this);
        cartIconText.setOnClickListener(this);
        // The listener receives the fragment itself, so it can reach the top bar fields when the
        // page scrolls.
        scrollView.setOnScrollChangeListener(new ScrollAlphaListener(this));
        //Add to cart and buy now mainlayout and components =====================

        responseFailedFrame = rootView.findViewById(R.id.flForResponseFailed);
        responseFailedContent = responseFailedFrame.findViewById(R.id.layoutForResponseFailed);
        retryButton = responseFailedContent.findViewById(R.id.btnRetry);
        errorText = responseFailedContent.findViewById(R.id.tvError);
        errorMessageText = responseFailedContent.findViewById(R.id.tvErrorMessage);
        // Both views route to onClick. There, only the retry button's id has a branch; a tap on
        // the frame's own id matches none of them and does nothing.
        responseFailedFrame.setOnClickListener(this);
        retryButton.setOnClickListener(this);

        // Scoped to the activity, so the same ReaderViewModel instance is shared with other
        // fragments of that activity and outlives this one.
        bookViewModel = ViewModelProviders.of(mainActivity, new RewardHistoryViewModelFactory(mainActivity.getApplication())).get(ReaderViewModel.class);

        // Requests the details before the holders' click listeners are set and the similar books
        // after the header texts are filled.
        loadBookDetails();

        downloadController.setupClickListeners();
        moreInfoController.setUpClickListeners();
        actionsController.setUpClickListeners();
        reviewsController.setUpClickListeners();
        authorController.setUpClickListeners();

        similarBooksHeader.setText(getResources().getString(R.string.similar_books));
        moreContentText.setText(getResources().getString(R.string.books));

        loadSimilarBooks();
    }

    /**
     * Refreshes the download and read-now state after returning from a book, reloads when a login
     * happened meanwhile, and applies any review left in AppConstants.currentReview.
     */
    @Override
    public void onResume() {
        // Each step checks for null because a view that failed to bind in onViewCreated leaves
        // these holders unset.
        super.onResume();
        if (downloadController!=null)
            hideDownloadProgressBarIfCompleteDownloadAfterOpeningABook();
        if (actionsController!=null)
            actionsController.setReadNowTextAfterComingFromOpenBook();

        //Reload the book if the user logged in meanwhile
        if (downloadController != null && hasGoneToLoginPage) {
            if (UserSessionManager.getInstance().isLoggedIn()) {
                showLoadingState();
                loadBookDetails();
            }
            hasGoneToLoginPage = false;
        } else if (hasGoneToLoginPage) {
            if (UserSessionManager.getInstance().isLoggedIn()) {
                showLoadingState();
                loadBookDetails();
            }
            hasGoneToLoginPage = false;
        } else if (moreInfoController != null && moreInfoController.getHasGoneToLoginPage()) {
            if (UserSessionManager.getInstance().isLoggedIn()) {
                showLoadingState();
                loadBookDetails();
            }
            moreInfoController.setHasGoneToLoginPage(false);
        }

        //Rating update
        try {
            Logger.d("On Resume in Detail Book Fragment");
            RatingBar ratingBar = ratingController.getRatingBar();
            TextView tvRateThisBook = ratingController.getTvRateThisBook();
            TextView writeAReview = ratingController.getWriteAReview();
            // With no new review and an editable bar, the section is reset to its blank "rate this
            // book" state. A bar already locked as an indicator keeps its shown review.
            if (AppConstants.currentReview == null && ratingBar != null && !ratingBar.isIndicator()) {
                ratingBar.setRating(0);
                ratingBar.setIsIndicator(false);
                tvRateThisBook.setText(getResources().getString(R.string.rate_this_book));
                writeAReview.setText(getResources().getString(R.string.tell_others));
                ratingController.setIsUpdate(false);
            } else if (AppConstants.currentReview != null) {
                ratingController.setIsUpdate(true);
                ratingController.setReviewText(AppConstants.currentReview.getText());
                ratingController.setReviewId(AppConstants.currentReview.getId());

                ratingBar.setRating(AppConstants.currentReview.getRating());
                ratingBar.setIsIndicator(true);
                tvRateThisBook.setText(getResources().getString(R.string.my_review));
                // A null or empty review text hides the text line instead of showing it blank.
                if (AppConstants.currentReview.getText() != null && !AppConstants.currentReview.getText().equals("")) {
                    writeAReview.setText(AppConstants.currentReview.getText());
                    writeAReview.setVisibility(View.VISIBLE);
                } else {
                    writeAReview.setVisibility(View.GONE);
                }
                // AppConstants.currentReview is shared across screens; clearing it makes the review
                // apply once only.
                AppConstants.currentReview = null;
            }

        } catch (Exception e) {
            // Any failure while updating the rating section, for example a null holder view, is
            // printed and leaves the section as it was; resume still completes.
            e.printStackTrace();
        }
        //rating update end

    }

    /**
     * Needs bookDetails loaded, since the log bundle reads its id first. Response codes follow
     * BillingClient.BillingResponseCode: 0 OK, 1 USER_CANCELED, 7 ITEM_ALREADY_OWNED; any other
     * code only shows a toast.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        //Log purchase from google pay
        Bundle gpayLogBundle = new Bundle();
        gpayLogBundle.putString("book_id", String.valueOf(bookDetails.getId()));
        gpayLogBundle.putString("user_id",String.valueOf(UserSessionManager.getInstance().getUserID()));
        gpayLogBundle.putString("time", String.valueOf(System.currentTimeMillis()));
        gpayLogBundle.putString("response_code",String.valueOf(billingResult.getResponseCode()));

        Log.e("DetailBookFragment", "BillingCode: " + billingResult.getResponseCode());

        // Each purchase in the list turns the loading state on and gets its own log bundle with
        // its token, order id and state.
        if (billingResult.getResponseCode() == 0
                && purchases != null) {
            //Log purchase from google pay main
            AnalyticsManager.Companion.getInstance(getContext()).sendFirebaseAnalyticsEvent("gpay_purchase_success",gpayLogBundle);
            for (Purchase purchase : purchases) {
                showLoadingState();
                AppUtils.prepareJsonStringFromBookId(String.valueOf(bookDetails.getId()));

                Bundle bundle = new Bundle();
                bundle.putString("book_id", String.valueOf(bookDetails.getId()));
                bundle.putString("user_id",String.valueOf(UserSessionManager.getInstance().getUserID()));
                bundle.putString("time", String.valueOf(System.currentTimeMillis()));
                bundle.putString("purchase_token",purchase.getPurchaseToken());
                bundle.putString("order_id",purchase.getOrderId());
                bundle.putInt("purchase_state",purchase.getPurchaseState());

                //Log purchase from google pay child
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    EventLogger.logEvent(this,AnalyticsManager.Companion, "gpay_product_purchase_complete",bundle);

                    Log.e("DetailBookFragment", "PurchasePurchased");
                    // Only unacknowledged PURCHASED items get background handling. The DAOs are
                    // created first because CallbackRunnable runs on AsyncTask's executor, off the
                    // main thread. Already acknowledged ones are only logged.
                    if (!purchase.isAcknowledged()) {
                        if (ridmeDatabase == null) {
                            ridmeDatabase = RidmeDatabase.getDatabase(mainActivity.getApplicationContext());
                        }
                        if (notConsumedPurchaseDao == null) {
                            notConsumedPurchaseDao = ridmeDatabase.purchasedObjectNotConsumedDao();
                        }
                        if (pendingBackendPurchaseDao == null) {
                            pendingBackendPurchaseDao = ridmeDatabase.purchasedObjectPendingFromBackendDao();
                        }
                        AsyncTask.execute(new CallbackRunnable(this, purchase, bundle));
                    }
                } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                    //Log purchase from google pay pending
                    EventLogger.logEvent(this,AnalyticsManager.Companion, "gpay_product_purchase_pending",bundle);
                    Log.e("DetailBookFragment", "PurchasePending");
                    //Dialog to show payment pending
                    if (!mainActivity.isFinishing() && isAdded()) {
                        Dialog dialog = new Dialog(mainActivity);
                        TextView ok = (TextView) DialogViewHelper.setupDialogView(dialog,1, dialog, R.layout.custom_alert_dialouge, R.id.tvYes);
                        TextViewUtils.setTextFromResource(rootView,R.string.generic_ok,ok);
                        ok.setTextColor(rootView.getResources().getColor(R.color.app_color_primary_dark_for_text));

                        TextView noButton = dialog.findViewById(R.id.tvNo);
                        // Only the OK button stays visible; ActionClickListener gets the dialog so
                        // its tap can act on it.
                        noButton.setVisibility(View.GONE);
                        TextView titleText = dialog.findViewById(R.id.titleText);
                        titleText.setText(rootView.getResources().getString(R.string.payment_status));
                        TextView bodyText = dialog.findViewById(R.id.belowTitleText);
                        bodyText.setText(rootView.getResources().getString(R.string.payment_successful_but_on_hold));

                        ok.setOnClickListener(new ActionClickListener(this, dialog));
                        dialog.show();
                        DialogHelper.setDialogWidth(mainActivity, dialog);
                    }
                }
            }
        } else if (billingResult.getResponseCode() == 1) {
            //Log purchase from google pay cancel
            EventLogger.logEvent(BookDetailFragment.this,AnalyticsManager.Companion, "gpay_purchase_user_cancelled",gpayLogBundle);

        } else if (billingResult.getResponseCode() == 7) {
            //Log item already owned
            EventLogger.logEvent(BookDetailFragment.this,AnalyticsManager.Companion, "gpay_item_already_owned",gpayLogBundle);

            // The toast needs a live view context; the restore work below is queued even when the
            // toast is skipped.
            if (rootView != null && rootView.getContext() != null && isAdded()) {
                ToastHelper2.showToastResource(this,R.string.something_wrong_try_again_later, rootView.getContext().getApplicationContext(),Toast.LENGTH_SHORT);
            }

            if (ridmeDatabase == null) {
                ridmeDatabase = RidmeDatabase.getDatabase(mainActivity.getApplicationContext());
            }
            if (notConsumedPurchaseDao == null) {
                notConsumedPurchaseDao = ridmeDatabase.purchasedObjectNotConsumedDao();
            }
            if (pendingBackendPurchaseDao == null) {
                pendingBackendPurchaseDao = ridmeDatabase.purchasedObjectPendingFromBackendDao();
            }

            // Code 7 means Play already holds an owned copy, so PurchaseRestoreTask with kind 0
            // runs in the background after the DAOs exist.
            AsyncTask.execute(new PurchaseRestoreTask(this, gpayLogBundle, 0));
        } else {
            if (rootView != null && rootView.getContext() != null && isAdded()) {
                ToastHelper2.showToastResource(this,R.string.something_wrong_try_again_later, rootView.getContext().getApplicationContext(),Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * Codes follow BillingResponseCode: 0 OK, 1 USER_CANCELED, 8 ITEM_NOT_OWNED. Any other code is
     * neither logged nor handled.
     */
    @Override
    public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {

        //Log consume product from google pay
        Bundle bundle = BundleUtils.bundleOf("purchase_token", purchaseToken);
        bundle.putString("response_code", String.valueOf(billingResult.getResponseCode()));
        bundle.putString("time", String.valueOf(System.currentTimeMillis()));

        if (billingResult.getResponseCode() == 0) {
            //Successfully consumed

            EventLogger.logEvent(this,AnalyticsManager.Companion, "gpay_product_consume_response_success",bundle);

            if (ridmeDatabase == null) {
                ridmeDatabase = RidmeDatabase.getDatabase(mainActivity.getApplicationContext());
            }
            if (notConsumedPurchaseDao == null) {
                notConsumedPurchaseDao = ridmeDatabase.purchasedObjectNotConsumedDao();
            }
            if (pendingBackendPurchaseDao == null) {
                pendingBackendPurchaseDao = ridmeDatabase.purchasedObjectPendingFromBackendDao();
            }

            // AsyncTask.execute(Runnable) uses the serial executor by default, so kind 0 runs
            // before kind 1 for the same token.
            AsyncTask.execute(new PendingPurchaseTask(this, purchaseToken, 0));
            AsyncTask.execute(new PendingPurchaseTask(this, purchaseToken, 1));

            // After this the client is no longer ready, so initBillingClient must run again before
            // another purchase.
            billingClient.endConnection();

        } else if (billingResult.getResponseCode() == 1) {
            //Log consume product from google pay cancel
            EventLogger.logEvent(this,AnalyticsManager.Companion, "gpay_product_consume_response_user_cancelled",bundle);


        } else if (billingResult.getResponseCode() == 8) {
            //Log consume product from google pay failure
            EventLogger.logEvent(this,AnalyticsManager.Companion, "gpay_product_consume_response_item_not_owned_insert_data_to_db",bundle);

            if (ridmeDatabase == null) {
                ridmeDatabase = RidmeDatabase.getDatabase(mainActivity.getApplicationContext());
            }
            if (notConsumedPurchaseDao == null) {
                notConsumedPurchaseDao = ridmeDatabase.purchasedObjectNotConsumedDao();
            }
            if (pendingBackendPurchaseDao == null) {
                pendingBackendPurchaseDao = ridmeDatabase.purchasedObjectPendingFromBackendDao();
            }

            if (rootView != null && rootView.getContext() != null && isAdded()) {
                ToastHelper2.showToastResource(this,R.string.something_wrong_try_again_later, rootView.getContext().getApplicationContext(),Toast.LENGTH_SHORT);
            }
            // For code 8 the user gets a toast, the retry frame is hidden and PendingPurchaseTask
            // kind 2 is queued.
            AppUtils.hideRetryLayout(responseFailedFrame);

            AsyncTask.execute(new PendingPurchaseTask(this, purchaseToken, 2));
        }
    }

    @Override
    public void onClick(View view) {
        // Branches compare against bound view ids in order and the first match wins, so the ids
        // must be distinct. Every view used below must be bound.
        int id = view.getId();

        if (id == closeButton.getId()) {
            mainActivity.onBackPressed();
        } else if (id == retryButton.getId()) {
            //First make the layout for retry invisible
            AppUtils.hideRetryLayout(responseFailedFrame);

            //Put the layout for loading on
            showLoadingState();

            //Load the book detail again.
            loadBookDetails();
            loadSimilarBooks();
        } else if (id == shareButton.getId()) {
            //Log
            if (getContext() != null && isAdded()) {
                AnalyticsManager.getInstance(getContext()).sendEvent("action_share_book",EventJsonBuilder.getBookInformationJSONObjectFromBookDetailsFromServer(bookDetails,null,null));
            }
            //log

            shareBook();

        } else if (id == cartIconText.getId()) {
            //Log
            if (getContext() != null && isAdded()) {
                AnalyticsManager.getInstance(getContext()).sendEvent("action_go_to_cart",EventJsonBuilder.getGoToCartJSONObject("book_details",mainActivity.getCurrCartItemCount()));
            }
            mainActivity.goToCheckoutFragment();
        } else if (id == loveButton.getId()) {

            {
                // Not logged in: the fragment marks the detour, stores pending state 4 on the
                // activity and opens login; onResume reloads on return.
                if (!UserSessionManager.getInstance().isLoggedIn()) {
                    hasGoneToLoginPage = true;
                    mainActivity.setPendingStateAfterLogin(4);

                    UserSessionManager.getInstance().launchActivity(mainActivity, null);
                } else {
                    BookIdRef bookIdRef = new BookIdRef();
                    bookIdRef.setBookId(bookDetails.getId());
                    // The heart's current text decides the action. The empty symbol means add, and
                    // any other text means remove. The icon flips before the server answers.
                    if (loveButton.getText().toString().equals(getResources().getString(R.string.text_symbol_love))) {

                        //Change the mark to the filled up mark
                        loveButton.setText(getResources().getString(R.string.text_symbol_love_fill));
                        loveButton.setTextColor(getResources().getColor(R.color.app_button_background_color));

                        //Log add to wishlist detail
                        if (getContext() != null && isAdded()) {
                            AnalyticsManager.getInstance(getContext()).sendEvent("action_add_to_wishlist",EventJsonBuilder.getBookInformationJSONObjectFromBookDetailsFromServer(bookDetails,null,null));
                        }
                        //Log
                        //Register with Server
                        bookViewModel.processASingleWishListItemInServer("add", bookDetails.getId()).observe(getViewLifecycleOwner(), new DetailLoadObserver(this, bookIdRef));

                    } else {
                        //Change the mark back to the empty mark
                        loveButton.setText(getResources().getString(R.string.text_symbol_love));
                        loveButton.setTextColor(rootView.getResources().getColor(R.color.app_color_secondary_grey_for_text));

                        //Log add to wishlist detail
                        if (getContext() != null && isAdded()) {
                            AnalyticsManager.getInstance(getContext()).sendEvent("action_add_to_wishlist",EventJsonBuilder.getBookInformationJSONObjectFromBookDetailsFromServer(bookDetails,null,null));
                        }
                        //Log

                        //Register with Server
                        bookViewModel.processASingleWishListItemInServer("remove", bookDetails.getId()).observe(getViewLifecycleOwner(), new BookDetailObserver(this, 0));

                    }
                }

            }
        } else if (id == addToCartLayout.getId()) {
            {
                if (!UserSessionManager.getInstance().isLoggedIn()) {

                    hasGoneToLoginPage = true;

                    mainActivity.setPendingStateAfterLogin(4);
                    UserSessionManager.getInstance().launchActivity(mainActivity, null);
                } else {
                    // With direct buy on, the tap opens the payment sheet with the gift layout
                    // shown instead of changing the cart.
                    if (directBuyEnabled) {
                        int currentUserCredit = UserSessionManager.getInstance().getUserCredit();
                        showBottomSheetDialogForPaymentMethod(currentUserCredit,true);
                    } else {
                        if (cartItem == null) {
                            if (getContext() != null) {
                                // The label flips to a tick before the server replies. For books
                                // of type 6, the actions holder's own cart label changes too.
                                // cartItem itself is not touched here.
                                addToCartText.setText(getContext().getString(R.string.tick_sign));
                                if (bookDetails.getType() == 6) {
                                    ((TextView) actionsController.getViewAddToCart().findViewById(R.id.tvAddToCart)).setText(R.string.remove_from_cart);
                                }
                            }

                            //Add to cart
                            bookViewModel.processASingleCartItemInServer("add", bookDetails.getId()).observe(getViewLifecycleOwner(), new BookDetailObserver(this, 1));
                            //==========
                        } else {
                            if (getContext() != null) {
                                addToCartText.setText(getContext().getString(R.string.plus_sign));
                                if (bookDetails.getType() == 6) {
                                    ((TextView) actionsController.getViewAddToCart().findViewById(R.id.tvAddToCart)).setText(R.string.add_to_cart);
                                }
                            }

                            // Remove requests go to BookDetailObserver kind 2; add requests above
                            // use kind 1.
                            bookViewModel.processASingleCartItemInServer("remove", bookDetails.getId()).observe(getViewLifecycleOwner(), new BookDetailObserver(this, 2));
                            //==============
                        }
                    }
                }

            }
        } else if (id == buyNowLayout.getId()) {
            //==================Buy Now Layout===============
            //Check if user is signed in

            {
                if (!UserSessionManager.getInstance().isLoggedIn()) {
                    hasGoneToLoginPage = true;
                    // State 3 is kept both here and on the activity, so either can pick up the
                    // purchase after login.
                    pendingStateAfterLogin = 3;
                    mainActivity.setPendingStateAfterLogin(pendingStateAfterLogin);
                    UserSessionManager.getInstance().launchActivity(mainActivity, null);
                } else {
                    // Before the details load, the tap does nothing.
                    if (bookDetails == null) return;
                    boolean isBought = bookDetails.isBought();
                    // A bought book only loses the buy-now button; no sheet opens.
                    if (isBought) {
                        buyNowLayout.setVisibility(View.GONE);
                    } else {
                        int currentUserCredit = UserSessionManager.getInstance().getUserCredit();

                        //Log payment method bottom sheet dialog is opened.
                        AnalyticsManager.getInstance(getContext()).sendEvent("action_click_buy_book",EventJsonBuilder.getBookInformationJSONObjectFromBookDetailsFromServer(bookDetails,null,null));
                        //Log

                        showBottomSheetDialogForPaymentMethod(currentUserCredit,false);
                    }
                }

            }
        }
    }

    /**
     * isBoughtUsingCard only decides whether the gift layout shows. The price sent is the
     * discounted value computed from the book and its price text. The sheet's other two flags are
     * always false from here.
     */
    public void showBottomSheetDialogForPaymentMethod(int currentUserCredit, boolean isBoughtUsingCard) {
        Bundle detailBundle = new Bundle();
        detailBundle.putBoolean("shouldVisible",false);
        detailBundle.putBoolean("showGPayWarningText",false );
        detailBundle.putInt("userCurrentCredit",currentUserCredit);
        detailBundle.putBoolean("showGiftLayout",isBoughtUsingCard);
        detailBundle.putSerializable("bookDetailsFromServer", bookDetails);
        String price = String.valueOf(bookDetails.getPrice());
        detailBundle.putFloat("bookPrice",DiscountPriceUtils.getDiscountedPrice(bookDetails,price));
        PaymentBottomSheet myDialog = new PaymentBottomSheet();
        myDialog.setArguments(detailBundle);
        myDialog.show(getParentFragmentManager(),"paymentDialog");

        // Registered after show under the request key; a later call replaces the earlier listener
        // for that key. ResultListener gets the sheet's result while this fragment is at least
        // started.
        getParentFragmentManager().setFragmentResultListener("INIT_BILLING_CLIENT_RESULT_CODE", this, new ResultListener(this));
    }


    public void showFullLayout() {
        //Now all the other views should be visible.
        mainLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Acts only when the shimmer is GONE, so repeated calls are harmless. INVISIBLE keeps the main
     * layout's space while it is hidden.
     */
    public final void showLoadingState() {
        if (shimmerLayout.getVisibility() == View.GONE) {
            mainLayout.setVisibility(View.INVISIBLE);

            shimmerLayout.startShimmer();
            shimmerLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The reverse of showLoadingState, and likewise a no-op unless the shimmer is VISIBLE.
     */
    public void hideLoadingStatusBar() {
        if (shimmerLayout.getVisibility() == View.VISIBLE) {
            showFullLayout();
            shimmerLayout.stopShimmer();
            shimmerLayout.setVisibility(View.GONE);
        }
    }

    public void listenAudioBookAfterBuy() {
        actionsController.listenAudioBookAfterBuy();
    }

    public void showOpenBookAndHideStreamBookButton() {
        actionsController.showOpenBookAndHideStreamBookButton();
    }

    /**
     * Sends the share URL as plain text through a chooser, and only when details with a URL are
     * loaded.
     */
    public void shareBook() {
        if (bookDetails != null && bookDetails.getShareUrl() != null) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, bookDetails.getShareUrl());
            sendIntent.setType("text/plain");

            Intent shareIntent = Intent.createChooser(sendIntent, getResources().getString(R.string.sharing_option));
            startActivity(shareIntent);
        }
    }

    /**
     * This and the download methods below pass straight to downloadController, which must already
     * be built.
     */
    public void hideDownloadProgressBarIfCompleteDownloadAfterOpeningABook() {
        downloadController.hideDownloadProgressBarIfCompleteDownloadAfterOpeningABook();
    }

    public boolean isDownloadProgressBarVisible() {
        return downloadController.isDownloadProgressBarVisible();
    }

    /**
     * Reloads only when a loaded book with a non-zero id matches. For example, shown id 42 with
     * reloadedBookId 42 reloads, while 7 is ignored.
     */
    public void reloadData(int reloadedBookId) {
        if (bookDetails.getId() != 0 && reloadedBookId == bookDetails.getId()) {
            showLoadingState();
            loadBookDetails();
        }
    }

    public void setDownloadProgress(String progressText, double progress) {
        downloadController.setDownloadProgress(progressText, progress);
    }

    public void setHasGoneToLoginPage(boolean hasGoneToLoginPage) {
        this.hasGoneToLoginPage = hasGoneToLoginPage;
    }

    /**
     * Stores the state only on this fragment; unlike the buy-now branch, the activity is not told.
     */
    public void setPendingStateAfterLoginSuccess(int state) {
        pendingStateAfterLogin = state;
    }

    public void setViewsAfterDownloadComplete() {
        downloadController.setViewsAfterDownloadComplete();
    }

    public void setViewsIfDownloadFails() {
        downloadController.setViewsIfDownloadFails();
    }

    public void setViewsWhenDownloadStarts() {
        downloadController.setViewsWhenDownloadStarts();
    }

    /**
     * Ignores the tapped section, position and item. It replaces the general container with a new
     * BookDetailFragment built without arguments and adds it to the back stack under the same tag.
     */
    @Override
    public void onItemClick(HomeSection section, int pos, Object item) {
        mainActivity.getSupportFragmentManager().
                beginTransaction()
                .replace(R.id.flOnMainActivityForGeneralFragment,
                        new BookDetailFragment(), "book_detail_frag_tag")
                .addToBackStack("book_detail_frag_tag")
                .commit();
    }

}

/*
 * Runs a checkout screen that shows either the whole cart or one "buy now" book. It prices the
 * order through a shared view model, checks an optional gift receiver and hands payment to the
 * SSLCommerz library. onCreateView takes one of three paths: it resumes the order-status check
 * after a payment, loads the cart, or loads a single book. Each load first calls showLoadingState,
 * and the observers then fill the bottom bar through methods such as updateOrderSummary and
 * setPriceVisibility. The proceed button posts the order, and startSslPayment opens the payment
 * flow whose callbacks lead to handleTransactionResult and the success or failure dialogs. Fields
 * such as singleBook, isGift, promoId, cartItems and the proceed button's label are shared state
 * read across the file, so their values at each step decide which branch runs.
 */
package com.normeno.app.epub.ui;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.CornerFamily;
import com.google.gson.Gson;
import com.normeno.app.epub.model.api.CheckoutOrderInfo;
import com.normeno.app.epub.model.api.EachBookDataFromApi;
import com.normeno.account.ui.RoundCornersImageView;
import com.normeno.app.epub.util.AppUtils;
import com.sslwireless.sslcommerzlibrary.model.initializer.SSLCommerzInitialization;
import com.sslwireless.sslcommerzlibrary.model.response.TransactionInfoModel;
import com.wang.avi.AVLoadingIndicatorView;

import app.analytics.AnalyticsManager;
import app.analytics.EventJsonBuilder;
import bitmap.NumberLocalizer;
import bundle.BundleUtils;
import callback.SslTransactionCallback;
import app.common.AppConstants;
import androidx.core.content.ContextCompat;
import app.converter.ModelConverter;
import app.dialog.BookUtils;
import app.dialog.DialogHelper;
import app.dialog.LocaleHelper;
import app.audiobook.factory.ImageLoader;
import logging.Logger;
import app.model.BookSummary;
import app.otp.ui.FbLoginObserver;
import app.normeno.callback.GpayProductDetailsListener;
import payment.SslCommerzPayment;
import normeno.boitoi.R;
import app.session.UserSessionManager;

import ui.AppPreferences;
import ui.BaseBookAdapter;
import ui.BookFilterListener;
import ui.BottomReachedListener;
import ui.CartSyncTask;
import ui.CartTask;
import ui.CheckoutObserver;
import ui.CheckoutPromoObserver;
import ui.CheckoutStatusObserver;
import ui.DetailLoadObserver;
import ui.DialogClickListener;
import ui.DialogViewHelper;
import ui.DimensionUtils;
import ui.GiftSentFragment;
import ui.ItemClickListener2;
import ui.ItemViewHolder;
import ui.PolicyFragment;
import ui.PrivacyPolicySpan;
import ui.ReaderViewModel;
import ui.RefundPolicySpan;
import ui.RewardHistoryViewModelFactory;
import ui.TermsClickableSpan;
import ui.ToastHelper;
import ui.TransactionStatusObserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Acts as the click listener for its own views, the item-click listener for the adapter and the
 * BookFilterListener that row holders call through excludeThis and includeThisBook when a row is
 * toggled out of or back into the order.
 */
public class CheckoutFragment extends Fragment implements View.OnClickListener, ItemClickListener2, BookFilterListener {

    public static final int DEFAULT_VALUE;

    static {
        // The static initializer fixes the constant at 0 once, when the class loads.
        DEFAULT_VALUE = 0;
    }

    public BookBoughtListener bookBoughtListener;
    public FragmentActivity mainActivity;
    public View rootView;
    public View bottomBar;
    public TextView switchIdNumberText;
    public TextView finalPriceText;
    public TextView finalPriceCurrencyText;
    public AVLoadingIndicatorView finalPriceLoader;
    public TextView discountAmountText;
    public TextView discountCurrencyText;
    public TextView promptText;
    public TextView promoStatusText;
    public TextView applyCouponText;
    public TextView creditUsedAmountText;
    public TextView creditUsedText;
    public TextView creditUsedCurrencyText;
    public AVLoadingIndicatorView creditUsedLoader;
    public TextView paymentNeededAmountText;
    public AVLoadingIndicatorView paymentNeededLoader;
    public TextView creditAmountText;
    public TextView agreeText;
    public Button proceedButton;
    public TextView topBarTitle;
    public FontText crossIcon;
    public TextView emailErrorText;
    /**
     * Starts true and is recomputed in onCreateView from the arguments. It picks which receiver
     * check onClick runs: phone-number checks when true, "id"-prefix checks when false.
     */
    public boolean isPhoneMode = true;
    public View topBar;
    public ProgressBar paginationProgressBar;
    public View loadingLayout;
    public View noBookLayout;
    public View errorLayout;
    public View errorResponseLayout;
    public TextView retryButton;
    public TextView errorText;
    public TextView errorMessageText;
    public RecyclerView booksRecyclerView;
    public CheckoutBookAdapter adapter;
    public ReaderViewModel viewModel;
    /**
     * Read only when a payment finishes: a value above 1 selects the multi-book success message
     * and the shelf-only buttons in the success dialog.
     */
    public int bookCount;
    /**
     * First cart page requested from the server; it starts at 1 and is passed unchanged to
     * getAllCartItemFromServer.
     */
    public int pageNumber = 1;
    /**
     * The adapter is built with this same list object, so books added here or through
     * insertBooksOnScrolled show up in both places until setData gives the adapter a different
     * list.
     */
    public List<BookSummary> cartItems = new ArrayList<>();
    public boolean isLoading = false;
    public BookSummary singleBook;
    public AppPreferences sslHelper;
    public Fragment selfFragment;
    public boolean isGift;
    /**
     * Set to true the first time the typed number starts with "00". It steers the later regex test
     * and the "+88" rewrite in onClick, and nothing shown sets it back to false.
     */
    public boolean hasZeroZeroPrefix = false;
    public TextView giftBookButton;
    public TextView cancelGiftButton;
    public EditText receiverNumberInput;
    public EditText receiverEmailInput;
    public Group giftGroup;
    public TextView mobileNoErrorText;
    public Group giftDescriptionGroup;
    public EditText sendingToInput;
    public TextView changeGiftText;
    /**
     * Set to true just before the payment screen is opened. onResume uses it once to restore the
     * locale and the proceed label, then sets it back to false.
     */
    public boolean needsRefresh;
    public String couponCode;
    /**
     * A null value means no promo is applied. Every price request (cart, single book and the final
     * post) sends the current value, so a promo chosen once keeps applying to later reloads.
     */
    public Integer promoId;
    public String receiverNo;
    public String receiverEmail;
    /**
     * Passed to getOrderStatus both after a payment callback and when the screen is rebuilt after
     * a purchase. It starts as null and keeps that value unless something else assigns it.
     */
    public String orderId = null;

    /**
     * Reloads whichever checkout is active: the single book when singleBook is set, otherwise the
     * whole cart. Both reloads go through showLoadingState before the request.
     */
    public Runnable refreshRunnable = () -> {
        if (singleBook == null) {
            loadCartItems();
        } else {
            loadSingleBook(singleBook);
        }
    };
    /**
     * Only read in onDestroy, where a non-null handler has refreshRunnable removed so that a
     * pending reload cannot run after the fragment is gone.
     */
    public Handler handler;

    /**
     * Static so that callbacks outside the fragment can report a failure. It returns early when
     * the fragment has no context or is no longer added, because the toast and getResources need
     * an attached fragment. It then shows the message and puts back the proceed label ("gift now"
     * or "buy now") that onClick swapped for "processing".
     */
    public static void showErrorAndResetButton(CheckoutFragment fragment, String message) {
        if (fragment.getContext() == null || !fragment.isAdded()) return;

        // A duration argument of 0 is passed to the custom toast helper, and the returned toast is
        // shown at once.
        ToastHelper.showCustomToastMessage(fragment.rootView.getContext(), message, 0).show();
        if (fragment.isGift) {
            fragment.proceedButton.setText(fragment.proceedButton.getContext().getString(R.string.gift_now_caps));
        } else {
            fragment.proceedButton.setText(fragment.getResources().getString(R.string.buy_now));
        }
    }

    /**
     * Adds PolicyFragment on top of the main activity's general container, with the policy key in
     * its arguments. The transaction goes on the back stack under the same tag, so pressing back
     * returns to checkout. The agreement-text spans use this helper.
     */
    public static void openPolicyFragment(CheckoutFragment fragment, final String policy) {
        final FragmentManager fm = fragment.mainActivity.getSupportFragmentManager();
        String tag = "policy_fragment_tag";
        Bundle bundle = BundleUtils.bundleOf("policy_fragment_bundle_tag", policy);
        Fragment policyFragment = PolicyFragment.getInstance();
        policyFragment.setArguments(bundle);
        fm.beginTransaction()
                .add(R.id.flOnMainActivityForGeneralFragment, policyFragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    /**
     * Asks for cart prices again with the current promo and observes the result with the fragment
     * itself rather than the view lifecycle. Observer mode 8 tells CheckoutObserver how to handle
     * the reply.
     */
    public static void reloadCartItems(CheckoutFragment fragment) {
        fragment.viewModel.postCartItems("cart", true, fragment.promoId, null, null)
                .observe(fragment, new CheckoutObserver(fragment, 8));
    }

    /**
     * Casts the host to AppMainActivity to read its language and reapply the locale. Any
     * exception, including a failed cast, is only printed, so payment callbacks can call this
     * without risk of a crash.
     */
    public static void resetLocaleIfNeeded(CheckoutFragment fragment) {
        try {
            LocaleHelper.resetLocaleIfNotSetProperly(((AppMainActivity) fragment.mainActivity).getAppLanguage(), fragment.mainActivity);
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Applies a promo picked on the promo list. A null id is logged and ignored, so the current
     * promo and prices stay as they were. Otherwise it records the new promo and coupon, hides the
     * prices behind loaders and asks the server for new prices.
     */
    public void setAndApplyPromo(Integer promoId, String couponCode) {
        if (promoId == null) {
            Logger.e("Promo Id is null in checkout fragment while applying promo");
            return;
        }
        // The old promo, coupon and displayed amounts must be read before the fields are
        // overwritten. They go to the observer together with the new values, so the observer has
        // both the before and after state of one attempt.
        Integer previousPromoId = this.promoId;
        String previousCouponCode = this.couponCode;

        this.promoId = promoId;
        this.couponCode = couponCode;

        // Capture previous values
        String previousFinalPrice = finalPriceText.getText().toString();
        String previousDiscount = discountAmountText.getText().toString();
        String previousPaymentNeeded = paymentNeededAmountText.getText().toString();

        // Hides the amounts before the request, so old and new prices are never shown together
        // while the reply is pending.
        showLoadingState();

        // With no single book the whole cart is priced, otherwise only that book id. The
        // observer's last argument is 0 for the cart request and 1 for the single-book request.
        if (singleBook == null) {
            viewModel.postCartItems("cart", true, promoId, null, null)
                    .observe(this, new CheckoutPromoObserver(
                            this,
                            previousPromoId,
                            previousCouponCode,
                            previousFinalPrice,
                            previousDiscount,
                            previousPaymentNeeded,
                            promoId,
                            couponCode,
                            0
                    ));
        } else {
            viewModel.postASingleCartItem(singleBook.getBookId(), true, promoId, null, null)
                    .observe(this, new CheckoutPromoObserver(
                            this,
                            previousPromoId,
                            previousCouponCode,
                            previousFinalPrice,
                            previousDiscount,
                            previousPaymentNeeded,
                            promoId,
                            couponCode,
                            1
                    ));
        }
    }

    /**
     * Hides each amount in the bottom bar. Final price, credit used and payment needed get a
     * spinning loader in its place, while the discount has no loader and is simply hidden.
     * setPriceVisibility undoes this.
     */
    public final void showLoadingState() {
        finalPriceText.setVisibility(View.INVISIBLE);
        finalPriceCurrencyText.setVisibility(View.INVISIBLE);
        finalPriceLoader.show();

        creditUsedAmountText.setVisibility(View.INVISIBLE);
        creditUsedCurrencyText.setVisibility(View.INVISIBLE);
        creditUsedLoader.show();

        discountAmountText.setVisibility(View.INVISIBLE);
        discountCurrencyText.setVisibility(View.INVISIBLE);

        paymentNeededAmountText.setVisibility(View.INVISIBLE);
        paymentNeededLoader.show();
    }
    /**
     * Shows the amounts again after prices arrive. The credit-used amount and its label are shown
     * only when creditUsed is positive. For example, 0 hides the amount, the currency sign and the
     * "credit used" label, while 50 shows the amount and sign. All three loaders are hidden in
     * either case.
     */
    public final void setPriceVisibility(int creditUsed) {
        finalPriceText.setVisibility(View.VISIBLE);
        finalPriceCurrencyText.setVisibility(View.VISIBLE);
        finalPriceLoader.hide();

        discountAmountText.setVisibility(View.VISIBLE);
        discountCurrencyText.setVisibility(View.VISIBLE);

        if (creditUsed > 0) {
            creditUsedAmountText.setVisibility(View.VISIBLE);
            creditUsedCurrencyText.setVisibility(View.VISIBLE);
        } else {
            creditUsedAmountText.setVisibility(View.INVISIBLE);
            creditUsedCurrencyText.setVisibility(View.INVISIBLE);

            creditUsedText.setVisibility(View.INVISIBLE);
        }
        creditUsedLoader.hide();

        paymentNeededAmountText.setVisibility(View.VISIBLE);
        paymentNeededLoader.hide();
    }

    /**
     * Binds the top bar and shows the user's stored credit in the price format. It must run before
     * any code that sets topBarTitle or the cross icon listener, which is why each onCreateView
     * path calls it first.
     */
    public final void bindTopBar() {
        topBar = rootView.findViewById(R.id.topBar);
        crossIcon = topBar.findViewById(R.id.tvCross);
        topBarTitle = topBar.findViewById(R.id.tvTextInTopBar);
        creditAmountText = topBar.findViewById(R.id.tvCreditAmount);

        int credit = UserSessionManager.getInstance().getUserCredit();
        creditAmountText.setText(getResources().getString(R.string.price_of_book, credit));
    }

    /**
     * Finds every bottom-bar and gift view, wires their clicks to onClick and builds the clickable
     * agreement text. The bar stays invisible until prices are ready. When isGift is already set
     * from the arguments, it fills in the receiver fields and switches the proceed label to gift
     * mode.
     */
    public final void bindBottomBarViews() {
        // Bottom bar
        bottomBar = rootView.findViewById(R.id.bottomBarOnCheckout);
        // Keep bottom bar hidden initially
        bottomBar.setVisibility(View.INVISIBLE);
        switchIdNumberText = rootView.findViewById(R.id.switchIDNumber);

        finalPriceText = bottomBar.findViewById(R.id.tvFinalPrice);
        finalPriceCurrencyText = bottomBar.findViewById(R.id.tvCurrencySignOnFinalPrice);
        finalPriceLoader = bottomBar.findViewById(R.id.aviLoaderForPrice);

        discountAmountText = bottomBar.findViewById(R.id.tvDiscountAmount);
        discountCurrencyText = bottomBar.findViewById(R.id.tvCurrencySignOnDiscountedPrice);

        promptText = bottomBar.findViewById(R.id.tvPrompt);
        promoStatusText = bottomBar.findViewById(R.id.tvPromoStatusMsg);
        applyCouponText = bottomBar.findViewById(R.id.tvApplyCoupon);
        applyCouponText.setOnClickListener(this);

        creditUsedAmountText = bottomBar.findViewById(R.id.tvCreditUsedAmount);
        creditUsedText = bottomBar.findViewById(R.id.tvCreditUsed);
        creditUsedCurrencyText = bottomBar.findViewById(R.id.tvCurrencySignOnCreditUsed);
        creditUsedLoader = bottomBar.findViewById(R.id.aviLoaderForCreditUsed);

        paymentNeededAmountText = bottomBar.findViewById(R.id.tvPaymentNeededAmount);
        paymentNeededLoader = bottomBar.findViewById(R.id.aviLoaderForPaymentNeeded);

        agreeText = bottomBar.findViewById(R.id.viewAgree);
        agreeText.setOnClickListener(this);
        // The preference helper is created only once and then reused when the views are bound
        // again.
        if (sslHelper == null) {
            sslHelper = new AppPreferences(mainActivity.getApplicationContext());
        }
        String termsOfService = getResources().getString(R.string.terms_conditions_text);
        String privacyPolicy = getResources().getString(R.string.privacy_policy);
        String refundPolicy = getResources().getString(R.string.return_refund_policy);
        String agreeMsg = getResources().getString(R.string.agree_msg_text);
        // Each policy phrase is found inside the agreement sentence with indexOf and given its own
        // clickable span. LinkMovementMethod is needed so the spans receive taps.
        try {
            SpannableStringBuilder ss = new SpannableStringBuilder(agreeMsg);
            int startIndexOfTermsOfService = agreeMsg.indexOf(termsOfService);
            ss.setSpan(new TermsClickableSpan(this, rootView), startIndexOfTermsOfService, startIndexOfTermsOfService + termsOfService.length(), 0);
            int startIndexOfPrivacyPolicy = agreeMsg.indexOf(privacyPolicy);
            ss.setSpan(new PrivacyPolicySpan(this, rootView), startIndexOfPrivacyPolicy, startIndexOfPrivacyPolicy + privacyPolicy.length(), 0);
            int startIndexOfRefundPolicy = agreeMsg.indexOf(refundPolicy);
            ss.setSpan(new RefundPolicySpan(this, rootView), startIndexOfRefundPolicy, startIndexOfRefundPolicy + refundPolicy.length(), 0);
            agreeText.setMovementMethod(LinkMovementMethod.getInstance());
            agreeText.setText(ss, TextView.BufferType.SPANNABLE);
        } catch (Exception e) {
            e.printStackTrace();
            agreeText.setText(agreeMsg);
        }

        proceedButton = bottomBar.findViewById(R.id.btnProceed);
        proceedButton.setOnClickListener(this);

        giftBookButton = rootView.findViewById(R.id.btnGiftBook);
        giftBookButton.setOnClickListener(this);

        receiverNumberInput = rootView.findViewById(R.id.etReceiversNumber);
        receiverEmailInput = rootView.findViewById(R.id.etReceiversEmail);
        giftGroup = rootView.findViewById(R.id.groupGift);

        mobileNoErrorText = rootView.findViewById(R.id.tvMobileNoError);
        emailErrorText = rootView.findViewById(R.id.tvEmailError);
        TextView booksWillBeAdded = rootView.findViewById(R.id.tvBooksWillBeAdded);

        cancelGiftButton = rootView.findViewById(R.id.tvCancelGift);
        cancelGiftButton.setOnClickListener(this);

        giftDescriptionGroup = rootView.findViewById(R.id.groupGiftDescription);
        sendingToInput = rootView.findViewById(R.id.tvGiftSendingTo);
        changeGiftText = rootView.findViewById(R.id.tvChange);

        // In gift mode the receiver values passed in the arguments are put back into the inputs
        // and the "sending to" description is shown. The change link gets a listener only here,
        // because the link exists only while that description is visible.
        if (isGift) {
            receiverNumberInput.setText(receiverNo);
            receiverEmailInput.setText(receiverEmail);
            NumberLocalizer.TimeFormatter.showGiftDescriptionText(sendingToInput, receiverNo);
            proceedButton.setText(proceedButton.getContext().getString(R.string.gift_now_caps));
            giftDescriptionGroup.setVisibility(View.VISIBLE);

            changeGiftText.setOnClickListener(this);
        }
        switchIdNumberText.setOnClickListener(new com.facebook.d_2(this));
    }

    /**
     * Shows loaders and prices the whole cart with the current promo, using observer mode 4. The
     * result is observed with the view lifecycle, so it stops when the view is destroyed.
     */
    public final void loadCartItems() {
        showLoadingState();
        viewModel.postCartItems("cart", true, this.promoId, null, null)
                .observe(getViewLifecycleOwner(), new CheckoutObserver(this, 4));
    }

    /**
     * Same as loadCartItems but for one book id, using observer mode 1. It also begins with
     * showLoadingState so stale amounts stay hidden.
     */
    public final void loadSingleBook(BookSummary singleBook) {
        showLoadingState();
        viewModel.postASingleCartItem(singleBook.getBookId(), true, this.promoId, null, null)
                .observe(getViewLifecycleOwner(), new CheckoutObserver(this, 1));
    }

    /**
     * Counts the order lines whose discount is non-zero and differs from the original discount,
     * which means the promo changed them. For example, discounts [0, 10, 15] against originals [0,
     * 10, 5] count only the third line, so the message says the promo applied to 1 book. A count
     * of 0 shows the "not applicable" message in red. An empty list also gives 0.
     */
    public final void updatePromoStatus(List<CheckoutOrderInfo.DiscountItemInOrderInfo> discountItems) {
        int x = 0;
        for (CheckoutOrderInfo.DiscountItemInOrderInfo item : discountItems) {
            if (item.getDiscount() != 0 && item.getDiscount() != item.getOriginalDiscount())
                x++;
        }

        promoStatusText.setVisibility(View.VISIBLE);
        if (x == 0) {
            promoStatusText.setText(rootView.getContext().getString(R.string.promo_isnt_applicable));
            promoStatusText.setTextColor(ContextCompat.getColor(rootView.getContext(), R.color.bookmark_redish_color));
        } else {
            promoStatusText.setText(rootView.getContext().getString(R.string.promo_applied_for_x_books, x));
            promoStatusText.setTextColor(ContextCompat.getColor(rootView.getContext(), R.color.app_color_secondary_bluish_for_text));
        }
    }

    /**
     * Only a status of 1 with a non-null list is acted on. The API models are converted to cart
     * models and CartSyncTask runs on the AsyncTask thread pool, so the cart sync never blocks the
     * UI thread. Any other status is ignored.
     */
    public final void handleCartItemsFromServer(int status, List<EachBookDataFromApi> books) {
        if (status == 1) {
            if (books == null) {
                return;
            }
            List<BookSummary> cartBooks = ModelConverter.convertApiBookModelListToCartBookModelList(books);
            AsyncTask.execute(new CartSyncTask(this, cartBooks, 2));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Removes any pending refreshRunnable so it cannot touch views or the view model after the
     * fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) handler.removeCallbacks(refreshRunnable);
    }


    /**
     * Runs when the screen returns from the payment flow, when needsRefresh was set in
     * startSslPayment. The locale may have changed, so it is reapplied. The proceed label still
     * reads "processing", so it is put back. The flag is then cleared so later resumes do nothing.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (needsRefresh) {
            try {
                LocaleHelper.resetLocaleIfNotSetProperly(((AppMainActivity)mainActivity).getAppLanguage(), mainActivity);
            } catch (Exception e) { e.printStackTrace(); }

            if (isGift) {
                proceedButton.setText(proceedButton.getContext().getString(R.string.gift_now_caps));
            } else {
                proceedButton.setText(getResources().getString(R.string.buy_now));
            }
            needsRefresh = false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds the screen. The host must be an AppMainActivity because of the casts. The view model
     * is scoped to the activity, so purchase data saved before the payment screen is still
     * available when this fragment is created again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.checkout_fragment, container, false);
        //getting context instance
        mainActivity = (AppMainActivity) rootView.getContext();

        this.selfFragment = this;
        AppMainActivity activity = (AppMainActivity) rootView.getContext();
        Application app = activity.getApplication();
        viewModel = ViewModelProviders.of(mainActivity, new RewardHistoryViewModelFactory(app)).get(ReaderViewModel.class);

        // When the view model still holds transaction data from a purchase, the screen only
        // finishes that purchase: it binds the top bar, keeps the bottom bar hidden and checks the
        // order status. It does not load the cart.
        if (!viewModel.isTransactionInfoNullAfterBuyingBook()) {
            bindTopBar();
            if (viewModel.isSingleBookAfterBuyBook()) {
                topBarTitle.setText(R.string.buy_now);
            } else {
                topBarTitle.setText(R.string.top_bar_text_on_checkout);
            }

            View bottomBar = rootView.findViewById(R.id.bottomBarOnCheckout);
            bottomBar.setVisibility(View.INVISIBLE);

            TransactionInfoModel transactionInfoModel = viewModel.getSslCommerzTransactionDataAfterBuyBook();
            boolean isSingleBookAfterBuyBook = viewModel.isSingleBookAfterBuyBook();
            List<BookSummary> cartItems = viewModel.getListOfCartItemToBeInsertedToBookShelf();

            Logger.d("Doing transaction success next task after buy book");
            // With no saved cart items the leftover transaction data is cleared. Otherwise
            // CheckoutStatusObserver receives the saved items and the transaction so it can finish
            // the order.
            if (cartItems == null || cartItems.size() == 0) {
                viewModel.clearSslCommerzTransactionDataAfterBuyBook();
            } else {
                viewModel.getOrderStatus(orderId).observe(getViewLifecycleOwner(), new CheckoutStatusObserver(this, isSingleBookAfterBuyBook, cartItems, transactionInfoModel));
            }
        } else {
            // On a normal entry the arguments decide the mode. "buy_now" holds the single book, or
            // null for a cart checkout. The receiver, email and gift flag fill in the gift fields.
            // getArguments must not be null on this path.
            Bundle bundle = getArguments();
            singleBook = (BookSummary) bundle.getSerializable("buy_now");
            receiverNo = bundle.getString("receiverNo");
            receiverEmail = bundle.getString("email");
            isGift = bundle.getBoolean("isGift");

            // Phone mode is chosen unless an email was passed and the receiver value begins with
            // "id". For example, receiverNo "id123" with an email selects ID mode, while
            // "01712345678" stays in phone mode.
            isPhoneMode = receiverEmail == null || receiverNo.isEmpty() || !receiverNo.startsWith("id");

            Logger.i("receiverNo: %s, receiverEmail: %s", receiverNo, receiverEmail);

            // Cart path: the loading, pagination, empty and error views are bound here because
            // loadAllCartItems and the retry button use them. Prices are requested first, then the
            // cart contents are fetched when the local list is empty.
            if (singleBook == null) {
                bindTopBar();
                loadingLayout = rootView.findViewById(R.id.flForLoadingOnCheckout);
                paginationProgressBar = rootView.findViewById(R.id
                        .loading_status_bar_for_pagination);
                bindBottomBarViews();

                noBookLayout = rootView.findViewById(R.id.noBookAvailableLayout);

                //Initializing Error Layout Views
                errorLayout = rootView.findViewById(R.id.flForResponseFailed);
                errorResponseLayout = errorLayout.findViewById(R.id.layoutForResponseFailed);
                retryButton = errorResponseLayout.findViewById(R.id.btnRetry);
                errorText = errorResponseLayout.findViewById(R.id.tvError);
                errorMessageText = errorResponseLayout.findViewById(R.id.tvErrorMessage);
                errorLayout.setOnClickListener(this);
                retryButton.setOnClickListener(this);

                loadCartItems();

                booksRecyclerView = rootView.findViewById(R.id.rvBooks);
                if (cartItems == null || cartItems.size() == 0) {
                    loadAllCartItems();
                }
                adapter = new CheckoutBookAdapter(mainActivity, this.cartItems, this, this);
                booksRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                booksRecyclerView.setAdapter(adapter);
                // When the last row is bound, the adapter calls this listener, which is how the
                // next cart page is requested while scrolling.
                adapter.setOnBottomReachedListener(new GpayProductDetailsListener(this));

                topBarTitle.setText(R.string.top_bar_text_on_checkout);
                if (topBarTitle.getVisibility() != View.VISIBLE) {
                    topBarTitle.setVisibility(View.VISIBLE);
                }
                crossIcon.setOnClickListener(this);
            } else {
                // Single-book path: there is no pagination or error layout. The full-screen loader
                // is hidden and the book is priced on its own.
                bindTopBar();
                loadingLayout = rootView.findViewById(R.id.flForLoadingOnCheckout);
                loadingLayout.setVisibility(View.GONE);
                paginationProgressBar = rootView.findViewById(R.id
                        .loading_status_bar_for_pagination);
                bindBottomBarViews();

                noBookLayout = rootView.findViewById(R.id.noBookAvailableLayout);
                loadSingleBook(singleBook);

                booksRecyclerView = rootView.findViewById(R.id.rvBooks);
                // The book is added to the local list only when the list is empty, so the adapter
                // always shows exactly that one row. The bottom bar is shown at once because there
                // is no cart page to wait for.
                if (cartItems == null || cartItems.size() == 0) {
                    cartItems = new ArrayList<>();
                    cartItems.add(singleBook);
                }

                adapter = new CheckoutBookAdapter(mainActivity, this.cartItems, this, this);
                booksRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                booksRecyclerView.setAdapter(adapter);
                bottomBar.setVisibility(View.VISIBLE);

                topBarTitle.setText(R.string.buy_now);
                if (topBarTitle.getVisibility() != View.VISIBLE) {
                    topBarTitle.setVisibility(View.VISIBLE);
                }
                crossIcon.setOnClickListener(this);
            }
        }

        return rootView;
    }


    /**
     * Shows the full-screen loader and starts three things: it observes the local cart count, runs
     * CartTask in the background and fetches cart page pageNumber from the server with observer
     * mode 3. The server request is skipped when there is no host activity.
     */
    public final void loadAllCartItems() {
        loadingLayout.setVisibility(View.VISIBLE);
        viewModel.listenToCartTableEntryCount().observe(getViewLifecycleOwner(), FbLoginObserver.cartObserver);
        AsyncTask.execute(new CartTask(this, 0));

        if (mainActivity != null) {
            viewModel.getAllCartItemFromServer(pageNumber).observe(getViewLifecycleOwner(), new CheckoutObserver(this, 3));
        }
    }


    /**
     * Dispatches every click by comparing view ids. The order of checks matters, because the retry
     * button may be null (it is never bound in single-book mode), so its check is guarded.
     */
    @Override
    public void onClick(View v) {
        int clickId = v.getId();
        if (clickId == crossIcon.getId()) {
            mainActivity.onBackPressed();
        } else if (clickId == proceedButton.getId()) {
            // The "processing" label serves as the in-flight flag. While it is shown, further taps
            // on proceed are ignored, so a second order cannot be posted before the first one
            // returns.
            if (proceedButton.getText().toString().equals(rootView.getContext().getResources().getString(R.string.processing))) {
                return;
            }

            // Cart checkout. In gift mode the receiver is checked first and normalised, and any
            // failed check returns before the label changes, so the button stays usable.
            if (singleBook == null) {
                receiverNo = receiverNumberInput.getText().toString();
                if (isGift) {
                    if (isPhoneMode) {
                        // Phone receivers need at least 8 characters before any format rules are
                        // applied. For example, "0171234" with 7 characters is rejected with a
                        // toast.
                        if (receiverNo.isEmpty() || receiverNo.length() < 8) {
                            ToastHelper.showCustomToastMessage(receiverNumberInput.getContext(), receiverNumberInput.getContext().getString(R.string.enter_receiver_number_error), 0).show();
                            return;
                        }

                        // A "00" international prefix is turned into "+". For example,
                        // "0001712345678" becomes "+01712345678", and the flag makes the next
                        // steps test the text after the "+".
                        if (receiverNo.startsWith("00")) {
                            hasZeroZeroPrefix = true;
                            receiverNo = "+" + receiverNo.substring(2);
                        }

                        // The leading "+" is removed only for the country check. receiverNo itself
                        // keeps it.
                        String numberWithoutCountryCode = receiverNo.startsWith("+") ? receiverNo.substring(1) : receiverNo;

                        // Numbers that pass neither the country check nor the "+" test are
                        // rejected with an inline error and a red outline rather than a toast.
                        if (AppUtils.isBangladeshiNumber(numberWithoutCountryCode) || receiverNo.startsWith("+")) {
                            // Adds the "+88" prefix to local-looking numbers that do not already
                            // have it. With the "00" flag, "+01712345678" tests "01712345678",
                            // which matches, so it becomes "+8801712345678". Without the flag,
                            // "8801712345678" becomes "+8801712345678" and "01712345678" also
                            // becomes "+8801712345678". Numbers already starting "+88", and
                            // numbers that do not match the pattern, are left unchanged.
                            if ((hasZeroZeroPrefix ? receiverNo.substring(1) : numberWithoutCountryCode).matches("(^([+]{1}[8]{2}|88)?(01){1}[3-9]{1}\\d{8})$") && !receiverNo.startsWith("+88")) {
                                if (hasZeroZeroPrefix) {
                                    receiverNo = "+88" + receiverNo.substring(1);
                                } else if (receiverNo.startsWith("880")) {
                                    receiverNo = "+" + receiverNo;
                                } else {
                                    receiverNo = "+88" + receiverNo;
                                }
                            }
                        } else {
                            mobileNoErrorText.setVisibility(View.VISIBLE);
                            mobileNoErrorText.setText(R.string.enter_number_with_country_code);
                            receiverNumberInput.setBackground(ContextCompat.getDrawable(receiverNumberInput.getContext(), R.drawable.background_round_corner_red_outline));
                            return;
                        }
                    } else {
                        // In ID mode the receiver must start with "id". Both a toast and the
                        // inline message are shown, and nothing is posted.
                        if (receiverNo.isEmpty() || !receiverNo.startsWith("id")) {
                            ToastHelper.showCustomToastMessage(receiverNumberInput.getContext(), receiverNumberInput.getContext().getString(R.string.enter_receiver_user_id), 0).show();
                            mobileNoErrorText.setText(R.string.enter_id_with_correct_format);
                            mobileNoErrorText.setVisibility(View.VISIBLE);
                            return;
                        }
                    }
                    // The email is optional: an empty field passes, while a non-empty one must
                    // pass isValidEmail or the field is outlined red and the order is not posted.
                    // Only after this check is receiverEmail taken from the input.
                    if (!receiverEmailInput.getText().toString().isEmpty() && !AppUtils.isValidEmail(receiverEmailInput.getText().toString())) {
                        emailErrorText.setVisibility(View.VISIBLE);
                        receiverEmailInput.setBackground(ContextCompat.getDrawable(receiverEmailInput.getContext(), R.drawable.background_round_corner_red_outline));
                        return;
                    }
                    receiverEmail = receiverEmailInput.getText().toString();
                }

                // Keeps only "+" and digits. For example, "+880 1712-345678" becomes
                // "+8801712345678". On the cart path this runs in every mode.
                receiverNo = receiverNo.replaceAll("[^+0-9]", "");
                Logger.i("receiverNo: %s, receiverEmail: %s", receiverNo, receiverEmail);

                // A "+880" number may be at most 14 characters. "+8801712345678" is exactly 14 and
                // passes, while one extra digit shows the "enter correct phone" toast.
                if (receiverNo.startsWith("+880") && receiverNo.length() > 14) {
                    ToastHelper.showCustomToastMessage(mainActivity, mainActivity.getString(R.string.enter_correct_phone), 0).show();
                    return;
                }

                // The label is switched before posting, so the guard above blocks repeated taps.
                // The final post passes false where the price loads pass true. The receiver and
                // email go only in gift mode, otherwise null. CheckoutObserver runs in mode 0.
                proceedButton.setText(rootView.getResources().getString(R.string.processing));
                viewModel.postCartItems("cart", false, promoId, isGift ? receiverNo : null, isGift ? receiverEmail : null)
                        .observe(this, new CheckoutObserver(this, 0));
            } else {
                // Single-book checkout repeats the cart validation step by step. The differences
                // are that non-digit characters are removed only in phone mode and the post is for
                // one book id.
                receiverNo = receiverNumberInput.getText().toString();
                if (isGift) {
                    if (isPhoneMode) {
                        if (receiverNo.isEmpty() || receiverNo.length() < 8) {
                            ToastHelper.showCustomToastMessage(receiverNumberInput.getContext(), receiverNumberInput.getContext().getString(R.string.enter_receiver_number_error), 0).show();
                            return;
                        }

                        if (receiverNo.startsWith("00")) {
                            hasZeroZeroPrefix = true;
                            receiverNo = "+" + receiverNo.substring(2);
                        }

                        String numberWithoutCountryCode = receiverNo.startsWith("+") ? receiverNo.substring(1) : receiverNo;

                        if (AppUtils.isBangladeshiNumber(numberWithoutCountryCode) || receiverNo.startsWith("+")) {
                            if ((hasZeroZeroPrefix ? receiverNo.substring(1) : numberWithoutCountryCode).matches("(^([+]{1}[8]{2}|88)?(01){1}[3-9]{1}\\d{8})$") && !receiverNo.startsWith("+88")) {
                                if (hasZeroZeroPrefix) {
                                    receiverNo = "+88" + receiverNo.substring(1);
                                } else if (receiverNo.startsWith("880")) {
                                    receiverNo = "+" + receiverNo;
                                } else {
                                    receiverNo = "+88" + receiverNo;
                                }
                            }
                        } else {
                            mobileNoErrorText.setVisibility(View.VISIBLE);
                            mobileNoErrorText.setText(R.string.enter_number_with_country_code);
                            receiverNumberInput.setBackground(ContextCompat.getDrawable(receiverNumberInput.getContext(), R.drawable.background_round_corner_red_outline));
                            return;
                        }
                    } else {
                        if (receiverNo.isEmpty() || !receiverNo.startsWith("id")) {
                            ToastHelper.showCustomToastMessage(receiverNumberInput.getContext(), receiverNumberInput.getContext().getString(R.string.enter_receiver_user_id), 0).show();
                            mobileNoErrorText.setText(R.string.enter_id_with_correct_format);
                            mobileNoErrorText.setVisibility(View.VISIBLE);
                            return;
                        }
                    }
                    if (!receiverEmailInput.getText().toString().isEmpty() && !AppUtils.isValidEmail(receiverEmailInput.getText().toString())) {
                        emailErrorText.setVisibility(View.VISIBLE);
                        receiverEmailInput.setBackground(ContextCompat.getDrawable(receiverEmailInput.getContext(), R.drawable.background_round_corner_red_outline));
                        return;
                    }
                    receiverEmail = receiverEmailInput.getText().toString();
                }

                // Removing non-digit characters only in phone mode keeps an "id…" receiver intact.
                // For example, "id123" is sent as typed.
                if (isPhoneMode) receiverNo = receiverNo.replaceAll("[^+0-9]", "");
                Logger.i("receiverNo: %s, receiverEmail: %s", receiverNo, receiverEmail);

                if (receiverNo.startsWith("+880") && receiverNo.length() > 14) {
                    ToastHelper.showCustomToastMessage(mainActivity, mainActivity.getString(R.string.enter_correct_phone), 0).show();
                    return;
                }

                proceedButton.setText(rootView.getResources().getString(R.string.processing));
                // Posts the single book with the promo and the gift receiver, if any. The reply
                // goes to CheckoutObserver mode 2.
                viewModel.postASingleCartItem(singleBook.getBookId(), false, promoId, isGift ? receiverNo : null, isGift ? receiverEmail : null)
                        .observe(this, new CheckoutObserver(this, 2));
            }
        } else if (clickId == applyCouponText.getId()) {
            // Clears the old promo message before opening the list, so it cannot describe a promo
            // that is about to be replaced.
            if (promoStatusText.getVisibility() == View.VISIBLE) {
                promoStatusText.setVisibility(View.INVISIBLE);
            }

            // The promo list is added over the main container and put on the back stack. The
            // "is_from_checkout_api" flag in its arguments is set to true.
            final FragmentManager fm = mainActivity.getSupportFragmentManager();
            String tag = "frag_promo_list_tag";
            Fragment promoFragment = com.normeno.app.epub.ui.PromoListFragment.getInstance();
            Bundle promoFragmentBundle = new Bundle();
            promoFragmentBundle.putBoolean("is_from_checkout_api", true);
            promoFragment.setArguments(promoFragmentBundle);
            fm.beginTransaction()
                    .add(R.id.flOnMainActivityForGeneralFragment, promoFragment, tag)
                    .addToBackStack(tag)
                    .commit();
        } else if (retryButton != null && clickId == retryButton.getId()) {
            AppUtils.hideRetryLayout(errorLayout);
            loadAllCartItems();
        } else if (clickId == agreeText.getId()) {
            // the agreement text handles its links through its spans
        } else if (clickId == giftBookButton.getId()) {
            // The gift button and cancel also set isGift, which controls the proceed label and
            // whether receiver data is sent. The change link only reopens the inputs and keeps
            // isGift as it is.
            isGift = true;
            toggleGiftMode(true);
        } else if (clickId == cancelGiftButton.getId()) {
            isGift = false;
            toggleGiftMode(false);
        } else if (clickId == changeGiftText.getId()) {
            giftDescriptionGroup.setVisibility(View.GONE);
            toggleGiftMode(true);
        }
    }

    /**
     * Shows or hides the receiver inputs and switches the proceed label. On enable it also
     * attaches a TextWatcher to the number field. A new watcher is created on every call, and
     * nothing shown removes one.
     */
    public final void toggleGiftMode(boolean enable) {
        if (enable) {
            giftGroup.setVisibility(View.VISIBLE);
            giftBookButton.setVisibility(View.GONE);
            proceedButton.setText(proceedButton.getContext().getString(R.string.gift_now_caps));
            receiverNumberInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                // Removes any "+" after the first character. For example, "+88+017" becomes
                // "+88017". Each replace shortens the text, so positions after it shift by one.
                @Override
                public void afterTextChanged(Editable s) {
                    if (s == null) return;

                    // only a leading '+' is kept
                    for (int i = 0; i < s.toString().trim().length(); i++) {
                        if (i > 0 && s.charAt(i) == '+') {
                            s.replace(i, i + 1, "");
                        }
                    }
                }
            });
        } else {
            proceedButton.setText(getResources().getString(R.string.buy_now));
            giftGroup.setVisibility(View.GONE);
            giftBookButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each row handles its own taps in CheckoutBookViewHolder.onClick, so this callback does
     * nothing.
     */
    @Override
    public void onItemClick(HomeSection type, int position, Object item) {
    }

    /**
     * One checkout row. It binds a BookSummary's name, cover, rating, price and badges. In cart
     * mode it also lets the user drop or restore the book, both locally through the
     * BookFilterListener and on the server.
     */
    public class CheckoutBookViewHolder extends ItemViewHolder implements View.OnClickListener {
        public BookSummary book;
        public boolean isDeleteToggled = false;
        public RoundCornersImageView coverImage;
        public TextView bookNameText;
        public TextView authorNameText;
        public RatingBar ratingBar;
        public TextView priceText;
        public View deleteBackground;
        public FontText deleteIcon;
        public TextView freeText;
        public TextView currencySignText;
        public TextView crossedPriceText;
        public TextView crossedPriceCurrencyText;
        public FontText storyIcon;
        public ShapeableImageView preOrderSticker;
        public BookFilterListener cartListener;
        public Fragment fragment;

        public CheckoutBookViewHolder(View v, ItemClickListener2 listener, BookFilterListener cartListener, Fragment fragment) {
            super(v, listener);
            // Every child view of the row gets this holder as its click listener, so taps on
            // either the delete background or the icon reach onClick.
            BookUtils.applyListenerToAllChildren((ViewGroup) rowView, this);
            coverImage = rowView.findViewById(R.id.ivCoverOnCheckoutItem);
            bookNameText = rowView.findViewById(R.id.tvBookName);
            authorNameText = rowView.findViewById(R.id.tvAuthorName1);
            ratingBar = rowView.findViewById(R.id.rbShop);
            priceText = rowView.findViewById(R.id.tvPrice);
            deleteBackground = rowView.findViewById(R.id.vDeleteIconBackground);
            deleteIcon = rowView.findViewById(R.id.tvDeleteIcon);
            freeText = rowView.findViewById(R.id.tvFreeText);
            currencySignText = rowView.findViewById(R.id.tvCurrencySign);
            crossedPriceText = rowView.findViewById(R.id.tvCrossedPrice);
            crossedPriceCurrencyText = rowView.findViewById(R.id.tvCurrencySignOnCrossedPrice);
            storyIcon = rowView.findViewById(R.id.iconStory);
            preOrderSticker = rowView.findViewById(R.id.ivPreOrderSticker);

            // Delete controls appear only for a cart checkout. With a single book they are hidden,
            // because there is nothing to drop. In cart mode the background starts tinted grey to
            // mark the row as included.
            if (singleBook != null) {
                deleteBackground.setVisibility(View.INVISIBLE);
                deleteIcon.setVisibility(View.INVISIBLE);
            } else {
                deleteBackground.setVisibility(View.VISIBLE);
                deleteIcon.setVisibility(View.VISIBLE);
                deleteBackground.getBackground().setColorFilter(getResources().getColor(R.color.grey_background_of_delete_icon_on_checkout_items), PorterDuff.Mode.MULTIPLY);
            }

            this.cartListener = cartListener;
            this.fragment = fragment;
        }

        /**
         * Fills the row from a BookSummary. A null value or any other type leaves the row
         * unchanged. Name, cover and rating are set only when present, so a reused holder can keep
         * an earlier value for a missing field.
         */
        public void customBind(Object borrowedBooks, int appLanguage) {
            if (borrowedBooks == null) {
                return;
            }
            if (borrowedBooks instanceof BookSummary) {
                BookSummary bookSummary = (BookSummary) borrowedBooks;
                book = bookSummary;
                if (!TextUtils.isEmpty(book.getBookName())) {
                    bookNameText.setText(book.getBookName());
                }

                if (!TextUtils.isEmpty(book.getImgUrl())) {
                    // The image URL is known to be non-empty here, so the else branch cannot run
                    // in practice. The small-size URL is loaded with the book placeholder.
                    if (bookSummary.getImgUrl() != null) {
                        ImageLoader.loadImage(BookUtils.getImageUrlSmall(bookSummary.getImgUrl()), R.drawable.place_holder_for_book).into(coverImage);
                    } else {
                        AppConstants.searchQuery = "AppLog: image is null in checkout book fragment";
                        Logger.e("AppLog: image is null in checkout book fragment");
                        coverImage.setImageDrawable(rowView.getContext().getDrawable(R.drawable.place_holder_for_book));
                    }
                }

                BookUtils.setCommaSeparatedAuthorNameToTextViewInCartItem(book, appLanguage, authorNameText);

                // The rating string is parsed as a float. A non-numeric value would throw here.
                if (!TextUtils.isEmpty(book.getRating())) {
                    ratingBar.setRating(Float.valueOf(book.getRating()));
                }

                // Free books show only the "free" label. For paid books, the old price is parsed
                // as a double and cut to an int, so "120.75" is shown as 120.
                if (!book.isPaid()) {
                    freeText.setVisibility(View.VISIBLE);
                    priceText.setVisibility(View.INVISIBLE);
                    currencySignText.setVisibility(View.INVISIBLE);
                    crossedPriceText.setVisibility(View.INVISIBLE);
                    crossedPriceCurrencyText.setVisibility(View.INVISIBLE);
                } else {
                    int giveNewPriceInInteger = (int) Double.parseDouble(book.getOldPrice());
                    // A zero discount shows just the old price. Otherwise the discounted price
                    // from BookUtils is shown, and the old price is shown next to it with a
                    // strike-through paint flag.
                    if (Double.parseDouble(book.getDiscount()) == 0) {
                        priceText.setText(rowView.getResources().getString(R.string.price_of_book, giveNewPriceInInteger));
                        freeText.setVisibility(View.INVISIBLE);
                        priceText.setVisibility(View.VISIBLE);
                        currencySignText.setVisibility(View.VISIBLE);
                        crossedPriceText.setVisibility(View.INVISIBLE);
                        crossedPriceCurrencyText.setVisibility(View.INVISIBLE);
                    } else {
                        int newPrice = BookUtils.giveNewPriceAfterDiscountInIntegar(book.getOldPrice(), book.getDiscount());
                        priceText.setText(rowView.getResources().getString(R.string.price_of_book, newPrice));
                        crossedPriceText.setText(rowView.getResources().getString(R.string.price_of_book, giveNewPriceInInteger));
                        crossedPriceText.setPaintFlags(crossedPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        freeText.setVisibility(View.INVISIBLE);
                        priceText.setVisibility(View.VISIBLE);
                        currencySignText.setVisibility(View.VISIBLE);
                        crossedPriceText.setVisibility(View.VISIBLE);
                        crossedPriceCurrencyText.setVisibility(View.VISIBLE);
                    }
                }

                // Type 4 shows the story icon. Pre-order books get a sticker whose top-left corner
                // uses the big image corner radius, so it follows the rounded cover.
                if (book.getType() == 4) {
                    storyIcon.setVisibility(View.VISIBLE);
                } else {
                    storyIcon.setVisibility(View.GONE);
                }

                if (book.isPreOrder()) {
                    float roundCornerRadius = DimensionUtils.getDimension2(rootView, R.dimen.big_image_round_corner_radius);
                    preOrderSticker.setVisibility(View.VISIBLE);
                    preOrderSticker.setShapeAppearanceModel(preOrderSticker.getShapeAppearanceModel().toBuilder().setTopLeftCorner(CornerFamily.ROUNDED, roundCornerRadius).build());
                } else {
                    preOrderSticker.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Toggles the row between dropped and kept. Dropping tints the background red, fades the
         * row to 30% opacity, records the exclusion and asks the server to "remove" the id.
         * Tapping again reverses each step and sends "add". The book id must parse as an int.
         */
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == deleteBackground.getId() || id == deleteIcon.getId()) {
                isDeleteToggled = !isDeleteToggled;
                if (isDeleteToggled) {
                    deleteBackground.getBackground().setColorFilter(getResources().getColor(R.color.red_background_of_delete_icon_on_checkout_items), PorterDuff.Mode.MULTIPLY);
                    deleteIcon.setTextColor(getResources().getColor(R.color.white));
                    rowView.setAlpha(0.3f);
                    cartListener.excludeThis(getAdapterPosition());
                    String bId = cartItems.get(getAdapterPosition()).getBookId();
                    viewModel.processASingleCartItemInServer("remove", Integer.parseInt(bId))
                            .observe(fragment, new DetailLoadObserver(this, bId));
                } else {
                    deleteBackground.getBackground().setColorFilter(getResources().getColor(R.color.grey_background_of_delete_icon_on_checkout_items), PorterDuff.Mode.MULTIPLY);
                    deleteIcon.setTextColor(getResources().getColor(R.color.app_color_secondary_grey_for_text));
                    rowView.setAlpha(1f);
                    cartListener.includeThisBook(getAdapterPosition());
                    BookSummary bookSummary1 = cartItems.get(getAdapterPosition());
                    viewModel.processASingleCartItemInServer("add", Integer.parseInt(bookSummary1.getBookId()))
                            .observe(fragment, new DetailLoadObserver(this, bookSummary1));
                }
            }
        }
    }

    /**
     * Records a dropped row both by position and by book id. The id is read from cartItems, so
     * positions must still match that list.
     */
    @Override
    public void excludeThis(int adapterPosition) {
        excludedBookIndices.add(adapterPosition);
        excludedBookIds.add(cartItems.get(adapterPosition).getBookId());
    }

    /**
     * Undoes excludeThis for the same position. Removing a value that is not in a set does
     * nothing.
     */
    @Override
    public void includeThisBook(int adapterPosition) {
        excludedBookIndices.remove(adapterPosition);
        excludedBookIds.remove(cartItems.get(adapterPosition).getBookId());
    }

    /**
     * Field initializers run when the fragment is constructed, whatever their place in the class,
     * so these sets exist before any row can be toggled.
     */
    public Set<Integer> excludedBookIndices = new HashSet<>();
    public Set<String> excludedBookIds = new HashSet<>();

    /**
     * Adapter for the checkout rows. It keeps its own reference to the book list, gives every
     * position its own view type and reports reaching the last row so that more items can be
     * loaded.
     */
    public class CheckoutBookAdapter extends BaseBookAdapter<CheckoutBookViewHolder> {

        public BottomReachedListener bottomReachedListener;
        public List<BookSummary> books;
        public BookFilterListener itemListener;

        public CheckoutBookAdapter(Context context, List<BookSummary> items, ItemClickListener2 listener, BookFilterListener itemListener) {
            super(HomeSection.CHECKOUT, context, listener);
            this.books = items;
            this.itemListener = itemListener;
        }

        public void setOnBottomReachedListener(BottomReachedListener onBottomReachedListener) {
            bottomReachedListener = onBottomReachedListener;
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows, so the adapter can exist before any data arrives.
            return books != null ? books.size() : 0;
        }

        @Override
        public CheckoutBookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = inflater.inflate(R.layout.each_book_card_on_checkout, parent, false);
            return new CheckoutBookViewHolder(v, listener, itemListener, selfFragment);
        }

        @Override
        public void onBindViewHolder(CheckoutBookViewHolder holder, int position) {
            // The app language is read from the host activity on each bind and passed on for
            // author-name formatting. The context must therefore be an AppMainActivity.
            int appLanguage = ((AppMainActivity) inflater.getContext()).getAppLanguage();

            if (books != null && position >= 0 && position < books.size()) {
                holder.customBind(books.get(position), appLanguage);
            }

            // Binding the last position calls the bottom listener. For example, with 10 books the
            // bind of position 9 triggers it. It can fire again each time that row is bound again.
            if (books != null && position == books.size() - 1 && bottomReachedListener != null) {
                bottomReachedListener.onBottomReached(position);
            }
        }

        /**
         * Returning the position makes every row its own view type, so RecyclerView never reuses a
         * holder across positions.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        /**
         * Appends a page and notifies only the new range. For example, with 10 books and 5 new
         * ones it notifies positions 10 to 14.
         */
        public void insertBooksOnScrolled(List<BookSummary> borrowedBooks) {
            int start = books.size();
            books.addAll(borrowedBooks);
            notifyItemRangeInserted(start, borrowedBooks.size());
        }

        /**
         * Replaces the list reference with an unchecked cast and redraws everything. A null value
         * leaves the current list in place. After this call the adapter's list and the fragment's
         * cartItems can be different objects.
         */
        public void setData(Object data) {
            if (data == null) {
                return;
            }
            try {
                this.books = (List) data;
                Logger.i("cartItems: %s", new Gson().toJson(books));
                notifyDataSetChanged();
            } catch (Exception e) {
                Logger.e(e, e.getMessage());
            }
        }

        /**
         * Copies discounts from the server's order info onto matching rows by book id, then
         * redraws once. For example, an item with id 42 and discount 15 sets "15" on the row whose
         * id is "42". It returns early on any null or empty input.
         */
        public void resetDataAfterAnyChange(CheckoutOrderInfo orderInfo) {
            if (orderInfo == null) return;

            if (books == null) return;

            int n = books.size();
            if (books.size() == 0) return;

            List<CheckoutOrderInfo.DiscountItemInOrderInfo> items = orderInfo.getDiscountItemInOrderInfoList();
            if (items == null) return;

            int l = items.size();

            if (l == 0) return;

            boolean isAnyItemChanged = false;
            for (int i = 0; i < l; i++) {
                CheckoutOrderInfo.DiscountItemInOrderInfo item = items.get(i);
                // Negative discounts are skipped, so those rows keep their previous discount.
                if (item.getDiscount() < 0) continue;

                int id_i = item.getId();
                int index = -1;

                for (int j = 0; j < n; j++) {
                    BookSummary book = books.get(j);
                    // Linear search for the row with this id. Every book id must parse as an int.
                    if (Integer.parseInt(book.getBookId()) == id_i) {
                        index = j;
                        break;
                    }
                }

                if (index != -1) {
                    books.get(index).setDiscount(String.valueOf(item.getDiscount()));
                    isAnyItemChanged = true;
                }
            }

            if (isAnyItemChanged) notifyDataSetChanged();
        }
    }

    /**
     * Combines the payment library's risk level with the backend status (net). Risk "0" with net 1
     * is a normal success. Risk "0" with another status, and a non-zero risk with a non-1 status,
     * both show the "on hold" text in the failure dialog. A non-zero risk with net 1 is still
     * treated as a success.
     */
    public final void handleTransactionResult(int net, TransactionInfoModel transactionInfoModel) {
        String dialogMessage;
        if (transactionInfoModel.getRiskLevel().equals("0")) {
            Logger.d("Transaction Successfully completed from ssl");
            AppConstants.searchQuery = "transaction id from ssl : " + transactionInfoModel.getTranId();
            Logger.d(AppConstants.searchQuery);
            // With a normal success, several books, or a single pre-order or type 6 book, get the
            // general success message. Any other single book gets the single-book message that
            // suits the read, play or download button.
            if (net == 1) {
                Logger.d("Transaction successfully completed from storefront backend");
                // no hold/ no risk case successful order
                if (bookCount > 1) {
                    dialogMessage = getResources().getString(R.string.payment_successful_message);
                } else if (cartItems != null && cartItems.size() == 1 &&
                        (cartItems.get(0).isPreOrder() || cartItems.get(0).getType() == 6)) {
                    // converted from pre-order to pre-ordered book
                    dialogMessage = getResources().getString(R.string.payment_successful_message);
                } else if (singleBook != null && (singleBook.isPreOrder() || singleBook.getType() == 6)) {
                    // converted from pre-order to pre-ordered book
                    dialogMessage = getResources().getString(R.string.payment_successful_message);
                } else {
                    dialogMessage = getResources().getString(R.string.payment_successful_message_for_single_book);
                }

                // show payment successful message
                showPaymentSuccessDialog(dialogMessage);
            } else {
                // no hold/ no risk but status from api is not 1. It is not expected.
                Logger.e("status value from storefront backend : " + net + " and risk level 0 and status value not 1. It is not expected.");
                dialogMessage = getResources().getString(R.string.payment_successful_but_on_hold);
                showPaymentFailedDialog(dialogMessage);
            }
        } else {
            Logger.d("Transaction in risk. Risk Title : " + transactionInfoModel.getRiskTitle());
            if (net != 1) {
                // is risk+hold now but status from api is also not 1
                Logger.d("Transaction successfully completed from storefront backend but card on hold now");
                dialogMessage = getResources().getString(R.string.payment_successful_but_on_hold);
                showPaymentFailedDialog(dialogMessage);
            } else {
                // status from api is 1 but riskLevel not 0. It is not expected.
                Logger.e("status value from storefront backend : " + net + " and risk level not 0 and status value 1. It is not expected.");
                if (bookCount > 1) {
                    dialogMessage = getResources().getString(R.string.payment_successful_message);
                } else {
                    dialogMessage = getResources().getString(R.string.payment_successful_message_for_single_book);
                }
                // show success message
                showPaymentSuccessDialog(dialogMessage);
            }
        }
    }

    /**
     * Shows the gift-sent confirmation for the current receiver number and email over the main
     * container, with a back-stack entry.
     */
    public final void openGiftSentFragment() {
        final FragmentManager fm = mainActivity.getSupportFragmentManager();
        String tag = "giftSentSuccessfullyFragment";
        GiftSentFragment giftSentFragment = GiftSentFragment.newInstance(receiverNo, receiverEmail);
        fm.beginTransaction()
                .add(R.id.flOnMainActivityForGeneralFragment, giftSentFragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    /**
     * Builds the payment request for the given transaction id. netAmount is passed as the amount
     * in BDT, "book" is the product category and "LIVE" is the last argument.
     */
    public final SSLCommerzInitialization createSslInitialization(String tranId, int netAmount) {
        return new SSLCommerzInitialization(
                "YOUR_STORE_ID",                  // merchant id
                "YOUR_STORE_PASSWORD",        // password
                netAmount,                            // amount
                "BDT",                                      // currency
                tranId, // tran id
                "book",                             // product category
                "LIVE"
        );
    }

    /**
     * Sends begin-checkout analytics, marks the screen for refresh and opens the payment flow. The
     * callbacks either continue with the order-status check or put the proceed button back.
     * cartItems must not be empty, because the Facebook event reads the first item's type.
     */
    public final void startSslPayment(SSLCommerzInitialization sslCommerzInitialization, boolean allFlow, Fragment fragment, CheckoutOrderInfo orderInfo) {
        Bundle[] bunlde = new Bundle[cartItems.size()];
        double total = 0;
        for (int i = 0; i < cartItems.size(); i++) {
            bunlde[i] = new Bundle();
            bunlde[i].putString("item_id", cartItems.get(i).getBookId());
            bunlde[i].putString("item_name", cartItems.get(i).getBookName());
            // Each item's price is its discounted price from BookUtils. Their sum is the total
            // reported to Facebook. For example, 100 and 80 give 180, while the Firebase event
            // reports the server's net amount instead.
            double price = BookUtils.giveNewPriceAfterDiscountInIntegar(cartItems.get(i).getOldPrice(), cartItems.get(i).getDiscount());
            total += price;
            bunlde[i].putDouble("price", price);
        }

        Parcelable[] parcelables = new Parcelable[bunlde.length];
        System.arraycopy(bunlde, 0, parcelables, 0, bunlde.length);
        Bundle bundle = BundleUtils.bundleOf("currency", "BDT");
        bundle.putString("coupon", couponCode);
        bundle.putDouble("value", orderInfo.getNetAmount());

        bundle.putParcelableArray("items", parcelables);
        AnalyticsManager.getInstance(getContext()).sendFirebaseAnalyticsEvent("begin_checkout", bundle);

        // A failure in the Facebook event is only printed, so analytics can never stop the payment
        // from starting.
        try {
            Bundle params = new Bundle();
            params.putString("fb_content_type", String.valueOf(cartItems.get(0).getType()));
            params.putString("fb_content", Arrays.toString(parcelables));
            params.putInt("fb_num_items", bunlde.length);
            params.putString("fb_currency", "BDT");
            AnalyticsManager.getInstance(getContext()).sendFaceBookAnalyticsEvent("fb_mobile_initiated_checkout", total, params);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Set before the payment screen opens, so onResume later restores the locale and the
        // proceed label.
        needsRefresh = true;
        SslCommerzPayment.getInstance(getActivity())
                .addSSLCommerzInitialization(sslCommerzInitialization)
                .buildApiCall(new CartManagerTask() {
                    @Override
                    public void transactionSuccess(final TransactionInfoModel transactionInfoModel) {
                        // A successful callback without a model cannot be matched to an order, so
                        // the saved purchase data is cleared and nothing more happens.
                        if (transactionInfoModel == null) {
                            viewModel.clearSslCommerzTransactionDataAfterBuyBook();
                            Logger.d("TransactionModel null");
                            return;
                        }
                        // The transaction, flow flag and items are stored in the activity-scoped
                        // view model before the status check. This lets a recreated fragment
                        // finish the purchase through the onCreateView path.
                        viewModel.setTransactionDataAfterBuyBook(transactionInfoModel, allFlow, cartItems);
                        LiveData statusValue = viewModel.getOrderStatus(orderId);
                        statusValue.observe(fragment, new TransactionStatusObserver(this, transactionInfoModel, allFlow, fragment, orderInfo));
                    }

                    @Override
                    public void transactionFail(String s) {
                        Logger.e("Transaction Fail ");

                        resetLocaleIfNeeded(CheckoutFragment.this);

                        // A session timeout only puts the button label back, guarded against a
                        // detached fragment. Any other failure shows the generic error toast
                        // through showErrorAndResetButton.
                        if (s != null && s.contains("Session Time Out")) {
                            if (isAdded() && getContext() != null) {
                                if (isGift) {
                                    proceedButton.setText(proceedButton.getContext().getString(R.string.gift_now_caps));
                                } else {
                                    proceedButton.setText(getResources().getString(R.string.buy_now));
                                }
                            }
                        } else {
                            showErrorAndResetButton(CheckoutFragment.this, rootView.getResources().getString(R.string.something_error_and_try_again));
                        }
                    }

                    @Override
                    public void merchantValidationError(String s) {
                        resetLocaleIfNeeded(CheckoutFragment.this);
                        showErrorAndResetButton(CheckoutFragment.this, rootView.getResources().getString(R.string.something_error_and_try_again));
                        Logger.e("MerchantValidationError");
                    }
                });
    }

    /**
     * When credit was used, the remaining credit is saved through the activity and shown in the
     * top bar. For example, credit 300 with 120 used leaves 180. With no credit used, nothing
     * changes.
     */
    public final void updateCreditAfterOrder(FragmentActivity mainActivity, CheckoutOrderInfo orderInfo) {
        if (orderInfo.getCreditUsed() > 0) {
            final int creditRemained = orderInfo.getCredit() - orderInfo.getCreditUsed();
            ((AppMainActivity) mainActivity).getAndSaveUserCredit(creditRemained);
            creditAmountText.setText(getResources().getString(R.string.price_of_book, creditRemained));
        }
    }

    /**
     * A zero discount removes the discount amount and its sign from the layout with GONE. Any
     * other value shows them.
     */
    public final void updateDiscountVisibility(CheckoutOrderInfo orderInfo) {
        if (orderInfo.getDiscount() == 0) {
            discountAmountText.setVisibility(View.GONE);
            discountCurrencyText.setVisibility(View.GONE);
        } else {
            discountAmountText.setVisibility(View.VISIBLE);
            discountCurrencyText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends cart-view analytics and writes the order amounts into the bottom bar. Per-item prices
     * are summed as in startSslPayment.
     */
    public final void updateOrderSummary(CheckoutOrderInfo orderInfo) {
        Bundle[] bunlde = new Bundle[cartItems.size()];
        double total = 0;
        for (int i = 0; i < cartItems.size(); i++) {
            bunlde[i] = new Bundle();
            bunlde[i].putString("item_id", cartItems.get(i).getBookId());
            bunlde[i].putString("item_name", cartItems.get(i).getBookName());
            double price = BookUtils.giveNewPriceAfterDiscountInIntegar(cartItems.get(i).getOldPrice(), cartItems.get(i).getDiscount());
            total += price;
            bunlde[i].putDouble("price", price);
        }

        if (getContext() != null) {
            AnalyticsManager.getInstance(getContext()).sendEvent("cart_view_screen", EventJsonBuilder.getCartJSONObjectFromCartItems(cartItems, total));
        }
        Parcelable[] parcelables = new Parcelable[bunlde.length];
        System.arraycopy(bunlde, 0, parcelables, 0, bunlde.length);
        Bundle bundle = BundleUtils.bundleOf("currency", "BDT");
        bundle.putDouble("value", orderInfo.getNetAmount());

        bundle.putParcelableArray("items", parcelables);
        AnalyticsManager.getInstance(getContext()).sendFirebaseAnalyticsEvent("view_cart", bundle);

        Bundle params = new Bundle();

        params.putString("fb_currency", "BDT");
        params.putString("fb_content", Arrays.toString(parcelables));
        params.putString("fb_content_type", "CART_CONTENTS");
        AnalyticsManager.getInstance(getContext()).sendFaceBookAnalyticsEvent("fb_mobile_content_view", total, params);
        // The final price adds the credit used back to the net amount. For example, net 150 and
        // credit 50 show 200, then "-50" for credit and "150" as the payment needed after the BDT
        // text.
        finalPriceText.setText(getResources().getString(R.string.price_of_book, orderInfo.getNetAmount() + orderInfo.getCreditUsed()));
        creditUsedAmountText.setText(getResources().getString(R.string.digit_with_minus, orderInfo.getCreditUsed()));
        paymentNeededAmountText.setText(String.format("%s%s%s", getResources().getString(R.string.bdt), " ", getResources().getString(R.string.price_of_book, orderInfo.getNetAmount())));

        // The discount field shows the gross amount with a strike-through, next to the final
        // price.
        discountAmountText.setText(getResources().getString(R.string.price_of_book, orderInfo.getGrossAmount()));
        discountAmountText.setPaintFlags(discountAmountText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * Single-button dialog for failed or held payments. The "no" button is hidden, and "OK" uses
     * DialogClickListener mode 2.
     */
    public final void showPaymentFailedDialog(String message) {
        Dialog paymentStatusDialog = new Dialog(mainActivity);

        TextView tvYesButton = (TextView) DialogViewHelper.setupDialogView(paymentStatusDialog, 1, paymentStatusDialog, R.layout.custom_alert_dialouge, R.id.tvYes);
        tvYesButton.setText(getResources().getString(R.string.generic_ok));
        tvYesButton.setTextColor(rootView.getResources().getColor(R.color.app_color_primary_dark_for_text));
        TextView tvNoButton = paymentStatusDialog.findViewById(R.id.tvNo);
        tvNoButton.setVisibility(View.GONE);
        TextView tvTitle = paymentStatusDialog.findViewById(R.id.titleText);
        tvTitle.setText(getResources().getString(R.string.payment_status));
        TextView tvBelowTitle = paymentStatusDialog.findViewById(R.id.belowTitleText);
        tvBelowTitle.setText(message);

        tvYesButton.setOnClickListener(new DialogClickListener(this, paymentStatusDialog, 2));

        paymentStatusDialog.show();
        DialogHelper.setDialogWidth(mainActivity, paymentStatusDialog);
    }

    /**
     * Success dialog. "Yes" is always go-to-shelf. A second button appears only for a single,
     * non-pre-order, non-type-6 book, and its label depends on the type: type 1 gets "play now",
     * other single books get "download now", and a cart purchase without a single book gets "read
     * now".
     */
    public final void showPaymentSuccessDialog(String message) {
        Dialog paymentStatusDialog = new Dialog(mainActivity);

        TextView tvYesButton = (TextView) DialogViewHelper.setupDialogView(paymentStatusDialog, 1, paymentStatusDialog, R.layout.custom_alert_dialouge, R.id.tvYes);
        TextView tvNoButton = paymentStatusDialog.findViewById(R.id.tvNo);
        // Several books, or one cart item that is a pre-order or type 6, show only the shelf
        // button.
        if (bookCount > 1 || (bookCount == 1 && cartItems.size() > 0 && (cartItems.get(0).isPreOrder() || cartItems.get(0).getType() == 6))) {
            tvYesButton.setText(getResources().getString(R.string.go_to_shelf));
            tvYesButton.setTextColor(rootView.getResources().getColor(R.color.app_color_primary_dark_for_text));
            tvNoButton.setVisibility(View.GONE);
        } else if (singleBook == null || (!singleBook.isPreOrder() && singleBook.getType() != 6)) {
            tvYesButton.setText(getResources().getString(R.string.go_to_shelf));
            tvYesButton.setTextColor(rootView.getResources().getColor(R.color.app_color_primary_dark_for_text));
            if (singleBook != null && singleBook.getType() != 1) {
                tvNoButton.setText(rootView.getResources().getString(R.string.download_now));
            } else if (singleBook != null && singleBook.getType() == 1) {
                tvNoButton.setText(rootView.getResources().getString(R.string.play_now));
            } else {
                tvNoButton.setText(rootView.getResources().getString(R.string.read_now));
            }
            tvNoButton.setTextColor(rootView.getResources().getColor(R.color.app_color_primary_dark_for_text));
        } else {
            tvYesButton.setText(getResources().getString(R.string.go_to_shelf));
            tvYesButton.setTextColor(rootView.getResources().getColor(R.color.app_color_primary_dark_for_text));
            tvNoButton.setVisibility(View.GONE);
        }

        TextView tvTitle = paymentStatusDialog.findViewById(R.id.titleText);
        tvTitle.setText(getResources().getString(R.string.payment_successful));
        TextView belowTitle = paymentStatusDialog.findViewById(R.id.belowTitleText);
        belowTitle.setText(message);

        // Mode 0 handles the shelf button and mode 1 the read, play or download button. A hidden
        // button keeps its listener but cannot be tapped.
        tvYesButton.setOnClickListener(new DialogClickListener(this, paymentStatusDialog, 0));

        tvNoButton.setOnClickListener(new DialogClickListener(this, paymentStatusDialog, 1));

        paymentStatusDialog.show();

        DialogHelper.setDialogWidth(mainActivity, paymentStatusDialog);
    }

    public void setBookBoughtListener(BookBoughtListener bookBoughtListener) {
        this.bookBoughtListener = bookBoughtListener;
    }

    /**
     * Payment result callback of this screen; the order-status observers reach the screen through
     * it.
     */
    public abstract class CartManagerTask implements SslTransactionCallback {
        /**
         * Both fields refer to the enclosing fragment, so the status observers given this callback
         * can reach the screen through either name.
         */
        public final CheckoutFragment owner = CheckoutFragment.this;
        public final CheckoutFragment checkoutFragment = CheckoutFragment.this;
    }

    /**
     * Callback set by the host to react after a purchase. It offers a generic action chosen by
     * type and separate download and listen actions.
     */
    public interface BookBoughtListener {
        void doTaskOnBookBoughtAfterBuyABook(int type);

        void downloadBookAfterBuy();

        void listenAudioBookAfterBuy();
    }
}

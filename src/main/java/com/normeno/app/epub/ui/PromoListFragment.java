/*
 * Shows a user's active promo codes in a vertical list, with shortcuts to add a promo, recharge
 * credit and refer friends, each opened by adding a fragment on top of this one. onCreateView
 * wires the views, starts a sliding loader and observes the activity-scoped ReaderViewModel's
 * active promo LiveData through a PromoListObserver that is given this fragment, while the nested
 * adapter's setData replaces the shown list. Each card is bound from an EachPromoItemFromApi into
 * code, expiry, image, discount, usage count and an HTML subtitle whose language follows the app
 * language. When opened with the checkout flag, cards with uses left show an apply button that
 * hands the promo to PromoApplyListener and pops the back stack. The listener must be set before
 * the view is created, since the adapter takes its value then.
 */
package com.normeno.app.epub.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normeno.app.epub.model.api.EachPromoItemFromApi;
import com.normeno.app.epub.util.AppUtils;
import com.squareup.picasso.Picasso;

import app.common.AppConstants;

import androidx.core.text.HtmlCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import logging.Logger;

import normeno.boitoi.R;

import ui.PromoListObserver;
import ui.AddCreditFragment;
import ui.AddPromoFragment;
import ui.TextViewUtils;
import ui.ReferFriendsFragment;
import ui.ReaderViewModel;
import ui.RewardHistoryViewModelFactory;

import app.dialog.BookUtils;

/**
 * Hosts the promo list screen; its views and collaborators are public fields filled in
 * onCreateView, so they are null until the view has been created.
 */
public class PromoListFragment extends Fragment implements View.OnClickListener {

    public AppMainActivity activity;
    public View rootView;
    public FontText crossButton;
    public TextView addPromoButton, retryButton, errorText, errorMessageText;
    public PromoListAdapter adapter;
    public View animationView, failedLayout, responseFailedLayout, referLayout, rechargeLayout, topBarView, promoScrollView;
    public ObjectAnimator loaderAnimator;
    /**
     * Read from the activity at view creation and handed to every view holder as its fromType,
     * where it selects which subtitle text branch is built.
     */
    public int appLanguage;
    public ReaderViewModel promoViewModel;
    public RecyclerView promoRecyclerView;
    /**
     * Read from the is_from_checkout_api argument; when true, cards with uses left show their
     * apply button. Stays false when no arguments are set, as with getInstance.
     */
    public boolean isFromCheckout = false;
    /**
     * Taken by the adapter in onCreateView, so it must be set before the view is created for apply
     * taps to reach it.
     */
    public PromoApplyListener applyListener;

    public final static int UNSET = 0;

    /**
     * Creates the fragment with no arguments, so isFromCheckout stays false unless the caller sets
     * arguments carrying is_from_checkout_api.
     */
    public static PromoListFragment getInstance() {
        return new PromoListFragment();
    }

    /**
     * Shows the loader strip and slides it to translationX equal to window width minus the loader
     * width and back, endlessly, 700 ms per leg. The animator is built only on the first call, so
     * the target computed then is kept; for a 1080 px wide window and a 200 px loader width the
     * strip travels to 880. Later calls restart the same animator.
     */
    public final void startLoaderAnimation() {
        animationView.setVisibility(View.VISIBLE);
        float destY = activity.getWindow().getDecorView().getWidth()
                - getResources().getDimension(R.dimen.animation_loader_view_width);

        if (loaderAnimator == null) {
            loaderAnimator = ObjectAnimator.ofFloat(animationView, "translationX", destY);
            loaderAnimator.setDuration(700);
            loaderAnimator.setRepeatMode(ObjectAnimator.REVERSE);
            loaderAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        }
        loaderAnimator.start();
    }


    /**
     * Cancels the loader and hides its strip; it relies on startLoaderAnimation having built the
     * animator, which onCreateView does before the list is observed.
     */
    public final void stopLoaderAnimation() {
        loaderAnimator.cancel();
        animationView.setVisibility(View.GONE);
    }

    /**
     * Routes taps from the top bar, the retry button and the recharge and refer rows; the failure
     * overlay also uses this listener but has no branch here.
     */
    @Override
    public void onClick(View view) {
        int clickId = view.getId();

        if (clickId == crossButton.getId()) {
            activity.onBackPressed();
        } else if (clickId == addPromoButton.getId()) {
            // Adds the add-promo screen above this one rather than replacing it, with fade-in on
            // entry and fade-out when popped, and records it on the back stack so back returns
            // here.
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(
                            R.anim.fade_in,
                            R.anim.no_animation,
                            R.anim.no_animation,
                            R.anim.fade_out)
                    .add(R.id.flOnMainActivityForGeneralFragment, AddPromoFragment.getInstance(),
                            "frag_promo_add_tag").addToBackStack("frag_promo_add_tag").commit();
        }else if (clickId == rechargeLayout.getId()) {
            // Recharge and refer screens are added on top the same way but without custom
            // animations.
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.flOnMainActivityForGeneralFragment, AddCreditFragment.getInstance(),
                            "frag_add_recharge_tag").addToBackStack("frag_add_recharge_tag").commit();
        } else if (clickId == retryButton.getId()) {
            // Retry restarts the loader, hides the failure layout and observes the view model's
            // active promo list again, with the same observer argument 0 used at first load.
            startLoaderAnimation();
            AppUtils.hideRetryLayout(failedLayout);
            promoViewModel.getActivePromoListOfAUser().observe(getViewLifecycleOwner(), new PromoListObserver(this, 0));
        } else if (clickId == referLayout.getId()) {
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            // The refer screen is created with an empty map and -1.
            transaction.add(R.id.flOnMainActivityForGeneralFragment, ReferFriendsFragment.getInstance(
                    new HashMap<>(), -1),
                            "frag_refer_friend_tag").addToBackStack("frag_refer_friend_tag").commit();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching, since the fragment manager attaches the returned view
        // itself.
        rootView = inflater.inflate(R.layout.fragment_promo_list_view, container, false);
        // Casts the host to AppMainActivity; the language value and all later fragment
        // transactions come from it.
        activity = (AppMainActivity) getActivity();
        appLanguage = activity.getAppLanguage();

        // getBoolean yields false when the key is absent.
        if (getArguments() != null) {
            isFromCheckout = getArguments().getBoolean("is_from_checkout_api");
        }

        topBarView = rootView.findViewById(R.id.topBarOnPromoList);
        crossButton = topBarView.findViewById(R.id.tvCross);
        crossButton.setOnClickListener(this);

        addPromoButton = topBarView.findViewById(R.id.tvAddPromo);
        addPromoButton.setOnClickListener(this);

        // The loader starts before the list is requested so it is already running while data
        // loads.
        animationView = rootView.findViewById(R.id.viewForAnimation);
        startLoaderAnimation();

        promoScrollView = rootView.findViewById(R.id.svForPromoList);
        failedLayout = rootView.findViewById(R.id.flForResponseFailed);
        responseFailedLayout = failedLayout.findViewById(R.id.layoutForResponseFailed);
        retryButton = responseFailedLayout.findViewById(R.id.btnRetry);
        errorText = responseFailedLayout.findViewById(R.id.tvError);
        errorMessageText = responseFailedLayout.findViewById(R.id.tvErrorMessage);
        // Giving the failure overlay a click listener makes it clickable, so taps on it do not
        // fall through to the list beneath; onClick takes no action for it.
        failedLayout.setOnClickListener(this);
        retryButton.setOnClickListener(this);

        promoRecyclerView = promoScrollView.findViewById(R.id.rvPromoListItem);
        // Lets the RecyclerView's own size follow adapter changes; it is nested inside the promo
        // scroll view.
        promoRecyclerView.setHasFixedSize(false);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        promoRecyclerView.setLayoutManager(linearLayoutManager);

        // The adapter takes isFromCheckout, the current applyListener and appLanguage now, so
        // later changes to these fields do not reach existing or new cards.
        adapter = new PromoListAdapter(rootView.getContext(),isFromCheckout,applyListener,appLanguage);
        promoRecyclerView.setAdapter(adapter);

        rechargeLayout = promoScrollView.findViewById(R.id.viewLayoutRecharge);
        rechargeLayout.setOnClickListener(this);

        referLayout = promoScrollView.findViewById(R.id.viewLayoutRefer);
        referLayout.setOnClickListener(this);

        // Scoped to the activity, so the same ReaderViewModel instance is shared with anything
        // else that asks the activity for it; the factory is used only if none exists yet.
        promoViewModel = ViewModelProviders.of(activity,
                new RewardHistoryViewModelFactory(
                        activity.getApplication())).get(ReaderViewModel.class);

        // Observed with the view's lifecycle, so delivery stops when the view is destroyed even if
        // the fragment lives on in the back stack.
        promoViewModel.getActivePromoListOfAUser().observe(getViewLifecycleOwner(), new PromoListObserver(this, 0));

        return rootView;
    }

    /**
     * Must be called before onCreateView to take effect, as the adapter keeps the value it was
     * given at construction.
     */
    public void setPromoApplyListener(PromoApplyListener applyListener) {
        this.applyListener = applyListener;
    }

    /**
     * Binds the promo list into cards, passing the checkout flag, listener and language to each
     * holder it creates.
     */
    public static class PromoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Starts empty and is replaced wholesale by setData.
         */
        public List<EachPromoItemFromApi> promoItems;
        public LayoutInflater inflater;
        public boolean isFromCheckout;
        public PromoApplyListener applyListener;
        public int appLanguage;

        public PromoListAdapter(Context context, boolean isFromCheckout,
                                 PromoApplyListener applyListener, int appLanguage){
            this.promoItems = new ArrayList<>();
            this.inflater = LayoutInflater.from(context);
            this.isFromCheckout = isFromCheckout;
            this.appLanguage = appLanguage;
            this.applyListener = applyListener;
        }

        @Override
        public int getItemCount() {
            return promoItems.size();
        }

        /**
         * The cast holds because onCreateViewHolder only ever creates PromoViewHolder, whatever
         * the view type.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((PromoViewHolder) holder).customBind(promoItems.get(position));
        }

        @Override
        public PromoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.each_promo_item, parent, false);
            // The adapter's appLanguage becomes the holder's fromType.
            PromoViewHolder viewHolder = new PromoViewHolder(view, isFromCheckout, applyListener,appLanguage);
            return viewHolder;
        }

        /**
         * A null list is ignored and the current items stay. Otherwise the given list itself is
         * stored, not a copy, so later changes by the caller show on the next bind, and every row
         * is rebound.
         */
        public void setData(List<EachPromoItemFromApi> dataList){
            if(dataList == null) return;
            this.promoItems = dataList;
            notifyDataSetChanged();
        }

        /**
         * One promo card; keeps the last bound item so the apply tap can read its id and code.
         */
        public static class PromoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            public View itemView;
            public boolean showApplyButton;
            public int fromType;
            public TextView promoCodeText, titleText, expiryText, discountText,
                    discountTypeText, subtitleText, applyButton, useText;
            public View gradientView;
            public ImageView promoImage;
            public EachPromoItemFromApi promoItem;
            public PromoApplyListener applyListener;

            public PromoViewHolder(View itemView, boolean showApplyButton, PromoApplyListener applyListener, int fromType) {
                super(itemView);
                this.itemView = itemView;
                this.showApplyButton = showApplyButton;
                this.fromType = fromType;
                this.applyListener = applyListener;
                promoCodeText = itemView.findViewById(R.id.tvPromoCode);
                titleText = itemView.findViewById(R.id.tvPromoTitle);
                expiryText = itemView.findViewById(R.id.tvPromoExpiryDate);
                discountText = itemView.findViewById(R.id.tvDiscountPriceForPromo);
                discountTypeText = itemView.findViewById(R.id.tvBDTOrPercent);
                subtitleText = itemView.findViewById(R.id.tvSubTitleInPromoItem);
                applyButton = itemView.findViewById(R.id.tvApplyPromoInListItem);
                promoImage = itemView.findViewById(R.id.ivPromoImage);
                gradientView = itemView.findViewById(R.id.viewForGradientInPromoItem);
                useText = itemView.findViewById(R.id.tvUsePromoTextInListItem);

                // Only the apply button is wired to this holder's click handler.
                applyButton.setOnClickListener(this);

            }

            /**
             * Fills every view of the card from the item. Branches set visibility both ways
             * because holders are recycled and would otherwise keep state from an earlier item. A
             * null item returns at once, leaving the previous content and promoItem in place.
             */
            public void customBind(EachPromoItemFromApi item) {
                if (item == null) return;

                this.promoItem = item;

                // A missing code is logged and shown as empty text.
                if (item.getCode() != null)
                    promoCodeText.setText(item.getCode().toUpperCase());
                else {
                    Logger.e("promo code is null in promo item");
                    promoCodeText.setText("");
                }

                // The title is shown only for items whose type is 2 and whose title is non-empty.
                if (item.getType() == 2){
                    if (!TextUtils.isEmpty(item.getTitle())){
                        titleText.setText(item.getTitle());
                        titleText.setVisibility(View.VISIBLE);
                    }
                    else
                        titleText.setVisibility(View.GONE);

                } else {
                    titleText.setVisibility(View.GONE);
                }

                // The API expiry value is parsed and then formatted for display by AppUtils
                // helpers; a null expiry is logged and shown blank.
                if (item.getExpiry() != null) {
                    String expiryDate = AppUtils.formatDateToBeShownOnExpiryDateOnPromo(
                            AppUtils.extractDateFromApiDateValue(item.getExpiry()), itemView.getContext());
                    expiryText.setText(expiryDate);
                } else {
                    Logger.e("promo expiry date is null in promo item");
                    expiryText.setText("");
                }

                // The gradient overlay is shown or hidden together with the image.
                if (item.getImage() != null) {
                    promoImage.setVisibility(View.VISIBLE);
                    gradientView.setVisibility(View.VISIBLE);
                    String url = BookUtils.getImageUrl(item.getImage());
                    Picasso.get().load(url).into(promoImage);
                } else {
                    promoImage.setVisibility(View.GONE);
                    gradientView.setVisibility(View.GONE);
                    Logger.e("promo image is null in promo item");
                }

                // The discount amount is formatted through the book_count string resource, and the
                // unit beside it is the BDT or percent resource depending on isFlat.
                String discountText = itemView.getResources().getString(R.string.book_count, item.getDiscount());
                this.discountText.setText(discountText);

                if (item.isFlat()) {
                    TextViewUtils.setTextFromResource(itemView, R.string.bdt, discountTypeText);
                } else {
                    TextViewUtils.setTextFromResource(itemView, R.string.percent_string, discountTypeText);
                }

                String useText = itemView.getResources().getString(R.string.used_promo_text,
                        item.getUsed_count(), item.getUser_limit());
                this.useText.setText(useText);

                // Uses left is user_limit minus used_count: with limit 3 and 1 used, 2 remain, so
                // the usage text turns green and the apply button shows when opened from checkout;
                // with 3 used it turns red and the button hides. INVISIBLE keeps the button's
                // space so the card layout does not shift.
                if (item.getUser_limit() - item.getUsed_count() > 0) {
                    if (showApplyButton)
                        this.applyButton.setVisibility(View.VISIBLE);
                    else
                        this.applyButton.setVisibility(View.INVISIBLE);

                    this.useText.setTextColor(itemView.getResources().getColor(R.color.app_color_secondary_green_for_text));
                } else {
                    this.applyButton.setVisibility(View.INVISIBLE);
                    this.useText.setTextColor(itemView.getResources().getColor(R.color.app_color_secondary_red_for_text));

                }
                // HTML subtitle describing what the promo applies to and its purchase limits
                String displayHtmlString = "";

                // fromType holds the app language, so this chooses between the English subtitle
                // and the Bengali-script one. In both, the first fragment appended opens a span
                // and the closing tag is added only at the end when the string is non-empty, so
                // the markup stays balanced.
                if (fromType == AppConstants.secondLevel) {
                    boolean hasAnyPromo = false;

                    // Parts run book, category, author, publisher, and only the first one present
                    // writes the marker and the opening phrase. Example: book X and author Y give
                    // the span, the marker, Valid for the book <b>X</b>, then written by <b>Y</b>.
                    if (item.getBook() != null) {
                        String book = item.getBook().getTitle();
                        if (book != null) {
                            displayHtmlString += "<span>" + "\u25cf ";
                            displayHtmlString = displayHtmlString + "Valid for the book ";
                            displayHtmlString += "<b>" + book + "</b>";
                            hasAnyPromo = true;
                        }
                    }

                    if (item.getCategory() != null) {
                        String category = item.getCategory().getName();
                        // getName is preferred here, falling back to getName_bn when it is null;
                        // the same holds for author and publisher.
                        if (category == null)
                            category = item.getCategory().getName_bn();

                        if (category != null) {
                            if (!hasAnyPromo) {
                                displayHtmlString += "<span>" + "\u25cf ";
                                displayHtmlString = displayHtmlString + "Valid for the book ";
                                hasAnyPromo = true;
                            }
                            displayHtmlString += " category of ";
                            displayHtmlString += "<b>" + category + "</b>";
                        }
                    }

                    if (item.getAuthor() != null) {
                        String author = item.getAuthor().getName();
                        if (author == null)
                            author = item.getAuthor().getName_bn();

                        if (author != null) {
                            if (!hasAnyPromo) {
                                displayHtmlString += "<span>" + "\u25cf ";
                                displayHtmlString = displayHtmlString + "Valid for the book ";
                                hasAnyPromo = true;
                            }
                            displayHtmlString += " written by ";
                            displayHtmlString += "<b>" + author + "</b>";
                        }
                    }

                    if (item.getPublisher() != null) {
                        String publisher = item.getPublisher().getName();
                        if (publisher == null)
                            publisher = item.getPublisher().getName_bn();

                        if (publisher != null) {
                            if (!hasAnyPromo) {
                                displayHtmlString += "<span>" + "\u25cf ";
                                displayHtmlString = displayHtmlString + "Valid for the book ";
                                hasAnyPromo = true;
                            }
                            displayHtmlString += " published by ";
                            displayHtmlString += "<b>" + publisher + "</b>";
                        }
                    }

                    // Flat promos only show a minimum purchase line; max_discount is not shown for
                    // them. A line after earlier text is preceded by <br></br>, while one that
                    // starts the string opens the span instead.
                    if (item.isFlat()) {
                        if (item.getMin_purchase_value() > 0) {
                            if (displayHtmlString.equals(""))
                                displayHtmlString += "<span>";
                            else
                                displayHtmlString += "<br></br>";

                            displayHtmlString += "\u25cf ";
                            displayHtmlString += "Min purchase BDT <b>" + item.getMin_purchase_value() + "</b>";

                        }
                    } else {
                        // Percent promos show both limits on one line when both are positive;
                        // otherwise the minimum is shown if positive, else the maximum. Example:
                        // min 0 and max 100 give only Max discount BDT <b>100</b>.
                        if (item.getMax_discount() > 0 && item.getMin_purchase_value() > 0) {
                            if (displayHtmlString.equals(""))
                                displayHtmlString += "<span>";
                            else
                                displayHtmlString += "<br></br>";

                            displayHtmlString += "\u25cf ";
                            displayHtmlString += "Min purchase BDT <b>" + item.getMin_purchase_value() + "</b>, ";
                            displayHtmlString += "Max discount BDT <b>" + item.getMax_discount() + "</b>";
                        } else {
                            if (item.getMin_purchase_value() > 0) {
                                if (displayHtmlString.equals(""))
                                    displayHtmlString += "<span>";
                                else
                                    displayHtmlString += "<br></br>";

                                displayHtmlString += "\u25cf ";
                                displayHtmlString += "Min purchase BDT <b>" + item.getMin_purchase_value() + "</b>";
                            } else if (item.getMax_discount() > 0) {
                                if (displayHtmlString.equals(""))
                                    displayHtmlString += "<span>";
                                else
                                    displayHtmlString += "<br></br>";

                                displayHtmlString += "\u25cf ";
                                displayHtmlString += "Max discount BDT <b>" + item.getMax_discount() + "</b>";
                            }
                        }
                    }

                } else {

                    // Here the parts run category, author, publisher, book; names prefer
                    // getName_bn and fall back to getName, and each part is followed by its own
                    // fixed Bengali-script word.
                    boolean hasAnyPromo = false;

                    if (item.getCategory() != null) {
                        String category = item.getCategory().getName_bn();
                        if (category == null)
                            category = item.getCategory().getName();

                        if (category != null) {
                            hasAnyPromo = true;
                            displayHtmlString += "<span>" + "\u25cf ";
                            displayHtmlString = displayHtmlString + "<b>" + category
                                    + "</b>" + " ক্যাটাগরির ";
                        }
                    }

                    if (item.getAuthor() != null) {
                        String author = item.getAuthor().getName_bn();
                        if (author == null)
                            author = item.getAuthor().getName();

                        if (author != null) {
                            if (!hasAnyPromo) {
                                displayHtmlString += "<span>" + "\u25cf ";
                                hasAnyPromo = true;
                            }
                            displayHtmlString = displayHtmlString + "<b>" + author
                                    + "</b>" + "  এর লেখা ";
                        }
                    }

                    if (item.getPublisher() != null) {
                        String publisher = item.getPublisher().getName_bn();
                        if (publisher == null)
                            publisher = item.getPublisher().getName();

                        if (publisher != null) {
                            if (!hasAnyPromo) {
                                displayHtmlString += "<span>" + "\u25cf ";
                                hasAnyPromo = true;
                            }
                            displayHtmlString = displayHtmlString + "<b>" + publisher
                                    + "</b>" + " প্রকাশিত ";
                        }
                    }

                    if (item.getBook() != null) {
                        String book = item.getBook().getTitle();
                        if (book != null) {
                            if (!hasAnyPromo) {
                                displayHtmlString += "<span>" + "\u25cf ";
                                hasAnyPromo = true;
                            }
                            displayHtmlString += "<b>" + book + "</b>";
                        }
                    }

                    // The closing phrase is added only when at least one scope part was written,
                    // so a promo with no book, category, author or publisher gets just its limit
                    // lines.
                    if (hasAnyPromo) {
                        displayHtmlString += " \u09ac\u0987\u09af\u09bc\u09c7\u09b0  \u0995\u09cd\u09b7\u09c7\u09a4\u09cd\u09b0\u09c7 \u09aa\u09cd\u09b0\u09af\u09cb\u099c\u09cd\u09af";
                    }

                    // Same limit rules as the other branch, but amounts go through the book_count
                    // string resource instead of plain concatenation, and each is followed by a
                    // fixed trailing word.
                    if (item.isFlat()) {
                        if (item.getMin_purchase_value() > 0) {
                            if (displayHtmlString.equals(""))
                                displayHtmlString += "<span>";
                            else
                                displayHtmlString += "<br></br>";

                            displayHtmlString += "\u25cf ";
                            displayHtmlString += "\u09a8\u09cd\u09af\u09c2\u09a8\u09a4\u09ae \u0995\u09cd\u09b0\u09af\u09bc <b>" + itemView.getResources()
                                    .getString(R.string.book_count, item.getMin_purchase_value()) + "</b>" + " টাকা";

                        }
                    } else {
                        if (item.getMax_discount() > 0 && item.getMin_purchase_value() > 0) {
                            if (displayHtmlString.equals(""))
                                displayHtmlString += "<span>";
                            else
                                displayHtmlString += "<br></br>";

                            displayHtmlString += "\u25cf ";
                            displayHtmlString += "\u09a8\u09cd\u09af\u09c2\u09a8\u09a4\u09ae \u0995\u09cd\u09b0\u09af\u09bc <b>" + itemView.getResources()
                                    .getString(R.string.book_count, item.getMin_purchase_value()) + "</b>" + " টাকা";
                            displayHtmlString += ", ";
                            displayHtmlString += "\u09b8\u09b0\u09cd\u09ac\u09be\u09a7\u09bf\u0995 \u09ae\u09c2\u09b2\u09cd\u09af \u099b\u09be\u09a1\u09bc <b>" + itemView.getResources()
                                    .getString(R.string.book_count, item.getMax_discount()) + "</b>" + " টাকা";
                        } else {
                            if (item.getMin_purchase_value() > 0) {
                                if (displayHtmlString.equals(""))
                                    displayHtmlString += "<span>";
                                else
                                    displayHtmlString += "<br></br>";

                                displayHtmlString += "\u25cf ";
                                displayHtmlString += "\u09a8\u09cd\u09af\u09c2\u09a8\u09a4\u09ae \u0995\u09cd\u09b0\u09af\u09bc <b>" + itemView.getResources()
                                        .getString(R.string.book_count, item.getMin_purchase_value()) + "</b>" + " টাকা";
                            } else if (item.getMax_discount() > 0) {
                                if (displayHtmlString.equals(""))
                                    displayHtmlString += "<span>";
                                else
                                    displayHtmlString += "<br></br>";

                                displayHtmlString += "\u25cf ";
                                displayHtmlString += "\u09b8\u09b0\u09cd\u09ac\u09be\u09a7\u09bf\u0995 \u09ae\u09c2\u09b2\u09cd\u09af \u099b\u09be\u09a1\u09bc <b>" + itemView.getResources()
                                        .getString(R.string.book_count, item.getMax_discount()) + "</b>" + " টাকা";
                            }
                        }
                    }

                }


                // An empty string means neither scope nor limits apply, so the subtitle is hidden;
                // otherwise the span is closed and parsed with mode 0, the legacy HTML mode.
                if (displayHtmlString.equals("")) {
                    subtitleText.setVisibility(View.GONE);
                } else {
                    displayHtmlString += "</span>";
                    subtitleText.setText(HtmlCompat.fromHtml(displayHtmlString, 0));
                    subtitleText.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onClick(View view) {
                int clickId = view.getId();

                if (clickId == applyButton.getId()) {
                    // Applies only when a listener was given, an item with a code has been bound
                    // and the card was built for checkout; otherwise the tap is just logged.
                    if (applyListener != null && promoItem != null && promoItem.getCode() != null && showApplyButton) {
                        applyListener.setAndApplyPromo(promoItem.getId(), promoItem.getCode());
                        // After handing id and code to the listener, pops the top back-stack entry
                        // of the host; this relies on the item view's context being an
                        // AppMainActivity.
                        AppMainActivity activity = (AppMainActivity) itemView.getContext();
                        activity.getSupportFragmentManager().popBackStack();
                    } else {
                        Logger.e("something went wrong in applying promo");
                    }
                }
            }
        }

    }

    /**
     * Reloads the list: restarts the loader and observes the active promo LiveData with observer
     * argument 1, tied to the fragment's own lifecycle rather than the view's.
     */
    public void updatePromoList() {
        startLoaderAnimation();
        promoViewModel.getActivePromoListOfAUser().observe(this, new PromoListObserver(this, 1));
    }

    /**
     * Callback that receives the chosen promo's id and code when an apply button is tapped on a
     * checkout-mode card.
     */
    public interface PromoApplyListener{
        void setAndApplyPromo(Integer promoId, String promoCode);
    }
}

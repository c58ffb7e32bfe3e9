/*
 * Shows a scrollable list of help questions and lets the user expand or collapse each answer, and
 * can open one question on arrival. getInstance stores the index of the item to open in the
 * arguments, and onCreateView reads it back. onCreateView builds the items from string resources
 * and hands them, with the app language, to FaqAdapter. The adapter binds each row through
 * FaqViewHolder, which fills in the answer text, builds tappable links for the keyed answers, and
 * slides the answer in or out when the title row is tapped. For the requested index, binding
 * replays that tap so the row starts expanded.
 */
package ui;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.transition.Slide;
import androidx.transition.Transition;

import bitmap.TransitionUtils;
import com.normeno.app.epub.model.EachFAQItem;
import com.normeno.app.epub.model.generic.VisibilityState;
import com.normeno.app.epub.ui.AppMainActivity;
import com.normeno.app.epub.ui.FontText;
import com.normeno.app.epub.util.AppUtils;
import app.common.AppConstants;

import java.util.ArrayList;
import java.util.List;

import normeno.boitoi.R;

/**
 * Acts as the click listener for the close button in the top bar; rows handle their own taps in
 * FaqViewHolder.
 */
public class FaqFragment extends Fragment implements View.OnClickListener {


    /**
     * Static instance getter for the class..
     */
    public static FaqFragment getInstance(int faqFragmentOpenItemIndex) {
        // Create the fragment through this factory rather than the constructor: onCreateView calls
        // getArguments() without a null check, so a fragment created without arguments fails
        // there.
        FaqFragment faqFragment = new FaqFragment();
        Bundle bundle = new Bundle();
        // The key must match the one read in onCreateView; -1 opens no item, the same value used
        // when the key is absent.
        bundle.putInt("faq_fragment_open_item_index_key", faqFragmentOpenItemIndex);
        faqFragment.setArguments(bundle);
        return faqFragment;
    }


    public View rootView;

    public View topBar;
    public FontText closeButton;

    public RecyclerView recyclerView;
    public FaqAdapter adapter;
    /**
     * Taken from the inflated view's context in onCreateView and used for back navigation and the
     * app language.
     */
    public AppMainActivity activity;

    /**
     * Adapter position of the answer to show expanded, or -1 for none; it counts positions in the
     * finished list, so it depends on the order in which items are added below.
     */
    public int openItemIndex;

    @Override
    public void onClick(View v) {
        // The id check limits the back action to the close button even though the whole fragment
        // is the listener.
        if (v.getId() == closeButton.getId()) {
            // Closing is left to the activity's back handling rather than removing the fragment
            // here.
            activity.onBackPressed();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_faq, container, false);

        // The cast requires the inflater's context to be an AppMainActivity; any other host throws
        // ClassCastException here.
        activity = (AppMainActivity) rootView.getContext();

        // Defaults to -1 when the key is missing, which the adapter treats as no item to open.
        openItemIndex  = getArguments().getInt("faq_fragment_open_item_index_key", -1);

        topBar = rootView.findViewById(R.id.topBarFAQ);
        closeButton = topBar.findViewById(R.id.tvCross);
        closeButton.setOnClickListener(this);
        TextView topMiddleText = topBar.findViewById(R.id.tvMiddleTextOnOuterTopBar);
        topMiddleText.setText(getResources().getString(R.string.FAQ_text));

        recyclerView = rootView.findViewById(R.id.rvFAQ);
        // Vertical and not reversed, so adapter positions run top to bottom in list order.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);

        /**
         * Fill the items here in the main list..
         */
        ArrayList<EachFAQItem> lists = new ArrayList<>();
        // Read once here and passed to the adapter, which uses it to pick the language-specific
        // answer text and link words.
        int appLanguage = activity.getAppLanguage();

        /**
         * Permission, device quota and referral questions. Their answers are only keys here,
         * the adapter builds the real answer text for them.
         */
        EachFAQItem permissionQuestion = new EachFAQItem();
        permissionQuestion.setQuestion(getResources().getString(R.string.permission_question));
        // customBind compares the answer with exactly "permission", "quota" and "refer", so these
        // keys and the strings there must stay identical; the HTML flag set next is what sends the
        // item down that lookup instead of showing the key as text.
        permissionQuestion.setAnswer("permission");
        permissionQuestion.setHTMLFormattedAnswer(true);


        EachFAQItem multiDeviceQuestion = new EachFAQItem();
        multiDeviceQuestion.setQuestion(getResources().getString(R.string.device_quota_limit_question));
        multiDeviceQuestion.setAnswer("quota");
        multiDeviceQuestion.setHTMLFormattedAnswer(true);

        EachFAQItem referCredit = new EachFAQItem();
        referCredit.setQuestion(getResources().getString(R.string.how_to_get_credit_by_referring_friend_question));
        referCredit.setAnswer("refer");
        referCredit.setHTMLFormattedAnswer(true);



        EachFAQItem buyFindBookHowQuestion = new EachFAQItem();
        buyFindBookHowQuestion.setQuestion(getResources().getString(R.string.how_to_find_book_question));
        // From here on the answers are final text from resources and are shown as they are, with
        // no key lookup.
        buyFindBookHowQuestion.setAnswer(getResources().getString(R.string.how_to_find_book_answer));

        EachFAQItem buyFindBookAuthorQuestion = new EachFAQItem();
        buyFindBookAuthorQuestion.setQuestion(getResources().getString(R.string.author_search_question));
        buyFindBookAuthorQuestion.setAnswer(getResources().getString(R.string.author_search_answer));

        EachFAQItem buyBookFindTypeOfBooksQuestion = new EachFAQItem();
        buyBookFindTypeOfBooksQuestion.setQuestion(getResources().getString(R.string.find_type_of_books_question));
        buyBookFindTypeOfBooksQuestion.setAnswer(getResources().getString(R.string.find_type_of_books_answer));

        EachFAQItem buyBookFindBookHowFAQ = new EachFAQItem();
        buyBookFindBookHowFAQ.setQuestion(getResources().getString(R.string.buy_book_find_question));
        buyBookFindBookHowFAQ.setAnswer(getResources().getString(R.string.buy_book_find_answer));

        EachFAQItem qrQuestion = new EachFAQItem();
        qrQuestion.setQuestion(getResources().getString(R.string.qr_code_question));
        qrQuestion.setAnswer(getResources().getString(R.string.qr_code_answer));

        EachFAQItem buyBookHowFAQ = new EachFAQItem();
        buyBookHowFAQ.setQuestion(getResources().getString(R.string.how_to_buy_books_question));
        buyBookHowFAQ.setAnswer(getResources().getString(R.string.how_to_buy_books_answer));

        EachFAQItem priceCost = new EachFAQItem();
        priceCost.setQuestion(getResources().getString(R.string.price_for_gpay_question));
        priceCost.setAnswer(getResources().getString(R.string.google_pay_warning));

        EachFAQItem changePaymentMethodQuestion = new EachFAQItem();
        changePaymentMethodQuestion.setQuestion(getResources().getString(R.string.change_payment_method_question));
        changePaymentMethodQuestion.setAnswer(getResources().getString(R.string.change_payment_method_answer));

        EachFAQItem addBookDifferenceQuestion = new EachFAQItem();
        addBookDifferenceQuestion.setQuestion(getResources().getString(R.string.diff_between_stream_and_download_book_question));
        addBookDifferenceQuestion.setAnswer(getResources().getString(R.string.diff_between_stream_and_download_book_answer));


        EachFAQItem readBookStream = new EachFAQItem();
        readBookStream.setQuestion(getResources().getString(R.string.cause_of_stream_book_question));
        readBookStream.setAnswer(getResources().getString(R.string.cause_of_stream_book_answer));


        EachFAQItem addBookQuestion = new EachFAQItem();
        addBookQuestion.setQuestion(getResources().getString(R.string.add_book_from_phone_question));
        addBookQuestion.setAnswer(getResources().getString(R.string.add_book_from_phone_answer));

        EachFAQItem highlightNoteQuestion = new EachFAQItem();
        highlightNoteQuestion.setQuestion(getResources().getString(R.string.highlight_note_question));
        highlightNoteQuestion.setAnswer(getResources().getString(R.string.highlight_note_answer));

        EachFAQItem changeFontQuestion = new EachFAQItem();
        changeFontQuestion.setQuestion(getResources().getString(R.string.change_font_question));
        changeFontQuestion.setAnswer(getResources().getString(R.string.change_font_answer));

        EachFAQItem changeBrightnessQuestion = new EachFAQItem();
        changeBrightnessQuestion.setQuestion(getResources().getString(R.string.change_theme_brightness_question));
        changeBrightnessQuestion.setAnswer(getResources().getString(R.string.change_theme_brightness_answer));

        EachFAQItem otherSettingsQuestion = new EachFAQItem();
        otherSettingsQuestion.setQuestion(getResources().getString(R.string.change_other_settings_question));
        otherSettingsQuestion.setAnswer(getResources().getString(R.string.change_other_settings_answer));

        EachFAQItem scrollModeQuestion = new EachFAQItem();
        scrollModeQuestion.setQuestion(getResources().getString(R.string.scroll_non_scroll_mode_question));
        scrollModeQuestion.setAnswer(getResources().getString(R.string.scroll_non_scroll_mode_answer));

        EachFAQItem tableQuestion = new EachFAQItem();
        tableQuestion.setQuestion(getResources().getString(R.string.see_full_table_question));
        tableQuestion.setAnswer(getResources().getString(R.string.see_full_table_answer));


        EachFAQItem screenShotQuestion = new EachFAQItem();
        screenShotQuestion.setQuestion(getResources().getString(R.string.screenshot_take_question));
        screenShotQuestion.setAnswer(getResources().getString(R.string.screenshot_take_answer));

        EachFAQItem bookSecurityQuestionItem = new EachFAQItem();
        bookSecurityQuestionItem.setQuestion(getResources().getString(R.string.book_security_question));
        // This answer string takes format arguments, which are filled in here before the item
        // reaches the adapter.
        bookSecurityQuestionItem.setAnswer(getResources().getString(R.string.book_security_answer, 3, 500));


        EachFAQItem readingStatisticsQuestion = new EachFAQItem();
        readingStatisticsQuestion.setQuestion(getResources().getString(R.string.read_statistics_question));
        readingStatisticsQuestion.setAnswer(getResources().getString(R.string.read_statistics_answer));

        EachFAQItem defaultFontQuestion = new EachFAQItem();
        defaultFontQuestion.setQuestion(getResources().getString(R.string.set_default_font_question));
        defaultFontQuestion.setAnswer(getResources().getString(R.string.set_default_font_answer));

        // The order in which these calls place items in lists is the display order, and it defines
        // which question a given openItemIndex opens.
        FaqItemUtils.addFaqItems(lists,
                permissionQuestion,
                multiDeviceQuestion,
                referCredit,
                buyFindBookHowQuestion);

        FaqItemUtils.addFaqItems(lists,
                buyFindBookAuthorQuestion,
                buyBookFindTypeOfBooksQuestion,
                buyBookFindBookHowFAQ,
                qrQuestion);

        FaqItemUtils.addFaqItems(lists,
                buyBookHowFAQ,
                priceCost,
                changePaymentMethodQuestion,
                addBookDifferenceQuestion);

        FaqItemUtils.addFaqItems(lists,
                readBookStream,
                addBookQuestion,
                highlightNoteQuestion,
                changeFontQuestion);

        FaqItemUtils.addFaqItems(lists,
                changeBrightnessQuestion,
                otherSettingsQuestion,
                scrollModeQuestion,
                tableQuestion);

        FaqItemUtils.addFaqItems(lists,
                screenShotQuestion,
                bookSecurityQuestionItem,
                readingStatisticsQuestion,
                defaultFontQuestion);


        // The adapter keeps a reference to this list rather than a copy, along with the language
        // and open index it needs to render and auto-expand rows.
        adapter = new FaqAdapter(getContext(), lists, appLanguage, openItemIndex, null);
        // With a cache as large as the list, rows scrolled off and back are taken from the cache
        // without rebinding, so they keep their expanded state and the auto-open tap is not
        // replayed on them.
        recyclerView.setItemViewCacheSize(lists.size());
        recyclerView.setAdapter(adapter);


        // Brings the requested row into view; binding that row is what expands it.
        recyclerView.scrollToPosition(openItemIndex);

        return rootView;
    }

    /**
     * Adapter with a single row type; it binds each EachFAQItem and, for the row at openItemIndex,
     * simulates a title tap so it opens expanded.
     */
    public static class FaqAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


        public LayoutInflater inflater;
        public List<EachFAQItem> items;
        public int appLanguage;
        public int openItemIndex;


        /**
         * The inflater is built once from the given context, so every row is inflated with that
         * context's resources and theme.
         */
        public FaqAdapter(Context context, List<EachFAQItem> items, int appLanguage, int openItemIndex, FaqAdapterListener clickListener) {
            inflater = LayoutInflater.from(context);
            this.items = items;
            this.appLanguage = appLanguage;
            this.openItemIndex = openItemIndex;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // The cast holds because onCreateViewHolder only creates FaqViewHolder instances.
            FaqViewHolder viewHolder = (FaqViewHolder) holder;
            viewHolder.customBind(items.get(position), appLanguage);
            // The tap is replayed through onClick so expansion takes the same path as a user tap;
            // each such bind toggles the row, so for openItemIndex 3 the row at position 3 expands
            // when its answer is hidden at that moment.
            if ((openItemIndex != -1) && (openItemIndex == position)) {
                if (viewHolder.titleRow != null) {
                    viewHolder.onClick(viewHolder.titleRow);
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the row view itself; the parent is
            // passed only so the layout params are resolved.
            View itemView = inflater.inflate(R.layout.item_each_row_faq, parent, false);
            return new FaqViewHolder(itemView);
        }

        /**
         * Holds one row's views; whether the row is expanded is kept only in the answer's
         * visibility, the arrow's rotation and the circle's background.
         */
        public static class FaqViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            public View itemView, titleRow;
            public TextView circleIconInFAQItem, questionInFAQItem;
            public FontText iconFAQItem;
            public TextView answerInFAQItem;
            public ConstraintLayout answerRoot;

            public FaqViewHolder(View itemView) {
                super(itemView);

                this.itemView = itemView;

                // Circle, question and arrow sit inside the title row, and the answer views
                // outside it; only the title row receives taps.
                titleRow = itemView.findViewById(R.id.viewFAQTitle);
                circleIconInFAQItem = titleRow.findViewById(R.id.tvCircleInFAQ);
                questionInFAQItem = titleRow.findViewById(R.id.tvTitleOfEachFAQ);
                iconFAQItem = titleRow.findViewById(R.id.iconFAQItem);
                answerInFAQItem = itemView.findViewById(R.id.tvFAQAnswer);
                answerRoot = itemView.findViewById(R.id.answerRoot);
                titleRow.setOnClickListener(this);
            }

            /**
             * Sets the question and then the answer: plain items get their text directly, keyed
             * items are rendered by language, with AppConstants.secondLevel selecting the first
             * set of texts and link words and any other value the second.
             */
            public void customBind(EachFAQItem item, int language) {
                questionInFAQItem.setText(item.getQuestion());

                if (item.isHTMLFormattedAnswer()) {
                    if (language == AppConstants.secondLevel) {
                        if (item.getAnswer().equals("permission")) {
                            // Which permission text is shown depends on
                            // AppUtils.shouldUseIMEIInDeviceData(), checked again on every bind.
                            if (AppUtils.shouldUseIMEIInDeviceData()) {
                                answerInFAQItem.setText(androidx.core.text.HtmlCompat.fromHtml(AppConstants.permissionDescriptionHtml, 0));
                            } else {
                                answerInFAQItem.setText(androidx.core.text.HtmlCompat.fromHtml(AppConstants.storageCameraPermissionHtml, 0));
                            }
                        } else if (item.getAnswer().equals("quota")) {
                            // The link word must appear exactly in the resolved answer string, or
                            // applyHelpLink falls back to plain text with no link.
                            applyHelpLink("HELP", itemView.getResources().getString(R.string.device_quota_limit_answer), itemView, answerInFAQItem);
                        }  else if (item.getAnswer().equals("refer")) {
                            // The referral answer is formatted here with a long argument, and its
                            // link word comes from R.string.rewards_caps, so it follows the
                            // current resources in both language branches.
                            applyCoinLink(itemView.getResources().getString(R.string.rewards_caps),itemView.getResources().getString(R.string.how_to_get_credit_by_referring_friend_answer, 7L), itemView, answerInFAQItem);
                        }
                    } else {
                        if (item.getAnswer().equals("permission")) {
                            if (AppUtils.shouldUseIMEIInDeviceData()) {
                                answerInFAQItem.setText(androidx.core.text.HtmlCompat.fromHtml(AppConstants.permissionDescriptionBnHtml, 0));
                            } else {
                                answerInFAQItem.setText(androidx.core.text.HtmlCompat.fromHtml(AppConstants.storageCameraPermissionBnHtml, 0));
                            }
                        } else if (item.getAnswer().equals("quota")) {
                            // Same lookup with this language's link word; the answer comes from
                            // the same resource, so the localized string must contain this word
                            // for the link to appear.
                            applyHelpLink("সাহায্য", itemView.getResources().getString(R.string.device_quota_limit_answer), itemView, answerInFAQItem);
                        } else if (item.getAnswer().equals("refer")) {
                            applyCoinLink(itemView.getResources().getString(R.string.rewards_caps),itemView.getResources().getString(R.string.how_to_get_credit_by_referring_friend_answer, 7L), itemView, answerInFAQItem);
                        }
                    }
                } else {
                    answerInFAQItem.setText(item.getAnswer());
                }
            }

            @Override
            public void onClick(View v) {
                // Expanded or collapsed is read from the answer's current visibility, with no
                // separate flag, so anything else that changes that visibility also changes what
                // the next tap does.
                if (v.getId() == titleRow.getId()) {
                    if (answerInFAQItem.getVisibility() == View.VISIBLE) {
                        // Collapse: the circle gets the unselected background, the answer slides
                        // out, and the arrow returns to 0 degrees.
                        ViewBackgroundUtils.setBackgroundDrawable(
                                itemView,
                                R.drawable.background_of_reader_settings_checkbox_not_selected,
                                circleIconInFAQItem                                );
                        TransitionUtils.setTransition(answerInFAQItem,answerRoot, new Slide(48).addListener(new Transition.TransitionListener() {
                            @Override
                            public void onTransitionStart(Transition transition) {

                            }

                            @Override
                            public void onTransitionEnd(Transition transition) {
                                // Both views become GONE only after the slide finishes, so the row
                                // shrinks after the animation instead of cutting it short.
                                answerInFAQItem.setVisibility(View.GONE);
                                answerRoot.setVisibility(View.GONE);
                            }

                            @Override
                            public void onTransitionCancel(Transition transition) {

                            }

                            @Override
                            public void onTransitionPause(Transition transition) {

                            }

                            @Override
                            public void onTransitionResume(Transition transition) {

                            }
                        }), VisibilityState.INVISIBLE);
                        iconFAQItem.setRotation(0);
                    } else {
                        // Expand: the circle gets the selected background and the answer slides
                        // in.
                        ViewBackgroundUtils.setBackgroundDrawable(
                                itemView,
                                R.drawable.background_of_reader_settings_checkbox_selected,
                                circleIconInFAQItem);

                        // answerRoot is GONE after a finished collapse, so it is shown first to
                        // give the answer a visible container to slide into.
                        answerRoot.setVisibility(View.VISIBLE);
                        TransitionUtils.setTransition(answerInFAQItem, answerRoot,  new Slide(48), VisibilityState.VISIBLE);
                        // 90 degrees marks the expanded state; the collapse branch sets it back to
                        // 0.
                        iconFAQItem.setRotation(90);
                    }
                }
            }



            /**
             * Turns the first occurrence of linkText in fullText into a colored, underlined link
             * that opens the help screen. Example: fullText "Tap HELP now" with linkText "HELP"
             * gives startIndex 4 and a span from 4 to 8. If linkText is absent, indexOf returns
             * -1, setSpan rejects the negative start with an exception, and the catch shows
             * fullText with no link.
             */
            public final void applyHelpLink(String linkText, String fullText, View itemView, TextView target) {
                try {
                    SpannableStringBuilder sb = new SpannableStringBuilder(fullText);
                    final int startIndex = fullText.indexOf(linkText);

                    ClickableSpan clickableSpan = new ClickableSpan() {
                        // Adds the help fragment on top of the main container instead of replacing
                        // it, and puts it on the back stack so back removes it and returns here;
                        // the cast requires the row's context to be an AppCompatActivity.
                        @Override
                        public void onClick(View widget) {
                            ((androidx.appcompat.app.AppCompatActivity) (itemView.getContext()))
                                    .getSupportFragmentManager()
                                    .beginTransaction()
                                    .add(
                                            R.id.flOnMainActivityForGeneralFragment,
                                            HelpAndFeedbackFragment.newInstance(),
                                            "user_help")
                                    .addToBackStack("user_help")
                                    .commit();
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            // Replaces the default link look with the app color, and the underline
                            // keeps it recognisable as a link.
                            ds.setColor(itemView.getResources().getColor(R.color.app_color_secondary_bluish_for_text));
                            ds.setUnderlineText(true);
                        }
                    };
                    sb.setSpan(clickableSpan, startIndex, startIndex + linkText.length(), 0);

                    // Without LinkMovementMethod the TextView does not pass touches to the
                    // ClickableSpan, so the link would show but not respond.
                    target.setMovementMethod(LinkMovementMethod.getInstance());
                    target.setText(sb, TextView.BufferType.SPANNABLE);

                }
                catch (Exception e) {
                    // Any failure while building the link falls back to the plain answer, so the
                    // row still shows its text.
                    e.printStackTrace();
                    target.setText(fullText);
                }

            }

            /**
             * Works like applyHelpLink, including the fallback when linkText is missing, but the
             * link opens the reward screen under its own fragment tag and back-stack name.
             */
            public final void applyCoinLink(String linkText, String fullText, View itemView, TextView target) {
                try {
                    SpannableStringBuilder sb = new SpannableStringBuilder(fullText);
                    final int startIndex = fullText.indexOf(linkText);

                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            ((androidx.appcompat.app.AppCompatActivity) (itemView.getContext()))
                                    .getSupportFragmentManager()
                                    .beginTransaction()
                                    .add(
                                            R.id.flOnMainActivityForGeneralFragment,
                                            RewardFragment.getInstance(),
                                            "frag_coin_tag")
                                    .addToBackStack("frag_coin_tag")
                                    .commit();
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(itemView.getResources().getColor(R.color.app_color_secondary_bluish_for_text));
                            ds.setUnderlineText(true);
                        }
                    };
                    sb.setSpan(clickableSpan, startIndex, startIndex + linkText.length(), 0);

                    target.setMovementMethod(LinkMovementMethod.getInstance());
                    target.setText(sb, TextView.BufferType.SPANNABLE);

                }
                catch (Exception e) {
                    e.printStackTrace();
                    target.setText(fullText);
                }

            }
        }
    }
}

/*
 * Binds the "more info" part of a book details screen from a BookDetailsFromServer that callers
 * pass in with setBookDetailsFromServer. The constructor looks up the views once.
 * setUpDataOnMoreInfoGuiComingFromServer then shows the section and sets the description. Once
 * layout has run, the description is made expandable to three lines. bindRelatedInformation fills
 * in language, page count and publisher, and reveals infoGroup; it runs from the expandable-text
 * callbacks, or at once when there is no description. Tapping the publisher adds a publisher
 * profile fragment to the activity's general fragment container.
 */
package app.bookdetails;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normeno.app.epub.model.api.BookDetailsFromServer;
import com.normeno.app.epub.ui.AppMainActivity;
import com.normeno.app.epub.ui.ProfileType;
import com.normeno.app.epub.ui.custom.ExpandableTextView;

import java.lang.ref.WeakReference;

import app.analytics.AnalyticsManager;
import app.analytics.EventJsonBuilder;
import bitmap.NumberLocalizer;
import app.common.AppConstants;
import androidx.appcompat.app.AppCompatActivity;
import logging.Logger;
import normeno.boitoi.R;
import ui.BookDetailFragment;
import ui.FontCache;
import ui.ProfileGeneralFragment;

public class BookDetailsHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * The two login fields below are only stored and returned through the getters and setters in
     * this class; their meaning comes from the callers.
     */
    public boolean hasGoneToLoginPage;
    public int pendingStateAfterLoginSuccess;

    public View rootView;

    public TextView moreInfoText;
    public View belowMoreInfoView;
    public View moreInfoDetailsView;
    public ExpandableTextView descriptionText;

    public TextView pageCountText;
    public TextView pageText;
    public TextView languageText;
    public TextView publisherLabelView;
    public TextView publisherText;

    public Group infoGroup;
    /**
     * Null until setBookDetailsFromServer is called. onClick and bindRelatedInformation read it
     * without a null check, so it has to be set before the views can be tapped or bound.
     */
    public BookDetailsFromServer bookDetails;

    /**
     * Held weakly so the holder does not keep the fragment alive. It is dereferenced only to hide
     * the fragment's loading status bar once the description is handled.
     */
    public WeakReference<BookDetailFragment> callbackRef;

    public boolean getHasGoneToLoginPage() {
        return hasGoneToLoginPage;
    }

    public int getPendingStateAfterLoginSuccess() {
        return pendingStateAfterLoginSuccess;
    }

    public void setBookDetailsFromServer(BookDetailsFromServer book) {
        bookDetails = book;
    }

    public void setHasGoneToLoginPage(boolean hasGone) {
        hasGoneToLoginPage = hasGone;
    }

    public void setPendingStateAfterLoginSuccess(int pendingState) {
        pendingStateAfterLoginSuccess = pendingState;
    }

    /**
     * Every view except the "more info" header and the view below it is looked up inside
     * moreInfoDetailsView, not rootView, so the layout must nest those ids there.
     */
    public BookDetailsHolder(View view, WeakReference<BookDetailFragment> ref) {
        super(view);
        rootView = view;
        callbackRef = ref;

        moreInfoText = (TextView) rootView.findViewById(R.id.tvMoreInfo);
        belowMoreInfoView = (View) rootView.findViewById(R.id.viewBelowMoreInfo);
        moreInfoDetailsView = (View) rootView.findViewById(R.id.viewMoreInfoDetails);

        descriptionText = (ExpandableTextView) moreInfoDetailsView.findViewById(R.id.tvInfoOnBook);

        RecyclerView categoryList = (RecyclerView) moreInfoDetailsView.findViewById(R.id.rvCategory);

        pageCountText = (TextView) moreInfoDetailsView.findViewById(R.id.tvPageCount);
        pageText = (TextView) moreInfoDetailsView.findViewById(R.id.tvPage);
        TextView languageLabelView = (TextView) moreInfoDetailsView.findViewById(R.id.tvLanguageText);
        languageText = (TextView) moreInfoDetailsView.findViewById(R.id.tvLanguage);
        publisherLabelView = (TextView) moreInfoDetailsView.findViewById(R.id.tvPublisherText);
        publisherText = (TextView) moreInfoDetailsView.findViewById(R.id.tvPublisher);

        infoGroup = (Group) moreInfoDetailsView.findViewById(R.id.groupBookRelatedInformation);

        // Listeners are attached only after the lookups, because setUpClickListeners dereferences
        // the fields they fill.
        setUpClickListeners();
    }

    /**
     * Just two views use this holder as their click listener, and onClick tells them apart by view
     * id.
     */
    public void setUpClickListeners() {
        moreInfoText.setOnClickListener(this);
        publisherText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == publisherText.getId()) {

            // The context is cast to AppMainActivity here and to AppCompatActivity below, so this holder only
            // works when inflated with a context that is both.
            int appLang = ((AppMainActivity) rootView.getContext()).getAppLanguage();

            int publisherId;
            String publisherName = "";

            // The publisher object is read without a check. When it is null,
            // bindRelatedInformation sets publisherText to GONE, so the view cannot be tapped.
            publisherId = bookDetails.getPublisher().getId();

            // The app language picks which name is sent: secondLevel uses getName and firstLevel
            // uses getName_bn. Any other language value keeps the empty string.
            if (appLang == AppConstants.secondLevel) {
                publisherName = bookDetails.getPublisher().getName();
            } else if (appLang == AppConstants.firstLevel) {
                publisherName = bookDetails.getPublisher().getName_bn();
            }

            // A missing localized name becomes "" so that the profile title and the analytics
            // event both get a string.
            if (publisherName == null) {
                publisherName = "";
            }

            FragmentManager fm = ((AppCompatActivity) rootView.getContext()).getSupportFragmentManager();

            Bundle profileArguments = new Bundle();
            String profileType = ProfileType.PUBLISHERS_PROFILE.toString();
            // The publisher id is stored under the "author_id" key; profile_type marks the profile
            // as a publisher one.
            profileArguments.putInt("author_id", publisherId);
            profileArguments.putString("profile_type", profileType);
            profileArguments.putString("profile_title", publisherName);

            //Analytics
            AnalyticsManager.getInstance(v.getContext()).sendEvent(
                    "action_open_publisher",
                    EventJsonBuilder.getOpenAuthorOrPublisherJSONObject(
                            "book_details",
                            publisherId, publisherName, null));

            ProfileGeneralFragment profileGeneralFragment = new ProfileGeneralFragment();
            profileGeneralFragment.setArguments(profileArguments);
            // add keeps the details screen underneath, and addToBackStack(null) lets Back remove
            // the profile and return here.
            fm.beginTransaction()
                    .add(R.id.flOnMainActivityForGeneralFragment,
                            profileGeneralFragment,
                            "publisher_profile")
                    .addToBackStack(null)
                    .commit();
        } else if (id == moreInfoText.getId()) {
            // When the view below "more info" is already visible, a tap on the header does
            // nothing.
            if (belowMoreInfoView.getVisibility() == View.VISIBLE) {
                return;
            }
            if (bookDetails.getTextReviewsCount() != 0) {

            } else {
                if (bookDetails.getChapterList() != null && bookDetails.getChapterList().size() > 0) {


                }
            }
        }
    }

    /**
     * Does nothing until bookDetails is set. Both branches show the header and the details view
     * and hide belowMoreInfoView. Only a book with text reviews also gets the bold custom font and
     * the dark primary text colour.
     */
    public void setUpDataOnMoreInfoGuiComingFromServer() {
        if (bookDetails == null) return;

        if (bookDetails.getTextReviewsCount() == 0) {

            moreInfoText.setVisibility(View.VISIBLE);
            belowMoreInfoView.setVisibility(View.GONE);
            moreInfoDetailsView.setVisibility(View.VISIBLE);
        } else {

            moreInfoText.setVisibility(View.VISIBLE);
            belowMoreInfoView.setVisibility(View.GONE);

            moreInfoText.setTextColor(rootView.getResources().getColor(R.color.app_color_primary_dark_for_text));

            moreInfoText.setTypeface(FontCache.get(rootView.getContext(),
                    rootView.getContext().getString(R.string.siyumrupali_font_name)), Typeface.BOLD);

            moreInfoDetailsView.setVisibility(View.VISIBLE);
        }
        // The listener defers makeExpandable until the description has been laid out.
        if (!TextUtils.isEmpty(bookDetails.getDescription())) {
            descriptionText.setText(bookDetails.getDescription());
            descriptionText.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            ExpandableTextView expandableTextView = descriptionText;
                            // Global layout fires on every layout pass, so the listener removes
                            // itself first and the setup runs only once.
                            expandableTextView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                            // Collapses the description to 3 lines. The callbacks below decide
                            // when the related information is bound.
                            expandableTextView.makeExpandable(3, new ExpandableTextView.ExpandListener() {
                                @Override
                                public void onExpanded(String result) {
                                    descriptionText.setText(result);
                                    bindRelatedInformation();
                                }

                                @Override
                                public void onTextSet(SpannableStringBuilder mOriginal) {
                                    descriptionText.setText(mOriginal, TextView.BufferType.SPANNABLE);
                                    if (descriptionText.getLineCount() <= 3) {
                                        bindRelatedInformation();
                                    }
                                    callbackRef.get().hideLoadingStatusBar();
                                }
                            });
                        }
                    });
        } else {
            // With no description there is nothing to expand, so this path binds, hides the
            // loading bar and hides both the header and the description view straight away.
            bindRelatedInformation();
            callbackRef.get().hideLoadingStatusBar();
            moreInfoText.setVisibility(View.GONE);
            descriptionText.setVisibility(View.GONE);
            // The message is stored in the shared static AppConstants.searchQuery as well as
            // logged.
            AppConstants.searchQuery = "NormenoLog:  book description is null";
            Logger.e("NormenoLog:  book description is null");
        }
    }

    /**
     * Can run more than once, from onTextSet and onExpanded. Each call rewrites the same views
     * from bookDetails and always makes infoGroup visible.
     */
    public final void bindRelatedInformation() {
        //bind other information
        infoGroup.setVisibility(View.VISIBLE);

        int lang = ((AppMainActivity) rootView.getContext()).getAppLanguage();

        // A language of 0 shows the English label, and any other value shows the Bangla label.
        if (bookDetails.getLanguage() == 0) {
            languageText.setText(rootView.getContext().getResources().getString(R.string.english_language));
        } else {
            languageText.setText(rootView.getContext().getResources().getString(R.string.bangla_language));
        }

        // A positive count is shown through NumberLocalizer, so 250 is passed as "250" for
        // localization. Zero or a negative count hides both the label and the value.
        if (bookDetails.getPageCount() > 0) {
            pageText.setText(NumberLocalizer.getNumberByLanguage(rootView.getContext(), String.valueOf(bookDetails.getPageCount())));
            pageCountText.setVisibility(View.VISIBLE);
            pageText.setVisibility(View.VISIBLE);
        } else {

            pageCountText.setVisibility(View.GONE);
            pageText.setVisibility(View.GONE);

            AppConstants.searchQuery = "NormenoLog:  page count is zero";
            Logger.e("NormenoLog:  page count is zero");
        }

        // The name matching the app language comes first, with the other name as fallback. When
        // both are null the label and value are hidden. A language other than the two levels
        // leaves publisherText unchanged.
        if (bookDetails.getPublisher() != null) {
            if (lang == AppConstants.secondLevel) {
                if (bookDetails.getPublisher().getName() != null) {
                    publisherText.setText(bookDetails.getPublisher().getName());
                } else if (bookDetails.getPublisher().getName_bn() != null) {
                    publisherText.setText(bookDetails.getPublisher().getName_bn());
                } else {
                    publisherText.setText("");

                    AppConstants.searchQuery = " publisher name is null in book detail";
                    Logger.e(" publisher name is null in book detail");

                    publisherLabelView.setVisibility(View.GONE);
                    publisherText.setVisibility(View.GONE);
                }
            } else if (lang == AppConstants.firstLevel) {
                if (bookDetails.getPublisher().getName_bn() != null) {
                    publisherText.setText(bookDetails.getPublisher().getName_bn());
                } else if (bookDetails.getPublisher().getName() != null) {
                    publisherText.setText(bookDetails.getPublisher().getName());
                } else {
                    publisherText.setText("");

                    AppConstants.searchQuery = " publisher name is null in book detail";
                    Logger.e(" publisher name is null in book detail");

                    publisherLabelView.setVisibility(View.GONE);
                    publisherText.setVisibility(View.GONE);
                }
            }
        } else {
            // With no publisher, both views are hidden so the publisher branch of onClick cannot
            // be reached.
            publisherLabelView.setVisibility(View.GONE);
            publisherText.setVisibility(View.GONE);
            AppConstants.searchQuery = " publisher is null in book detail";
        }
    }
}

/*
 * Shows a biography block for either an author or a publisher profile. The caller stores the
 * profile with the matching setter and then calls the matching setUp method. That method reads the
 * description from the stored profile, so calling it before its setter throws
 * NullPointerException. Both setUp methods pass the text to the expandable view with the same kind
 * of listener. The listener writes back whatever text the view supplies: a plain string when
 * expanded, or a spannable when styled text is produced.
 */
package app.bookdetails;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normeno.app.epub.model.api.AuthorProfileDetailsFromServer;
import com.normeno.app.epub.model.api.PublisherProfileDetailsFromServer;
import com.normeno.app.epub.ui.custom.ExpandableTextView;

import normeno.boitoi.R;

import ui.TextViewUtils;

public class AuthorBioHolder extends RecyclerView.ViewHolder  {
    public View rootView;
    public TextView bioTitle;
    public ExpandableTextView bioDetails;
    public AuthorProfileDetailsFromServer authorProfile;
    public PublisherProfileDetailsFromServer publisherProfile;

    public AuthorBioHolder(View rootView) {
        super(rootView);
        this.rootView = rootView;
        bioTitle = rootView.findViewById(R.id.tvBio);
        bioDetails = rootView.findViewById(R.id.tvBioDetails);
    }
    /**
     * Does nothing; binding happens through the setters and the setUp methods.
     */
    public void customOuterBind(Object singleDataObj) {}

    public void setAuthorProfileDetailsFromServer(AuthorProfileDetailsFromServer authorProfile) {
        this.authorProfile = authorProfile;
    }

    public void setPublisherProfileDetailsFromServer(PublisherProfileDetailsFromServer publisherProfile) {
        this.publisherProfile = publisherProfile;
    }

    public void setUpDataOnAuthorBioComingFromServer() {
        bioDetails.setText(authorProfile.getAuthor().getDescription());
        // The SPANNABLE buffer type in onTextSet keeps the spans carried by the builder instead of
        // flattening them to plain text.
        bioDetails.makeExpandable(3,new ExpandableTextView.ExpandListener() {
            @Override
            public void onExpanded(String expandedString) {
                bioDetails.setText(expandedString);
            }

            @Override
            public void onTextSet(SpannableStringBuilder spannableStringBuilder) {
                bioDetails.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
            }
        });
    }

    public void setUpDataOnPublisherBioComingFromServer() {
        // Only the publisher path retitles the block; the author path leaves the title the layout
        // already has.
        TextViewUtils.setTextFromResource(rootView, R.string.about, bioTitle);
        bioDetails.setText(publisherProfile.getPublisher().getDescription());
        bioDetails.makeExpandable(3, new ExpandableTextView.ExpandListener() {
            @Override
            public void onExpanded(String expandedString) {
                bioDetails.setText(expandedString);
            }

            @Override
            public void onTextSet(SpannableStringBuilder spannableStringBuilder) {
                bioDetails.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
            }
        });
    }
}

/*
 * Collects a short-story description and moves on to ShortStoryCategoryFragment, passing the book
 * details along. getInstance stores those details in the argument bundle, and onCreateView reads
 * them back with defaults, wires the close and next buttons and sends a screen-view analytics
 * event. onClick either pops the back stack or logs the entered description and adds the category
 * screen.
 */
package ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.analytics.AnalyticsManager;
import app.dialog.BookUtils;

import com.normeno.app.epub.ui.FontText;

import org.json.JSONObject;

import normeno.boitoi.R;

public class SetShortStoryDescriptionFragment extends Fragment implements View.OnClickListener {

    public FragmentActivity activity;
    public View rootView;
    public View topBar;
    public FontText crossButton;

    public EditText descriptionInput;
    public FontText nextButton;

    public int bookId;
    public boolean isPaid;
    public int price;
    public String bookName;
    public String imagePreviewUrl;

    /**
     * The keys here must match the ones read in onCreateView; imageUrlPrev carries the preview
     * image URL.
     */
    public static SetShortStoryDescriptionFragment getInstance(int bookId, int count, boolean isPaid
            , int price, String bookName, String imageUrlPreview) {
        Bundle args = new Bundle();
        args.putInt("bookId", bookId);
        args.putInt("count", count);
        args.putBoolean("isPaid", isPaid);
        args.putInt("price", price);
        args.putString("bookName", bookName);
        args.putString("imageUrlPrev", imageUrlPreview);
        SetShortStoryDescriptionFragment importUserPictureFragment = new SetShortStoryDescriptionFragment();
        importUserPictureFragment.setArguments(args);
        return importUserPictureFragment;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        // Close pops the top back-stack entry, which removes this screen when it was added with
        // addToBackStack.
        if (id == crossButton.getId()) {
            activity.getSupportFragmentManager().popBackStack();

        } else if (id == nextButton.getId()) {
            // The description defaults to empty and is trimmed, so whitespace-only input becomes
            // an empty string.
            String description = "";
            if (descriptionInput.getText() != null)
                description = descriptionInput.getText().toString().trim();
            // JSONObject.put can throw JSONException; any failure is only printed, so navigation
            // still goes ahead.
            try {
                AnalyticsManager.getInstance(getContext())
                        .sendEvent("action_go_to_set_short_story_book_categories"
                                , new JSONObject().put("id", bookId).put("book_name", bookName)
                                        .put("is_paid", isPaid).put("price", price).put("description", description));
            } catch (Exception e) {
                e.printStackTrace();
            }

            //hide keyboard
            BookUtils.hideKeyboardFrom(activity, descriptionInput);

            // The category screen is added on top with the trimmed description and a fixed 2 as
            // its second argument; the back-stack entry lets back return here.
            activity.getSupportFragmentManager().beginTransaction()
                    .add(R.id.flOnMainActivityForGeneralFragment,
                            ShortStoryCategoryFragment.getInstance(bookId, 2, isPaid
                                    , price, description, bookName, imagePreviewUrl), "fragment_set_category_in_a_book_tag")
                    .addToBackStack("fragment_set_category_in_a_book_tag")
                    .commit();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_set_description_of_short_story, container, false);
        // activity is set only here, so onClick relies on the view having been created first.
        activity = getActivity();

        if (getArguments() != null) {
            // These defaults match the no-arguments branch: 0, false, 0 and empty strings.
            bookId = getArguments().getInt("bookId", 0);
            getArguments().getInt("count", 0);
            isPaid = getArguments().getBoolean("isPaid", false);
            price = getArguments().getInt("price", 0);
            bookName = getArguments().getString("bookName", "");
            imagePreviewUrl = getArguments().getString("imageUrlPrev", "");
        } else {
            bookId = 0;
            isPaid = false;
            price = 0;
            bookName = "";
            imagePreviewUrl = "";
        }

        topBar = rootView.findViewById(R.id.topBarInDescription);
        crossButton = topBar.findViewById(R.id.tvCross);
        crossButton.setOnClickListener(this);
        // The shared top bar's title is hidden on this screen.
        topBar.findViewById(R.id.tvMiddleTextOnOuterTopBar).setVisibility(View.GONE);


        descriptionInput = rootView.findViewById(R.id.etDescription);

        nextButton = rootView.findViewById(R.id.tvNext);
        nextButton.setOnClickListener(this);

        // Errors while building the event are printed and ignored, so the view is still returned.
        try {
            AnalyticsManager.getInstance(getContext()).sendEvent
                    ("set_short_story_book_description_view_screen",
                            new JSONObject()
                                    .put("book_name", bookName)
                                    .put("is_paid", isPaid)
                                    .put("id", bookId)
                                    .put("price", price));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rootView;
    }
}

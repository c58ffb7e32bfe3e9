/*
 * Lets the user name a short story book, either renaming an existing one or starting a new one.
 * getInstance packs the previous title, an update flag and a book id into arguments, which
 * onCreateView reads back before building the views. On next, a blank name shows a toast. With the
 * update flag, a negative book id renames a local draft through the Room DAO, and any other id
 * sends the new title to the server through ReaderViewModel. Without the flag, this screen is
 * popped and StoryCoverEditorFragment is added with the entered name. The cross button just goes
 * back.
 */
package ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import app.analytics.AnalyticsManager;
import app.dao.StoryDraftDao;
import app.observers.ObserverDispatcher;

import com.normeno.app.epub.db.RidmeDatabase;
import com.normeno.app.epub.db.entity.UnpublishedShortStoryBookInfoModel;
import com.normeno.app.epub.model.ui.StoryBookInfoChangeListener;
import com.normeno.app.epub.ui.FontText;

import java.util.HashMap;

import org.json.JSONObject;

import normeno.boitoi.R;

/**
 * This screen will show enter book name screen for short story books
 */

public class StoryNameEditFragment extends Fragment
        implements View.OnClickListener {

    /**
     * Used when arguments are absent or lack a book id.
     */
    public static final int DEFAULT_BOOK_ID = 0;
    /**
     * initializing fragment requiring components
     */
    public View rootView, topBar, semiCircleView, networkCallOverlay;
    public String previousTitle;
    /**
     * True when an existing book is renamed; false when the name starts a new book.
     */
    public boolean updateExisting;
    /**
     * Negative ids mark local drafts and other ids server books, as the next button's branching
     * shows.
     */
    public int bookId;
    public ReaderViewModel viewModel;
    public FontText crossButton, nextButton;
    public TextView bookNameText;
    public EditText bookNameInput;
    public FragmentActivity activity;
    /**
     * Notified after a local rename only; the server path does not call it here.
     */
    public StoryBookInfoChangeListener changeListener;
    public ProgressBar loadingBar;

    /**
     * The argument keys written here must match the keys read back in onCreateView.
     */
    public static StoryNameEditFragment getInstance(String previous, boolean updateHere, int bookId) {
        Bundle args = new Bundle();
        args.putString("titlePrev", previous);
        args.putBoolean("updateHere", updateHere);
        args.putInt("bookId", bookId);

        StoryNameEditFragment fragment = new StoryNameEditFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_story_editor_enter_name, container, false);
        activity = getActivity();

        if (getArguments() != null) {
            previousTitle = getArguments().getString("titlePrev", null);
            updateExisting = getArguments().getBoolean("updateHere", false);
            bookId = getArguments().getInt("bookId", DEFAULT_BOOK_ID);
        } else {
            previousTitle = null;
            updateExisting = false;
            bookId = DEFAULT_BOOK_ID;
        }

        topBar = rootView.findViewById(R.id.topBarInStoryEditorEnterName);
        crossButton = topBar.findViewById(R.id.tvCross);
        crossButton.setOnClickListener(this);

        semiCircleView = rootView.findViewById(R.id.viewSemiCircle);
        bookNameText = rootView.findViewById(R.id.tvBookName);
        bookNameInput = rootView.findViewById(R.id.tvEditBookName);
        bookNameInput.addTextChangedListener(new BookNameTextWatcher(this));
        bookNameInput.setEnabled(true);
        bookNameInput.requestFocus();

        nextButton = rootView.findViewById(R.id.tvNext);
        nextButton.setOnClickListener(this);

        //initializing the layout for during network call overlay
        networkCallOverlay = rootView.findViewById(R.id.viewDuringNetworkCall);
        loadingBar = rootView.findViewById(R.id.loading_status_bar);

        // Prefills both the label and the input with the previous title and puts the cursor after
        // its last character.
        if (previousTitle != null) {
            bookNameText.setText(previousTitle);
            bookNameInput.setText(previousTitle);
            bookNameInput.setSelection(bookNameInput.getText().length());
        }

        // The ViewModel is scoped to the activity, so fragments of the same activity that ask for
        // ReaderViewModel get the same instance.
        viewModel = ViewModelProviders.of(activity, new RewardHistoryViewModelFactory( activity.getApplication() )).get( ReaderViewModel.class );
        try {
            // JSONObject.put can throw JSONException; catching it keeps a failed analytics event
            // from stopping view creation.
            AnalyticsManager.getInstance(getContext()).sendEvent("set_short_story_book_name_view_screen", new JSONObject().put("id",bookId).put("book_name",previousTitle));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return rootView;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == crossButton.getId()) // exits this screen
        {
            activity.onBackPressed();
        } else if (view.getId() == nextButton.getId()) // proceeds with the entered name
        {
            // A name made only of spaces counts as blank.
            if (bookNameInput.getText() == null || bookNameInput.getText().toString().trim().equals("")) {
                ToastHelper.showCustomToastMessage(activity, getResources().getString(R.string.give_a_name_of_your_book), Toast.LENGTH_SHORT).show();
            } else {
                if (updateExisting) {
                    if (bookId < 0)// local book will be updated now
                    {
                        updateStoryNameLocally(bookNameInput.getText().toString().trim());
                    } else // server book will be updated now
                    {
                        /** checking same book name entered or not */
                        if (bookNameInput.getText().toString().equals(previousTitle)) {
                            activity.onBackPressed();
                        } else {
                            HashMap<String, String> data_map_to_post = new HashMap<String, String>();
                            String title = bookNameInput.getText().toString();
                            // Titles over 200 characters are cut to 197 plus "...", so a
                            // 250-character title becomes exactly 200 characters.
                            if (title.length() > 200) {
                                title = title.substring(0, 197) + "...";
                            }
                            data_map_to_post.put("title", title);
                            //displaying overlay during a network call
                            networkCallOverlay.setVisibility(View.VISIBLE);
                            networkCallOverlay.bringToFront();
                            loadingBar.setVisibility(View.VISIBLE);
                            loadingBar.bringToFront();
                            // The result is observed with this fragment as lifecycle owner, so
                            // delivery stops once the fragment is destroyed.
                            viewModel.updateAStoryBook(bookId, data_map_to_post, null)
                                    .observe(this, new ObserverDispatcher(this));
                        }
                    }
                } else  //when publishing new book
                {
                    try {
                        // The event records the previous title, not the entered name.
                        AnalyticsManager.getInstance(getContext()).sendEvent("action_set_short_story_book_name", new JSONObject().put("id",bookId).put("book_name",previousTitle));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // The back press removes this screen first. The cover editor is then added
                    // with the untrimmed entered name and its own back stack entry.
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    activity.onBackPressed();
                    fragmentManager.beginTransaction()
                            .add(R.id.flOnMainActivityForGeneralFragment, StoryCoverEditorFragment.getInstance(bookNameInput.getText().toString(), null, 0, true),"story_editor_center_book_image_tag" )
                            .addToBackStack("story_editor_center_book_image_tag")
                            .commit();
                }
            }

        }
    }

    /**
     * setting the story book info change listener
     */
    public void setStoryBookInfoChangeListener(StoryBookInfoChangeListener listener)
    {
        this.changeListener = listener;
    }
    /** hides the network call overlay and the loading bar */
    public final void hideLoadingOverlay()
    {
        // Uses GONE so the hidden views take no layout space.
        networkCallOverlay.setVisibility(View.GONE);
        loadingBar.setVisibility(View.GONE);
    }

    /**
     * updating story name locally and callback
     */
    public void updateStoryNameLocally(String bookName)
    {
        // Reads and writes the draft through the Room DAO on whatever thread calls this method.
        StoryDraftDao storyDraftDao = RidmeDatabase.getDatabase(getContext()).storyDraftItemDao();
        UnpublishedShortStoryBookInfoModel unpublishedShortStoryBookInfoModel = storyDraftDao.getUnpublishedBookByBookId(bookId);
        // If no draft has this id, nothing happens: no toast is shown and the screen stays open.
        if(unpublishedShortStoryBookInfoModel != null)
        {
            unpublishedShortStoryBookInfoModel.setBookName(bookName);
            storyDraftDao.updateUnpublishedShortStory(unpublishedShortStoryBookInfoModel);
            if(changeListener != null)
            {
                // The listener receives the name read back from the updated model.
                changeListener.changedBookName(unpublishedShortStoryBookInfoModel.getBookName());
            }
            ToastHelper.showCustomToastMessage(activity,activity.getResources().getString(R.string.book_title_updated_successfully),Toast.LENGTH_SHORT).show();
            activity.onBackPressed();
        }
    }
}

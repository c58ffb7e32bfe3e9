/*
 * Lets the user pick a cover image for a short-story draft, then updates an existing draft or
 * creates a new one. getInstance packs the title, preview, id and post flag into arguments, which
 * onCreateView reads back before binding views and showing any previous cover. pickCoverImage
 * requests the storage permissions one at a time and then opens the gallery, and onActivityResult
 * records the picked image's path. Next copies that image into private storage and either updates
 * the draft in place or saves a new draft and opens its chapter list, depending on the sign of
 * bookId.
 */
package ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import app.analytics.AnalyticsManager;
import app.dialog.BookUtils;
import androidx.core.content.ContextCompat;
import app.dao.StoryDraftDao;
import app.audiobook.factory.ImageLoader;
import logging.Logger;
import app.session.UserSessionManager;

import com.normeno.app.epub.db.RidmeDatabase;
import com.normeno.app.epub.db.entity.UnpublishedShortStoryBookInfoModel;
import com.normeno.app.epub.model.ui.StoryBookInfoChangeListener;
import com.normeno.app.epub.ui.FontText;
import com.normeno.app.epub.util.AppUtils;
import com.normeno.app.epub.util.FilePathUtil;

import com.squareup.picasso.Picasso;

import java.io.File;

import org.json.JSONObject;

import normeno.boitoi.R;

public class StoryCoverEditorFragment extends Fragment implements View.OnClickListener {
    /**
     * Fallback book id when arguments are missing; also passed as the last argument of the image
     * copy.
     */
    public static final int DEFAULT_INT = 0;
    public View rootView;
    public FragmentActivity activity;

    public FontText crossButton;
    public View topBarView;

    public View bookNameView;
    public ImageView bookNameImage;
    public TextView bookNameText;

    public ImageView coverStartImage;

    public ImageView boitoiBluishImage;

    public TextView uploadImageText;
    public FontText nextButton;

    public View networkCallView;
    public ProgressBar progressBar;

    public String bookTitle;
    /**
     * A negative id marks an existing local draft whose cover is updated in place. Zero (the
     * default) or a positive id makes Next save a new draft, and a positive id also makes
     * onCreateView load the preview as a remote image.
     */
    public int bookId;
    /**
     * Defaults to true. When false, a new draft gets an empty name, and Next without a picked
     * cover simply goes back.
     */
    public boolean shouldPost;
    /**
     * Null until the gallery returns an image; Next checks it to decide between saving and asking
     * for a cover.
     */
    public String coverImagePath;
    /**
     * Treated as a remote image reference when bookId is positive, otherwise as a local file path;
     * null means there is no previous cover.
     */
    public String previewImageUrl;

    public StoryDraftDao storyDraftDao;

    /**
     * Makes the key-listener setup in onResume run only on the first resume.
     */
    public boolean needsFocusSetup = true;

    /**
     * Optional; when set, it is told the new cover path after an in-place update.
     */
    public StoryBookInfoChangeListener storyBookInfoChangeListener;


    /**
     * Stores the parameters under the same keys onCreateView reads, so the fragment can be
     * recreated from its arguments alone.
     */
    public static StoryCoverEditorFragment getInstance(String bookTitle, String previewImageUrl, int bookId, boolean shouldPost) {
        StoryCoverEditorFragment fragment = new StoryCoverEditorFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", bookTitle);
        bundle.putString("imageUrlPrev", previewImageUrl);
        bundle.putInt("bookId", bookId);
        bundle.putBoolean("shouldPost", shouldPost);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the view null check, so if there is no view on the first
        // resume the setup is not tried again.
        if (needsFocusSetup) {
            needsFocusSetup = false; // Prevent duplicate setup
            if (getView() != null) {
                // The root must be focusable and focused to receive hardware key events, which
                // BackspaceKeyListener then handles.
                getView().setFocusableInTouchMode(true);
                getView().requestFocus();
                getView().setOnKeyListener(new BackspaceKeyListener(this));
            }
        }
    }

    public final void pickCoverImage() {
        // Opens the gallery only when both permissions are held; otherwise it asks for one
        // permission per call. Trace with neither granted: it requests write with code 10005. On
        // grant this method runs again and requests read with code 10004. On that grant the
        // gallery opens with code 10006.
        if (ContextCompat.checkSelfPermission(activity.getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(activity.getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            AppUtils.goToGallery(this, activity.getPackageManager(), 10006);
        } else {
            // WRITE_EXTERNAL_STORAGE is already granted, only ask READ_EXTERNAL_STORAGE
            if (ContextCompat.checkSelfPermission(activity.getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 10004);
            else
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10005);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_story_editor_cover, container, false);
        activity = getActivity();
        // Missing arguments fall back to the same defaults as missing keys: an empty title, no
        // preview, id 0 and shouldPost true.
        if (getArguments() != null) {
            bookTitle = getArguments().getString("title", "");
            previewImageUrl = getArguments().getString("imageUrlPrev", null);
            bookId = getArguments().getInt("bookId", DEFAULT_INT);
            shouldPost = getArguments().getBoolean("shouldPost", true);
        } else {
            bookTitle = "";
            previewImageUrl = null;
            bookId = DEFAULT_INT;
            shouldPost = true;
        }

        topBarView = rootView.findViewById(R.id.topBarInStoryEditorImageUpload);
        crossButton = topBarView.findViewById(R.id.tvCross);
        crossButton.setOnClickListener(this);

        bookNameView = rootView.findViewById(R.id.vBookNameView);
        bookNameImage = rootView.findViewById(R.id.ivBookNameImage);
        bookNameText = rootView.findViewById(R.id.tvBookName);

        boitoiBluishImage = rootView.findViewById(R.id.ivImageBookBoitoiBluish);

        coverStartImage = rootView.findViewById(R.id.ivBookCoverStart);

        uploadImageText = rootView.findViewById(R.id.tvUploadImage);
        uploadImageText.setOnClickListener(this);

        nextButton = rootView.findViewById(R.id.tvNext);
        nextButton.setOnClickListener(this);

        networkCallView = rootView.findViewById(R.id.viewDuringNetworkCall);
        progressBar = rootView.findViewById(R.id.loading_status_bar);

        storyDraftDao = RidmeDatabase.getDatabase(activity.getApplicationContext()).storyDraftItemDao();

        ReaderViewModel viewModel = ViewModelProviders.of(activity, new RewardHistoryViewModelFactory(activity.getApplication())).get(ReaderViewModel.class);
        // Sets the same views and label that onActivityResult sets after a pick, but
        // coverImagePath stays null, so Next still needs a newly picked image.
        if (previewImageUrl != null) {
            Log.e("StoryCoverEditor", previewImageUrl);
            // Show the previous cover in place of the placeholder views
            bookNameText.setVisibility(View.INVISIBLE);
            boitoiBluishImage.setVisibility(View.INVISIBLE);
            bookNameView.setVisibility(View.INVISIBLE);
            coverStartImage.setVisibility(View.INVISIBLE);
            bookNameImage.setVisibility(View.VISIBLE);
            uploadImageText.setText(getResources().getString(R.string.change_cover));

            // Load image based on bookId
            if (bookId > 0) {
                // A positive id resolves the preview through BookUtils.getImageUrl and
                // ImageLoader; otherwise Picasso reads it as a local file path.
                ImageLoader.loadImage(BookUtils.getImageUrl(previewImageUrl), R.drawable.place_holder_for_book)
                        .into(bookNameImage);
            } else {
                Picasso.get().load(new File(previewImageUrl)).placeholder(R.drawable.place_holder_for_book).into(bookNameImage);
            }
        }

        // Analytics failures, such as a JSONException from put, are caught so the method still
        // returns the root view.
        try {
            AnalyticsManager.getInstance(getContext()).sendEvent("set_short_story_book_cover_view_screen", new JSONObject()
                    .put("id", bookId)
                    .put("book_name", bookTitle));
        }catch (Exception e) {
            e.printStackTrace();
        }


        return rootView;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first result is checked because each request asks for a single permission; a
        // denial ends the flow silently.
        if (requestCode == 10004 || requestCode == 10005)
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                pickCoverImage();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Ignores cancelled picks and results with no data URI, leaving any earlier selection in
        // place.
        if (requestCode == 10006 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.getData() != null) {
                Uri uri = data.getData();

                bookNameText.setVisibility(View.INVISIBLE);
                boitoiBluishImage.setVisibility(View.INVISIBLE);
                bookNameView.setVisibility(View.INVISIBLE);
                coverStartImage.setVisibility(View.INVISIBLE);
                //after selection of image.
                bookNameImage.setVisibility(View.VISIBLE);
                uploadImageText.setText(getResources().getString(R.string.change_cover));
                Picasso.get().load(uri).fit().into(bookNameImage);
                // Stored as a file path because Next copies the image through Uri.fromFile on this
                // path.
                coverImagePath = FilePathUtil.getPath(getContext(), uri);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == crossButton.getId()) {
            activity.onBackPressed();
        } else if (viewId == uploadImageText.getId()) {
            pickCoverImage();
        } else if (viewId == nextButton.getId()) {
            // The analytics event is sent on every Next click, before the cover and login checks.
            try {
                AnalyticsManager.getInstance(getContext()).sendEvent("action_create_short_story_book", new JSONObject()
                        .put("id", bookId)
                        .put("book_name", bookTitle));
            }catch (Exception e) {
                e.printStackTrace();
            }
            if (coverImagePath != null) {
                // Without a login, control passes to UserSessionManager and coverImagePath is
                // kept, so a later Next can retry the save.
                if(UserSessionManager.getInstance().isLoggedIn()) {
                    File destFile = FilePathUtil.getFileForImageSaving(activity, "Unpublished book covers");
                    try {
                        FilePathUtil.copyImageToPrivateStorage(activity.getApplicationContext(), destFile, Uri.fromFile(new File(coverImagePath)), DEFAULT_INT);
                        if (bookId < 0)
                            updateStoryCoverLocally(destFile.getPath());
                        else
                            saveUnpublishedBookAndOpenChapters(destFile.getPath());
                        Logger.i("Image copying success, filePath: %s", destFile.getPath());
                    } catch (FilePathUtil.FileCopyException e) {
                        // When the copy fails, no draft is written or updated and the screen stays
                        // open.
                        Logger.i("Image copying failed");
                        e.printStackTrace();
                    }
                }
                else {
                    UserSessionManager.getInstance().launchActivity(activity, null);
                }
            } else {
                // Without a picked cover, a posting flow asks for one, while a non-posting flow
                // just returns.
                if(shouldPost)
                    ToastHelper.showCustomToastMessage(activity, getResources().getString(R.string.upload_book_cover), Toast.LENGTH_SHORT).show();
                else
                    activity.onBackPressed();
            }
        }
    }

    public final void saveUnpublishedBookAndOpenChapters(String filePath) {
        // A new draft takes one less than the last stored draft id; for example, a last id of -3
        // gives -4.
        int unpublishedBookId = storyDraftDao.getLastBookId() - 1;
        String bookName = "";
        // Titles over 200 characters are cut to 197 plus an ellipsis, so a 250-character title
        // becomes exactly 200. Without shouldPost, or with a null title, the name stays empty.
        if(shouldPost && bookTitle != null)
            bookName = (bookTitle.length() > 200) ? (bookTitle.substring(0, 197) + "...") : bookTitle;
        UnpublishedShortStoryBookInfoModel unpublishedBook = new UnpublishedShortStoryBookInfoModel(0, unpublishedBookId, bookName, filePath, UserSessionManager.getInstance().getUserID());
        long rowId = storyDraftDao.insertUnpublishedBookWithReplace(unpublishedBook);
        Logger.i("rowId: %s", rowId);
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // If the draft list is present under this tag, it reloads so the new draft appears when
        // the user returns to it.
        Fragment storyEditorList = fragmentManager.findFragmentByTag("story_editor_book_list_fragment_tag");
        if(storyEditorList instanceof StoryEditorBookListFragment) {
            ((StoryEditorBookListFragment) storyEditorList).rePopulateData();
        }
        networkCallView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        // Going back before the transaction means the chapter list is added only after this editor
        // has been left.
        activity.onBackPressed();
        // Opens the chapter list with the saved model's id, name and private cover path, and
        // pushes it to the back stack under its own tag.
        fragmentManager
                .beginTransaction()
                .add(R.id.flOnMainActivityForGeneralFragment, StoryChapterListFragment.getInstance(unpublishedBook.getBookId(), unpublishedBook.getBookName(), unpublishedBook.getCoverImagePath(), false, null, false), "story_editor_chapter_list_fragment_tag")
                .addToBackStack("story_editor_chapter_list_fragment_tag")
                .commit();

    }

    public void updateStoryCoverLocally(String filePath) {
        StoryDraftDao storyDraftDao = RidmeDatabase.getDatabase(getContext()).storyDraftItemDao();
        // If no draft has this id, nothing happens: no update, callback, toast or navigation.
        UnpublishedShortStoryBookInfoModel unpublishedStoryBookModel = storyDraftDao.getUnpublishedBookByBookId(bookId);
        if(unpublishedStoryBookModel != null) {
            unpublishedStoryBookModel.setCoverImagePath(filePath);
            storyDraftDao.updateUnpublishedShortStory(unpublishedStoryBookModel);
            if(storyBookInfoChangeListener != null)
                storyBookInfoChangeListener.changedBookImage(unpublishedStoryBookModel.getCoverImagePath());
            ToastHelper.showCustomToastMessage(activity, activity.getResources().getString(R.string.cover_updated_successfully), Toast.LENGTH_SHORT).show();
            activity.onBackPressed();
        }

    }

    /**
     * Must be set before Next is pressed to hear about an in-place cover update.
     */
    public void setStoryBookInfoChangeListener(StoryBookInfoChangeListener storyBookInfoChangeListener) {
        this.storyBookInfoChangeListener = storyBookInfoChangeListener;
    }

}

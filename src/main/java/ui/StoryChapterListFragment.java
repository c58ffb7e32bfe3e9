/*
 * Fragment that shows the chapter list of one story book and opens editors for chapters, the book
 * name, the cover and pricing. onCreateView reads the book's settings from its arguments and wires
 * the views. It then either starts loading or shows the empty view straight away. Loading reads
 * drafts on a background executor through DraftLoadRunnable and gets server chapters by observing
 * the activity-scoped ReaderViewModel. mergeAndShowChapters combines draftChapters and
 * publishedChapters, putting in a published record wherever one exists for a draft, sorts the
 * result and hands it to ChapterListAdapter. The adapter picks a draft or published row layout by
 * whether a chapter has a server content id, and its row clicks open StoryEditorFragment in the
 * activity's container.
 */
package ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.normeno.app.epub.db.RidmeDatabase;
import com.normeno.app.epub.model.EachChapterItemInStoryInList;
import com.normeno.app.epub.ui.FontText;
import com.normeno.app.epub.util.AppUtils;

import app.analytics.AnalyticsManager;
import app.analytics.EventJsonBuilder;
import app.converter.ModelConverter;
import app.dao.StoryDraftDao;
import app.dialog.DialogHelper;
import app.model.PublishItem;
import app.observers.ObserverDispatcher;
import normeno.boitoi.R;
import app.session.UserSessionManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

/**
 * The click handlers read bookId, bookTitle, imageUrlPrev, isPaid and publishStatus when they open
 * editors. The adapter gets its own copies of the title, paid flag, status and image URL when it
 * is built.
 */
public class StoryChapterListFragment extends Fragment implements View.OnClickListener {
    public FragmentActivity activity;
    public View rootView;

    //top bar items
    public View topBarView;
    public FontText closeButton;
    public TextView publishButton;

    //book info UI items
    public TextView bookNameText;
    public ImageView editBookImageButton;
    public ImageView uploadBookImageButton;

    public RecyclerView chapterRecyclerView;

    public View emptyView;
    public TextView addNewBookButton;

    public TextView errorText, errorMessageText;
    public ExtendedFloatingActionButton writeChapterFab;
    public TextView retryButton;
    public View responseFailedLayout, responseFailedContainer;
    public View animationView;

    public ObjectAnimator loadingAnimator;

    public ChapterListAdapter chapterAdapter;

    public StoryDraftDao storyDraftDao;

    public int bookId;
    public String bookTitle;
    public String imageUrlPrev;
    /**
     * When false, onCreateView loads nothing, hides the loader and shows the empty view at once.
     */
    public boolean shouldCallApiFirstTime;
    /**
     * Null means the book is not published yet. The publish button shows only then, and chapters
     * are editable when this is null or isPaid is true. It is an Integer so that null can be told
     * apart from 0, which hidePublishButtonAndSetPublishStatus sets.
     */
    public Integer publishStatus;
    public boolean isPaid;

    public ReaderViewModel viewModel;

    /**
     * Draft and published lists that feed mergeAndShowChapters; either may be null and is then
     * treated as empty.
     */
    public List<EachChapterItemInStoryInList> draftChapters;
    public List<EachChapterItemInStoryInList> publishedChapters;

    /**
     * Set true when onCreateView skips loading and reset to false by the draft-reloading refresh
     * methods; this class only writes it.
     */
    public boolean skipDbRefresh = false;
    /**
     * Set false when a server reload starts, and true when no server load is needed, either
     * because loading was skipped or because bookId is not positive.
     */
    public boolean loadedFromServer = false;

    /**
     * Offset added to the one-based row position in chapter labels: with 0, the row at position 2
     * reads as chapter 3.
     */
    public final static int DEFAULT_INDEX = 0;

    public StoryChapterListFragment(){}

    /**
     * Packs the arguments into a Bundle for onCreateView to read back. A null title is stored as
     * an empty string, and publishStatus is stored as a Serializable so that a null value survives
     * and still means unpublished.
     */
    public static StoryChapterListFragment getInstance(int bookId, String bookTitle, String imageUrlPrev,
    boolean shouldCallApiFirstTime, Integer publishStatus, boolean isPaid) {
        Bundle bundle = new Bundle();
        bundle.putInt("bookId", bookId);

        if (bookTitle == null)
            bundle.putString("bookTitle", "");
        else
            bundle.putString("bookTitle", bookTitle);

        bundle.putString("imageUrlPrev", imageUrlPrev);
        bundle.putBoolean("shouldCallApiFirstTime", shouldCallApiFirstTime);
        bundle.putSerializable("publishStatus", publishStatus);
        bundle.putBoolean("isPaid", isPaid);

        StoryChapterListFragment fragment = new StoryChapterListFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Opens the editor for a new chapter whose index follows the last entry in the adapter's list.
     * With no chapters the index is 1; if the last chapter's weight is 4, the new one gets 5. The
     * last entry is taken as the highest, so the order set by the sort in mergeAndShowChapters
     * decides this value.
     */
    public final void openNewChapterEditor() {
        boolean isEditeable = false;
        if (isPaid || publishStatus == null)
            isEditeable = true;


        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();

        int bookId1 = bookId;
        String bookTitle1 = bookTitle;
        int chapterIndex = 1;
        // -1 marks a chapter with no server content id; openChapterEditor uses the same value for
        // rows whose content id is 0.
        long apiContentId = -1L;

        List<EachChapterItemInStoryInList> allChaptersOfABook = chapterAdapter.getList();

        int totalChapter;
        if (null == allChaptersOfABook || 0 == (totalChapter = allChaptersOfABook.size())) {
            chapterIndex = 1;
        } else {
            int maxIndex = allChaptersOfABook.get(totalChapter - 1).getWeight();
            chapterIndex = ++maxIndex;
        }

        // A null stored item is passed because the new chapter has no stored record yet.
        StoryEditorFragment storyEditorFragment = StoryEditorFragment.getInstance(
                bookId1, bookTitle1,
                null, chapterIndex, apiContentId, isEditeable, imageUrlPrev);
        // Using add rather than replace keeps this fragment under the editor, and the back-stack
        // entry lets a back press return to this list.
        ft.add(R.id.flOnMainActivityForGeneralFragment, storyEditorFragment, "story_editor_fragment_tag")
                .addToBackStack("story_editor_fragment_tag").commit();
    }

    public final void loadChaptersInBackground() {
        // AsyncTask.execute runs DraftLoadRunnable on AsyncTask's shared serial executor, off the
        // main thread; this is the only place the fragment creates it, always with mode 0.
        AsyncTask.execute(new DraftLoadRunnable(this, 0));
    }

    /**
     * A ViewStub can be inflated only once, so the null check inflates it on the first call. Later
     * calls only make the existing view visible again and raise it above the list.
     */
    public final void showEmptyView() {
        if (emptyView == null) {


            emptyView = ((ViewStub) rootView.findViewById(R.id.viewForRootViewOnNoBookInEditor)).inflate();

            addNewBookButton = emptyView.findViewById(R.id.tvAddNewBookOnNoBook);
            addNewBookButton.setOnClickListener(this);

            TextView tapToCreate = emptyView.findViewById(R.id.tvTapToCreateBook);
            // Replaces the inflated layout's prompt text with the chapter-creation wording.
            tapToCreate.setText(getResources().getString(R.string.tap_to_create_a_chapter));
        }

        emptyView.setVisibility(View.VISIBLE);
        emptyView.bringToFront();
    }

    /**
     * Null leaves the previous URL. Only this field changes, not the adapter's copy, so only
     * editors opened from this fragment's own buttons see the new image.
     */
    public void changeBookImage(String imageUrl) {
        if (imageUrl != null)
            imageUrlPrev = imageUrl;
    }

    /**
     * Null is ignored; otherwise both the title field and the header text change, though the
     * adapter keeps the title it was built with.
     */
    public void changeBookName(String bookNameFromServer) {
        if (bookNameFromServer != null) {
            bookTitle = bookNameFromServer;
            bookNameText.setText(bookTitle);
        }
    }

    /**
     * The observation is tied to the view lifecycle owner, so it stops when this fragment's view
     * is destroyed; ObserverDispatcher receives the chapter list for the current bookId.
     */
    public final void observeChapters() {
        viewModel.getAllChapterOfABook(bookId).observe(getViewLifecycleOwner(), new ObserverDispatcher(this));
    }

    /**
     * Builds the shown list. For each draft it asks the DAO for a published record linked to the
     * draft's content id and the current user; if one is found, the converted record is shown
     * instead, otherwise the draft gets publish status 1. Published chapters are then appended and
     * the whole list is sorted.
     */
    public final void mergeAndShowChapters() {
        //merge draft chapter and published chapter
        List<EachChapterItemInStoryInList> finalListToShow = new ArrayList<>();

        if (null != draftChapters) {

            for (EachChapterItemInStoryInList draftChapter : draftChapters) {
                // check for published object, with draft id in published object
                PublishItem object = storyDraftDao.getChapterForPublishedDraft(bookId, UserSessionManager.getInstance().getUserID(), (int) draftChapter.getContentIdFromApi());
                if (null != object) {
                    // add the published object, not the draft
                    finalListToShow.add(ModelConverter.covertStoryDraftItemInDbToChapterItemInStory(object));
                } else {
                    // This changes the draft object in place, so the matching draftChapters entry
                    // keeps status 1 afterwards.
                    draftChapter.setPublishStatus(1);
                    finalListToShow.add(draftChapter);
                }
            }
        }
        if (null != publishedChapters) {
            finalListToShow.addAll(publishedChapters);
        }

        // A non-empty list shows the write button and hides the empty view; an empty one hides the
        // button, clears the adapter and shows the empty view.
        if (finalListToShow.size() > 0) {
            writeChapterFab.setVisibility(View.VISIBLE);
            // Sorting uses the chapter type's natural order, and openNewChapterEditor later reads
            // the last entry of this sorted list.
            Collections.sort(finalListToShow);
            chapterAdapter.setData(finalListToShow);

            if (null != emptyView)
                emptyView.setVisibility(View.GONE);

        } else {
            writeChapterFab.setVisibility(View.GONE);

            // The empty list is still passed so that rows from an earlier load are cleared.
            chapterAdapter.setData(finalListToShow);

            if (finalListToShow.size() == 0) {
                showEmptyView();
            }
        }

            /*
            ####### Analytics code #######
             */
        try {
            // JSONObject.put can throw a checked JSONException, and any failure here is only
            // logged, so the list display is not affected.
            JSONObject properties = new JSONObject()
                    .put("book_name", bookNameText.getText().toString())
                    .put("chapter_count", finalListToShow.size());
            AnalyticsManager.getInstance(getContext()).sendEvent("short_story_chapters_view_screen", properties);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        /*
        ****** end of Analytics code *********
         */
    }

    /**
     * Slides the loader horizontally from its start to the window width minus its own width and
     * back, 700 ms each way, without end. A 1080 px window and a 200 px loader give an end point
     * of 880. The animator and that end value are created on the first call only and reused on
     * later calls.
     */
    public final void showLoadingAnimation() {
        animationView.setVisibility(View.VISIBLE);

        int windoWidth = activity.getWindow().getDecorView().getWidth();
        float viewWidth = getResources().getDimension(R.dimen.animation_loader_view_width);
        float finalWidth = windoWidth - viewWidth;

        if (null == loadingAnimator) {
            loadingAnimator = ObjectAnimator.ofFloat(animationView, "translationX", finalWidth);
            loadingAnimator.setDuration(700L);
            loadingAnimator.setRepeatMode(ValueAnimator.REVERSE);
            loadingAnimator.setRepeatCount(ValueAnimator.INFINITE);
        }
        loadingAnimator.start();
    }

    /**
     * Requires showLoadingAnimation to have run first, since the animator is created there;
     * onCreateView calls it before any path that hides it.
     */
    public final void hideLoadingAnimation() {
        loadingAnimator.cancel();
        animationView.setVisibility(View.GONE);
        chapterRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.story_editor_book_chapter_list_fragment, container, false);
        activity = getActivity();

        // Without arguments the fields fall back to defaults, and publishStatus keeps its field
        // value, which is null unless set earlier.
        if (getArguments() != null) {
            bookId = getArguments().getInt("bookId", 0);
            bookTitle = getArguments().getString("bookTitle", "");
            imageUrlPrev = getArguments().getString("imageUrlPrev", null);
            shouldCallApiFirstTime = getArguments().getBoolean("shouldCallApiFirstTime", true);
            // Read with get and a cast rather than getInt, so a stored null stays null.
            publishStatus = (Integer) getArguments().get("publishStatus");
            isPaid = getArguments().getBoolean("isPaid");
        } else {
            bookId = 0;
            bookTitle = "";
            imageUrlPrev = null;
            shouldCallApiFirstTime = true;
            isPaid = false;
        }

        storyDraftDao = RidmeDatabase.getDatabase(activity.getApplicationContext()).storyDraftItemDao();


        //top-bar
        topBarView = rootView.findViewById(R.id.topBarInStoryEditor);
        closeButton = topBarView.findViewById(R.id.tvCross);
        closeButton.setOnClickListener(this);

        publishButton = (TextView) rootView.findViewById(R.id.tvPublish);
        publishButton.setOnClickListener(this);
        // Publishing is offered only for a book with no publish status yet.
        if (publishStatus == null)
            publishButton.setVisibility(View.VISIBLE);
        else
            publishButton.setVisibility(View.GONE);

        //book info
        bookNameText = rootView.findViewById(R.id.tvBookName);
        bookNameText.setText(bookTitle);
        writeChapterFab = rootView.findViewById(R.id.fabWriteNewChapter);
        writeChapterFab.setOnClickListener(this);
        // Stays hidden until mergeAndShowChapters finds at least one chapter.
        writeChapterFab.setVisibility(View.GONE);
        editBookImageButton = rootView.findViewById(R.id.ivEditBook);
        editBookImageButton.setOnClickListener(this);
        uploadBookImageButton = rootView.findViewById(R.id.ivImageUpload);
        uploadBookImageButton.setOnClickListener(this);
        animationView = rootView.findViewById(R.id.viewForAnimation);
        // The loader starts before any data arrives and keeps running until hideLoadingAnimation
        // is called.
        showLoadingAnimation();

        responseFailedContainer = rootView.findViewById(R.id.flForResponseFailed);
        responseFailedLayout = responseFailedContainer.findViewById(R.id.layoutForResponseFailed);
        retryButton = responseFailedLayout.findViewById(R.id.btnRetry);
        errorText = responseFailedLayout.findViewById(R.id.tvError);
        errorMessageText = responseFailedLayout.findViewById(R.id.tvErrorMessage);
        responseFailedContainer.setOnClickListener(this);
        retryButton.setOnClickListener(this);

        chapterRecyclerView = rootView.findViewById(R.id.rvInStoryEditorBookChapterList);

        // The adapter gets copies of the title, paid flag, status and image URL now. In this
        // class, later changes reach it only through setPublishStatusAndIsPaid.
        chapterAdapter = new ChapterListAdapter(rootView.getContext(), chapterRecyclerView,
                storyDraftDao, this, bookTitle, isPaid, publishStatus, imageUrlPrev, null);

        LinearLayoutManager linearLayoutManager
                = new LinearLayoutManager(rootView.getContext(),
                LinearLayoutManager.VERTICAL, false);
        chapterRecyclerView.setLayoutManager(linearLayoutManager);
        chapterRecyclerView.setAdapter(chapterAdapter);
        chapterRecyclerView.addOnScrollListener(new ExtendFabOnScrollListener(this));

        // The view model is scoped to the activity, so it is shared with other fragments of the
        // same activity and outlives this fragment's view.
        viewModel = ViewModelProviders.of(activity, new RewardHistoryViewModelFactory(activity.getApplication())).get(ReaderViewModel.class);

        // Drafts load from the database in the background. The server list is observed only for a
        // positive bookId; otherwise there is nothing to observe, and loadedFromServer is set at
        // once.
        if (shouldCallApiFirstTime) {
            loadChaptersInBackground();
            if (bookId > 0)
                observeChapters();
            else
                loadedFromServer = true;
        } else {
            // Nothing is loaded on this path, so the loader stops and the empty view appears right
            // away.
            skipDbRefresh = true;
            loadedFromServer = true;
            hideLoadingAnimation();
            showEmptyView();
        }

        return rootView;
    }

    /**
     * Reloads drafts only, without showing the loader or touching the server observation.
     */
    public void refreshRecyclerViewAfterUpdateInDb() {
        skipDbRefresh = false;
        loadChaptersInBackground();
    }


    /**
     * Shows the loader and observes the server chapters again; drafts are not reloaded.
     */
    public void refreshRecyclerViewAfterUpdateInServer() {
        showLoadingAnimation();
        loadedFromServer = false;
        if (bookId > 0)
            observeChapters();
        else
            loadedFromServer = true;
    }

    /**
     * Does both refreshes: it resets both flags, reloads drafts and observes the server chapters
     * again when bookId is positive.
     */
    public void refreshRecyclerViewAfterUpdateInServerAndDb() {
        showLoadingAnimation();
        loadedFromServer = false;
        skipDbRefresh = false;
        loadChaptersInBackground();
        if (bookId > 0)
            observeChapters();
        else
            loadedFromServer = true;
    }

    @Override
    public void onClick(View view) {
        // Views are matched by id against the stored fields. addNewBookButton is null until the
        // empty view is first inflated, hence its null check in the last branch.
        int id = view.getId();
        if (id == closeButton.getId()) {
            activity.onBackPressed();
        } else if (id == writeChapterFab.getId()) {
            //analytics
            try {
                JSONObject properties = new JSONObject()
                        .put("book_name", bookTitle);
                AnalyticsManager.getInstance(getContext()).sendEvent("action_write_short_story_chapter", properties);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            //end of analytics

            openNewChapterEditor();

        } else if (id == editBookImageButton.getId()) {
            //analytics
            try {
                JSONObject properties = new JSONObject()
                        .put("id", bookId)
                        .put("book_name", bookTitle);
                AnalyticsManager.getInstance(getContext()).sendEvent("action_go_to_publish_book", properties);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            //end of analytics

            FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
            StoryNameEditFragment storyNameEditFragment = StoryNameEditFragment.getInstance(bookTitle, true, bookId);
            ft.add(R.id.flOnMainActivityForGeneralFragment, storyNameEditFragment, "story_editor_center_book_name_tag")
                    .addToBackStack("story_editor_center_book_name_tag").commit();
        } else if (id == uploadBookImageButton.getId()) {

            //analytics
            try {
                JSONObject properties = new JSONObject()
                        .put("id", bookId)
                        .put("book_name", bookTitle);
                AnalyticsManager.getInstance(getContext()).sendEvent("action_set_short_story_book_cover", properties);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            //end of analytics

            FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
            StoryCoverEditorFragment storyCoverEditorFragment = StoryCoverEditorFragment.getInstance(
                    "", imageUrlPrev, bookId, false);
            ft.add(R.id.flOnMainActivityForGeneralFragment, storyCoverEditorFragment, "story_editor_center_book_image_tag")
                    .addToBackStack("story_editor_center_book_image_tag").commit();
        } else if (id == retryButton.getId()) {
            showLoadingAnimation();
            AppUtils.hideRetryLayout(responseFailedContainer);

            // Retry repeats only the server observation; drafts are not reloaded.
            if (bookId > 0)
                observeChapters();
            else
                loadedFromServer = true;
        } else if (id == publishButton.getId()) {
            // Publishing needs at least one chapter row; with none, a toast is shown instead.
            if (chapterAdapter.getItemCount() > 0) {
                //analytics
                try {
                    JSONObject properties = new JSONObject()
                            .put("book_name", bookTitle)
                            .put("chapter_count", chapterAdapter.getItemCount());
                    AnalyticsManager.getInstance(getContext()).sendEvent("action_go_to_publish_book", properties);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                //end of analytics

                FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
                SetShortStoryPriceFragment setShortStoryPriceFragment = SetShortStoryPriceFragment.getInstance(
                        bookId, bookTitle, imageUrlPrev);
                ft.add(R.id.flOnMainActivityForGeneralFragment, setShortStoryPriceFragment, "fragment_set_pricing_in_a_book_tag")
                        .addToBackStack("fragment_set_pricing_in_a_book_tag").commit();
            } else {
                // getContext returns null once the fragment is detached, so the toast is skipped
                // then.
                if (getContext() != null) {
                    Toast toast = ToastHelper.showCustomToastMessage(getContext(), getContext().getString(R.string.write_at_least_one_chapter), Toast.LENGTH_SHORT);
                    toast.show();
                }
            }
        } else if (addNewBookButton != null && id == addNewBookButton.getId()) {
            openNewChapterEditor();
        }
    }

    /**
     * The old id is kept before the field changes, so the DAO can move unpublished chapters from
     * the old book id to the new one.
     */
    public void updateBookIdAfterPublishingUnpublishedBookInServer(int newBookId) {
        int oldBookId = bookId;
        bookId = newBookId;
        storyDraftDao.updateUnpublishedChaptersBookIdAfterBookPublishing(oldBookId, newBookId);
    }

    /**
     * Status 0 marks the book as published, so editing stays allowed only if paidStatus is true.
     * The adapter is given the same values because it keeps its own copies for opening editors.
     */
    public void hidePublishButtonAndSetPublishStatus(boolean paidStatus) {
        publishStatus = 0;
        isPaid = paidStatus;
        chapterAdapter.setPublishStatusAndIsPaid(paidStatus, publishStatus);
        publishButton.setVisibility(View.GONE);
    }

    /**
     * Adapter with two row types: chapters without a server content id and chapters that have one.
     * Row clicks open StoryEditorFragment through the context's fragment manager, so the context
     * must be a FragmentActivity.
     */
    public static class ChapterListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
        public LayoutInflater inflater;

        public List<EachChapterItemInStoryInList> chapters;

        public Context context;
        public RecyclerView recyclerView;
        /**
         * A weak reference, so the rows and the delete dialogs that receive it do not keep the
         * fragment alive.
         */
        public WeakReference<StoryChapterListFragment> fragmentRef;

        public StoryDraftDao draftRepository;

        public boolean isPaid;
        public Integer publishStatus;
        public String imageUrl;
        public String bookTitle;


        public ChapterListAdapter(Context context, RecyclerView recyclerView, StoryDraftDao draftRepository,
                                  StoryChapterListFragment fragment, String bookTitle,
                                  boolean isPaid, Integer publishStatus, String imageUrl, ExtendFabOnScrollListener extendFabOnScrollListener) {
            this.inflater = LayoutInflater.from(context);
            this.context = context;
            this.recyclerView = recyclerView;
            // Starts empty, so the item count is 0 until setData is called.
            this.chapters = new ArrayList<>();
            this.draftRepository = draftRepository;
            this.fragmentRef = new WeakReference<>(fragment);


            this.bookTitle = bookTitle;
            this.isPaid = isPaid;
            this.publishStatus = publishStatus;
            this.imageUrl = imageUrl;

        }

        @Override
        public int getItemViewType(int position) {
            // A content id of 0 selects type 0, the draft layout; any other value selects type 1,
            // the published layout.
            if (chapters.get(position).getContentIdFromApi() == 0) return 0;
            else return 1;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == 0) {
                View view = inflater.inflate(R.layout.each_story_editor_chapter_item_draft, parent, false);
                // Row clicks go to the adapter's onClick; the draft row's delete button has its
                // own listener in the holder.
                view.setOnClickListener(this);
                return new DraftChapterViewHolder(view, draftRepository, fragmentRef);
            } else {
                View view = inflater.inflate(R.layout.each_story_editor_chapter_item_published, parent, false);
                view.setOnClickListener(this);
                return new PublishedChapterViewHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder.getItemViewType() == 0) {
                DraftChapterViewHolder viewHolder = (DraftChapterViewHolder) holder;
                //bind data
                EachChapterItemInStoryInList currentItem = chapters.get(position);
                viewHolder.customBind(currentItem, position);
            } else {
                PublishedChapterViewHolder viewHolder = (PublishedChapterViewHolder) holder;
                //bind data
                EachChapterItemInStoryInList currentItem = chapters.get(position);
                viewHolder.customBind(currentItem, position);
            }
        }

        @Override
        public int getItemCount() {
            return chapters.size();
        }

        @Override
        public void onClick(View view) {
            int pos = recyclerView.getChildLayoutPosition(view);

            EachChapterItemInStoryInList currentItem = chapters.get(pos);

            EachChapterItemInStoryInList itemInListApi = chapters.get(pos);
            // Rows without a content id open the editor with their own data turned into a stored
            // item.
            if (itemInListApi.getContentIdFromApi() == 0) {
                openChapterEditor(itemInListApi, null);
            } else {

                // For rows with a content id, a locally stored copy matching this book, user and
                // content id is passed to the editor when one exists.
                PublishItem object = draftRepository.getChapterByApiId(itemInListApi.getBookId(),
                        UserSessionManager.getInstance().getUserID(),
                        (int) itemInListApi.getContentIdFromApi());

                if (object != null) {
                    openChapterEditor(itemInListApi, object);
                } else {
                    // data definitely be got from the api
                    FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();

                    try {
                        JSONObject properties = EventJsonBuilder.getShortStoryChapterJSONObject(currentItem).put("book_name", bookTitle);
                        AnalyticsManager.getInstance(view.getContext()).sendEvent("action_edit_story_chapter", properties);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    // Both branches open an editable editor with no stored item, using the row's
                    // weight as the index and its content id.
                    if (itemInListApi.getBookId() < 0) {
                        fm.beginTransaction().add(R.id.flOnMainActivityForGeneralFragment,
                                StoryEditorFragment.getInstance(itemInListApi.getBookId(),
                                        bookTitle,
                                        null, itemInListApi.getWeight(),
                                        itemInListApi.getContentIdFromApi(),
                                        true, imageUrl), "story_editor_fragment_tag")
                                .addToBackStack("story_editor_fragment_tag").commit();
                    } else {
                        fm.beginTransaction().add(R.id.flOnMainActivityForGeneralFragment,
                                StoryEditorFragment.getInstance(itemInListApi.getBookId(),
                                        bookTitle,
                                        null, itemInListApi.getWeight(),
                                        itemInListApi.getContentIdFromApi(),
                                        true, imageUrl), "story_editor_fragment_tag")
                                .addToBackStack("story_editor_fragment_tag").commit();
                    }
                }
            }
        }

        /**
         * Opens an existing chapter. The analytics event is sent first, and a failure is only
         * logged. Edit rights follow isPaid or a null status, a content id of 0 becomes -1 as for
         * new chapters, and a missing stored item is built from the list row.
         */
        public final void openChapterEditor(EachChapterItemInStoryInList currentItem, PublishItem object) {

            try {
                JSONObject properties = EventJsonBuilder.getShortStoryChapterJSONObject
                        (currentItem).put("book_name", bookTitle);
                AnalyticsManager.getInstance(context).sendEvent("action_edit_story_chapter", properties);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            boolean isEditeable = false;
            if (isPaid || publishStatus == null)
                isEditeable = true;

            FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
            long apiContentId = currentItem.getContentIdFromApi() == 0 ? -1L : currentItem.getContentIdFromApi();

            if (object == null)
                object = ModelConverter.convertEachChapterItemInStoryInListToStoryDraftItemInDb(currentItem);

            fm.beginTransaction().add(R.id.flOnMainActivityForGeneralFragment, StoryEditorFragment.getInstance(currentItem.getBookId(),
                    bookTitle,
                    object, currentItem.getWeight(), apiContentId,
                    isEditeable, imageUrl), "story_editor_fragment_tag")
                    .addToBackStack("story_editor_fragment_tag").commit();
        }

        /**
         * A null list is ignored and the old rows stay. The given list is kept by reference, so
         * getList returns that same object, and every row is rebound.
         */
        public void setData(List<EachChapterItemInStoryInList> dataEntry) {
            if (dataEntry == null)
                return; // error case

            this.chapters = dataEntry;

            notifyDataSetChanged();
        }

        public List<EachChapterItemInStoryInList> getList() {
            return this.chapters;
        }


        /**
         * Only stores the values and rebinds no rows, because they are read when a chapter is
         * opened, not when rows are drawn.
         */
        public void setPublishStatusAndIsPaid(boolean isPaid, Integer publishStatus) {
            this.isPaid = isPaid;
            this.publishStatus = publishStatus;
        }

        /**
         * Draft row holder that remembers the database row id of the chapter it last bound, so the
         * delete button acts on that row.
         */
        public static class DraftChapterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public View itemView;

            public TextView indexText, titleText;

            public FontText deleteButton;

            public long dbRowId;

            public StoryDraftDao draftRepository;
            public WeakReference<StoryChapterListFragment> fragmentRef;

            public DraftChapterViewHolder(@NonNull View itemView, StoryDraftDao draftRepository,
                                          WeakReference<StoryChapterListFragment> fragmentRef) {
                super(itemView);

                this.itemView = itemView;

                indexText = this.itemView.findViewById(R.id.tvChapterIndex);
                titleText = this.itemView.findViewById(R.id.tvChapterTitle);

                deleteButton = this.itemView.findViewById(R.id.tvDelete);
                deleteButton.setOnClickListener(this);

                this.draftRepository = draftRepository;

                this.fragmentRef = fragmentRef;
            }

            public void customBind(EachChapterItemInStoryInList currentItem, int position) {
                if (currentItem == null) return; // error case

                int showIndexFrom = DEFAULT_INDEX;

                // The label comes from the row position, not the chapter's weight: position 0
                // shows chapter 1.
                String indexString = itemView.getResources().getString(R.string.chapter_with_index, (position + 1) + showIndexFrom);
                indexText.setText(indexString);
                if (currentItem.getTitle() != null)
                    titleText.setText(currentItem.getTitle());
                else
                    titleText.setText("");

                // Refreshed on every bind, so a recycled holder deletes the chapter it currently
                // shows.
                dbRowId = currentItem.getDbRowId();
            }

            @Override
            public void onClick(View view) {
                // The item view's context is cast to Activity for the dialog, so the list must be
                // inflated with an activity context.
                if (view.getId() == deleteButton.getId())
                    DialogHelper.showDialogForDeleteDraftItem((Activity) itemView.getContext(), draftRepository, dbRowId, fragmentRef);
            }
        }

        /**
         * Row holder for chapters with a server content id; it shows the title, a position-based
         * label and a draft badge.
         */
        public static class PublishedChapterViewHolder extends RecyclerView.ViewHolder {
            public View itemView;

            public final TextView draftBadge;
            public TextView indexText, titleText;

            public PublishedChapterViewHolder(@NonNull View itemView) {
                super(itemView);

                this.itemView = itemView;

                indexText = this.itemView.findViewById(R.id.tvChapterIndex);
                titleText = this.itemView.findViewById(R.id.tvChapterTitle);

                draftBadge = this.itemView.findViewById(R.id.tvDraftAvailable);
            }

            public void customBind(EachChapterItemInStoryInList currentItem, int position) {
                if (currentItem == null) return; // error case

                int showIndexFrom = DEFAULT_INDEX;

                String indexString = itemView.getResources().getString(R.string.chapter_with_index, (position + 1) + showIndexFrom);
                indexText.setText(indexString);
                if (currentItem.getTitle() != null)
                    titleText.setText(currentItem.getTitle());
                else
                    titleText.setText("");

                // Publish status 2 shows the badge; every other value, including the 1 set on
                // merged drafts, hides it.
                if (currentItem.getPublishStatus() == 2) {
                    draftBadge.setVisibility(View.VISIBLE);
                } else {
                    draftBadge.setVisibility(View.GONE);
                }
            }
        }
    }

}

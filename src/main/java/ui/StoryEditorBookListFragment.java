/*
 * Shows the user's short-story books in a vertical list and lets the user open, manage or start a
 * book. onCreateView builds the views, starts a shimmer animation and calls loadBooks, which asks
 * the activity-scoped ReaderViewModel for the page in pageNumber and hands the result to an
 * ObserverDispatcher bound to this fragment. The nested BookListAdapter binds each book and
 * reports the last bound row to a DispatchingListener. It opens a StoryChapterListFragment on
 * click, while long clicks go to a StoryLongClickListener. The write button opens
 * StoryNameEditFragment, retry reloads the current page, and rePopulateData starts again from page
 * 1.
 */
package ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.normeno.app.epub.model.api.EachStoryBookModelFromApi;
import com.normeno.app.epub.ui.AppMainActivity;
import com.normeno.app.epub.ui.FontText;
import com.normeno.app.epub.util.AppUtils;
import com.squareup.picasso.Picasso;

import app.analytics.AnalyticsManager;
import app.analytics.EventJsonBuilder;
import androidx.core.content.ContextCompat;
import kotlin.jvm.functions.Function0;
import app.dialog.BookUtils;
import app.dialog.StatusBarKt;
import app.audiobook.factory.ImageLoader;
import app.observers.ObserverDispatcher;
import kotlin.Unit;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import normeno.boitoi.R;

public class StoryEditorBookListFragment extends Fragment implements View.OnClickListener {
    public static final int DEFAULT_INDEX = 0;
    public int currentTabPosition = DEFAULT_INDEX;

    public View mainView;
    public View topBar;
    public FontText crossButton;
    public RecyclerView mRecyclerView;
    /**
     * Page sent by loadBooks. It starts at 1 and is reset to 1 by rePopulateData.
     */
    public int pageNumber = 1;
    /** The server's count of the user's books, as the first page reports it. */
    public int totalCount;
    public BookListAdapter bookListAdapter;
    public ExtendedFloatingActionButton fabWriteNewBook;
    public View flForResponseFailed, layoutForResponseFailed;
    public TextView tvError, tvErrorMessage, btnRetry;

    public View viewForAnimation;
    public ObjectAnimator animator;
    public ProgressBar paginationProgressBar;

    public View mViewListLoadingIndicatorParent;
    public TextView tvViewListLoadingIndicator;

    public ReaderViewModel viewModel;


    /**
     * Holds the books in a list that setData replaces and insertOnScrolled appends to. Each row is
     * one BookViewHolder, and the adapter itself is the row click listener.
     */
    public static class BookListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {


        public LayoutInflater inflater;
        public Context context;
        public BottomReachedListener onBottomReachedListener;
        public List<EachStoryBookModelFromApi> books;
        public RecyclerView recyclerView;

        /**
         * books is never null: it starts empty and both setters ignore null, so getItemCount is 0
         * until data arrives.
         */
        public BookListAdapter(Context context, RecyclerView recyclerView, ExtendedFabScrollListener fabScrollListener) {
            inflater = LayoutInflater.from(context);
            this.context = context;
            this.recyclerView = recyclerView;
            books = new ArrayList<>();
        }

        @Override
        public int getItemCount() {
            return books.size();
        }

        /**
         * Appends a page at the end and notifies only the new range. With 10 items and 5 new ones,
         * rows 10 to 14 are reported as inserted. A null page is ignored.
         */
        public void insertOnScrolled(List<EachStoryBookModelFromApi> books) {
            if (books == null) {
                return;
            }
            int lastIndex = this.books.size();
            this.books.addAll(books);
            // Here books.size() is the new page's size, because the parameter shadows the field.
            notifyItemRangeInserted(lastIndex, books.size());

        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            StoryEditorBookListFragment.BookListAdapter.BookViewHolder bookViewHolder = (StoryEditorBookListFragment.BookListAdapter.BookViewHolder) holder;
            // The remove action captures the position at bind time.
            bookViewHolder.customBind(books.get(position), new RemoveItemAction(this,position));

            // tell the listener when the last item has been bound
            if ((books != null) && position == (books.size() - 1) && (onBottomReachedListener != null)) {
                // With 10 books this fires when row 9 binds, and again whenever that row is bound
                // anew, so the listener can be called more than once for the same page.
                onBottomReachedListener.onBottomReached(position);
            }
        }

        @Override
        public void onClick(View view) {
            // The clicked view is a row root, since onCreateViewHolder sets this adapter as each
            // root's listener. Its layout position indexes books.
            int clickPosition = recyclerView.getChildLayoutPosition(view);
            EachStoryBookModelFromApi item = books.get(clickPosition);

            AnalyticsManager.getInstance(view.getContext()).sendEvent("action_view_chapters_of_a_short_story", EventJsonBuilder.getShortStoryBookJSONObject(item));


            ((FragmentActivity) (context)).getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.flOnMainActivityForGeneralFragment,
                            StoryChapterListFragment.getInstance(item.getId(), item.getTitle(), item.getCover(), true, item.getPublishStatus(), item.isPaid()),
                            "story_editor_chapter_list_fragment_tag")
                    .addToBackStack("story_editor_chapter_list_fragment_tag")
                    .commit();

        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // Every row uses the same layout, whatever the view type.
            View v = inflater.inflate(R.layout.each_book_item_in_story_editor, viewGroup, false);
            v.setOnClickListener(this);
            return new StoryEditorBookListFragment.BookListAdapter.BookViewHolder(v);
        }

        /**
         * Replaces the list by reference and redraws every row. A null list leaves the current
         * books in place.
         */
        public void setData(List<EachStoryBookModelFromApi> books) {
            if (books == null) {
                return;
            }

            this.books = books;
            notifyDataSetChanged();
        }

        public void setOnBottomReachedListener(BottomReachedListener onBottomReachedListener) {
            this.onBottomReachedListener = onBottomReachedListener;
        }

        public static class BookViewHolder extends RecyclerView.ViewHolder {

            public static final int DEFAULT_POSITION = 0;
            public ImageView bookImage;

            public TextView categoryText, titleText, publishStatusText;
            public View rootView;

            public BookViewHolder(View itemView) {
                super(itemView);
                rootView = itemView;

                bookImage = rootView.findViewById(R.id.bookImage);
                categoryText = rootView.findViewById(R.id.tvCategoryName);
                titleText = rootView.findViewById(R.id.tvBookName);
                publishStatusText = rootView.findViewById(R.id.tvPublishStatus);

            }

            /**
             * Returns early for a null item, leaving the row as last bound.
             */
            public void customBind(EachStoryBookModelFromApi eachStoryBookModelFromApi, Function0<Unit> itemRemoveLambda) {

                if (eachStoryBookModelFromApi == null) {
                    return;
                }
                // The long-click listener is set again on every bind, so it refers to the book now
                // in this row.
                rootView.setOnLongClickListener(new StoryLongClickListener(StoryEditorBookListFragment.BookListAdapter.BookViewHolder.this, eachStoryBookModelFromApi, itemRemoveLambda));
                if (eachStoryBookModelFromApi.getCover() != null) {
                    // books already on the server load by url, local drafts from the cover file
                    if (eachStoryBookModelFromApi.getId() > 0) {
                        // A positive id selects the server path through BookUtils.getImageUrl. An
                        // id of 0 or below makes the cover be read as a local file path.
                        ImageLoader.loadImage(BookUtils.getImageUrl(eachStoryBookModelFromApi.getCover()), R.drawable.place_holder_for_book).into(bookImage);
                    } else {
                        Picasso.get().load(new File(eachStoryBookModelFromApi.getCover())).placeholder(R.drawable.place_holder_for_book).into(bookImage);
                    }
                } else {
                    // With no cover the placeholder is set directly, which also replaces any image
                    // left from a recycled row.
                    bookImage.setImageDrawable(rootView.getResources().getDrawable(R.drawable.place_holder_for_book));
                }
                if (eachStoryBookModelFromApi.getTitle() != null) {
                    titleText.setText(eachStoryBookModelFromApi.getTitle());
                } else {
                    // Set to an empty string rather than left alone, so a recycled row does not
                    // keep another book's title.
                    titleText.setText("");
                }

                if (eachStoryBookModelFromApi.getCategories() == null || eachStoryBookModelFromApi.getCategories().size() == 0) {
                    // INVISIBLE keeps the space the category line takes, unlike GONE.
                    categoryText.setVisibility(View.INVISIBLE);
                } else {
                    // The row's context must be an AppMainActivity; its language picks which
                    // category names are joined.
                    int language = ((AppMainActivity) rootView.getContext()).getAppLanguage();
                    String categoryList = BookUtils.setCommaSeparatedCategoryNameFromCategoryList(eachStoryBookModelFromApi.getCategories(), language);
                    categoryText.setText(categoryList);
                    // The joined names can still be empty, and that case is hidden the same way as
                    // having no categories.
                    if (categoryList.equals("")) {
                        categoryText.setVisibility(View.INVISIBLE);
                    } else {

                        categoryText.setVisibility(View.VISIBLE);
                    }
                }

                // A null status sets the unpublished text but hides the line. Statuses 0, 1 and 2
                // show pending, published and rejected in yellow, green and red. Any other value
                // hides the line with empty text.
                if (eachStoryBookModelFromApi.getPublishStatus() == null) {
                    publishStatusText.setTextColor(rootView.getResources().getColor(R.color.app_color_primary_dark_for_text));
                    TextViewUtils.setTextFromResource(rootView, R.string.unpublished, publishStatusText);
                    publishStatusText.setVisibility(View.GONE);
                } else {
                    if (eachStoryBookModelFromApi.getPublishStatus() == 0) {
                        publishStatusText.setTextColor(rootView.getResources().getColor(R.color.app_color_secondary_yellow_for_text));
                        TextViewUtils.setTextFromResource(rootView, R.string.pending, publishStatusText);
                        publishStatusText.setVisibility(View.VISIBLE);
                    } else if (eachStoryBookModelFromApi.getPublishStatus() == 1) {
                        publishStatusText.setTextColor(rootView.getResources().getColor(R.color.app_color_secondary_green_for_text));
                        TextViewUtils.setTextFromResource(rootView, R.string.published_text, publishStatusText);
                        publishStatusText.setVisibility(View.VISIBLE);
                    } else if (eachStoryBookModelFromApi.getPublishStatus() == 2) {
                        publishStatusText.setTextColor(rootView.getResources().getColor(R.color.app_color_secondary_red_for_text));
                        TextViewUtils.setTextFromResource(rootView, R.string.rejected, publishStatusText);
                        publishStatusText.setVisibility(View.VISIBLE);
                    } else {
                        publishStatusText.setText("");
                        publishStatusText.setVisibility(View.GONE);
                    }
                }
            }

        }


    }

    public FragmentActivity activity;

    public static StoryEditorBookListFragment getInstance() {
        return new StoryEditorBookListFragment();
    }

    public StoryEditorBookListFragment() {
    }

    public final void setStatusAndNavBarColor(boolean isOtherTabOpened) {
        // Skips when the fragment has no context or is not added, so calls while detached do
        // nothing.
        if (getContext() == null) return;
        if(!isAdded()){
            return;
        }
        Window window = activity.getWindow();
        Context context = getContext();
        // Both bars get the same color: the button background color when false, as on view
        // creation, and the status bar color when true, as in onDestroy.
        StatusBarKt.setStatusAndNavBarColor(
                window,
                isOtherTabOpened ? ContextCompat.getColor(context, R.color.app_status_bar_color) :
                        ContextCompat.getColor(context, R.color.app_button_background_color),
                isOtherTabOpened ? ContextCompat.getColor(getContext(), R.color.app_status_bar_color) :
                        ContextCompat.getColor(getContext(), R.color.app_button_background_color)
        );
    }


    public final void openBookNameEditor() {
        // Sends the analytics event with an empty JSON object before opening the editor.
        AnalyticsManager.getInstance(getContext()).sendEvent("action_go_to_publish_book", new JSONObject());

        // Adds the name editor over this list on the back stack, so back returns to the list.
        activity.getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.flOnMainActivityForGeneralFragment,
                        StoryNameEditFragment.getInstance(null, false, 0),
                        "story_editor_center_book_name_tag")
                .addToBackStack("story_editor_center_book_name_tag")
                .commit();
    }

    public final void loadBooks() {
        // Uses the view's lifecycle, so the observer stops when the view is destroyed. The page
        // requested is whatever pageNumber holds at call time, and viewModel must already be set.
        viewModel.getAllShortStoryOfAUser(pageNumber).observe(getViewLifecycleOwner(), new ObserverDispatcher(this));
    }


    public final void startLoadingAnimation() {
        viewForAnimation.setVisibility(View.VISIBLE);
        // The target is the window width minus the loader width, measured only when the animator
        // is first built. For example, 1080 − 200 = 880 px, run there and back every 700 ms
        // without end.
        float translationX = activity.getWindow().getDecorView().getWidth() - getResources().getDimension(R.dimen.animation_loader_view_width);
        if (animator == null) {
            animator = ObjectAnimator.ofFloat(viewForAnimation, "translationX", translationX);
            animator.setDuration(700L);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.setRepeatCount(ValueAnimator.INFINITE);
        }
        animator.start();

    }

    public final void stopLoadingAnimation() {
        // Needs a prior startLoadingAnimation, since the animator is null until then.
        animator.cancel();
        viewForAnimation.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        int clickId = view.getId();
        if (clickId == crossButton.getId()) {
            activity.onBackPressed();
        } else if (clickId == fabWriteNewBook.getId()) {

            openBookNameEditor();
        } else if (btnRetry != null && clickId == btnRetry.getId()) {
            // Retry restarts the shimmer and hides the failure layout before reloading the current
            // pageNumber.
            startLoadingAnimation();

            AppUtils.hideRetryLayout(flForResponseFailed);

            loadBooks();
        } else if (tvViewListLoadingIndicator != null && clickId == tvViewListLoadingIndicator.getId()) {
            // The loading indicator, when set, opens the same name editor as the write button.
            openBookNameEditor();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.story_editor_book_list_fragment, container, false);
        activity = getActivity();

        topBar = mainView.findViewById(R.id.topBarInStoryEditor);
        crossButton = topBar.findViewById(R.id.tvCross);
        crossButton.setOnClickListener(this);

        fabWriteNewBook = mainView.findViewById(R.id.fabWriteNewBook);
        fabWriteNewBook.setOnClickListener(this);
        // The write button starts hidden.
        fabWriteNewBook.setVisibility(View.GONE);

        viewForAnimation = mainView.findViewById(R.id.viewForAnimation);
        // Started before the list is set up, so the shimmer shows during the first load.
        startLoadingAnimation();

        mRecyclerView = mainView.findViewById(R.id.rvInStoryEditorBookList);

        // No scroll listener is passed here; an ExtendedFabScrollListener is added to the
        // RecyclerView below instead.
        bookListAdapter = new StoryEditorBookListFragment.BookListAdapter(mainView.getContext(), mRecyclerView, null);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mainView.getContext(), RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        mRecyclerView.setAdapter(bookListAdapter);
        mRecyclerView.addOnScrollListener(new ExtendedFabScrollListener(this));

        bookListAdapter.setOnBottomReachedListener(new DispatchingListener(this));

        flForResponseFailed = mainView.findViewById(R.id.flForResponseFailed);
        layoutForResponseFailed = flForResponseFailed.findViewById(R.id.layoutForResponseFailed);
        btnRetry = layoutForResponseFailed.findViewById(R.id.btnRetry);
        tvError = layoutForResponseFailed.findViewById(R.id.tvError);
        tvErrorMessage = layoutForResponseFailed.findViewById(R.id.tvErrorMessage);
        // The overlay gets a listener but no branch in onClick, so taps on it are taken and
        // ignored.
        flForResponseFailed.setOnClickListener(this);
        btnRetry.setOnClickListener(this);

        paginationProgressBar = mainView.findViewById(R.id.loading_status_bar_for_pagination);

        // Activity-scoped, so it is shared with other fragments of the same activity that request
        // ReaderViewModel. It must be set before loadBooks, which dereferences it.
        viewModel = ViewModelProviders.of(activity, new RewardHistoryViewModelFactory(activity.getApplication())).get(ReaderViewModel.class);
        loadBooks();

        // Runs while the fragment is added, so the guard lets the color change through.
        setStatusAndNavBarColor(false);
        AnalyticsManager.getInstance(getContext()).sendEvent("short_story_book_list_view_screen", new JSONObject());

        return mainView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Asks for the status-bar color back. The guard in setStatusAndNavBarColor still applies
        // to this call.
        setStatusAndNavBarColor(true);
    }

    public void rePopulateData() {
        // The page is reset before loadBooks reads it, so the request is for page 1.
        pageNumber = 1;
        startLoadingAnimation();
        loadBooks();
    }

}

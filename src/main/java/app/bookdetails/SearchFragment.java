/*
 * Drives a search screen: text typed into a SearchView is debounced and requested through an
 * activity-scoped ReaderViewModel, matches are listed as books, authors, publishers and
 * categories, and a separate grid shows a bookstore-wide book search that can be paged.
 * onCreateView must run first, because it binds every view, the view model, both handlers and the
 * item lists that the other methods use. Query text flows from onQueryTextChange or
 * onQueryTextSubmit into searchQuery and then into LiveData requests, whose observers are given
 * the fragment itself. showSearchResults, showError and showResultGUI update the screen for those
 * callers. Taps on rows add detail, profile or category screens to the activity's general
 * container on the back stack, and every such path hides the keyboard first.
 */
package app.bookdetails;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsManager;
import app.analytics.EventJsonBuilder;
import app.audiobook.factory.ImageLoader;
import app.common.AppConstants;
import app.converter.ModelConverter;
import app.dialog.AppState;
import app.dialog.BookUtils;
import app.dialog.KeyboardUtils;
import ui2.DispatchingClickListener;
import logging.Logger;
import app.otp.ui.FocusChangeListener;

import com.normeno.app.epub.model.ObjectWithNameIdType;
import com.normeno.app.epub.model.api.DataForSearchResultForBook;
import com.normeno.app.epub.model.api.DataForSearchResultOtherThanBook;
import com.normeno.app.epub.ui.AppMainActivity;
import com.normeno.app.epub.ui.FontText;
import com.normeno.app.epub.ui.HomeSection;
import com.normeno.app.epub.ui.ProfileType;
import com.normeno.account.ui.RoundCornersImageView;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import normeno.boitoi.R;

import ui.BookDetailFragment;
import ui.BottomReachedListener;
import ui.DetailLoadObserver;
import ui.FontCache;
import ui.ItemClickListener2;
import ui.MoreBooksFragment;
import ui.ProfileGeneralFragment;
import ui.ReaderViewModel;
import ui.RewardHistoryViewModelFactory;
import ui.TextViewUtils;
import ui.UiTaskRunnable;

/**
 * Listens for clicks on its own header views, for SearchView query events and for
 * ItemClickListener2 events. LiveData is observed with the fragment itself as lifecycle owner, so
 * observers live until the fragment is destroyed rather than until its view is; the annotation
 * silences the lint check about that pattern.
 */
@SuppressLint("FragmentLiveDataObserve")
public class SearchFragment extends Fragment implements View.OnClickListener, ItemClickListener2, SearchView.OnQueryTextListener
{

    /**
     * Flag passed to SearchResultsObserver for a main search; the pagination request passes 1
     * instead.
     */
    public static final int DEFAULT_FLAG = 0;
    public SearchView searchView;
    public View rootView, layoutForSearchResult, bookStoreLayout;
    /**
     * Latest trimmed text of the search box; starts empty and is rewritten on every text change,
     * including changes too short to trigger a search.
     */
    public String searchQuery = "";
    public ArrayList<ObjectWithNameIdType> authorItems, publisherItems, categoryItems, bookItems, tagItems, filterItems, subscriberItems;
    public ProgressBar loadingStatusBar;
    public FragmentActivity activity;
    public ReaderViewModel searchViewModel;
    public RecyclerView verticalSearchResultList, bookStoreRecyclerView;
    public SearchResultAdapter searchResultAdapter;
    public BookGridAdapter bookGridAdapter;
    public TextView searchResultHeader, searchInBookStoreText, bookStoreHeaderText;
    /**
     * delayHandler debounces query changes and searchHandler is a SearchResultHandler bound to
     * this fragment; both are emptied in onDestroy so no queued work reaches a destroyed fragment.
     */
    public Handler delayHandler, searchHandler;
    /**
     * Created once at field initialisation, so the same instance is posted every time and
     * removeCallbacks can cancel an earlier pending post of it.
     */
    public Runnable searchRunnable = new UiTaskRunnable(this);
    /**
     * offsetCount is the offset appended to pagination URLs and goes back to 10 in
     * resetOffsetCount; queryVersion grows by one each time a search is scheduled, giving each
     * pending query a distinct number.
     */
    public int appLanguage, offsetCount = 10, queryVersion = 1;
    public FontText backButton, filterText;
    public ImageView closeButton;
    /**
     * Mirror AppState's invocation mode; at most one is true, and both are re-read in onCreateView
     * and onResume.
     */
    public boolean searchFromAuthor, searchFromPublisher;
    /**
     * Shown by the filter label and set to null on every non-blank submitted query.
     */
    public FilterSearchFragment filterBottomSheet;
    public int currentPage = 1;
    public ProgressBar paginationProgressBar;
    // Set once the user opens a result or the bookstore search from this screen.
    public boolean hasNavigated = false;

    /**
     * Returns the bookstore grid container, which is null until onCreateView has run.
     */
    public View getLayoutForBookStore()
    {
        return bookStoreLayout;
    }

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them; all
     * setup happens in onCreateView.
     */
    public SearchFragment()
    {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * Dispatches by view id among the back label, the bookstore search label and the filter label;
     * any other id is ignored. Every field read here is bound in onCreateView, which runs before
     * any of these views can be tapped.
     */
    @Override
    public void onClick(View view)
    {
        int viewId = view.getId();

        if(viewId == backButton.getId())
        {
            // Hides the keyboard before going back so it does not stay open over the previous
            // screen.
            BookUtils.hideKeyboardFrom(rootView.getContext(), searchView);
            hideKeyboardAndClearFocus();
            activity.onBackPressed();
        }
        else if(viewId == searchInBookStoreText.getId())
        {
            // Analytics
            try
            {
                JSONObject params = new JSONObject();
                params.put("book_name", searchQuery);
                AnalyticsManager.getInstance(view.getContext()).sendEvent("action_click_search_more", params);
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
            // Recorded so onResume can drop keyboard focus on return when general search mode is
            // active.
            hasNavigated = true;
            BookUtils.hideKeyboardFrom(rootView.getContext(), searchView);
            hideKeyboardAndClearFocus();
            // Hides the plain results and shows the spinner while the bookstore request runs.
            layoutForSearchResult.setVisibility(View.GONE);
            loadingStatusBar.setVisibility(View.VISIBLE);
            // The base URL comes from the boitoi.api.url system property, falling back to the
            // default shown, and searchQuery is appended after q= exactly as it is held.
            String bookStoreSearchUrl = System.getProperty("boitoi.api.url", "https://api.bookstore.example/") + "search/v1/books/?q=" + searchQuery;
            getBookForSearchResultByFullUrl(bookStoreSearchUrl);
        }
        else if(viewId == filterText.getId())
        {
            // Requires filterBottomSheet to be assigned, since onQueryTextSubmit sets it to null;
            // the sheet is shown on the parent fragment manager under the tag
            // bottomSheetDialogInSearch.
            this.filterBottomSheet.show(getParentFragmentManager(), "bottomSheetDialogInSearch");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // Inflated without attaching to the container; the framework adds the returned root
        // itself.
        rootView = inflater.inflate(R.layout.search_fragment, container, false);
        // The hosting context is cast to AppMainActivity, so this fragment can only live in that
        // activity; its language setting is read once here and cached in appLanguage.
        activity = (AppMainActivity) rootView.getContext();
        appLanguage = ((AppMainActivity) activity).getAppLanguage();
        searchView= rootView.findViewById(R.id.viewSearchBar);

        // Show the keyboard when the search screen opens
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        // Author mode wins if AppState reports both modes; with neither, both flags are false.
        if(AppState.isSEARCH_INVOKED_FROM_AUTHOR())
        {
            searchFromAuthor = true;
            searchFromPublisher = false;
        }
        else if(AppState.isSEARCH_INVOKED_FROM_PUBLISHER())
        {
            searchFromPublisher = true;
            searchFromAuthor = false;
        }
        else
        {
            searchFromAuthor = false;
            searchFromPublisher = false;
        }

        // Only the author and publisher modes set a hint here; the general hint is applied in
        // onResume.
        if(searchFromAuthor)
        {
            searchView.setQueryHint(getResources().getString(R.string.search_for_authors));
        }
        else if(searchFromPublisher)
        {
            searchView.setQueryHint(getResources().getString(R.string.search_for_publishers));
        }
        searchView.setOnQueryTextListener(this);
        // Expands the SearchView at once so its text field is visible without a tap.
        searchView.setIconified(false);

        // The SearchView's inner text field, plate and close button have no public accessors, so
        // their platform ids are looked up by name; getIdentifier returns 0 when a name is not
        // found.
        int searchTextId = searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView searchEditText = searchView.findViewById(searchTextId);
        if(searchEditText != null)
        {
            // Applies the app font from FontCache and the app text and hint colours to the inner
            // query field.
            Typeface myCustomFont = FontCache.get(this.getContext(), getResources().getString(R.string.siyumrupali_font_name));
            searchEditText.setTypeface(myCustomFont);
            searchEditText.setTextColor(getResources().getColor(R.color.app_color_primary_dark_for_text));
            searchEditText.setHintTextColor(getResources().getColor(R.color.app_color_secondary_lighter_grey_for_text));
        }

        int searchPlateId = searchView.getContext().getResources().getIdentifier("android:id/search_plate", null, null);
        View searchPlate = searchView.findViewById(searchPlateId);
        // Makes the plate behind the query field transparent.
        int color = Color.TRANSPARENT;
        searchPlate.setBackgroundColor(color);

        backButton = rootView.findViewById(R.id.tvBack);
        backButton.setOnClickListener(this);

        searchInBookStoreText = rootView.findViewById(R.id.tvSearchInBookStore);

        // The bookstore search label is only offered in general search mode.
        if (searchFromAuthor || searchFromPublisher)
        {
            searchInBookStoreText.setVisibility(View.GONE);
        }

        int closeButtonId = searchView.getContext().getResources().getIdentifier("android:id/search_close_btn", null, null);
        closeButton = searchView.findViewById(closeButtonId);
        // Replaces the close icon and routes its taps to a DispatchingClickListener bound to this
        // fragment; setting a listener here takes the place of the one the SearchView installed.
        Drawable drawable = getResources().getDrawable(R.drawable.ic_close_grey);
        closeButton.setImageDrawable(drawable);
        closeButton.setOnClickListener(new DispatchingClickListener(this));

        // Focus changes of the query field go to a FocusChangeListener bound to this fragment.
        searchView.setOnQueryTextFocusChangeListener(new FocusChangeListener(this));

        loadingStatusBar = rootView.findViewById(R.id.loading_status_bar);
        layoutForSearchResult = rootView.findViewById(R.id.layoutForSearchResult);
        bookStoreLayout = rootView.findViewById(R.id.layoutForBookStore);
        searchResultHeader = rootView.findViewById(R.id.tvSearchResultHeader);
        searchInBookStoreText.setOnClickListener(this);

        filterText = rootView.findViewById(R.id.tvFilterText);
        filterText.setOnClickListener(this);

        bookStoreHeaderText = rootView.findViewById(R.id.tvHeaderInBookStoresearch);
        // Binds paginationProgressBar, so it must come after rootView is inflated.
        initLoadingSpinnerForPagination();

        // The view model is scoped to the activity, so it is shared with other fragments of that
        // activity and outlives this fragment's views.
        searchViewModel = ViewModelProviders.of(activity, new RewardHistoryViewModelFactory(activity.getApplication())).get(ReaderViewModel.class);
        // A Handler built with no arguments uses the current thread's looper, the main thread here
        // because onCreateView runs there.
        delayHandler = new Handler();
        searchHandler = new SearchResultHandler(this);

        // Every view creation starts with new, empty item lists.
        authorItems = new ArrayList<>();
        publisherItems = new ArrayList<>();
        categoryItems = new ArrayList<>();
        bookItems = new ArrayList<>();
        tagItems = new ArrayList<>();
        filterItems = new ArrayList<>();
        subscriberItems = new ArrayList<>();
        return rootView;
    }

    /**
     * A null token removes every callback and message from both handlers, so a pending debounced
     * search or result message cannot run after the fragment is gone.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        AppConstants.searchQuery = "AppLog: destroying search fragment with all callbacks"; Logger.e("AppLog: destroying search fragment with all callbacks");
        searchHandler.removeCallbacksAndMessages(null);
        delayHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Required by ItemClickListener2 and left empty; row taps are handled by each adapter's own
     * click listener.
     */
    @Override
    public void onItemClick(HomeSection homeSection, int position, Object object)
    {
    }

    /**
     * Hides the keyboard through both utility classes and clears focus, so it does not stay open
     * over the next screen.
     */
    @Override
    public void onPause()
    {
        super.onPause();
        KeyboardUtils.hideKeyboard(searchView);
        BookUtils.hideKeyboardFrom(activity, searchView);
        hideKeyboardAndClearFocus();
    }

    /**
     * Debounces typing: each change of two or more characters cancels the pending searchRunnable
     * and posts it again 300 ms later, so only the last change in a quick burst runs. For example,
     * typing "ab" and then "abc" within 300 ms posts twice, cancels the first post, raises
     * queryVersion from 1 to 3, and leads to one run. Returning true marks the change as handled.
     */
    @Override
    public boolean onQueryTextChange(String s)
    {
        searchQuery = s.trim();

        // The length check counts the untrimmed text, so " a" qualifies while searchQuery holds
        // only "a".
        if (s.length() >= 2)
        {
            searchQuery = s.trim();
            delayHandler.removeCallbacks(searchRunnable, null);
            queryVersion += 1;
            delayHandler.postDelayed(searchRunnable, 300);
        }
        return true;
    }

    /**
     * Runs an immediate search: hides the keyboard, hides whichever result panel is showing,
     * clears the header, shows the spinner and requests results. Blank or whitespace-only input
     * only hides the keyboard. Returning false lets the SearchView also apply its default submit
     * handling.
     */
    @Override
    public boolean onQueryTextSubmit(String s)
    {
        searchView.clearFocus();
        searchQuery = s.trim();
        BookUtils.hideKeyboardFrom(rootView.getContext(), searchView);
        hideKeyboardAndClearFocus();
        if (s.trim().length() != 0)
        {
            // The filter label is hidden together with the bookstore grid.
            if (bookStoreLayout != null && bookStoreLayout.getVisibility() == View.VISIBLE)
            {
                bookStoreLayout.setVisibility(View.GONE);
                filterText.setVisibility(View.GONE);
            }
            if (layoutForSearchResult != null && layoutForSearchResult.getVisibility() == View.VISIBLE)
            {
                layoutForSearchResult.setVisibility(View.GONE);
            }

            searchResultHeader.setText("");
            loadingStatusBar.setVisibility(View.VISIBLE);
            // The untrimmed submitted text is what gets requested, while searchQuery keeps the
            // trimmed form.
            getSearchResult(s);
            filterBottomSheet = null;
            // Sets the pagination offset back to its initial value for the new query.
            resetOffsetCount();
        }
        return false;
    }

    /**
     * Re-reads the invocation mode from AppState each time the screen comes back, so the hint
     * matches the mode in effect now.
     */
    @Override
    public void onResume()
    {
        super.onResume();

        if(AppState.isSEARCH_INVOKED_FROM_AUTHOR())
        {
            searchFromAuthor= true;
            searchFromPublisher=false;
            if(searchView!=null)
            {
                searchView.setQueryHint(getResources().getString(R.string.search_for_authors));
            }
        }
        else if(AppState.isSEARCH_INVOKED_FROM_PUBLISHER())
        {
            searchFromAuthor = false;
            searchFromPublisher = true;
            // searchView is bound in onCreateView, which always runs before onResume.
            searchView.setQueryHint(getResources().getString(R.string.search_for_publishers));
        }
        else
        {
            searchFromAuthor = false;
            searchFromPublisher = false;
            
            if(searchView!=null)
            {
                searchView.setQueryHint(getResources().getString(R.string.Search_for_books_authors_etc));
            }

            // Coming back from another screen: clear keyboard focus.
            if (hasNavigated) {
                hideKeyboardAndClearFocus();
            }
        }
    }

    /**
     * Builds a new LinearLayoutManager and SearchResultAdapter on every call instead of updating
     * the old adapter, so the list shows exactly itemList. The header uses one of three strings by
     * count: 0 gives no_result_found, 1 gives search_result and 2 or more give search_results. The
     * bookstore label is then filled in and made visible.
     */
    public final void showSearchResults(ArrayList<Object> itemList)
    {
        verticalSearchResultList = rootView.findViewById(R.id.rvVerticalSearchResult);
        verticalSearchResultList.setHasFixedSize(false);
        verticalSearchResultList.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        searchResultAdapter = new SearchResultAdapter(activity, itemList);
        verticalSearchResultList.setAdapter(searchResultAdapter);
        int resultCount = itemList.size();
        if (resultCount == 0)
        {
            searchResultHeader.setText(getResources().getString(R.string.no_result_found));
        }
        else if (resultCount == 1)
        {
            searchResultHeader.setText(getResources().getString(R.string.search_result));
        }
        else
        {
            searchResultHeader.setText(getResources().getString(R.string.search_results));
        }
        // Joins prefix, query and suffix with single spaces, for example "<prefix> poems <suffix>"
        // for the query "poems".
        searchInBookStoreText.setText(String.format("%s %s %s", getResources().getString(R.string.search_in_search_fragment), searchQuery, getResources().getString(R.string.in_bookstore)));
        searchInBookStoreText.setVisibility(View.VISIBLE);
    }

    /**
     * Static, so a caller holding only the fragment reference can report a failure: it hides the
     * spinner, shows the error string in the header and hides the bookstore label.
     */
    public static void showError(SearchFragment fragment)
    {
        fragment.loadingStatusBar.setVisibility(View.GONE);
        fragment.searchResultHeader.setText(fragment.getResources().getString(R.string.error_message));
        fragment.searchInBookStoreText.setVisibility(View.GONE);
    }

    /**
     * Does nothing before onCreateView binds searchView; otherwise clears focus and hides the
     * keyboard through both utility classes.
     */
    public final void hideKeyboardAndClearFocus() {
        if (searchView != null)
        {
            searchView.clearFocus();
            KeyboardUtils.hideKeyboard(searchView);
            BookUtils.hideKeyboardFrom(activity, searchView);
        }
    }

    /**
     * Makes the results layout visible only when it is not already showing.
     */
    public void showResultGUI()
    {
        if (layoutForSearchResult.getVisibility() == View.VISIBLE)
            return;
        layoutForSearchResult.setVisibility(View.VISIBLE);
    }

    /**
     * searchQuery is trimmed on every write in this class, so this trim only matters for direct
     * assignments to the public field.
     */
    public String getTvSearchText()
    {
        return searchQuery.trim();
    }

    /**
     * Each call subscribes a new SearchResultsObserver with DEFAULT_FLAG to the LiveData the view
     * model returns; the observer is tied to this fragment's lifecycle.
     */
    public void getSearchResult(String getQueryFromET)
    {
        searchViewModel.getSearchResultsForMainSearch(getQueryFromET).observe(this, new SearchResultsObserver(this, SearchFragment.DEFAULT_FLAG));
    }

    /**
     * Bookstore search: the response is observed by a DetailLoadObserver that also receives the
     * full URL.
     */
    public void getBookForSearchResultByFullUrl(String completeSearchUrl)
    {
        searchViewModel.getBookForSearchResultByFullUrl(completeSearchUrl).observe(this, new DetailLoadObserver(this, completeSearchUrl));
    }

    /**
     * Same view model request as the bookstore search, but observed by a SearchResultsObserver
     * with flag 1 instead of DEFAULT_FLAG.
     */
    public void getBookForSearchResultByFullUrlForPagination(String completeSearchUrl)
    {
        searchViewModel.getBookForSearchResultByFullUrl(completeSearchUrl).observe(this, new SearchResultsObserver(this, 1));
    }

    /**
     * Asks for another page only when the grid holds a multiple of ten books: 20 books trigger a
     * request and 15 do not, while zero books also pass the check. The URL is rebuilt from the
     * base and the query every time, with offsetCount appended. This method never changes
     * offsetCount itself.
     */
    public final void loadMoreBooks()
    {
        if (bookGridAdapter.books.size() % 10 == 0)
        {
            String completeUrl = System.getProperty("boitoi.api.url", "https://api.bookstore.example/") + "search/v1/books/?q=" + searchQuery;
            // The freshly built URL carries no offset, so this branch runs only when the query
            // text itself contains "&offset="; everything from that marker on is cut before the
            // current offset is added.
            if (completeUrl.contains("&offset="))
            {
                int index = completeUrl.indexOf("&offset=");
                completeUrl = completeUrl.substring(0, index);
                completeUrl += "&offset=" + offsetCount;
            }
            else
            {
                completeUrl += "&offset=" + offsetCount;
            }

            // Shows the pagination spinner before the request starts.
            paginationProgressBar.setVisibility(View.VISIBLE);
            getBookForSearchResultByFullUrlForPagination(completeUrl);
        }
    }

    public void initLoadingSpinnerForPagination()
    {
        paginationProgressBar = rootView.findViewById(R.id.loading_status_bar_for_pagination);
    }

    public void resetOffsetCount()
    {
        offsetCount = 10;
    }

    /**
     * Adapter for the mixed results list. Rows are typed by getItemViewType, each type gets its
     * own holder, and the adapter itself is the click listener for every row it creates.
     */
    public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener
    {
        public ArrayList<Object> items;
        public Context context;
        public LayoutInflater inflater;

        /**
         * Keeps the given list as items; setData later changes that same list in place.
         */
        public SearchResultAdapter(Context context, ArrayList<Object> items)
        {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.items = items;
        }

        @Override
        public int getItemCount()
        {
            // A null list counts as empty.
            if (this.items != null)
            {
                return items.size();
            }
            return 0;
        }

        /**
         * Maps each item to a view type: 0 for a book result, 1 for author, 2 for publisher, 3 for
         * category, and -1 for any other object or type string.
         */
        @Override
        public int getItemViewType(int position)
        {
            if (items.get(position) instanceof DataForSearchResultForBook)
            {
                return 0;
            }
            if (items.get(position) instanceof DataForSearchResultOtherThanBook)
            {
                if (((DataForSearchResultOtherThanBook) items.get(position)).getType().equals("author"))
                {
                    return 1;
                }
                if (((DataForSearchResultOtherThanBook) items.get(position)).getType().equals("publisher"))
                {
                    return 2;
                }
                if (((DataForSearchResultOtherThanBook) items.get(position)).getType().equals("category"))
                {
                    return 3;
                }
            }
            return -1;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
        {
            // The language is read from the inflater's context on every bind, so names follow the
            // activity's current language.
            int viewType = holder.getItemViewType();
            int appLanguage = ((AppMainActivity) inflater.getContext()).getAppLanguage();

            // Positions outside the list are ignored.
            if(this.items == null || position < 0|| position>= this.items.size())
            {
                return;
            }

            switch (viewType)
            {
                case 0:
                    ((BookResultViewHolder) holder).customBind(this.items.get(position));
                    break;
                case 1:
                case 2:
                case 3:
                    ((OtherResultViewHolder) holder).customBind(this.items.get(position), appLanguage);
                    break;
                // Type -1 is only logged and nothing is bound.
                default:
                    AppConstants.searchQuery = "AppLog:  unknown data instance binding in search fragment";
                    Logger.e("AppLog:  unknown data instance binding in search fragment");

            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
        {
            // For an unknown view type no layout is inflated and vh stays null.
            RecyclerView.ViewHolder vh = null;
            View view;
            switch (viewType)
            {
                case 0:
                    view = inflater.inflate(R.layout.list_item_on_search_result_for_book, parent, false);
                    // The adapter listens on each row and works out the position when it is
                    // tapped.
                    view.setOnClickListener(this);
                    vh = new BookResultViewHolder(view);
                    break;
                case 1:
                case 2:
                case 3:
                    view = inflater.inflate(R.layout.list_item_each_author_or_publisher_or_category_in_search_fragment, parent, false);
                    view.setOnClickListener(this);
                    vh = new OtherResultViewHolder(view);
                    break;
                default:
                    AppConstants.searchQuery = "AppLog:  unknown data instance in search fragment";
                    Logger.e("AppLog:  unknown data instance in search fragment");
            }
            return vh;
        }

        /**
         * Replaces the contents in place. notifyDataSetChanged is called only when a new list is
         * given, so passing null empties the list without notifying the RecyclerView.
         */
        @SuppressLint("NotifyDataSetChanged")
        public void setData(ArrayList<Object> items_)
        {
            this.items.clear();
            if (items_ != null)
            {
                this.items.addAll(items_);
                notifyDataSetChanged();
            }
        }

        /**
         * Finds the tapped row's position through verticalSearchResultList and opens the matching
         * screen. Books open BookDetailFragment, authors and publishers open
         * ProfileGeneralFragment with their profile type, and categories open MoreBooksFragment
         * with a category filter URL. Each target is added on the activity's general container
         * rather than replacing it, and pushed on the back stack, so this screen stays underneath.
         */
        @Override
        public void onClick(View view)
        {
            hasNavigated = true;
            int position = verticalSearchResultList.getChildLayoutPosition(view);
            if (this.items.get(position) instanceof DataForSearchResultForBook)
            {
                DataForSearchResultForBook data = (DataForSearchResultForBook) this.items.get(position);
                //Generate book details
                int bookId = data.getId();
                String bookName = data.getTitle();
                Fragment itemFragment = new BookDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("book_id", bookId);
                bundle.putString("book_title", bookName);
                bundle.putString("source",  "search");
                itemFragment.setArguments(bundle);
                // Analytics
                if(SearchFragment.this.getContext() != null && SearchFragment.this.isAdded())
                {
                    JSONObject params = EventJsonBuilder.getOpenBookDetailsJSONObject(
                            "search",
                            bookName, bookId,
                            ModelConverter.convertDataForSearchResultForBookAuthorToAuthorFromServer(data.getAuthors()),
                            String.valueOf(data.getPrice()), data.getBook_type()
                    );
                    AnalyticsManager.getInstance(SearchFragment.this.getContext())
                            .sendEvent("action_open_book_details", params);
                }
                FragmentManager fragmentManager_in_search = activity.getSupportFragmentManager();
                BookUtils.hideKeyboardFrom(rootView.getContext(), searchView);
                hideKeyboardAndClearFocus();
                // Book detail enters with no animation and exits toward the bottom, under the tag
                // book_detail_frag_tag.
                fragmentManager_in_search.beginTransaction()
                        .setCustomAnimations(R.anim.no_animation, R.anim.exit_to_bottom, R.anim.no_animation, R.anim.exit_to_bottom)
                        .add(R.id.flOnMainActivityForGeneralFragment, itemFragment, "book_detail_frag_tag")
                        .addToBackStack("book_detail_frag_tag").commit();
            }
            else if (this.items.get(position) instanceof DataForSearchResultOtherThanBook)
            {
                DataForSearchResultOtherThanBook data = (DataForSearchResultOtherThanBook) this.items.get(position);
                int id = data.getId();
                // The name follows the fragment's cached appLanguage: secondLevel uses the title,
                // firstLevel uses name_bn, and any other value leaves it empty; a null result also
                // becomes empty.
                String name = "";
                if(appLanguage==AppConstants.secondLevel)
                {
                    name = data.getTitle();
                }
                else if(appLanguage==AppConstants.firstLevel)
                {
                    name = data.getName_bn();
                }
                if(name==null)
                {
                    name="";
                }
                if (data.getType().equals("author"))
                {
                    AnalyticsManager.getInstance(view.getContext()).sendEvent("action_open_author", EventJsonBuilder.getOpenAuthorOrPublisherJSONObject("search", id, name, data.getCount()));


                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    Bundle bundle = new Bundle();
                    String profileType = ProfileType.AUTHOR_PROFILE.toString();
                    // Author and publisher profiles both pass the id under the key author_id; only
                    // profile_type tells them apart.
                    bundle.putInt("author_id", id);
                    bundle.putString("profile_type", profileType);
                    bundle.putString("profile_title", name);

                    //Author or publisher profile
                    Fragment ProfileGeneral = new ProfileGeneralFragment();
                    ProfileGeneral.setArguments(bundle);
                    BookUtils.hideKeyboardFrom(rootView.getContext(), searchView);
                    hideKeyboardAndClearFocus();
                    fragmentManager.beginTransaction().add(R.id.flOnMainActivityForGeneralFragment, ProfileGeneral, "author_profile").addToBackStack(null).commit();
                }
                else if (data.getType().equals("publisher"))
                {
                    AnalyticsManager.getInstance(view.getContext()).sendEvent("action_open_publisher", EventJsonBuilder.getOpenAuthorOrPublisherJSONObject("search", id, name, data.getCount()));


                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    Bundle bundle = new Bundle();
                    String profileType = ProfileType.PUBLISHERS_PROFILE.toString();
                    bundle.putInt("author_id", id);
                    bundle.putString("profile_type", profileType);
                    bundle.putString("profile_title", name);


                    //Author or publisher profile
                    Fragment ProfileGeneral = new ProfileGeneralFragment();
                    ProfileGeneral.setArguments(bundle);

                    BookUtils.hideKeyboardFrom(rootView.getContext(), searchView);
                    hideKeyboardAndClearFocus();
                    fragmentManager.beginTransaction().add(R.id.flOnMainActivityForGeneralFragment, ProfileGeneral, "publisher_profile").addToBackStack(null).commit();
                }
                else if (data.getType().equals("category"))
                {
                    AnalyticsManager.getInstance(view.getContext()).sendEvent("action_open_category", EventJsonBuilder.getOpenCategoryJSONObject("search", id, name, data.getCount()));


                    // Category books come from the books search endpoint filtered by category id,
                    // so id 7 gives a URL ending in filter_type=category&filter_id=7.
                    String categoryBooksUrl = System.getProperty("boitoi.api.url", "https://api.bookstore.example/") + "search/v1/books/?filter_type=category&filter_id=" + data.getId();
                    // The display text uses the title whatever the app language is.
                    String textToDisplay = "Books of " + data.getTitle();
                    MoreBooksFragment categoryBooksFragment = MoreBooksFragment.newInstance("category_search",textToDisplay, categoryBooksUrl,true,true, ModelConverter.convertToEachCategoryInfoFromParams(data.getId(), data.getTitle(), data.getName_bn(), data.getImage(),0 ));
                    BookUtils.hideKeyboardFrom(context, searchView);
                    hideKeyboardAndClearFocus();
                    activity.getSupportFragmentManager().beginTransaction().add(R.id.flOnMainActivityForGeneralFragment, categoryBooksFragment).addToBackStack(null).commit();
                }
            }
        }
    }

    /**
     * Row holder for author, publisher and category results, showing an image, a name and a type
     * label. The other views looked up in the constructor go into locals and are not kept.
     */
    public class OtherResultViewHolder extends RecyclerView.ViewHolder
    {
        public TextView nameText, tagText;
        public View itemLayout;
        public RoundCornersImageView imageView;


        public OtherResultViewHolder(View itemView)
        {
            super(itemView);
            itemLayout = itemView;
            imageView = itemView.findViewById(R.id.viewImage);
            nameText = itemView.findViewById(R.id.tvAuthorName);
            TextView followerCountText = itemView.findViewById(R.id.tvFollowerCount);
            FontText followIcon = itemView.findViewById(R.id.tvFollow);
            tagText = itemView.findViewById(R.id.tagName);
            FontText bookCountIcon = itemView.findViewById(R.id.tvBookCountIcon);
            FontText subscriberCountIcon = itemView.findViewById(R.id.tvSubscriberCountIcon);
            TextView bookCountText = itemView.findViewById(R.id.tvBookCount);
            TextView subscriberCountText = itemView.findViewById(R.id.tvSubscriberCount);

        }

        /**
         * Loads a small image with a placeholder chosen by type, or sets that placeholder directly
         * when there is no image URL; a type outside the three known strings sets no image. The
         * name follows the same language rule as row clicks, and the tag label shows the localised
         * type.
         */
        public void customBind(Object dataObj, int appLanguage)
        {
            DataForSearchResultOtherThanBook data = (DataForSearchResultOtherThanBook) dataObj;

            String imageUrl = data.getImage();
            if (imageUrl != null)
            {
                String smallImageUrl = BookUtils.getImageUrlSmall(imageUrl);
                imageUrl = smallImageUrl;

                switch (data.getType())
                {
                    case "author":
                        ImageLoader.loadImage(imageUrl, R.drawable.place_holder_author).into(imageView);
                        break;
                    case "category":
                        ImageLoader.loadImage(imageUrl, R.drawable.place_holder_for_book).into(imageView);
                        break;
                    case "publisher":
                        ImageLoader.loadImage(imageUrl, R.drawable.place_holder_publisher).into(imageView);
                        break;
                }
            }
            else
            {
                AppConstants.searchQuery = " image in search fragment is null";
                Logger.e(" image in search fragment is null");

                switch (data.getType())
                {
                    case "author":
                        imageView.setImageDrawable(SearchFragment.this.rootView.getContext().getResources().getDrawable(R.drawable.place_holder_author));
                        break;
                    case "category":
                        imageView.setImageDrawable(SearchFragment.this.rootView.getContext().getResources().getDrawable(R.drawable.place_holder_for_book));
                        break;
                    case "publisher":
                        imageView.setImageDrawable(SearchFragment.this.rootView.getContext().getResources().getDrawable(R.drawable.place_holder_publisher));
                        break;
                }

            }


            String name = "";
            if(appLanguage==AppConstants.secondLevel)
            {
                name = data.getTitle();
            }
            else if(appLanguage==AppConstants.firstLevel)
            {
                name = data.getName_bn();
            }

            if(name==null)
            {
                AppConstants.searchQuery = " name is null in main search";
                Logger.e(" name is null in main search");
                name="";
            }
            nameText.setText(name);
            if (data.getType() != null)
            {
                switch (data.getType())
                {
                    case "author":
                        TextViewUtils.setTextFromResource(itemLayout, R.string.author, tagText);
                        break;
                    case "publisher":
                        TextViewUtils.setTextFromResource(itemLayout, R.string.publisher, tagText);
                        break;
                    case "category":
                        TextViewUtils.setTextFromResource(itemLayout, R.string.category, tagText);
                        break;
                }
            }
            else
            {
                AppConstants.searchQuery = " type name in search fragment is null";
                Logger.e(" type name in search fragment is null");
            }
        }
    }

    /**
     * Row holder for a book in the mixed results list: cover, title, authors, price block, rating,
     * review count and type icons.
     */
    public class BookResultViewHolder extends RecyclerView.ViewHolder
    {
        public RoundCornersImageView coverImage;
        public TextView bookNameText, authorNameText, priceText, crossedPriceText, freeText, reviewCountText;
        public FontText crossedCurrencySignText, currencySignText;
        public RatingBar ratingBar;
        public View itemLayout;
        public FontText storyIcon;
        public ImageView audioBookIcon;

        public BookResultViewHolder(View itemView)
        {
            super(itemView);
            itemLayout = itemView;
            coverImage = itemView.findViewById(R.id.imageView);
            bookNameText = itemView.findViewById(R.id.tvBookNameOnSearchListItem);
            authorNameText = itemView.findViewById(R.id.tvAuthorName);
            ratingBar = itemView.findViewById(R.id.ratingBar);
            priceText = itemView.findViewById(R.id.tvPrice);
            currencySignText = itemView.findViewById(R.id.tvCurrencySign);
            freeText = itemView.findViewById(R.id.tvFreeText);
            crossedPriceText = itemView.findViewById(R.id.tvCrossedPrice);
            crossedCurrencySignText = itemView.findViewById(R.id.tvCurrencySignOnCrossedPrice);
            storyIcon = itemView.findViewById(R.id.iconStory);
            audioBookIcon = itemView.findViewById(R.id.iconAudioBook);
            reviewCountText = itemView.findViewById(R.id.tvReviewCount);
        }

        /**
         * Binds one DataForSearchResultForBook, and the cast fails for any other object. A null
         * image falls back to the book placeholder, while a null title or a null author list
         * leaves that text view unchanged.
         */
        public void customBind(Object rawObject)
        {
            DataForSearchResultForBook data = (DataForSearchResultForBook) rawObject;

            String image = data.getImage();
            if (image != null)
            {
                String smallImageUrl = BookUtils.getImageUrlSmall(image);
                ImageLoader.loadImage(smallImageUrl, R.drawable.place_holder_for_book).into(coverImage);
            }
            else
            {
                coverImage.setImageDrawable(SearchFragment.this.rootView.getContext().getDrawable(R.drawable.place_holder_for_book));
                AppConstants.searchQuery = "AppLog:  image in book in search fragment is null";
                Logger.e("AppLog:  image in book in search fragment is null");
            }

            if (data.getTitle() == null)
            {
                AppConstants.searchQuery = "AppLog:  book name in book in search fragment is null";
                Logger.e("AppLog:  book name in book in search fragment is null");
            }
            else
            {
                bookNameText.setText(data.getTitle());
            }
            ArrayList<DataForSearchResultForBook.Author> authors = data.getAuthors();
            if (authors == null)
            {
                // in some case author data is not given
            }
            else
            {
                ArrayList<String> authorNames = new ArrayList<>();
                // Each author name holds a display part, then '#', then more text; only the part
                // before the first '#' is shown, so "Author#12" gives "Author". A name with no '#'
                // makes indexOf return -1, and substring then throws.
                for (int i = 0, n = authors.size(); i < n; i++)
                {
                    String authorNameID = authors.get(i).getName();
                    authorNames.add(authorNameID.substring(0, authorNameID.indexOf("#")));
                }
                BookUtils.setAuthorInAuthorViewWithComma(authorNames, authorNameText);
            }

            // Unpaid books show only the free label and hide all four price views.
            if (!data.isPaid())
            {
                priceText.setVisibility(View.INVISIBLE);
                currencySignText.setVisibility(View.INVISIBLE);
                crossedPriceText.setVisibility(View.INVISIBLE);
                crossedCurrencySignText.setVisibility(View.INVISIBLE);
                freeText.setVisibility(View.VISIBLE);
            }
            else
            {
                // The price is truncated to an int, so 149.9 shows as 149.
                int price = (int) data.getPrice();
                float discount = data.getDiscount();
                // A discount of exactly zero shows a single price. Any other discount shows the
                // original price struck through next to the discounted price computed by
                // BookUtils.
                if (discount == 0.0f)
                {
                    priceText.setText(itemLayout.getResources().getString(R.string.price_of_book, price));
                    priceText.setVisibility(View.VISIBLE);
                    currencySignText.setVisibility(View.VISIBLE);
                    crossedPriceText.setVisibility(View.INVISIBLE);
                    crossedCurrencySignText.setVisibility(View.INVISIBLE);
                    freeText.setVisibility(View.INVISIBLE);
                }
                else
                {
                    crossedPriceText.setText(itemLayout.getResources().getString(R.string.price_of_book, price));
                    int priceAfterDiscount = BookUtils.giveNewPriceAfterDiscountInIntegar(String.valueOf(data.getPrice()), String.valueOf(data.getDiscount()));
                    priceText.setText(itemLayout.getResources().getString(R.string.price_of_book, priceAfterDiscount));
                    priceText.setVisibility(View.VISIBLE);
                    currencySignText.setVisibility(View.VISIBLE);
                    freeText.setVisibility(View.INVISIBLE);
                    crossedPriceText.setVisibility(View.VISIBLE);
                    crossedCurrencySignText.setVisibility(View.VISIBLE);
                    // ORs the strike-through flag into the existing paint flags, keeping the
                    // others.
                    crossedPriceText.setPaintFlags(crossedPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
            }

            ratingBar.setRating((float) data.getRating());

            // The review count shows only when positive; the null check allows layouts without
            // that view.
            if (reviewCountText != null)
            {
                if (data.getReviews() > 0)
                {
                    reviewCountText.setVisibility(View.VISIBLE);
                    reviewCountText.setText(reviewCountText.getContext().getString(R.string.book_count_in_filter, data.getReviews()));
                }
                else
                {
                    reviewCountText.setVisibility(View.GONE);
                }
            }

            // Book type 4 shows storyIcon and type 1 shows audioBookIcon; every other type hides
            // both icons.
            if (data.getBook_type() == 4)
            {
                storyIcon.setVisibility(View.VISIBLE);
            }
            else
            {
                storyIcon.setVisibility(View.GONE);
            }
            
            if (data.getBook_type() == 1)
            {
                audioBookIcon.setVisibility(View.VISIBLE);
            }
            else
            {
                audioBookIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Adapter for the paged bookstore grid: binding the last item notifies the
     * BottomReachedListener, and later pages are appended through insertBooksOnScrolled.
     */
    public class BookGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener
    {

        public List<DataForSearchResultForBook> books;
        public BottomReachedListener bottomReachedListener;
        public LayoutInflater inflater;

        /**
         * Keeps the given list, which setData and insertBooksOnScrolled change in place, so it
         * must be mutable.
         */
        public BookGridAdapter(Context context, List<DataForSearchResultForBook> books)
        {
            this.inflater = LayoutInflater.from(context);
            this.books = books;
        }

        public void setOnBottomReachedListener(BottomReachedListener onBottomReachedListener)
        {
            this.bottomReachedListener = onBottomReachedListener;
        }

        /**
         * Opens book details for the tapped grid item with source search_more. The position comes
         * from bookStoreRecyclerView and the book from the fragment's bookGridAdapter field, so
         * that field must hold this adapter and the tapped view must be a child of that
         * RecyclerView.
         */
        @Override
        public void onClick(View v)
        {
            hasNavigated = true;
            int position = bookStoreRecyclerView.getChildAdapterPosition(v);
            int bookId = bookGridAdapter.books.get(position).getId();
            String bookName = bookGridAdapter.books.get(position).getTitle();
            float price = bookGridAdapter.books.get(position).getPrice();
            int bookType = bookGridAdapter.books.get(position).getBook_type();
            ArrayList<DataForSearchResultForBook.Author> authors = bookGridAdapter.books.get(position).getAuthors();
            Fragment bookDetailFrag = new BookDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("book_id", bookId);
            bundle.putString("book_title", bookName);
            bundle.putString("source",  "search_more");
            bookDetailFrag.setArguments(bundle);
            //Analytics Here

            AnalyticsManager.getInstance(SearchFragment.this.getContext()).sendEvent("action_open_book_details", EventJsonBuilder.getOpenBookDetailsJSONObject("search_more", bookName, bookId, ModelConverter.convertDataForSearchResultForBookAuthorToAuthorFromServer(authors), String.valueOf(price), bookType));

            //Analytics Ends
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            BookUtils.hideKeyboardFrom(rootView.getContext(), searchView);
            hideKeyboardAndClearFocus();
            // Detail enters with no animation and exits to the left, added over this screen under
            // book_detail_frag_tag.
            fragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.no_animation, R.anim.exit_to_left, R.anim.no_animation, R.anim.exit_to_left)
                    .add(R.id.flOnMainActivityForGeneralFragment, bookDetailFrag, "book_detail_frag_tag")
                    .addToBackStack("book_detail_frag_tag").commit();

        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
        {
            View gridBookLayout = inflater.inflate(R.layout.layout_generic_book_with_image_author_rating_for_grid, parent, false);
            gridBookLayout.setOnClickListener(this);
            return new GridBookViewHolder(gridBookLayout);
        }

        /**
         * Binding the last position calls onBottomReached with that position, for example position
         * 9 when there are 10 books; binding that position again calls it again.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
        {
            GridBookViewHolder holderFinal = (GridBookViewHolder) holder;
            holderFinal.customBind(this.books.get(position));
            if (position == this.books.size() - 1)
            {
                if (bottomReachedListener != null)
                {
                    bottomReachedListener.onBottomReached(position);
                }
            }
        }

        /**
         * Appends a page and notifies only the new range. size is read before addAll, so with 10
         * existing and 10 new books the call is notifyItemRangeInserted(10, 10) and rows already
         * bound stay in place.
         */
        public void insertBooksOnScrolled(List<DataForSearchResultForBook>books)
        {
            int size = this.books.size();
            this.books.addAll(books);
            notifyItemRangeInserted(size, books.size());
        }

        @Override
        public int getItemCount()
        {
            if (this.books != null)
            {
                return this.books.size();
            }
            return 0;
        }

        /**
         * Replaces all books in place and always notifies, so passing null leaves an empty grid.
         */
        @SuppressLint("NotifyDataSetChanged")
        public void setData(List<DataForSearchResultForBook> data)
        {
            this.books.clear();
            if (data != null)
            {
                this.books.addAll(data);

            }
            notifyDataSetChanged();
        }

        /**
         * Grid cell holder, like BookResultViewHolder but with two price containers whose
         * background and visibility change with the price state.
         */
        public class GridBookViewHolder extends RecyclerView.ViewHolder
        {

            public View itemLayout, priceLayout, priceLayout2;
            public RoundCornersImageView coverImage;
            public TextView authorNamesText, crossedCurrencySignText, crossedPriceText, priceText, currencySignText, freeText, bookNameText, reviewCountText;
            public RatingBar ratingBar;
            public FontText storyIcon;
            public ImageView audioBookIcon;

            public GridBookViewHolder(@NonNull View itemView)
            {
                super(itemView);
                itemLayout = itemView;
                coverImage = itemView.findViewById(R.id.ivGenericBookImage);
                priceLayout = itemLayout.findViewById(R.id.viewForPrice);
                priceLayout2 = itemLayout.findViewById(R.id.viewForPrice2);
                priceText = itemLayout.findViewById(R.id.tvGenericPrice);
                currencySignText = itemLayout.findViewById(R.id.tvTakaSymbol);
                crossedPriceText = itemLayout.findViewById(R.id.tvGenericPriceCross);
                crossedCurrencySignText = itemLayout.findViewById(R.id.tvTakaSymbolCross);
                bookNameText = itemLayout.findViewById(R.id.tvGenericBookName);
                ratingBar = itemLayout.findViewById(R.id.rbGenericBookRating);
                authorNamesText = itemLayout.findViewById(R.id.tvGenericAuthorNames);
                freeText = itemLayout.findViewById(R.id.tvFreeText);
                storyIcon = itemLayout.findViewById(R.id.iconStory);
                audioBookIcon = itemLayout.findViewById(R.id.iconAudioBook);
                reviewCountText = itemLayout.findViewById(R.id.tvReviewCount);
            }

            /**
             * Logs and returns for a null or non-book object. Authors are split at '#' as in the
             * list holder. Free books get the free background and label with priceLayout2 hidden;
             * paid books get the price background, and priceLayout2 shows only for a non-zero
             * discount.
             */
            public void customBind(Object singleDataObj)
            {
                if (singleDataObj == null)
                {
                    AppConstants.searchQuery = "AppLog: singleDataObj == null"; Logger.e("AppLog: singleDataObj == null");
                    return;
                }
                else if (!(singleDataObj instanceof DataForSearchResultForBook))
                {
                    AppConstants.searchQuery = "AppLog: !(singleDataObj instanceof Dataforsearchresultforbook)"; Logger.e("AppLog: !(singleDataObj instanceof Dataforsearchresultforbook)");
                    return;
                }

                DataForSearchResultForBook data = (DataForSearchResultForBook) singleDataObj;

                String image = data.getImage();
                if (image != null)
                {
                    String smallImageUrl = BookUtils.getImageUrlSmall(image);
                    ImageLoader.loadImage(smallImageUrl, R.drawable.place_holder_for_book).into(coverImage);
                }
                else
                {
                    coverImage.setImageDrawable(SearchFragment.this.rootView.getContext().getDrawable(R.drawable.place_holder_for_book));
                    AppConstants.searchQuery = "AppLog:  image in book in search fragment is null";
                    Logger.e("AppLog:  image in book in search fragment is null");
                }

                if (data.getTitle() == null)
                {
                    AppConstants.searchQuery = "AppLog:  book name in book in search fragment is null";
                    Logger.e("AppLog:  book name in book in search fragment is null");
                }
                else
                {
                    bookNameText.setText(data.getTitle());
                }
                ArrayList<DataForSearchResultForBook.Author> authors = data.getAuthors();
                ArrayList<String> authorNames = new ArrayList<>();
                if(authors!=null)
                {
                    for (int i = 0, n = authors.size(); i < n; i++)
                    {
                        String authorNameID = authors.get(i).getName();
                        authorNames.add(authorNameID.substring(0, authorNameID.indexOf("#")));
                    }
                    BookUtils.setAuthorInAuthorViewWithComma(authorNames, authorNamesText);
                }
                if (!data.isPaid())
                {
                    priceText.setVisibility(View.INVISIBLE);
                    currencySignText.setVisibility(View.INVISIBLE);
                    crossedPriceText.setVisibility(View.INVISIBLE);
                    crossedCurrencySignText.setVisibility(View.INVISIBLE);
                    priceLayout.setBackground(itemLayout.getContext().getDrawable(R.drawable.free_text_background));
                    freeText.setVisibility(View.VISIBLE);
                    priceLayout2.setVisibility(View.INVISIBLE);
                    // The free label text is set from its resource on every bind.
                    TextViewUtils.setTextFromResource(itemLayout, R.string.free, freeText);
                }
                else
                {
                    priceLayout.setBackground(itemLayout.getContext().getDrawable(R.drawable.price_background_for_book));
                    int price = (int) data.getPrice();
                    float discount = data.getDiscount();
                    if (discount == 0.0f)
                    {
                        priceText.setText(itemLayout.getResources().getString(R.string.price_of_book, price));
                        priceText.setVisibility(View.VISIBLE);
                        currencySignText.setVisibility(View.VISIBLE);
                        crossedPriceText.setVisibility(View.INVISIBLE);
                        crossedCurrencySignText.setVisibility(View.INVISIBLE);
                        freeText.setVisibility(View.INVISIBLE);
                        priceLayout2.setVisibility(View.INVISIBLE);
                    }
                    else
                    {
                        crossedPriceText.setText(itemLayout.getResources().getString(R.string.price_of_book, price));
                        int priceAfterDiscount = BookUtils.giveNewPriceAfterDiscountInIntegar(String.valueOf(data.getPrice()), String.valueOf(data.getDiscount()));
                        priceText.setText(itemLayout.getResources().getString(R.string.price_of_book, priceAfterDiscount));
                        priceText.setVisibility(View.VISIBLE);
                        currencySignText.setVisibility(View.VISIBLE);
                        freeText.setVisibility(View.INVISIBLE);
                        priceLayout2.setVisibility(View.VISIBLE);
                        crossedPriceText.setVisibility(View.VISIBLE);
                        crossedCurrencySignText.setVisibility(View.VISIBLE);
                        crossedPriceText.setPaintFlags(crossedPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                }

                ratingBar.setRating((float) data.getRating());

                if (reviewCountText != null)
                {
                    if (data.getReviews() > 0)
                    {
                        reviewCountText.setVisibility(View.VISIBLE);
                        reviewCountText.setText(reviewCountText.getContext().getString(R.string.book_count_in_filter, data.getReviews()));
                    }
                    else
                    {
                        reviewCountText.setVisibility(View.GONE);
                    }
                }

                if (data.getBook_type() == 4)
                {
                    storyIcon.setVisibility(View.VISIBLE);
                }
                else
                {
                    storyIcon.setVisibility(View.GONE);
                }

                if (data.getBook_type() == 1)
                {
                    audioBookIcon.setVisibility(View.VISIBLE);
                }
                else
                {
                    audioBookIcon.setVisibility(View.GONE);
                }
            }
        }
    }
}

/*
 * Shows the short story tab: home content sections parsed from a JSON array string, plus a
 * continue reading strip of shelf stories. Content comes from a cache in the activity-scoped
 * ReaderViewModel if present, else from its server LiveData. It is fetched again on a swipe, or
 * once the time saved in AppPreferences is six hours old. Each non-null response is kept in
 * shortStoryData, and the saved time is reset once it parses. onItemClick routes taps by view
 * type, adding a detail, profile or list fragment over the main container with a back stack entry.
 */
package ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.bookdetails.RecentBooksHolder;
import app.analytics.AnalyticsManager;
import app.analytics.EventJsonBuilder;
import app.book.OfflineBook;
import app.common.AppConstants;
import app.converter.ModelConverter;
import logging.Logger;
import app.adapters.HomeContentAdapter;

import com.google.gson.JsonParser;
import com.normeno.app.epub.model.api.AuthorFromServer;
import com.normeno.app.epub.model.ui.EachCollectionInCollectionList;
import com.normeno.app.epub.model.ui.EachObjectOtherThanBookForHome;
import com.normeno.app.epub.model.ui.EachSmallBookInBookList;
import com.normeno.app.epub.model.ui.EachXLBookInBookList;
import com.normeno.app.epub.ui.AppMainActivity;
import com.normeno.app.epub.ui.ProfileType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import com.google.gson.JsonArray;
import normeno.boitoi.R;

/**
 * Works only inside AppMainActivity: onCreateView casts the host to it, and every navigation adds
 * fragments to that activity's container.
 */
public class ShortStoryFragment extends Fragment implements ItemClickListener {

    public static final int DEFAULT_INDEX = 0;

    public AppPreferences prefs;
    public ReaderViewModel homeViewModel;
    /**
     * Language captured once in onCreateView; the category branch of onItemClick uses it, while
     * the author and publisher branches re-read the activity's current language.
     */
    public int appLanguage;
    public RecyclerView recyclerView;
    public HomeContentAdapter adapter;
    public AppMainActivity activity;

    /**
     * Last JSON string applied to the list, set from the cache or from each non-null server
     * response.
     */
    public String shortStoryData;
    public View rootView, continueReadingLayout;
    /**
     * Null until onCreateView builds it, which is why the language and reload methods check it
     * first.
     */
    public RecentBooksHolder continueReadingAdapter;
    public SwipeRefreshLayout swipeRefreshLayout;
    public NestedScrollView scrollView;

    public ShortStoryFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_short_story_in_main_tab, container, false);
        activity = (AppMainActivity) getActivity();
        appLanguage = activity.getAppLanguage();
        recyclerView = rootView.findViewById(R.id.rvShortStory);
        scrollView = rootView.findViewById(R.id.nestedScrollViewShortStories);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new HomeContentAdapter(activity, this);
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefresh);
        swipeRefreshLayout.setColorSchemeResources(R.color.blue_700);
        // A swipe forces a fetch, skipping the six hour check that the startup path applies.
        swipeRefreshLayout.setOnRefreshListener(this::refreshOnSwipe);
        prefs = new AppPreferences(activity);
        RewardHistoryViewModelFactory factory = new RewardHistoryViewModelFactory(activity.getApplication());
        // The view model is scoped to the activity, not the fragment, so cached short story data
        // outlives this view and is shared with other users of ReaderViewModel.
        homeViewModel = ViewModelProviders.of(activity, factory).get(ReaderViewModel.class);
        String dataStringForShortStory = homeViewModel.getDataStringForShortStory();
        // A non-empty cached string is shown at once without a network call; an empty or null one
        // sends the fetch off the UI thread.
        if (!TextUtils.isEmpty(dataStringForShortStory)) {
            shortStoryData = dataStringForShortStory;
            loadHomeContent(dataStringForShortStory);
        } else {
            AsyncTask.execute(this::getHomeContentDataForShortStoryFromServer);
        }

        continueReadingLayout = rootView.findViewById(R.id.layoutContinueReading);
        // Read synchronously on the UI thread here, unlike reloadContinueReading, which reads the
        // shelf on a worker thread.
        List<OfflineBook> stories = homeViewModel.getShortStoriesFromShelf(false);
        ArrayList<OfflineBook> offlineBookArrayList = new ArrayList<>();
        int offlineBookCount = 0;
        // Null entries are skipped, and the loop stops once AppConstants.maxRetries non-null
        // stories are kept: with a cap of 3, [a, null, b, c, d] keeps a, b, c. The count is
        // compared with ==, so the loop stops exactly at the cap.
        for (OfflineBook entity : stories) {
            if (entity != null) {
                offlineBookArrayList.add(entity);
                offlineBookCount++;
            }
            if (offlineBookCount == AppConstants.maxRetries)
                break;
        }
        continueReadingAdapter = new RecentBooksHolder(continueReadingLayout, offlineBookArrayList);
        // The strip is hidden when no stories survive the filter.
        if (offlineBookArrayList.size() == 0)
            continueReadingLayout.setVisibility(View.GONE);
        else
            continueReadingLayout.setVisibility(View.VISIBLE);
        // Runs even after a cache hit, so cached content is still refetched once the saved time is
        // six hours old.
        updateHomeContent(false);

        // The value sent is the home content adapter's item count at this point, not the size of
        // the continue reading list.
        AnalyticsManager.getInstance(getContext())
                .sendEvent("short_story_tab_view_screen", "continue_reading_book_count", adapter.getItemCount());

        Logger.i("Short story fragment created");

        return rootView;
    }

    /**
     * Bound as the swipe listener; passing true makes updateHomeContent fetch without checking the
     * saved time.
     */
    private void refreshOnSwipe() {
        updateHomeContent(true);
    }

    /**
     * Runs on the AsyncTask thread but does its work on the UI thread, because LiveData.observe
     * must be called on the main thread. The observer is tied to the activity's lifecycle, not
     * this fragment's.
     */
    private void getHomeContentDataForShortStoryFromServer() {
        try {
            activity.runOnUiThread(() -> homeViewModel.getHomeContentDataForShortStory().observe(activity, serverResponse -> {
                // The spinner stops on every emission, including a null one, so a failed load does
                // not leave it spinning.
                swipeRefreshLayout.setRefreshing(false);
                if (serverResponse != null) {
                    shortStoryData = serverResponse;
                    swipeRefreshLayout.cancelLongPress();
                    try {
                        if (serverResponse != null) {
                            loadHomeContent(serverResponse);
                            // The time is saved only after parsing succeeds, so a response that
                            // fails to parse leaves the old time in place.
                            prefs.setLastHomeContentUpdateTimeForShortStory(System.currentTimeMillis());
                        }
                    } catch (Exception e) {
                        Logger.e(e);
                    }
                }
            }));
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    /**
     * Parses the whole string as a JSON array with Gson; malformed text or a non-array top level
     * throws, which the observer callers catch and log, while from onCreateView it propagates.
     */
    public final void loadHomeContent(String serverResponse) {
        JsonArray jsonArray = new JsonParser().parse(serverResponse).getAsJsonArray();

        recyclerView.removeAllViews();
        adapter.setHomeContentJsonData(jsonArray, false);

        if (jsonArray != null) {
            int size = jsonArray.size();
        }
    }

    /**
     * true always fetches; false fetches only when the saved update time is at least six hours
     * old. Each fetch registers a new observer with the activity as owner.
     */
    public final void updateHomeContent(boolean isSwipeRefresh) {
        if (isSwipeRefresh) {
            Logger.d("Updating short story home content data on swipe refresh");
            homeViewModel.getHomeContentDataForShortStory().observe(activity, serverResponse -> {
                try {
                    if (serverResponse != null) {
                        shortStoryData = serverResponse;
                        loadHomeContent(serverResponse);
                        prefs.setLastHomeContentUpdateTimeForShortStory(System.currentTimeMillis());
                    }
                } catch (Exception e) {
                    Logger.e(e);
                }
            });
            return;
        }
        long currentTimeStamp = System.currentTimeMillis();
        long lastTimeStampFromSP = prefs.getLastHomeContentUpdateTimeForShortStory();
        // Six hours in milliseconds: 6 × 60 × 60 × 1000 = 21,600,000.
        long AFTER_THIS_HOURS = 6L * 60L * 60L * 1000L;
        // Example: saved 1,000,000 and now 20,000,000 gives 19,000,000, under the limit, so no
        // fetch; at now 22,600,000 the gap is 21,600,000 and the fetch runs.
        if (currentTimeStamp != -1 && (currentTimeStamp - lastTimeStampFromSP < AFTER_THIS_HOURS)) {
            Logger.d("Updating short story home content data is not needed");
            return;
        }
        Logger.d("Updating short story home content data on time stamp exceed");
        // Same handling as the swipe path: non-null responses are stored, shown and time-stamped,
        // and parse errors are logged.
        homeViewModel.getHomeContentDataForShortStory().observe(activity, serverResponse -> {
            try {
                if (serverResponse != null) {
                    shortStoryData = serverResponse;
                    loadHomeContent(serverResponse);
                    prefs.setLastHomeContentUpdateTimeForShortStory(System.currentTimeMillis());
                }
            } catch (Exception e) {
                Logger.e(e);
            }
        });
    }

    /**
     * Routes a tap by its view type string; data must match the type each branch expects, and a
     * mismatch logs and returns. A view type that matches no branch is ignored.
     */
    @Override
    public void onItemClick(String viewType1, int subviewIndex, Object data) {

        if (TextUtils.isEmpty(viewType1)) {
            // Each error message is first written to the shared static AppConstants.searchQuery,
            // replacing its previous value, then logged.
            AppConstants.searchQuery = "AppLog: 'viewType' is empty onItemClick";
            Logger.e(AppConstants.searchQuery);
            return;
        }

        Bundle bundle;

        if (viewType1.equals("book-list")) {
            BookDetailFragment bookDetailFragment = new BookDetailFragment();
            bundle = new Bundle();
            String bookTitle;
            int bookId;
            List<AuthorFromServer> bookAuthors;
            String bookPriceTk;
            int bookTypeInt;

            // Both book item classes give the same five fields; all feed the analytics event,
            // while only id and title go into the bundle.
            if (data instanceof EachXLBookInBookList) {
                EachXLBookInBookList eachBook = (EachXLBookInBookList) data;
                bookId = eachBook.getId();
                bookTitle = eachBook.getTitle();
                bookAuthors = eachBook.getAuthors();
                bookPriceTk = eachBook.getPrice();
                bookTypeInt = eachBook.getType();
            } else if (data instanceof EachSmallBookInBookList) {
                EachSmallBookInBookList eachBook = (EachSmallBookInBookList) data;
                bookId = eachBook.getId();
                bookTitle = eachBook.getTitle();
                bookAuthors = eachBook.getAuthors();
                bookPriceTk = eachBook.getPrice();
                bookTypeInt = eachBook.getType();
            } else {
                AppConstants.searchQuery = "AppLog: data is not an instanceof eachSmallBookInBookList";
                Logger.e(AppConstants.searchQuery);
                return;
            }

            // The event is sent only while the fragment is attached, since the analytics instance
            // needs a context.
            if (getContext() != null && isAdded())
                AnalyticsManager.getInstance(getContext())
                        .sendEvent("action_open_book_details",
                                EventJsonBuilder.getOpenBookDetailsJSONObject("short_story", bookTitle, bookId, bookAuthors, bookPriceTk, bookTypeInt));

            bundle.putInt("book_id", bookId);
            bundle.putString("book_title", bookTitle);
            bundle.putString("source", "short_story");
            bookDetailFragment.setArguments(bundle);
            // The detail fragment is added over the current content, not replacing it, under a
            // named back stack entry so back returns here.
            activity.getSupportFragmentManager().beginTransaction()
                    .add(R.id.flOnMainActivityForGeneralFragment, bookDetailFragment, "book_detail_frag_tag")
                    .addToBackStack("book_detail_frag_tag")
                    .commit();
        } else if (viewType1.equals("author-list")) {
            int authorId = 0;
            String authorTitle = "";
            // Read fresh from the activity, unlike the field captured in onCreateView, so a
            // language change since then is respected.
            int appLanguage = activity.getAppLanguage();

            if (data instanceof EachObjectOtherThanBookForHome) {
                EachObjectOtherThanBookForHome eachAuthor = (EachObjectOtherThanBookForHome) data;
                authorId = eachAuthor.getId();
                // Names follow the language: secondLevel uses getName, firstLevel uses getName_bn,
                // and any other language leaves the title empty; a null name also becomes an empty
                // string.
                if (appLanguage == AppConstants.secondLevel)
                    authorTitle = eachAuthor.getName();
                else if (appLanguage == AppConstants.firstLevel)
                    authorTitle = eachAuthor.getName_bn();

                if (authorTitle == null) authorTitle = "";
            } else {
                AppConstants.searchQuery = "AppLog: data is not an instanceof 'EachAuthorInAuthorOfTheWeek' ";
                Logger.e(AppConstants.searchQuery);
                return;
            }
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            Bundle mBundle = new Bundle();
            String profileType = ProfileType.AUTHOR_PROFILE.toString();
            mBundle.putInt("author_id", authorId);
            mBundle.putString("profile_type", profileType);
            mBundle.putString("profile_title", authorTitle);
            Fragment profileGeneralFragment = new ProfileGeneralFragment();
            profileGeneralFragment.setArguments(mBundle);
            supportFragmentManager.
                    beginTransaction()
                    .add(R.id.flOnMainActivityForGeneralFragment, profileGeneralFragment, "author_profile")
                    .addToBackStack(null)
                    .commit();
        } else if (viewType1.equals("publisher-list")) {
            int appLanguage = activity.getAppLanguage();
            String publisherTitle = "";
            int publisherId = 0;

            if (data instanceof EachObjectOtherThanBookForHome) {
                EachObjectOtherThanBookForHome eachPublisher = (EachObjectOtherThanBookForHome) data;
                publisherId = eachPublisher.getId();
                if (appLanguage == AppConstants.secondLevel) publisherTitle = eachPublisher.getName();
                else if (appLanguage == AppConstants.firstLevel) publisherTitle = eachPublisher.getName_bn();

                if (publisherTitle == null) publisherTitle = "";

            } else {
                AppConstants.searchQuery = "AppLog: data is not an instanceof 'EachCategoryOfTheWeek' ";
                Logger.e(AppConstants.searchQuery);
                return;
            }
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            Bundle mBundle = new Bundle();
            String profileType = ProfileType.PUBLISHERS_PROFILE.toString();
            // The publisher id is stored under the same "author_id" key as in the author branch;
            // only the profile_type value and the transaction tag differ from that case.
            mBundle.putInt("author_id", publisherId);
            mBundle.putString("profile_type", profileType);
            mBundle.putString("profile_title", publisherTitle);
            Fragment profileGeneralFragment = new ProfileGeneralFragment();
            profileGeneralFragment.setArguments(mBundle);
            supportFragmentManager.
                    beginTransaction()
                    .add(R.id.flOnMainActivityForGeneralFragment, profileGeneralFragment, "publisher_profile")
                    .addToBackStack(null)
                    .commit();
        } else if (viewType1.equals("category-list")) {
            String categoryTitle = "";
            String categoryApiLink;
            if (data instanceof EachObjectOtherThanBookForHome) {
                EachObjectOtherThanBookForHome eachCategory = (EachObjectOtherThanBookForHome) data;
                int categoryId = eachCategory.getId();
                // The base comes from the boitoi.api.url system property, with a built-in
                // fallback; for category id 12 the link ends in filter_id=12.
                categoryApiLink = System.getProperty("boitoi.api.url", "https://api.bookstore.example/") + "search/v1/books/?filter_type=category&filter_id=" + categoryId;

                // Uses the appLanguage field from onCreateView; a language that is neither level
                // leaves the title empty.
                if (appLanguage == AppConstants.secondLevel) {
                    categoryTitle = AppConstants.booksOfPrefix + " " + eachCategory.getName();
                } else if (appLanguage == AppConstants.firstLevel) {
                    categoryTitle = eachCategory.getName_bn() + " " + AppConstants.appTitleBn;
                }
            } else {
                AppConstants.searchQuery = "AppLog: data is not an instanceof 'EachCategoryOfTheWeek' ";
                Logger.e(AppConstants.searchQuery);
                return;
            }

            // The repeated casts hold because the instanceof check above has already returned for
            // any other type.
            MoreBooksFragment moreBooksFragment = MoreBooksFragment.newInstance("short_stories_categories", categoryTitle, categoryApiLink, true, true,
                    ModelConverter.convertToEachCategoryInfoFromParams(
                            ((EachObjectOtherThanBookForHome) data).getId(),
                            ((EachObjectOtherThanBookForHome) data).getName(),
                            ((EachObjectOtherThanBookForHome) data).getName_bn(),
                            ((EachObjectOtherThanBookForHome) data).getImage(),
                            ((EachObjectOtherThanBookForHome) data).getBooks()));
            activity.getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.flOnMainActivityForGeneralFragment, moreBooksFragment)
                    .addToBackStack(null)
                    .commit();
        } else if (viewType1.equals("collection")) {
            // The whole collection object is handed over through the bundle as a Serializable.
            if (data instanceof EachCollectionInCollectionList) {
                EachCollectionInCollectionList eachBookCollection = (EachCollectionInCollectionList) data;

                Fragment bookCollectionFragment = new BookCollectionDetailFragment();

                Bundle mBundle = new Bundle();
                mBundle.putSerializable("KEY_EACH_COLLECTION_DATA", eachBookCollection);
                bookCollectionFragment.setArguments(mBundle);

                activity.getSupportFragmentManager()
                        .beginTransaction()
                        .add(R.id.flOnMainActivityForGeneralFragment, bookCollectionFragment)
                        .addToBackStack(null)
                        .commit();

            } else {
                // No return is needed here, since nothing follows the if chain.
                AppConstants.searchQuery = "AppLog: data is not an instanceof 'EachCollectionInCollectionList' ";
                Logger.e(AppConstants.searchQuery);
            }

        } else if (viewType1.equals("more")) {
            // data must be a Pair of title and query string; the query is appended after the ? of
            // the more books path.
            if (data == null) {
                AppConstants.searchQuery = "AppLog: data == null while going on more books fragment";
                Logger.e(AppConstants.searchQuery);
                return;
            }

            if (!(data instanceof Pair)) {
                AppConstants.searchQuery = "AppLog: data == null while going on more books fragment";
                Logger.e(AppConstants.searchQuery);
                return;
            }

            // A Pair holding non-String values passes the instanceof test but fails with a
            // ClassCastException at these reads.
            String title = ((Pair<String, String>) data).first;
            String value = ((Pair<String, String>) data).second;

            // Both parts must be non-empty, so a blank title or query stops navigation.
            if (TextUtils.isEmpty(title) || TextUtils.isEmpty(value)) {
                AppConstants.searchQuery = "AppLog: title or value of more field is not ok. while going on more books fragment";
                Logger.e(AppConstants.searchQuery);
                return;
            }

            MoreBooksFragment moreBooksFragment = MoreBooksFragment.newInstance("short_stories_more", title, System.getProperty("boitoi.api.url", "https://api.bookstore.example/") + "books/v1/books/more/?" + value,
                    false, false, null);
            activity.getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.flOnMainActivityForGeneralFragment, moreBooksFragment)
                    .addToBackStack(null)
                    .commit();
        } else if (viewType1.equals("VIEW_TYPE_MORE_AUTHORS")) {
            if (data == null) {
                AppConstants.searchQuery = "data == null while going on authors fragment";
                Logger.e(AppConstants.searchQuery);
                return;
            }
            if (!(data instanceof Pair)) {
                AppConstants.searchQuery = "data == null while going on authors fragment";
                Logger.e(AppConstants.searchQuery);
                return;
            }
            String title = ((Pair<String, String>) data).first;
            String viewId = ((Pair<String, String>) data).second;
            // Opens the authors list with the fixed key authors_featured, after the same null and
            // Pair checks as the more branch.
            AuthorsOrPublishersFragment authorsOrPublishersFragment = AuthorsOrPublishersFragment.newInstance("authors_featured");
            activity.getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.flOnMainActivityForGeneralFragment, authorsOrPublishersFragment)
                    .addToBackStack(null)
                    .commit();
        }
    }

    /**
     * Rebinds every list row so text is drawn again in the new language, and asks the strip to
     * refresh if it exists.
     */
    public void refreshOnLanguageChange() {
        adapter.notifyDataSetChanged();
        if (continueReadingAdapter != null)
            continueReadingAdapter.updateDataOnLanguageChange();
        AppConstants.searchQuery = " refreshing story home on language changed";
        Logger.i(AppConstants.searchQuery);
    }

    /**
     * Does nothing before onCreateView has built the strip. The shelf is read on a new single
     * thread executor and the result applied on the UI thread. Unlike the first load, the list
     * goes to the strip as returned, with no null filtering or cap.
     */
    public void reloadContinueReading() {
        if (continueReadingAdapter != null) {
            Executors.newSingleThreadExecutor().execute(() -> {
                List<OfflineBook> stories = homeViewModel.getShortStoriesFromShelf(false);
                activity.runOnUiThread(() -> {
                    continueReadingAdapter.reloadData(stories);
                    // Visibility is set again from the size of the list as returned.
                    if (stories.size() == 0)
                        continueReadingLayout.setVisibility(View.GONE);
                    else
                        continueReadingLayout.setVisibility(View.VISIBLE);
                });
            });
        }
    }

    /**
     * Scrolls the nested scroll view, not the recycler, back to the top over 1000 ms.
     */
    public void scrollToTop() {
        scrollView.smoothScrollTo(0, 0, 1000);
    }
}

/*
 * Builds the home screen and routes taps on its content. onCreateView inflates the layout, starts
 * the shimmer placeholders, and wires up the sticky scroll view, the RecyclerView adapter,
 * pull-to-refresh and a local broadcast receiver. onActivityCreated then attaches to the
 * activity-scoped ReaderViewModel, starts the home-content load, fills the continue-reading row
 * from the shelf and builds the tab holder. It reads stickyScrollView and shimmerContinueReading,
 * so onCreateView must have run first. onItemClick receives a view-type string from the adapter,
 * then opens a detail, profile, list or collection fragment over
 * flOnMainActivityForGeneralFragment, or handles the in-app update banner.
 */
package ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.amar.library.ui.StickyScrollView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.normeno.app.audio_book.model.AudioBookInDb;
import com.normeno.app.epub.model.GenericBookShelfModel;
import com.normeno.app.epub.model.api.AuthorFromServer;
import com.normeno.app.epub.model.ui.EachCollectionInCollectionList;
import com.normeno.app.epub.model.ui.EachObjectOtherThanBookForHome;
import com.normeno.app.epub.model.ui.EachSmallBookInBookList;
import com.normeno.app.epub.model.ui.EachXLBookInBookList;
import com.normeno.app.epub.ui.AppMainActivity;
import com.normeno.app.epub.ui.ProfileType;

import app.adapters.HomeContentAdapter;
import app.analytics.AnalyticsManager;
import app.analytics.EventJsonBuilder;
import app.background.DeferredTaskRunnable;
import app.normeno.callback.GpayProductDetailsListener;
import app.book.OfflineBook;
import app.bookdetails.ContinueReadingSection;
import app.bookdetails.HomeTabsHolder;
import app.camera.ui.TouchListener;
import app.common.AppConstants;
import app.converter.ModelConverter;
import app.dialog.AppUpdateHelper;
import logging.Logger;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import normeno.boitoi.R;

/**
 * Serves as the ItemClickListener that HomeContentAdapter receives in its constructor.
 */
public class HomeFragment extends Fragment implements ItemClickListener {

    /**
     * Obtained with the activity as scope, so every fragment of the same activity that asks for
     * ReaderViewModel gets this same instance.
     */
    public ReaderViewModel homeViewModel;

    //view
    public View rootView;
    public StickyScrollView stickyScrollView;
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView recyclerView;
    public HomeContentAdapter homeAdapter;
    public ShimmerFrameLayout shimmerContinueReading;
    public ShimmerFrameLayout shimmerView;

    public FragmentActivity activity;
    /**
     * Captured once in onCreateView. The category-list click uses this cached value, while the
     * author and publisher clicks re-read the language from the activity on each tap.
     */
    public int appLanguage;

    // The request code must be 0 or greater.
    private static final int MY_UPDATE_REQ_CODE = 7020;
    public String title;
    public static final int DEFAULT_VALUE = 0;
    /**
     * Toggled through enableDisableScrolling. scrollStoreTabViewToTop sets it to true after
     * jumping to the tabs.
     */
    public boolean scrollingEnabled;

    /**
     * Built in onActivityCreated from the shelf; onResume and refreshOnLanguageChange call into
     * it.
     */
    public ContinueReadingSection continueReadingHolder;
    public HomeTabsHolder homeTabController;
    /**
     * The in_app_update click starts an update only when this manager, appUpdateInfo and
     * appUpdateType are all non-null. The type is a boxed Integer so that null can mean not yet
     * known.
     */
    public com.google.android.play.core.appupdate.AppUpdateManager appUpdateManager;
    public com.google.android.play.core.appupdate.AppUpdateInfo appUpdateInfo;
    public Integer appUpdateType;
    /**
     * Created lazily in onActivityCreated with the application context; the remind-me-later click
     * writes a timestamp to it.
     */
    public AppPreferences remindMeLaterPrefs;

    /**
     * Both views are looked up inside stickyScrollView in onActivityCreated and later serve as
     * scroll targets in the two scroll methods.
     */
    public View continueReadingLayout, homeTabView;

    public void enableDisableScrolling(boolean enableScrolling) {
        scrollingEnabled = enableScrolling;
    }



    /**
     * Gives outside callers the continue-reading holder; this is null until onActivityCreated has
     * run.
     */
    public ContinueReadingSection getOuterViewHolderForContinueReading() {
        return continueReadingHolder;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Keeps a preferences object that was already set, and only builds one when none exists.
        if(remindMeLaterPrefs == null) {
            remindMeLaterPrefs = new AppPreferences(activity.getApplicationContext());
        }


        homeViewModel = ViewModelProviders.of(activity, new RewardHistoryViewModelFactory(this.activity.getApplication())).get(ReaderViewModel.class);
        // Hands each JSON string the view model emits to a new HomeContentObserver2 bound to this
        // fragment with type 0.
        final Observer<String> homeBookListObserver = listBooksResponse -> {

            new HomeContentObserver2(this, 0).onChanged(listBooksResponse);

        };
        // The activity is the lifecycle owner, so the observer stays subscribed for the activity's
        // lifetime rather than the fragment view's.
        homeViewModel.getHomeContentAsJsonString().observe(activity, homeBookListObserver);
        // Runs after the observer is registered, so the loaded content reaches
        // homeBookListObserver.
        homeViewModel.pullUpDataForHomeGUI();



        continueReadingLayout = stickyScrollView.findViewById(R.id.layoutContinueReading);

        // Reads the printed-book shelf and the audio-book shelf; the false flag is passed through
        // to the view model unchanged.
        List<OfflineBook> preCoverDatabase = homeViewModel.getBooksFromBookShelf(false);
        List<AudioBookInDb> durationOnBookDatabase = homeViewModel.getAudioBooksForBookShelf(false);
        // Counts accepted entries; null entries and other model types are not counted.
        int limit = 0;
        ArrayList<GenericBookShelfModel> genericBookShelfModels = new ArrayList<>();
        ArrayList<GenericBookShelfModel> shelfModels = new ArrayList<>();
        // Printed books go in before audio books, so the cap cuts audio books first. For example,
        // with a cap of 3, two offline books and four audio books keep both offline books and one
        // audio book.
        genericBookShelfModels.addAll(preCoverDatabase);
        genericBookShelfModels.addAll(durationOnBookDatabase);

        for(GenericBookShelfModel eachGenericBookModel : genericBookShelfModels){

            if (Objects.nonNull(eachGenericBookModel)) {
                if(eachGenericBookModel instanceof OfflineBook) {
                    OfflineBook offlineBook = (OfflineBook) eachGenericBookModel;
                    shelfModels.add(offlineBook);
                    limit++;
                } else if(eachGenericBookModel instanceof AudioBookInDb) {
                    AudioBookInDb audioBook = (AudioBookInDb)eachGenericBookModel;
                    shelfModels.add(audioBook);
                    limit++;
                } else {
                    Logger.i("book type didn't match or probably a short story book. So not adding to home page cont. reading layout");
                }
            }
            // Checked after every element. Since limit grows by at most one per pass, the equality
            // test stops the loop exactly at AppConstants.maxRetries kept entries.
            if (limit == AppConstants.maxRetries) {
                break;
            }
        }
        // Sorts by the natural order of GenericBookShelfModel. This happens after the cap, so
        // sorting only orders the kept entries and does not decide which ones are kept.
        Collections.sort(shelfModels);
        continueReadingHolder = new ContinueReadingSection(continueReadingLayout, shelfModels);

        // With an empty shelf the row and its placeholder both become GONE and take no space.
        // Otherwise the placeholder becomes INVISIBLE and still reserves its layout space.
        if (shelfModels.size() == 0) {
            continueReadingLayout.setVisibility(View.GONE);
            shimmerContinueReading.stopShimmer();
            shimmerContinueReading.setVisibility(View.GONE);
        } else {
            shimmerContinueReading.stopShimmer();
            shimmerContinueReading.setVisibility(View.INVISIBLE);
        }

        homeTabView = stickyScrollView.findViewById(R.id.homeTabView);
        // The tab holder gets only a weak reference to this fragment.
        homeTabController = new HomeTabsHolder(homeTabView, new WeakReference<>(this));

    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated without attaching; the container supplies layout params only.
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        // Casts the view's context, so the fragment must be hosted by AppMainActivity or this
        // throws ClassCastException.
        activity = (AppMainActivity)rootView.getContext();
        appLanguage = ((AppMainActivity) activity).getAppLanguage();


        shimmerContinueReading = rootView.findViewById(R.id.shimmerContinueReading);
        shimmerView = rootView.findViewById(R.id.shimmerView);

        // Both placeholders start shimmering here. The continue-reading one is stopped in
        // onActivityCreated once the shelf is read.
        shimmerContinueReading.startShimmer();
        shimmerView.startShimmer();
        stickyScrollView = rootView.findViewById(R.id.stickySVInHome);
        stickyScrollView.setOnTouchListener(new TouchListener(this));

        recyclerView = stickyScrollView.findViewById(R.id.rvHome);
        recyclerView.setHasFixedSize(true);

        // Vertical, non-reversed list of the home sections.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter gets the activity and this fragment as its click listener, and receives the
        // fragment again through setFragment.
        homeAdapter = new HomeContentAdapter(activity, this);
        homeAdapter.setFragment(this);

        recyclerView.setAdapter(homeAdapter);


        swipeRefresh = rootView.findViewById(R.id.swipeRefresh);
        swipeRefresh.setColorSchemeResources(R.color.blue_700);
        // Pull-to-refresh is handled by a listener that holds this fragment.
        swipeRefresh.setOnRefreshListener(new GpayProductDetailsListener(this));

        // Uses the process-wide LocalBroadcastManager, so only this app's local broadcasts of the
        // continue-reading action reach bookChangedReceiver.
        androidx.localbroadcastmanager.content.LocalBroadcastManager mLocalBroadcaster = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getContext().getApplicationContext());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.dalralia.reader.action.BOOK_CHANGED_in_continue_reading");
        mLocalBroadcaster.registerReceiver(bookChangedReceiver, intentFilter);


        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // getInstance returns the same process-wide manager whatever context is passed, so this
        // removes the registration made in onCreateView.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(rootView.getContext()).unregisterReceiver(bookChangedReceiver);
    }

    /**
     * Dispatches on viewType. Most branches check data's runtime type, and on a mismatch store a
     * message in AppConstants.searchQuery, log it, and return without navigating. Each navigation
     * adds the new fragment over flOnMainActivityForGeneralFragment and pushes it on the back
     * stack, so Back returns to home. An unrecognised viewType does nothing.
     */
    @Override
    public void onItemClick(String viewType, int pos, Object data) {

        if (TextUtils.isEmpty(viewType)) {
            AppConstants.searchQuery = "AppLog: 'viewType' is empty onItemClick";
            Logger.e("AppLog: 'viewType' is empty onItemClick");
            return;
        }

        if (viewType.equals("book-list")) {

            int id;
            String title;
            List<AuthorFromServer> authorsOfTheBook;
            String price;
            int bookType;
            // XL and small book items expose the same five fields; any other item type stops the
            // click.
            if (data instanceof EachXLBookInBookList) {
                EachXLBookInBookList coll = (EachXLBookInBookList) data;
                id = coll.getId();
                title = coll.getTitle();
                authorsOfTheBook = coll.getAuthors();
                price = coll.getPrice();
                bookType = coll.getType();
            } else if (data instanceof EachSmallBookInBookList) {
                EachSmallBookInBookList coll = (EachSmallBookInBookList) data;
                id = coll.getId();
                title = coll.getTitle();
                authorsOfTheBook = coll.getAuthors();
                price = coll.getPrice();
                bookType = coll.getType();
            } else {
                AppConstants.searchQuery = "AppLog: data is not an instanceof eachSmallBookInBookList";
                Logger.e("AppLog: data is not an instanceof eachSmallBookInBookList");
                return;
            }

            BookDetailFragment bookDetailsFragment = new BookDetailFragment();

            // The analytics event is sent only while the fragment is attached, but navigation goes
            // ahead either way through the stored activity.
            if (getContext() != null && isAdded()) {
                JSONObject jsonObject = EventJsonBuilder.getOpenBookDetailsJSONObject("home", title, id, authorsOfTheBook, price, bookType);
                AnalyticsManager.getInstance(getContext()).sendEvent("action_open_book_details", jsonObject);
            }

            // The detail fragment receives the book id, its title and "home" as its source.
            Bundle bundle = new Bundle();
            bundle.putInt("book_id", id);
            bundle.putString("book_title", title);
            bundle.putString("source", "home");
            bookDetailsFragment.setArguments(bundle);

            // Uses add instead of replace, so the home view stays underneath. The same tag names
            // both the fragment and its back-stack entry.
            activity.getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.flOnMainActivityForGeneralFragment, bookDetailsFragment, "book_detail_frag_tag")
                    .addToBackStack("book_detail_frag_tag")
                    .commit();


        } else if (viewType.equals("author-list")) {

            String name = "";
            String eachAuthorName = "";
            String eachAuthorNameEn= "";
            int id ;


            // Reads the current language from the activity on each click, so a language change is
            // picked up without recreating the fragment.
            int language = ((AppMainActivity) this.activity).getAppLanguage();
            if ((data instanceof EachObjectOtherThanBookForHome)) {
                EachObjectOtherThanBookForHome each = (EachObjectOtherThanBookForHome) data;
                id = each.getId();
                eachAuthorNameEn = each.getName();
                eachAuthorName = each.getName_bn();

                // AppConstants.secondLevel selects the getName() value and AppConstants.firstLevel
                // selects the getName_bn() value. Any other language leaves name empty, and a null
                // name also becomes "".
                if (language == AppConstants.secondLevel) {
                    name = eachAuthorNameEn;
                } else if (language == AppConstants.firstLevel) {
                    name = eachAuthorName;
                }

                if (name == null) {
                    name = "";
                }


            } else {
                AppConstants.searchQuery = "AppLog: data is not an instanceof 'EachAuthorInAuthorOfTheWeek' ";
                Logger.e("AppLog: data is not an instanceof 'EachAuthorInAuthorOfTheWeek' ");
                return;
            }


            FragmentManager fragmentManager = this.activity.getSupportFragmentManager();

            Bundle bundle = new Bundle();
            // The profile fragment tells authors from publishers by profile_type, and reads the
            // shown title from profile_title.
            String profileType = ProfileType.AUTHOR_PROFILE.toString();
            bundle.putInt("author_id", id);
            bundle.putString("profile_type", profileType);
            bundle.putString("profile_title", name);

            Fragment profileFragment = new ProfileGeneralFragment();
            profileFragment.setArguments(bundle);

            fragmentManager.beginTransaction()
                    .add(R.id.flOnMainActivityForGeneralFragment, profileFragment, "author_profile")
                    .addToBackStack(null)
                    .commit();

        } else if (viewType.equals("publisher-list")) {

            String name ="";

            int language = ((AppMainActivity) this.activity).getAppLanguage();

            String eachPPublisherName = "";
            String eachPublisherNameEn = "";
            int id;
            if ((data instanceof EachObjectOtherThanBookForHome)) {
                EachObjectOtherThanBookForHome each = (EachObjectOtherThanBookForHome) data;
                id = each.getId();
                eachPublisherNameEn = each.getName();
                eachPPublisherName = each.getName_bn();

                // Same name choice as the author branch: secondLevel uses getName(), firstLevel
                // uses getName_bn(), and anything else or null gives "".
                if (language == AppConstants.secondLevel) {
                    name = eachPublisherNameEn;
                } else if (language == AppConstants.firstLevel) {
                    name = eachPPublisherName;
                }

                if (name == null) {
                    name = "";
                }



            } else {
                AppConstants.searchQuery = "AppLog: data is not an instanceof 'EachCategoryOfTheWeek' ";
                Logger.e("AppLog: data is not an instanceof 'EachCategoryOfTheWeek' ");
                return;
            }

            FragmentManager fragmentManager = this.activity.getSupportFragmentManager();
            Bundle bundle = new Bundle();
            String profileType = ProfileType.PUBLISHERS_PROFILE.toString();
            // The publisher id goes under the same "author_id" key the author branch uses; only
            // profile_type differs between the two.
            bundle.putInt("author_id", id);
            bundle.putString("profile_type", profileType);
            bundle.putString("profile_title", name);

            Fragment profileFragment = new ProfileGeneralFragment();
            profileFragment.setArguments(bundle);

            fragmentManager.beginTransaction()
                    .add(R.id.flOnMainActivityForGeneralFragment, profileFragment, "publisher_profile")
                    .addToBackStack(null)
                    .commit();

        } else if (viewType.equals("category-list")) {


            if ((data instanceof EachObjectOtherThanBookForHome)) {
                EachObjectOtherThanBookForHome each = (EachObjectOtherThanBookForHome) data;

                // The base comes from the boitoi.api.url system property, with a built-in
                // fallback, and the category id is appended. For example, id 12 ends the URL with
                // "filter_type=category&filter_id=12".
                String url = System.getProperty("boitoi.api.url", "https://api.bookstore.example/") + "search/v1/books/?filter_type=category&filter_id=" + each.getId();

                String title="";
                // With secondLevel the title is AppConstants.booksOfPrefix, a space, then the
                // name. With firstLevel it is the getName_bn() value, a space, then
                // AppConstants.appTitleBn. Any other language leaves the title empty.
                if (appLanguage == AppConstants.secondLevel) {
                    title = AppConstants.booksOfPrefix + " " + each.getName();
                } else if (appLanguage == AppConstants.firstLevel) {
                    title = each.getName_bn() + " " + AppConstants.appTitleBn;
                }

                // Opens the list with source "home", the built title and URL, both flags true, and
                // the category converted from the item's id, names, image and books.
                MoreBooksFragment moreFrag = MoreBooksFragment.newInstance(
                        "home",
                        title,
                        url,
                        true,
                        true,
                        ModelConverter.convertToEachCategoryInfoFromParams(
                                each.getId(),  each.getName(),  each.getName_bn(), each.getImage(), each.getBooks())
                );
                this.activity.getSupportFragmentManager().beginTransaction()
                        .add(R.id.flOnMainActivityForGeneralFragment, moreFrag)
                        .addToBackStack(null)
                        .commit();


            } else {
                AppConstants.searchQuery = "AppLog: data is not an instanceof 'EachCategoryOfTheWeek' ";
                Logger.e("AppLog: data is not an instanceof 'EachCategoryOfTheWeek' ");
            }

        } else if (viewType.equals("collection")) {
            if (data instanceof EachCollectionInCollectionList) {
                EachCollectionInCollectionList eachCollection =
                        (EachCollectionInCollectionList) data;

                Fragment fragment = new BookCollectionDetailFragment();

                Bundle bundle = new Bundle();
                // The whole collection item is passed as a Serializable argument to the collection
                // detail fragment.
                bundle.putSerializable("KEY_EACH_COLLECTION_DATA", eachCollection);
                fragment.setArguments(bundle);

                this.activity.getSupportFragmentManager().beginTransaction()
                        .add(R.id.flOnMainActivityForGeneralFragment, fragment)
                        .addToBackStack(null)
                        .commit();

            } else {
                AppConstants.searchQuery = "AppLog: data is not an instanceof 'EachCollectionInCollectionList' ";
                Logger.e("AppLog: data is not an instanceof 'EachCollectionInCollectionList' ");
            }

        } else if (viewType.equals("more")) {

            if (data == null) {
                AppConstants.searchQuery = "AppLog: data == null while going on more books fragment";
                Logger.e("AppLog: data == null while going on more books fragment");
                return;
            }

            // data must be a Pair; the cast below is unchecked, so both elements are assumed to be
            // Strings.
            if (!(data instanceof Pair)) {
                AppConstants.searchQuery = "AppLog: data == null while going on more books fragment";
                Logger.e("AppLog: data == null while going on more books fragment");
                return;

            }

            Pair<String, String> pair = (Pair<String, String>) data;

            String title = pair.first;
            String valueInQuery = pair.second;

            // Both the title and the query string must be non-empty before any URL is built.
            if (TextUtils.isEmpty(title) || TextUtils.isEmpty(valueInQuery)) {
                AppConstants.searchQuery = "AppLog: title or value of more field is not ok. " +
                        "while going on more books fragment";
                Logger.e("AppLog: title or value of more field is not ok. " +
                        "while going on more books fragment");
                return;
            }

            // The pair's second value becomes the query string; for example, "book_type=1" gives a
            // URL ending in "books/v1/books/more/?book_type=1".
            String completeUrl = System.getProperty("boitoi.api.url", "https://api.bookstore.example/") + "books/v1/books/more/?" + valueInQuery;

            MoreBooksFragment moreFrag = MoreBooksFragment.newInstance(
                    "more_books",
                    title,
                    completeUrl,
                    false, false, null);

            // The audio flag is added to the bundle after newInstance, and only for the exact
            // query "book_type=1"; a query with extra parameters does not set it.
            if (moreFrag.getArguments() != null) {
                if (valueInQuery.equals("book_type=1")) {
                    moreFrag.getArguments().putBoolean("is_more_audio_books", true);
                }
            }

            this.activity.getSupportFragmentManager().beginTransaction()
                    .add(R.id.flOnMainActivityForGeneralFragment, moreFrag)
                    .addToBackStack(null)
                    .commit();
        } else if (viewType.equals("VIEW_TYPE_MORE_AUTHORS")) {

            if (data == null) {
                AppConstants.searchQuery = "data == null while going on authors fragment";
                Logger.e("data == null while going on authors fragment");
                return;
            }

            if (!(data instanceof Pair)) {
                AppConstants.searchQuery = "data == null while going on authors fragment";
                Logger.e("data == null while going on authors fragment");
                return;

            }

            Pair<String, String> pair = (Pair<String, String>) data;

            String title = pair.first;
            String valueInQuery = pair.second;

            // Sends an analytics event with an empty JSON payload, then opens the featured authors
            // list.
            if (getContext()!= null) {
                AnalyticsManager.getInstance(getContext())
                        .sendEvent("home_screen_authors_view_screen", new JSONObject());

            }

            Fragment authorsFrag = AuthorsOrPublishersFragment.newInstance("authors_featured");

            this.activity.getSupportFragmentManager().beginTransaction()
                    .add(R.id.flOnMainActivityForGeneralFragment, authorsFrag)
                    .addToBackStack(null)
                    .commit();

        } else if(viewType.equals("in_app_update")) {
            // Only "update_now" starts the flexible update. Any other value counts as
            // remind-me-later: it stores the current time and hides the update banner.
            if (data.equals("update_now")) {
                if (appUpdateManager != null && appUpdateInfo != null && appUpdateType != null) {

                    // The listener callbacks are empty, so no outcome of the update flow is
                    // handled here.
                    AppUpdateHelper.startFlexibleInAppUpdate(appUpdateManager, appUpdateInfo, appUpdateType, activity, MY_UPDATE_REQ_CODE,
                            new AppUpdateHelper.FlexibleUpdateListener() {
                                @Override
                                public void onNoUpdateAvailable(String updateInfoStr) {

                                }

                                @Override
                                public void onUpdateAvail(com.google.android.play.core.appupdate.AppUpdateManager appUpdateManager, com.google.android.play.core.appupdate.AppUpdateInfo appUpdateInfo, int appUpdateType) {

                                }

                                @Override
                                public void onUpdateStart(boolean updateStartSuccess) {

                                }
                            });
                }
            } else {

                remindMeLaterPrefs.setDaysForRemindMeLater(System.currentTimeMillis());
                homeAdapter.bannerHolder.showOrHideRootView(false);

            }
        }
    }


    /**
     * Created with this fragment as its enclosing instance; registered in onCreateView and
     * unregistered in onDestroy.
     */
    public BroadcastReceiver bookChangedReceiver = new ContinueReadingReceiver();

    /**
     * Reloads the continue-reading row when a book changes; DeferredTaskRunnable reads the shelf
     * through fragment and EventDispatchRunnable shows the result through getOwner().
     */
    public class ContinueReadingReceiver extends BroadcastReceiver {
        /**
         * Same object as the enclosing HomeFragment, kept in a field so getOwner can return it.
         */
        public final HomeFragment fragment = HomeFragment.this;

        public HomeFragment getOwner() {
            return fragment;
        }

        @Override
        public void onReceive(Context context, Intent intent) {

            Logger.d("LL : Book changed received in home continue reading");

            // Broadcasts that arrive while the fragment is detached are ignored.
            if(!isAdded()) {
                Logger.e("LL : fragment NOT ADDED");
                return;
            }
            if (intent.getAction().equals("com.dalralia.reader.action.BOOK_CHANGED_in_continue_reading")) {
                // Each matching broadcast gets its own single-thread executor for the shelf read.
                // The main-looper handler lets DeferredTaskRunnable post its result back to the UI
                // thread.
                ExecutorService executor = Executors.newSingleThreadExecutor();
                Handler handler = new Handler(Looper.getMainLooper());
                executor.execute(new DeferredTaskRunnable(this, handler));
            } else {
                Logger.e("unknown intent filter action in continue reading");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reports how many items the continue-reading row currently shows.
        AnalyticsManager.getInstance(getContext())
                .sendEvent(
                        "home_screen_view_screen",
                        "continue_reading_book_count",
                        continueReadingHolder.getContinueReadingInnerAdapter().getItemCount());

        AppConstants.searchQuery = "AppLog: on resume in home fragment";
        Logger.d("AppLog: on resume in home fragment");
        // Clears a stored open-book position back to -1 when one is set.
        if (continueReadingHolder != null) {
            continueReadingHolder.getCurrentOpenBookPosition();
            if (continueReadingHolder.getCurrentOpenBookPosition() != -1) {
                continueReadingHolder.setCurrentOpenBookPosition(-1);
            }
        }
    }


    /**
     * Rebinds the continue-reading row, every home adapter row and, once built, the tabs, so that
     * text follows the new language.
     */
    public void refreshOnLanguageChange() {
        continueReadingHolder.updateDataOnLanguageChange();
        homeAdapter.notifyDataSetChanged();
        if (homeTabController != null) {
            homeTabController.refreshOnLanguageChanged();
        }

        AppConstants.searchQuery = " refreshing home on language changed";
        Logger.i(" refreshing home on language changed");
    }

    /**
     * Jumps at once so the top of the tabs lines up with the top of the scroll view, then turns
     * scrolling on.
     */
    public void scrollStoreTabViewToTop() {
        stickyScrollView.scrollTo(homeTabView.getScrollX(), homeTabView.getTop());
        enableDisableScrolling(true);
    }

    /**
     * Scrolls over 1000 ms to the tabs' top minus the continue-reading height; for example, a tab
     * top of 900 and a row height of 300 give a target y of 600.
     */
    public void scrollToTop() {
        stickyScrollView.smoothScrollTo(homeTabView.getScrollX(),
                homeTabView.getTop()  - continueReadingLayout.getHeight(), 1000);
    }

    /**
     * Does nothing until onActivityCreated has created the tab controller.
     */
    public void setCurrentStateToHome() {
        if (homeTabController != null) {
            homeTabController.setCurrentStateToHome();
        }
    }

    public void setCurrentStateToHomeIfNecessary() {
        if (homeTabController != null) {
            homeTabController.setCurrentStateToHomeIfNecessary();
        }
    }

    /**
     * Re-sets the footer holder's data so the reading goal and stats are redrawn.
     */
    public void updateReadingGoalAndStats() {
        homeAdapter.footerHolder.setData();
    }
}

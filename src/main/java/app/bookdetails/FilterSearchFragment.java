/*
 * Bottom-sheet filter menu that shows up to seven choice lists (categories, authors, publishers,
 * prices, free, languages, sort), each in a flow-wrapped RecyclerView. Before the view is created,
 * callers must pass the seven lists and either a SearchFragment or a MoreBooksFragment through the
 * setters. onViewCreated then finds the section headers, builds the search URL and creates one
 * FilterChoicesAdapter per list, hiding any section whose list is empty. Each adapter receives
 * this fragment and whichever host fragment is set, and the SearchFragment wins when both are set.
 * updateFilterData later pushes new list contents into the existing adapters and toggles each
 * section's visibility again.
 */
package app.bookdetails;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normeno.app.epub.model.ObjectWithNameIdType;
import com.xiaofeng.flowlayoutmanager.FlowLayoutManager;

import java.util.ArrayList;

import normeno.boitoi.R;
import ui.BottomSheetMenu;
import ui.MoreBooksFragment;

public class FilterSearchFragment extends BottomSheetMenu {

    public MoreBooksFragment mBooksFragment;
    public SearchFragment mSearchFragment;
    /**
     * Base search endpoint: the host comes from the boitoi.api.url system property, with a
     * built-in default, followed by the book search path that ends in an empty q parameter.
     */
    public String searchUrl = System.getProperty("boitoi.api.url", "https://api.bookshop.example/") + "search/v1/books/?q=";
    public TextView genresTv, authorTv, publisherTv, languageTv, priceTv, freeTv, sortByTv;
    public RecyclerView categoryRv, authorRv, publisherRv, languageRv, priceRv, freeRv, sortByRv;
    public FilterChoicesAdapter categoryAdapter, authorAdapter, publisherAdapter, languagesAdapter,
            pricesAdapter, freesAdapter, sortByAdapter;
    /**
     * Each list is set from outside and must be non-null by onViewCreated, since initGui calls
     * size() on all seven and the setup methods pass them to adapters.
     */
    public ArrayList<ObjectWithNameIdType> categoryList, authorList, publisherList, languageList, priceList, freeList, sortByList;
    public ProgressBar mProgressBar;

    public View rootView;

    /**
     * The other six setup methods follow the same steps. rootView must already exist, so this only
     * works after onCreateView. The host fragment is attached before the adapter's
     * initSearchString call, and with no SearchFragment, mBooksFragment is passed even if it is
     * null.
     */
    public final void setupAuthorsFilter(ArrayList<ObjectWithNameIdType> authorList) {
        authorRv = rootView.findViewById(R.id.rvAuthorsForFilter);
        authorAdapter = new FilterChoicesAdapter(rootView.getContext(),
                authorList,
                authorRv, this);
        if (mSearchFragment != null) {
            authorAdapter.setSearchFragment(mSearchFragment);
        } else {
            authorAdapter.setMoreBooksFragment(mBooksFragment);
        }

        authorAdapter.initSearchString();
        // FlowLayoutManager wraps the choice items onto new rows as they fill up, and auto-measure
        // lets the RecyclerView size itself to the wrapped content.
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        flowLayoutManager.setAutoMeasureEnabled(true);
        authorRv.setLayoutManager(flowLayoutManager);
        authorRv.setAdapter(authorAdapter);
    }

    public final void setupFreesFilter(ArrayList<ObjectWithNameIdType> freeList) {
        freeRv = rootView.findViewById(R.id.rvFreeForFilter);
        freesAdapter = new FilterChoicesAdapter(rootView.getContext(),
                freeList,
                freeRv, this);
        if (mSearchFragment != null) {
            freesAdapter.setSearchFragment(mSearchFragment);
        } else {
            freesAdapter.setMoreBooksFragment(mBooksFragment);
        }

        freesAdapter.initSearchString();
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        flowLayoutManager.setAutoMeasureEnabled(true);
        freeRv.setLayoutManager(flowLayoutManager);
        freeRv.setAdapter(freesAdapter);
    }

    public final void setupCategoriesFilter(ArrayList<ObjectWithNameIdType> categoryList) {
        categoryRv = rootView.findViewById(R.id.rvCategoryForFilter);
        categoryAdapter = new FilterChoicesAdapter(rootView.getContext(),
                categoryList,
                categoryRv, this);
        if (mSearchFragment != null) {
            categoryAdapter.setSearchFragment(mSearchFragment);
        } else {
            categoryAdapter.setMoreBooksFragment(mBooksFragment);
        }

        categoryAdapter.initSearchString();
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        flowLayoutManager.setAutoMeasureEnabled(true);
        categoryRv.setLayoutManager(flowLayoutManager);
        categoryRv.setAdapter(categoryAdapter);
    }

    public final void setupLanguagesFilter(ArrayList<ObjectWithNameIdType> languageList) {
        languageRv = rootView.findViewById(R.id.rvLanguagesForFilter);
        languagesAdapter = new FilterChoicesAdapter(rootView.getContext(),
                languageList,
                languageRv, this);

        if (mSearchFragment != null) {
            languagesAdapter.setSearchFragment(mSearchFragment);
        } else {
            languagesAdapter.setMoreBooksFragment(mBooksFragment);
        }

        languagesAdapter.initSearchString();
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        flowLayoutManager.setAutoMeasureEnabled(true);
        languageRv.setLayoutManager(flowLayoutManager);
        languageRv.setAdapter(languagesAdapter);
    }

    public final void setupPricesFilter(ArrayList<ObjectWithNameIdType> priceList) {
        priceRv = rootView.findViewById(R.id.rvPriceForFilter);
        pricesAdapter = new FilterChoicesAdapter(rootView.getContext(),
                priceList,
                priceRv, this);
        if (mSearchFragment != null) {
            pricesAdapter.setSearchFragment(mSearchFragment);
        } else {
            pricesAdapter.setMoreBooksFragment(mBooksFragment);
        }

        pricesAdapter.initSearchString();
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        flowLayoutManager.setAutoMeasureEnabled(true);
        priceRv.setLayoutManager(flowLayoutManager);
        priceRv.setAdapter(pricesAdapter);
    }

    /**
     * Returns searchUrl as last changed by initSearchString or setSearchString.
     */
    public String getSearchString() {


        return searchUrl;
    }

    public ProgressBar getmProgressBar() {
        return mProgressBar;
    }

    public final void setupPublishersFilter(ArrayList<ObjectWithNameIdType> publisherList) {
        publisherRv = rootView.findViewById(R.id.rvPublisherForFilter);
        publisherAdapter = new FilterChoicesAdapter(rootView.getContext(),
                publisherList,
                publisherRv, this);
        if (mSearchFragment != null) {
            publisherAdapter.setSearchFragment(mSearchFragment);
        } else {
            publisherAdapter.setMoreBooksFragment(mBooksFragment);
        }

        publisherAdapter.initSearchString();
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        flowLayoutManager.setAutoMeasureEnabled(true);
        publisherRv.setLayoutManager(flowLayoutManager);
        publisherRv.setAdapter(publisherAdapter);
    }

    public final void setupSortFilter(ArrayList<ObjectWithNameIdType> sortByList) {
        sortByRv = rootView.findViewById(R.id.rvSortForFilter);
        sortByAdapter = new FilterChoicesAdapter(rootView.getContext(),
                sortByList,
                sortByRv, this);
        if (mSearchFragment != null) {
            sortByAdapter.setSearchFragment(mSearchFragment);
        } else {
            sortByAdapter.setMoreBooksFragment(mBooksFragment);
        }

        sortByAdapter.initSearchString();
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        flowLayoutManager.setAutoMeasureEnabled(true);
        sortByRv.setLayoutManager(flowLayoutManager);
        sortByRv.setAdapter(sortByAdapter);
    }

    /**
     * Every section is set up even when its list is empty, so afterwards all seven adapter and
     * RecyclerView fields are non-null. This lets updateFilterData fill and reveal a section that
     * started hidden.
     */
    public void initGui() {
        if (categoryList.size() == 0) {
            setupCategoriesFilter(categoryList);
            genresTv.setVisibility(View.GONE);
            categoryRv.setVisibility(View.GONE);
        } else {
            setupCategoriesFilter(categoryList);
        }

        // The sort section has no emptiness check of its own and is hidden together with authors.
        // For example, authors [] with a three-item sort list leaves sort hidden here until
        // updateFilterData runs.
        if (authorList.size() == 0) {
            setupAuthorsFilter(authorList);
            setupSortFilter(sortByList);
            authorTv.setVisibility(View.GONE);
            authorRv.setVisibility(View.GONE);
            sortByTv.setVisibility(View.GONE);
            sortByRv.setVisibility(View.GONE);
        } else {
            setupAuthorsFilter(authorList);
            setupSortFilter(sortByList);
        }

        if (publisherList.size() == 0) {
            setupPublishersFilter(publisherList);
            publisherTv.setVisibility(View.GONE);
            publisherRv.setVisibility(View.GONE);
        } else {
            setupPublishersFilter(publisherList);
        }

        if (priceList.size() == 0) {
            setupPricesFilter(priceList);
            priceTv.setVisibility(View.GONE);
            priceRv.setVisibility(View.GONE);
        } else {
            setupPricesFilter(priceList);
        }

        if (freeList.size() == 0) {
            setupFreesFilter(freeList);
            freeTv.setVisibility(View.GONE);
            freeRv.setVisibility(View.GONE);
        } else {
            setupFreesFilter(freeList);
        }

        if (languageList.size() == 0) {
            setupLanguagesFilter(languageList);
            languageTv.setVisibility(View.GONE);
            languageRv.setVisibility(View.GONE);
        } else {
            setupLanguagesFilter(languageList);
        }
    }

    /**
     * With a SearchFragment, the search text is appended to the current searchUrl, e.g. base plus
     * "?q=" plus "history"; every call appends again onto whatever value is there. Without one,
     * searchUrl is replaced by the MoreBooksFragment's URL, so that fragment must be set or this
     * throws NullPointerException.
     */
    public void initSearchString() {
        if (mSearchFragment != null) {
            searchUrl += mSearchFragment.getTvSearchText();
        } else {
            searchUrl = mBooksFragment.getUrl();
        }
    }

    /**
     * Must run before initGui, which hides the headers of empty sections; the progress bar is
     * exposed to others through getmProgressBar.
     */
    public void initTextViews() {
        genresTv = rootView.findViewById(R.id.tvGenres);
        authorTv = rootView.findViewById(R.id.tvAuthor);
        publisherTv = rootView.findViewById(R.id.tvPublisher);
        priceTv = rootView.findViewById(R.id.tvPrice);
        freeTv = rootView.findViewById(R.id.tvFree);
        languageTv = rootView.findViewById(R.id.tvLanguage);
        sortByTv = rootView.findViewById(R.id.tvSort);
        mProgressBar = rootView.findViewById(R.id.loading_status_bar);
    }

    /**
     * Inflates with no parent, so no container applies layout params to the root. rootView is kept
     * because every later findViewById in this class goes through it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = View.inflate(getContext(), R.layout.layout_filter_search, null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initTextViews();
        initSearchString();
        initGui();
    }

    /**
     * Like the other list setters, this only stores the reference and does not touch the UI. After
     * onViewCreated, call updateFilterData to show new contents.
     */
    public void setAuthors(ArrayList<ObjectWithNameIdType> authorList) {
        this.authorList = authorList;
    }

    public void setCategories(ArrayList<ObjectWithNameIdType> categoryList) {
        this.categoryList = categoryList;
    }

    public void setFrees(ArrayList<ObjectWithNameIdType> freeList) {
        this.freeList = freeList;
    }

    public void setLanguages(ArrayList<ObjectWithNameIdType> languageList) {
        this.languageList = languageList;
    }

    public void setMoreBooksFragment(MoreBooksFragment mBooksFragment) {
        this.mBooksFragment = mBooksFragment;
    }

    public void setPrices(ArrayList<ObjectWithNameIdType> priceList) {
        this.priceList = priceList;
    }

    public void setPublishers(ArrayList<ObjectWithNameIdType> publisherList) {
        this.publisherList = publisherList;
    }

    /**
     * When set, this takes precedence over the MoreBooksFragment both in initSearchString and in
     * every setup method.
     */
    public void setSearchFragment(SearchFragment mSearchFragment) {
        this.mSearchFragment = mSearchFragment;
    }

    /**
     * Replaces the whole URL. A later initSearchString either appends the search text to this
     * value or overwrites it with the MoreBooksFragment URL, depending on which host is set.
     */
    public void setSearchString(String url) {
        this.searchUrl = url;
    }

    public void setSort(ArrayList<ObjectWithNameIdType> sortByList) {
        this.sortByList = sortByList;
    }

    /**
     * Does nothing when the fragment is not attached to an activity. Otherwise it relies on
     * initGui having run, since it calls setData on all seven adapters. Each section is shown when
     * its own list is non-empty and hidden when it is empty, so here sort follows sortByList
     * rather than the author list.
     */
    public void updateFilterData() {
        if (getActivity() == null) return;
        categoryAdapter.setData(categoryList);
        if (categoryList.size() != 0) {
            genresTv.setVisibility(View.VISIBLE);
            categoryRv.setVisibility(View.VISIBLE);
        } else {
            genresTv.setVisibility(View.GONE);
            categoryRv.setVisibility(View.GONE);
        }

        authorAdapter.setData(authorList);
        if (authorList.size() != 0) {
            authorTv.setVisibility(View.VISIBLE);
            authorRv.setVisibility(View.VISIBLE);
        } else {
            authorTv.setVisibility(View.GONE);
            authorRv.setVisibility(View.GONE);
        }

        publisherAdapter.setData(publisherList);
        if (publisherList.size() != 0) {
            publisherTv.setVisibility(View.VISIBLE);
            publisherRv.setVisibility(View.VISIBLE);
        } else {
            publisherTv.setVisibility(View.GONE);
            publisherRv.setVisibility(View.GONE);
        }

        languagesAdapter.setData(languageList);
        if (freeList.size() != 0) {
            freeTv.setVisibility(View.VISIBLE);
            freeRv.setVisibility(View.VISIBLE);
        } else {
            freeTv.setVisibility(View.GONE);
            freeRv.setVisibility(View.GONE);
        }

        freesAdapter.setData(freeList);
        if (languageList.size() != 0) {
            languageTv.setVisibility(View.VISIBLE);
            languageRv.setVisibility(View.VISIBLE);
        } else {
            languageTv.setVisibility(View.GONE);
            languageRv.setVisibility(View.GONE);
        }

        pricesAdapter.setData(priceList);
        if (priceList.size() != 0) {
            priceTv.setVisibility(View.VISIBLE);
            priceRv.setVisibility(View.VISIBLE);
        } else {
            priceTv.setVisibility(View.GONE);
            priceRv.setVisibility(View.GONE);
        }

        if (sortByList.size() != 0) {
            sortByTv.setVisibility(View.VISIBLE);
            sortByRv.setVisibility(View.VISIBLE);
        } else {
            sortByTv.setVisibility(View.GONE);
            sortByRv.setVisibility(View.GONE);
        }

        sortByAdapter.setData(sortByList);
    }
}

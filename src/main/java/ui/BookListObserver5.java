/*
 * Applies load results to the more-books screen, with the result type fixed at construction
 * deciding how each emitted value is read. Type 0 receives a ready list of books and appends it as
 * the next page. Type 1 receives a raw response string for a further page and parses it into
 * books. Any other type treats the string as the first page: it fills the adapter, sets the count
 * and the empty-state views, and builds a filter sheet from the same response. A null value means
 * the load failed. Pagination failures show a snackbar with a retry action, while a first-page
 * failure shows the failed layout.
 */
package ui;

import android.view.View;

import androidx.lifecycle.Observer;

import com.google.android.material.snackbar.Snackbar;
import com.normeno.app.epub.model.ObjectWithNameIdType;

import java.util.ArrayList;
import java.util.List;

import app.bookdetails.FilterSearchFragment;
import app.common.AppConstants;
import app.model.BookInfo;
import app.search.SearchFilters;
import app.search.TextParser;
import normeno.boitoi.R;
import timber.log.Timber;

public final class BookListObserver5 implements Observer {
    public final int resultType;
    public final MoreBooksFragment owner;
    public final String url;

    @Override
    public final void onChanged(Object obj) {
        switch (this.resultType) {
            case 0: {
                final MoreBooksFragment owner = this.owner;
                String url = this.url;
                List list = (List) obj;
                // The pagination spinner is hidden first, so it goes away on both success and
                // failure; 8 is View.GONE.
                owner.paginationProgress.setVisibility(8);
                if (list == null) {
                    View view = owner.rootView;
                    // The value -2 is Snackbar.LENGTH_INDEFINITE, so the message stays until
                    // dismissed. The retry listener gets the same URL and result type 0, so a
                    // retry reloads this same kind of page.
                    Snackbar snackbar = Snackbar.make(view, view.getResources().getString(R.string.network_error_on_more_book_load), -2);
                    snackbar.setAction(owner.rootView.getResources().getString(R.string.retry_on_snackbar), new LoadClickListener(owner, url, 0));
                    snackbar.show();
                } else {
                    // The offset advances by a fixed 10 whatever the list size, so a page of 7
                    // still moves it from 20 to 30.
                    owner.offsetCount += 10;
                    owner.booksAdapter.insertBooksOnScrolled(list);
                    // For audio-book listings, a short page calls showMoreAudioBooks. For example,
                    // 7 books returned gives 7 < 10 and triggers it, while a full page of 10 does
                    // not.
                    if (owner.isMoreAudioBooks && list.size() < 10) {
                        owner.showMoreAudioBooks();
                    }
                }
                return;
            }
            case 1: {
                final MoreBooksFragment owner = this.owner;
                String url = this.url;
                String response = (String) obj;
                owner.paginationProgress.setVisibility(8);
                if (response == null) {
                    View view = owner.rootView;
                    Snackbar snackbar = Snackbar.make(view, view.getResources().getString(R.string.network_error_on_more_book_load), -2);
                    snackbar.setAction(owner.rootView.getResources().getString(R.string.retry_on_snackbar), new LoadClickListener(owner, url, 1));
                    snackbar.show();
                } else {
                    owner.offsetCount += 10;
                    // Each JSON item is serialised back to text and parsed by TextParser. Only
                    // items typed "book" become BookInfo entries; any other type is logged and
                    // written to AppConstants.searchQuery, and that item is skipped.
                    com.google.gson.JsonObject[] bookItems = SearchFilters.parseFilterDataForBook(response);
                    ArrayList<BookInfo> arrayList = new ArrayList<>();
                    for (com.google.gson.JsonObject bookItem : bookItems) {
                        TextParser setRowInfo = new TextParser(bookItem.toString());
                        setRowInfo.makeParserAndSetType();
                        String type = setRowInfo.getType();
                        if (type.equals("book")) {
                            BookInfo bookDetail = setRowInfo.convertToBookDetailFromDataForSearchResultForBook(setRowInfo.convertToDataForBook());
                            arrayList.add(bookDetail);
                        } else {
                            AppConstants.searchQuery = "NormenoLog: unknown book type in more books in author or publisher";
                            Timber.e("NormenoLog: unknown book type in more books in author or publisher");
                        }
                    }
                    // Unlike type 0, this branch makes no short-page check, so audio-book listings
                    // are never extended from here.
                    owner.booksAdapter.insertBooksOnScrolled(arrayList);
                }
                return;
            }
            default: {
                final MoreBooksFragment owner = this.owner;
                final String url = this.url;
                String response = (String) obj;
                if (response == null) {
                    // On a first-page failure the shimmer is hidden, and the failed layout is made
                    // visible only if it is currently gone.
                    owner.hideShimmer();
                    if (owner.failedLayout.getVisibility() == 8) {
                        owner.failedLayout.setVisibility(0);
                    }
                } else {
                    // In this branch currentPage counts the successful first-page loads, while
                    // offsetCount stays untouched.
                    owner.currentPage++;
                    com.google.gson.JsonObject[] bookItems = SearchFilters.parseFilterDataForBook(response);
                    ArrayList<BookInfo> arrayList = new ArrayList<>();
                    // totalCount is refreshed from the response only for the "categories" and
                    // "book_details" sources. Any other source keeps whatever value the owner
                    // already held, and that value is then passed to the adapter.
                    if (owner.source.equals("categories") || owner.source.equals("book_details")) {
                        owner.totalCount = SearchFilters.getBestSellerCountForCategories(response);
                    }
                    Timber.i("bestSellerCount: %s", Integer.valueOf(owner.totalCount));
                    for (com.google.gson.JsonObject bookItem : bookItems) {
                        TextParser setRowInfo = new TextParser(bookItem.toString());
                        setRowInfo.makeParserAndSetType();
                        String type = setRowInfo.getType();
                        if (type.equals("book")) {
                            BookInfo featuredBook = setRowInfo.convertToBookDetailFromDataForSearchResultForBook(setRowInfo.convertToDataForBook());
                            arrayList.add(featuredBook);
                        } else {
                            AppConstants.searchQuery = "NormenoLog: unknown book type in more books in author or publisher";
                            Timber.e("NormenoLog: unknown book type in more books in author or publisher");
                        }
                    }
                    // An empty result shows the no-book layout but leaves the filter button as it
                    // was. Any non-empty result shows the filter button and hides the no-book
                    // layout; 0 is View.VISIBLE.
                    if (arrayList.size() == 0) {
                        owner.noBookLayout.setVisibility(0);
                    } else {
                        owner.filterButton.setVisibility(0);
                        owner.noBookLayout.setVisibility(8);
                    }
                    // The parsed list replaces the owner's books, and the adapter is reset with it
                    // instead of having books appended.
                    owner.books = arrayList;
                    owner.booksAdapter.setData(arrayList, owner.totalCount);
                    owner.hideShimmer();
                    // A new filter sheet is built for each successful first page. It is linked to
                    // the owner before its search string is initialised.
                    owner.filterSheet = new FilterSearchFragment();
                    owner.filterSheet.setMoreBooksFragment(owner);
                    owner.filterSheet.initSearchString();
                    // Author, publisher and category options are all taken from one extracted
                    // filter section, each read with a plural section key and a singular type
                    // name. Sort options come from the sort id found in the request URL instead.
                    String filterStringFromTotalString = SearchFilters.getFilterStringFromTotalString(response);
                    ArrayList<ObjectWithNameIdType> authorList = SearchFilters.filterAuthorsOrPublisherOrCategory(filterStringFromTotalString, "authors", "author");
                    ArrayList<ObjectWithNameIdType> publisherList = SearchFilters.filterAuthorsOrPublisherOrCategory(filterStringFromTotalString, "publishers", "publisher");
                    ArrayList<ObjectWithNameIdType> categoriesList = SearchFilters.filterAuthorsOrPublisherOrCategory(filterStringFromTotalString, "categories", "category");
                    ArrayList<ObjectWithNameIdType> languageList = SearchFilters.filterLanguage(filterStringFromTotalString);
                    ArrayList<ObjectWithNameIdType> priceList = SearchFilters.filterPrice(filterStringFromTotalString);
                    ArrayList<ObjectWithNameIdType> freeList = SearchFilters.filterFree(filterStringFromTotalString);
                    ArrayList<ObjectWithNameIdType> sortList = SearchFilters.filterSort(SearchFilters.getFilterSortIdFromUrl(url));
                    owner.filterSheet.setAuthors(authorList);
                    owner.filterSheet.setPublishers(publisherList);
                    owner.filterSheet.setCategories(categoriesList);
                    owner.filterSheet.setPublishers(publisherList);
                    owner.filterSheet.setPrices(priceList);
                    owner.filterSheet.setLanguages(languageList);
                    owner.filterSheet.setFrees(freeList);
                    owner.filterSheet.setSort(sortList);
                }
                return;
            }
        }
    }

    /**
     * The integer i becomes the result type that onChanged switches on: 0, 1, or any other value.
     */
    public BookListObserver5(MoreBooksFragment owner, String url, int i) {
        this.resultType = i;
        this.owner = owner;
        this.url = url;
    }
}

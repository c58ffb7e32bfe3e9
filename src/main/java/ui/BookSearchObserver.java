/*
 * One Observer class serves two data streams of MoreBooksFragment, and the int given at
 * construction chooses between them. Type 0 receives the raw filter response as a String, turns
 * its entries into BookInfo items and rebuilds every option list of the host's filter sheet. Any
 * other type receives a ready-built List page of books. Both paths write straight into the host's
 * fields: books, booksAdapter, currentPage and the layouts.
 */
package ui;

import androidx.lifecycle.Observer;

import app.common.AppConstants;
import com.google.gson.JsonObject;
import app.search.SearchFilters;
import app.search.TextParser;
import logging.Logger;
import app.model.BookInfo;

import com.normeno.app.epub.model.ObjectWithNameIdType;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class BookSearchObserver implements Observer {
    /**
     * 0 selects the filter-response path in onChanged; every other value selects the book-page
     * path.
     */
    public final int observerType;
    public final MoreBooksFragment fragment;

    public BookSearchObserver(MoreBooksFragment fragment, int i) {
        this.observerType = i;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.observerType) {
            case 0:
                {
                    // Raw filter response: fill the book list and the filter sheet
                    MoreBooksFragment host = this.fragment;
                    String filterData = (String) value;
                    int defaultIndex = MoreBooksFragment.DEFAULT_INDEX;
                    Objects.requireNonNull(host);
                    // A null response only hides the sheet's progress bar; the current book list
                    // and filter options stay as they were.
                    if (filterData == null) {
                        host.filterSheet.getmProgressBar().setVisibility(8);
                    } else {
                        JsonObject[] entries = SearchFilters.parseFilterDataForBook(filterData);
                        ArrayList<BookInfo> books = new ArrayList<>();
                        for (JsonObject entry : entries) {
                            String entryJson = entry.toString();
                            TextParser parser = new TextParser(entryJson);
                            parser.makeParserAndSetType();
                            String type = parser.getType();
                            // Throws NullPointerException if the parser found no type for the
                            // entry, which stops the whole update.
                            Objects.requireNonNull(type);
                            // Only entries typed book reach the list; any other type is recorded
                            // in AppConstants.searchQuery and logged. With three entries of which
                            // one is not a book, the list holds two items.
                            if (!type.equals("book")) {
                                AppConstants.searchQuery = "ReaderLog: unknown book type in more books in author or publisher";
                                Logger.e("ReaderLog: unknown book type in more books in author or publisher");
                            } else {
                                books.add(parser.convertToBookDetailFromDataForSearchResultForBook(parser.convertToDataForBook()));
                            }
                        }
                        // The parsed list replaces host.books rather than adding to it, and the
                        // adapter also receives the host's totalCount.
                        host.books = books;
                        host.booksAdapter.setData(books, host.totalCount);
                        String filterStringFromTotalString = SearchFilters.getFilterStringFromTotalString(filterData);
                        ArrayList<ObjectWithNameIdType> authors = SearchFilters.filterAuthorsOrPublisherOrCategory(filterStringFromTotalString,
                                "authors", "author");
                        ArrayList<ObjectWithNameIdType> publishers = SearchFilters.filterAuthorsOrPublisherOrCategory(filterStringFromTotalString,
                                "publishers", "publisher");
                        ArrayList<ObjectWithNameIdType> categories = SearchFilters.filterAuthorsOrPublisherOrCategory(filterStringFromTotalString,
                                "categories", "category");
                        ArrayList<ObjectWithNameIdType> languages = SearchFilters.filterLanguage(filterStringFromTotalString);
                        ArrayList<ObjectWithNameIdType> prices = SearchFilters.filterPrice(filterStringFromTotalString);
                        ArrayList<ObjectWithNameIdType> frees = SearchFilters.filterFree(filterStringFromTotalString);
                        // Sort options come from the sort id found in the host's current url, not
                        // from the response.
                        ArrayList<ObjectWithNameIdType> sort = SearchFilters.filterSort(SearchFilters.getFilterSortIdFromUrl(host.url));
                        host.filterSheet.setAuthors(authors);
                        host.filterSheet.setPublishers(publishers);
                        host.filterSheet.setCategories(categories);
                        host.filterSheet.setPublishers(publishers);
                        host.filterSheet.setPrices(prices);
                        host.filterSheet.setLanguages(languages);
                        host.filterSheet.setFrees(frees);
                        host.filterSheet.setSort(sort);
                        host.filterSheet.setSort(sort);
                        // The options are set first, so updateFilterData works on the new lists;
                        // only then is the progress bar hidden and the sheet dismissed.
                        host.filterSheet.updateFilterData();
                        host.filterSheet.getmProgressBar().setVisibility(8);
                        host.filterSheet.dismiss();
                    }
                    return;
                }
            default:
                {
                    MoreBooksFragment host = this.fragment;
                    List bookList = (List) value;
                    int defaultIndex = MoreBooksFragment.DEFAULT_INDEX;
                    // A null page means the load failed. The shimmer is hidden, and the failed
                    // layout is made visible if it was GONE.
                    if (bookList == null) {
                        host.hideShimmer();
                        if (host.failedLayout.getVisibility() == 8) {
                            host.failedLayout.setVisibility(0);
                        }
                    } else {
                        // currentPage advances only when a page arrives, so a failed load leaves
                        // the counter where it was.
                        host.currentPage++;
                        Logger.i("dataString: %s", bookList);
                        // The page replaces host.books; earlier pages are not kept here.
                        host.books = bookList;
                        host.booksAdapter.setData(bookList, host.totalCount);
                        host.hideShimmer();
                        // An empty page shows the no-book layout; any other page hides it again.
                        if (bookList.size() == 0) {
                            host.noBookLayout.setVisibility(0);
                        } else {
                            host.noBookLayout.setVisibility(8);
                        }
                        // A short page is the end of the audio books, so the more-audio-books view is shown
                        if (host.isMoreAudioBooks && bookList.size() < 10) {
                            host.showMoreAudioBooks();
                        }
                    }
                    return;
                }
        }
    }
}

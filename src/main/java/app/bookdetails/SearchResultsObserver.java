/*
 * Turns search results delivered through LiveData into list data for SearchFragment, with the mode
 * set by i. Mode 0 takes a list of results: it parses each entry with TextParser, filters by
 * author or publisher mode, then creates or refills the result adapter. Any other mode takes a
 * JSON string holding the next page of books and appends those books to the grid adapter. Each
 * outcome is reported to the fragment as an empty message on searchHandler.
 */
package app.bookdetails;

import androidx.lifecycle.Observer;

import com.normeno.app.epub.model.api.DataForSearchResultForBook;

import java.util.ArrayList;

import app.common.AppConstants;
import com.google.gson.JsonObject;
import logging.Logger;
import app.search.SearchFilters;
import app.search.TextParser;
public final class SearchResultsObserver implements Observer {

    // 0 handles a full result list, anything else a page of more books
    public final int i;

    public final SearchFragment aThis;

    public SearchResultsObserver(SearchFragment aThis,
                                 int i) {
        this.i = i;
        this.aThis = aThis;
    }

    @Override
    public final void onChanged(Object t) {
        switch (this.i) {
            case 0: {
                final SearchFragment aThis = this.aThis;
                ArrayList list2 = (ArrayList) t;
                int flag = SearchFragment.DEFAULT_FLAG;
                // A null list only sends message 2; the adapter is left untouched.
                if (list2 == null) {
                    aThis.searchHandler.sendEmptyMessage(2);
                    return;
                }

                ArrayList<Object> list3 = new ArrayList<>();
                for (Object s22 : list2) {
                    String p1 = s22.toString();

                    TextParser textParser = new TextParser(p1);

                    textParser.makeParserAndSetType();

                    // searchFromAuthor is checked before searchFromPublisher. In either mode only
                    // entries of the matching type are kept, and every other entry is dropped
                    // without a log.
                    if (aThis.searchFromAuthor) {

                        if ("author".equals(textParser.getType())) {
                            list3.add(textParser.convertToDataOtherThanBook());
                        }

                    } else if (aThis.searchFromPublisher) {

                        if ("publisher".equals(textParser.getType())) {
                            list3.add(textParser.convertToDataOtherThanBook());
                        }
                    } else {

                        // getType must not return null here, since a switch on a null String
                        // throws NullPointerException. Unknown types are logged and left out of
                        // the list.
                        String type = textParser.getType();

                        switch (type) {

                            case "book":
                                list3.add(textParser.convertToDataForBook());
                                break;

                            case "author":
                            case "category":
                            case "publisher":
                                list3.add(textParser.convertToDataOtherThanBook());
                                break;

                            default:
                                AppConstants.searchQuery = "NormenoLog:  unknown search type";
                                Logger.e("NormenoLog:  unknown search type");

                        }
                    }
                }
                // With no adapter yet, showSearchResults builds the display and message 0 is sent.
                // Otherwise the adapter's data is replaced and message 1 is sent.
                SearchFragment.SearchResultAdapter s2 = aThis.searchResultAdapter;
                if (s2 == null) {
                    aThis.showSearchResults(list3);
                    aThis.searchHandler.sendEmptyMessage(0);
                } else {
                    s2.setData(list3);
                    aThis.searchHandler.sendEmptyMessage(1);
                }
                return;
            }
            default: {
                final SearchFragment aThis = this.aThis;
                String searchResults = (String) t;
                int flag = SearchFragment.DEFAULT_FLAG;
                // A null page sends message 6 and logs the failure; offsetCount is not advanced.
                if (searchResults == null) {
                    aThis.searchHandler.sendEmptyMessage(6);
                    AppConstants.searchQuery = "NormenoLog: " + "cannot get search results for more books for pagination";
                    Logger.e("NormenoLog: " + "cannot get search results for more books for pagination");

                } else {
                    // Each JsonObject is turned back into text so that TextParser can parse it.
                    // Only "book" entries are added; author, category and publisher entries are
                    // logged and skipped.
                    JsonObject[] apiResponseList = SearchFilters.parseFilterDataForBook(searchResults);
                    ArrayList<DataForSearchResultForBook> list = new ArrayList<DataForSearchResultForBook>();
                    for (JsonObject apiResponse : apiResponseList) {
                        String str = apiResponse.toString();
                        TextParser textParser = new TextParser(str);
                        textParser.makeParserAndSetType();
                        String type = textParser.getType();
                        switch (type) {
                            case "book":
                                list.add(textParser.convertToDataForBook());
                                break;
                            case "author":
                            case "category":
                            case "publisher":
                                AppConstants.searchQuery = "NormenoLog:  category is not books";
                                Logger.e("NormenoLog:  category is not books");
                                break;
                            default:
                                AppConstants.searchQuery = "NormenoLog:  unknown search type";
                                Logger.e("NormenoLog:  unknown search type");
                        }
                    }
                    // The offset grows by 10 for every page that arrives, however many books it
                    // held. A page that yields 7 books still moves the offset from 20 to 30.
                    aThis.offsetCount += 10;
                    aThis.bookGridAdapter.insertBooksOnScrolled(list);
                    aThis.searchHandler.sendEmptyMessage(5);
                }
                return;
            }
        }



    }
}

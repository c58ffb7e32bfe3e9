/*
 * Handles one page of search results tagged with the number of the request that produced it.
 * Entries are parsed through ParserFactory and filtered by author mode, publisher mode or all
 * types, in the same way as the list mode of SearchResultsObserver. currentPage records the last
 * request handled, so that a response for an older request does not overwrite newer data in an
 * existing adapter.
 */
package app.bookdetails;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

import app.common.AppConstants;
import logging.Logger;
import app.search.TextParser;
import ui.ParserFactory;

public final class SearchResultsPageObserver implements Observer {

    public final SearchFragment aThis;

    public final int requestNumber;

    public SearchResultsPageObserver(SearchFragment aThis,
                                     int requestNumber) {
        this.aThis = aThis;
        this.requestNumber = requestNumber;
    }

    @Override
    public final void onChanged(Object t) {

        final SearchFragment aThis = this.aThis;
        final int requestNumber = this.requestNumber;

        ArrayList list = (ArrayList) t;

        int flag = SearchFragment.DEFAULT_FLAG;

        // A null result still marks this request as the current page before sending message 2.
        if (list == null) {
            aThis.currentPage = requestNumber;
            aThis.searchHandler.sendEmptyMessage(2);
        } else {
            ArrayList<Object> list2 = new ArrayList<>();
            for (Object p1 : list) {
                TextParser textParser = ParserFactory.create(p1.toString());
                if (aThis.searchFromAuthor) {

                    if ("author".equals(textParser.getType())) {
                        list2.add(textParser.convertToDataOtherThanBook());
                    }

                } else if (aThis.searchFromPublisher) {

                    if ("publisher".equals(textParser.getType())) {
                        list2.add(textParser.convertToDataOtherThanBook());
                    }
                    
                } else {

                    String type = textParser.getType();

                    switch (type) {

                        case "book":
                            list2.add(textParser.convertToDataForBook());
                            break;

                        case "author":
                        case "category":
                        case "publisher":
                            list2.add(textParser.convertToDataOtherThanBook());
                            break;

                        default:
                            AppConstants.searchQuery = "NormenoLog:  unknown search type";
                            Logger.e("NormenoLog:  unknown search type");
                            
                    }    
                }
            }
            SearchFragment.SearchResultAdapter s3 = aThis.searchResultAdapter;
            // A fresh adapter always shows the data. An existing adapter is refilled only when
            // this request is newer than currentPage: with currentPage 3, a response for 4 is
            // shown and a response for 2 is not.
            if (s3 == null) {
                aThis.showSearchResults(list2);
                aThis.searchHandler.sendEmptyMessage(0);
            } else if (requestNumber > aThis.currentPage) {
                s3.setData(list2);
                aThis.searchHandler.sendEmptyMessage(1);
            }
            // Runs even when the data was skipped, so a late response for 2 arriving while
            // currentPage is 3 sets it back to 2.
            aThis.currentPage = requestNumber;
            return;
        }
    }
}

/*
 * Base class that lets shelf items of different kinds sort together by a time read from each kind:
 * an OfflineBook, an EachNotDownloadedBookInBookShelf or an AudioBookInDb. compareTo and its
 * helper pick the string for the argument and for this object through the same instanceof chain,
 * convert both to milliseconds with AppUtils, and order the larger time first.
 */
package com.normeno.app.epub.model;

import com.normeno.app.audio_book.model.AudioBookInDb;
import com.normeno.app.epub.util.AppUtils;

import java.io.Serializable;

import app.book.OfflineBook;

/**
 * Declares no state of its own; Serializable lets subclass instances go through Java
 * serialization.
 */
public class GenericBookShelfModel implements Comparable<GenericBookShelfModel>, Serializable {
    // Sorts the most recently opened books first.
    @Override
    public int compareTo(GenericBookShelfModel o) {
        // Stays empty when o matches none of the three types, and is then passed to the parser as
        // is.
        String thisLastOpeningTimeFoundFromDB = "";
        if (o instanceof OfflineBook) {
            OfflineBook m = (OfflineBook) o;
            thisLastOpeningTimeFoundFromDB = m.coverPath;
        } else if (o instanceof EachNotDownloadedBookInBookShelf) {
            EachNotDownloadedBookInBookShelf m = (EachNotDownloadedBookInBookShelf) o;
            thisLastOpeningTimeFoundFromDB = m.getInsertionTime();
        } else if (o instanceof AudioBookInDb) {
            AudioBookInDb m = (AudioBookInDb) o;
            thisLastOpeningTimeFoundFromDB = m.getLastClosingTime();
        }

        long lastOpeningTimeOfOthers = AppUtils.getTimeInMillisFromDateTimeInString(thisLastOpeningTimeFoundFromDB);
        long lastOpeningTimeOfThis = getLastOpeningTimeForThis();
        // The arguments are reversed, so the newer item sorts first: the other at 1000 ms and this
        // at 5000 ms gives Long.compare(1000, 5000) = -1, putting this ahead.
        return Long.compare(lastOpeningTimeOfOthers, lastOpeningTimeOfThis);
    }

    /**
     * Mirrors the chain in compareTo but tests this instead of the argument; both chains must read
     * the same source per type, or the ordering stops being consistent.
     */
    private long getLastOpeningTimeForThis() {
        String thisLastOpeningTimeFoundFromDB = "";
        if (this instanceof OfflineBook) {
            OfflineBook m = (OfflineBook) this;
            thisLastOpeningTimeFoundFromDB = m.coverPath;
        } else if (this instanceof EachNotDownloadedBookInBookShelf) {
            EachNotDownloadedBookInBookShelf m = (EachNotDownloadedBookInBookShelf) this;
            thisLastOpeningTimeFoundFromDB = m.getInsertionTime();
        } else if (this instanceof AudioBookInDb) {
            AudioBookInDb m = (AudioBookInDb) this;
            thisLastOpeningTimeFoundFromDB = m.getLastClosingTime();
        }
        return AppUtils.getTimeInMillisFromDateTimeInString(thisLastOpeningTimeFoundFromDB);
    }
}

/*
 * Holds a navigation table's type label and source href on top of the title kept by
 * NavigationElement, and logs all three when built. Both fields are set once in the constructor
 * and are only read afterwards.
 */
package org.readium.sdk.android.components.navigation;

import logging.Logger;

/**
 * Navigation table wrapper object
 * <p>
 * NavigationTable object wraps a Readium Navigation Table object.
 */
public class NavigationTable extends NavigationElement {

    private static final String TAG = "NavigationTable";

    private final String type;
    private final String sourceHref;


    public NavigationTable(String type, String title, String sourceHref) {
        super(title);
        this.type = type;
        this.sourceHref = sourceHref;
        Logger.i("type: " + type + ", title: " + title + ", sourceHref: " + sourceHref);
    }


    public String getSourceHref() {
        return sourceHref;
    }

    public String getType() {
        return type;
    }
}

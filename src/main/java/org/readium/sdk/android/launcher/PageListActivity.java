/*
 * Supplies the page list to the shared navigation table screen, taken from the inherited package
 * field when present.
 */
package org.readium.sdk.android.launcher;

import org.readium.sdk.android.components.navigation.NavigationTable;

public class PageListActivity extends NavigationTableActivity {
    @Override
    public NavigationTable getNavigationTable() {
        NavigationTable navTable = pckg != null ? pckg.getPageList(): null;
        // If there is no package or no page list, an empty "page-list" table is returned, never
        // null.
        if (navTable == null) {
            /* TODO: Shared string constants?! */
            navTable = new NavigationTable("page-list","","");
        }
        return navTable;
    }
}

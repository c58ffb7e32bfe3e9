/*
 * Supplies the table of contents to the shared navigation table screen, taken from the inherited
 * package field when present.
 */
package org.readium.sdk.android.launcher;

import org.readium.sdk.android.components.navigation.NavigationTable;

public class TableOfContentsActivity extends NavigationTableActivity {
    @Override
    public NavigationTable getNavigationTable() {
        NavigationTable navTable = pckg != null ? pckg.getTableOfContents() : null;
        // If there is no package or no table of contents, an empty "toc" table is returned, never
        // null.
        if (navTable == null) {
            /* TODO: Shared string constants?! */
            navTable = new NavigationTable("toc","","");
        }
        return navTable;
    }
}

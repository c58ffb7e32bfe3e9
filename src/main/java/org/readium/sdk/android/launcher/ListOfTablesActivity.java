/*
 * Supplies the list of tables to the shared navigation table screen, taken from the inherited
 * package field when present.
 */
package org.readium.sdk.android.launcher;

import org.readium.sdk.android.components.navigation.NavigationTable;

public class ListOfTablesActivity extends NavigationTableActivity {
    @Override
    public NavigationTable getNavigationTable() {
        NavigationTable navTable = pckg != null ? pckg.getListOfTables() : null;
        // If there is no package or no list, an empty "lot" table is returned, so callers never
        // get null.
        if (navTable == null) {
            /* TODO: Shared string constants?! */
            navTable = new NavigationTable("lot","","");
        }
        return navTable;
    }
}

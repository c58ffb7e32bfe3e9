/*
 * Supplies the list of illustrations to the shared navigation table screen, taken from the
 * inherited package field when it has one.
 */
package org.readium.sdk.android.launcher;

import org.readium.sdk.android.components.navigation.NavigationTable;

public class ListOfIllustrationsActivity extends NavigationTableActivity {
    @Override
    public NavigationTable getNavigationTable() {
        NavigationTable navTable = pckg != null ? pckg.getListOfIllustrations() : null;
        // The package may be null or have no such list, so an empty table of type "loi" keeps the
        // result non-null.
        if (navTable == null) {
            /* TODO: Shared string constants?! */
            navTable = new NavigationTable("loi","","");
        }
        return navTable;
    }
}

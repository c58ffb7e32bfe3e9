/*
 * Gives NavigationTableActivity the package's list of figures. When there is no package, or it has
 * no list, it returns an empty table of type "lof" with a blank title and href instead of null.
 */
package org.readium.sdk.android.launcher;

import org.readium.sdk.android.components.navigation.NavigationTable;

public class ListOfFiguresActivity extends NavigationTableActivity {

    @Override
    public NavigationTable getNavigationTable() {
        NavigationTable navElem = pckg != null ? pckg.getListOfFigures() : null;
        if (navElem == null)
        {
            navElem = new NavigationTable("lof", "", "");
        }

        return navElem;
    }



}

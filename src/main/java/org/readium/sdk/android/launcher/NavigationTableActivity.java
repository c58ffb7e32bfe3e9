/*
 * Finds the open book's container through the id in the launching intent, asks the subclass for
 * one table, and walks that table depth-first into two parallel lists: the entries and their
 * indented titles. The titles feed a plain ListView; a click looks the entry up by the same
 * position and, for a navigation point, returns its content as the result and closes. The subclass
 * supplies the table through getNavigationTable, which runs only after pckg has been set.
 */
package org.readium.sdk.android.launcher;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import org.readium.sdk.android.Container;
import org.readium.sdk.android.components.navigation.NavigationElement;
import org.readium.sdk.android.components.navigation.NavigationPoint;
import org.readium.sdk.android.components.navigation.NavigationTable;

/**
 * Lists one navigation table (contents, page list, figures, ...) of the open book, whose container
 * is held in ContainerHolder under the "containerId" extra. Choosing an entry returns its href as
 * the "href" result extra.
 */
public abstract class NavigationTableActivity extends AppCompatActivity {

    /**
     * Stays null when no container is registered under the id, so getNavigationTable
     * implementations must cope with that.
     */
    public org.readium.sdk.android.Package pckg;
    /**
     * Kept in the same order as the titles list, so a list position indexes both.
     */
    public final List<NavigationElement> elements = new ArrayList<>();

    public abstract NavigationTable getNavigationTable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the extra the id is 0, which finds a container only if one was stored under 0.
        long containerId = getIntent().getLongExtra("containerId", 0);
        Container container = ContainerHolder.getInstance().get(containerId);
        if (container != null) {
            pckg = container.getDefaultPackage();
        }
        // Called after pckg is assigned, so the subclass can read the package from it.
        NavigationTable navigationTable = getNavigationTable();
        setTitle(navigationTable.getTitle());
        List<String> titles = new ArrayList<>();
        // Only the table's children are listed, not the table itself; top-level entries get no
        // indent.
        flatten(navigationTable, titles, "");

        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The click position maps straight onto elements because flatten added entries and
            // titles together.
            NavigationElement element = elements.get(position);
            // Entries that are not navigation points are ignored; the screen stays open.
            if (element instanceof NavigationPoint) {
                setResult(RESULT_OK, new Intent().putExtra("href", ((NavigationPoint) element).getContent()));
                finish();
            }
        });
        setContentView(listView);
    }

    /**
     * Depth-first pre-order: each child is listed before its own children, three spaces deeper per
     * level, so a chapter with two sections gives "Chapter", "   Section 1", "   Section 2".
     */
    private void flatten(NavigationElement element, List<String> titles, String indent) {
        for (NavigationElement child : element.getChildren()) {
            elements.add(child);
            titles.add(indent + child.getTitle());
            flatten(child, titles, indent + "   ");
        }
    }
}

/*
 * Callback for a click on an item within a home section.
 */
package ui;

import com.normeno.app.epub.ui.HomeSection;

public interface ItemClickListener2 {
    void onItemClick(HomeSection section, int position, Object data);
}

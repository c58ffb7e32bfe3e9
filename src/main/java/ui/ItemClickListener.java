/*
 * Callback for a click on a list item, given a label, the item's position and the item itself.
 */
package ui;

public interface ItemClickListener {
    void onItemClick(String label, int position, Object item);
}

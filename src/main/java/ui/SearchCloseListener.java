/*
 * When the bookshelf search closes, hides the search view, shows the app top bar again and gives
 * the adapter the full book list back.
 */
package ui;

import android.widget.SearchView;

import com.normeno.app.epub.ui.AppMainActivity;
import com.normeno.app.epub.ui.BookShelfFragment;

public final class SearchCloseListener implements SearchView.OnCloseListener {
    public final BookShelfFragment owner;

    public SearchCloseListener(BookShelfFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onClose() {
        BookShelfFragment owner = this.owner;
        owner.searchView.setVisibility(8);
        ((AppMainActivity) owner.rootView.getContext()).setAppTopBarVisibility(0);
        owner.adapter.updateData(owner.books);
        // Returning false keeps SearchView's default close handling.
        return false;
    }
}

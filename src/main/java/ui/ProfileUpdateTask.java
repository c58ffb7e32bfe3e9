/*
 * Runs one of two actions against a book detail fragment, chosen by the kind given at
 * construction: storing a book reference through the fragment's purchase DAO, or switching its
 * love button to the filled symbol and button color.
 */
package ui;

import app.model.BookIdRef;
import normeno.boitoi.R;

// kind 0 stores the book record; any other kind shows the filled love symbol
public final class ProfileUpdateTask implements Runnable {
    public final BookDetailFragment content_fragment;
    public final BookIdRef item;
    public final int kind;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                content_fragment.purchaseDao.insertWithReplace(item);
                break;
            default:
                // Fragment.getResources throws IllegalStateException when the fragment is
                // detached, so the null-context check must come first. Because this branch changes
                // a view, the task has to run on the main thread.
                if (item != null && content_fragment.getContext() != null) {
                    content_fragment.loveButton.setText(content_fragment.getResources().getString(R.string.text_symbol_love_fill));
                    content_fragment.loveButton.setTextColor(content_fragment.getResources().getColor(R.color.app_button_background_color));
                }
                break;
        }
    }

    public ProfileUpdateTask(BookDetailFragment fragment, BookIdRef value, int i) {
        this.kind = i;
        this.content_fragment = fragment;
        this.item = value;
    }
}

/*
 * Supplies a list adapter that shows each bookmark as one text row in a caller-chosen colour and
 * typeface.
 */
package bookmarks;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dalralia.reader.model.Bookmark;

import java.util.List;

/**
 * The bookmarks list of the contents panel.
 */
public class BookmarksPanel {

    /**
     * One row per bookmark: its title, or the page number when it has none.
     */
    public static class BookmarkAdapter extends ArrayAdapter<Bookmark> {

        private final int textColor;
        private final Typeface typeface;

        public BookmarkAdapter(Context context, List<Bookmark> bookmarks, int textColor, Typeface typeface) {
            // simple_list_item_1 is a single TextView, which is why getView can cast the row it
            // gets back.
            super(context, android.R.layout.simple_list_item_1, bookmarks);
            this.textColor = textColor;
            this.typeface = typeface;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row = (TextView) super.getView(position, convertView, parent);
            Bookmark bookmark = getItem(position);
            String title = bookmark.getTitle();
            // Page indexes start at zero, so an untitled bookmark at index 4 shows "5"; an empty
            // title counts the same as null.
            row.setText(title == null || title.isEmpty() ? String.valueOf(bookmark.getPageIndex() + 1) : title);
            // Colour and typeface are set on every bind because recycled rows keep what was set on
            // them before.
            row.setTextColor(textColor);
            row.setTypeface(typeface);
            return row;
        }
    }
}

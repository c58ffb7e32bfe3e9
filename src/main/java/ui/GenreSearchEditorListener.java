/*
 * Handles editor actions on the genre search bar of AddGenresForUserProfileActivity by hiding the
 * keyboard and, for the search action only, filtering the suggestions.
 */
package ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.normeno.app.epub.ui.AddGenresForUserProfileActivity;

import app.dialog.BookUtils;

public final class GenreSearchEditorListener implements TextView.OnEditorActionListener {
    public final AddGenresForUserProfileActivity activity;

    public GenreSearchEditorListener(AddGenresForUserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        AddGenresForUserProfileActivity activity = this.activity;
        // The keyboard is hidden for every editor action, before the action ID is checked.
        // Non-search actions return false so that the default handling still runs, while a search
        // is consumed by returning true.
        BookUtils.hideKeyboardFrom(activity, activity.searchBar);
        if (i != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        activity.filterSuggestions();
        return true;
    }
}

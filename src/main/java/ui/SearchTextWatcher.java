package ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.normeno.app.epub.ui.AddGenresForUserProfileActivity;

/**
 * Text watcher for the genre search bar: the suggestions follow the query as it is typed.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final AddGenresForUserProfileActivity activity;

    public SearchTextWatcher(AddGenresForUserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.filterSuggestions();
    }
}

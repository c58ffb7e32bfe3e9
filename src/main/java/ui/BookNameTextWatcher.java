package ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Mirrors the book name being typed into the title shown on the name screen's cover preview.
 */
public final class BookNameTextWatcher implements TextWatcher {
    public final StoryNameEditFragment fragment;

    public BookNameTextWatcher(StoryNameEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.bookNameText.setText(s);
    }
}

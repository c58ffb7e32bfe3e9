/*
 * Handles key presses for one of two owners, chosen by the constructor. For a cover editor
 * fragment, every key passes through unconsumed. For a story editor text field, backspace at the
 * start of an empty selection asks the editor callback to remove that field's text at its index.
 * Returning true consumes the key, so the field does no deletion of its own.
 */
package ui;

import android.text.SpannableStringBuilder;
import android.view.KeyEvent;
import android.view.View;

import com.normeno.app.epub.ui.StoryEditorEditText;

public final class BackspaceKeyListener implements View.OnKeyListener {

    /**
     * The owner passed to the constructor. onKey casts it back according to kind.
     */
    public final Object target;
    /**
     * 0 marks the fragment owner and 1 the text field. Any value other than 0 takes the text-field
     * path.
     */
    public final int kind;

    public BackspaceKeyListener(StoryCoverEditorFragment fragment) {
        this.target = fragment;
        this.kind = 0;
    }

    public BackspaceKeyListener(StoryEditorEditText editText) {
        this.target = editText;
        this.kind = 1;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        boolean handled = false;
        switch (this.kind) {
            case 0: {
                keyEvent.getAction();
                return false;
            }
            default: {
                StoryEditorEditText editText = (StoryEditorEditText) this.target;
                // backspace pressed with the cursor at the very start of the field
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
                    int selectionStart = editText.selectionStart;
                    // Only a collapsed cursor counts here. A selection spanning characters is left
                    // to normal deletion.
                    if (selectionStart == editText.selectionEnd) {
                        if (selectionStart == 0) {
                            // getText can be null, so an empty builder is passed in that case and
                            // the callback always receives a non-null CharSequence.
                            if (editText.getText() != null) {
                                editText.storyEditorCallback.removeOldText(editText.indexInEditorView, editText.getText());
                            } else {
                                SpannableStringBuilder builder = new SpannableStringBuilder("");
                                editText.storyEditorCallback.removeOldText(editText.indexInEditorView, builder);
                            }
                            handled = true;
                        } else if (selectionStart == 1 && editText.getText() != null && editText.getText().toString().equals("")) {
                            editText.storyEditorCallback.removeOldText(editText.indexInEditorView, editText.getText());
                        }
                    }
                }
                return handled;
            }
        }
    }
}

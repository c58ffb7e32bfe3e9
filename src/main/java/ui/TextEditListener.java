/*
 * Callbacks that a list of editable text rows uses to report added, removed and edited text and
 * focus changes at a given row position.
 */
package ui;

import android.text.Editable;

public interface TextEditListener {
    public void addNewText(int position, Editable text_Edit, boolean forFillUp);
    public void removeOldText(int position, Editable text_Edit);
    public void textChanged(int position, Editable text_Edit);
    public void focusChanged(int position);
}

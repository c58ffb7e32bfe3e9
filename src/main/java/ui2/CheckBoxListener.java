/*
 * Forwards each checked-state change of a compound button to a backup list item click listener as
 * onCheckBoxClick(isChecked); the button argument itself is not used.
 */
package ui2;

import android.widget.CompoundButton;

import com.normeno.app.epub.ui.custom.BackupListItem;

import kotlin.jvm.internal.Intrinsics;

public final class CheckBoxListener implements CompoundButton.OnCheckedChangeListener {
    public final BackupListItem.ClickListener clickListener;

    public CheckBoxListener(BackupListItem.ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        BackupListItem.ClickListener listener = clickListener;
        int i = BackupListItem.TYPE_LOCAL;
        // A null listener passed to the constructor is only detected here, on the first checked
        // change, where this check throws.
        Intrinsics.checkNotNullParameter(listener, "$clickListener");
        listener.onCheckBoxClick(isChecked);
    }
}

/*
 * Handles clicks on the two buttons of a backup info preference. The constructor's kind picks
 * which of the preference's listeners is notified, and that listener is looked up at click time,
 * so a listener set later is still used.
 */
package ui2;

import android.view.View;

import com.normeno.app.epub.ui.custom.BackupInfoPreference;
import com.normeno.app.epub.ui.custom.ConnectNowPreference;

import kotlin.jvm.internal.Intrinsics;

public final class PreferenceClickListener implements View.OnClickListener {
    // 0 handles the backup button, any other value the connect-now button
    public final int kind;
    public final BackupInfoPreference preference;

    public PreferenceClickListener(BackupInfoPreference backupInfoPreference, int i) {
        this.kind = i;
        this.preference = backupInfoPreference;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                BackupInfoPreference backupInfoPreference = preference;
                Intrinsics.checkNotNullParameter(backupInfoPreference, "this$0");
                // Fetched on each click; when no backup listener is set, the click does nothing.
                BackupInfoPreference.BackupListener backupListener = backupInfoPreference.getBackupListener();
                if (backupListener != null) {
                    backupListener.onBackupButtonClick();
                    return;
                }
                return;
            default:
                BackupInfoPreference backupInfoPreference2 = preference;
                Intrinsics.checkNotNullParameter(backupInfoPreference2, "this$0");
                // Any kind other than 0 lands here and notifies the preference's connect-now
                // listener, if one is set.
                ConnectNowPreference.ConnectNowListener connectNowListener = backupInfoPreference2.getConnectNowListener();
                if (connectNowListener != null) {
                    connectNowListener.onConnectNowClicked();
                    return;
                }
                return;
        }
    }
}

/*
 * Handles two backup-settings clicks in one class. Selector 0 starts the sign-in flow through the
 * fragment's launcher. Any other selector reloads the backup info preference and then refreshes
 * the account summary by passing null.
 */
package ui;

import android.view.View;

import com.normeno.app.epub.ui.custom.BackupInfoPreference;

import kotlin.jvm.internal.Intrinsics;
import app.dialog.GoogleDriveUtilKt;

public final class BackupClickListener implements View.OnClickListener {
    // 0 requests Google sign-in, anything else refreshes the backup info
    public final int classId;
    public final BackupSettingsFragment fragment;

    public BackupClickListener(BackupSettingsFragment backupSettingsFragment, int i2) {
        this.classId = i2;
        this.fragment = backupSettingsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                BackupSettingsFragment backupSettingsFragment = this.fragment;
                int i2 = BackupSettingsFragment.DEFAULT_FLAG;
                // The captured fragment is checked first, so a null reference fails here rather
                // than inside the sign-in call.
                Intrinsics.checkNotNullParameter(backupSettingsFragment, "this$0");
                GoogleDriveUtilKt.requestSignIn(backupSettingsFragment.getActivity(), backupSettingsFragment.signInLauncher);
                return;
            default:
                BackupSettingsFragment backupSettingsFragment2 = this.fragment;
                int i3 = BackupSettingsFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(backupSettingsFragment2, "this$0");
                BackupInfoPreference backupInfoPreference = backupSettingsFragment2.backupInfoPreference;
                // The preference may be unset; in that case only the account summary is refreshed.
                if (backupInfoPreference != null) {
                    backupInfoPreference.updateBackupInfo();
                }
                backupSettingsFragment2.updateGoogleAccountSummary(null);
                return;
        }
    }
}

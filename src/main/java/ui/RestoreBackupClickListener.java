/*
 * Handles taps on the backup-restore screen, with the action code given at construction choosing
 * what happens. 0 goes back and 1 shows the backup list. 2 and 3 both start a Drive sign-in
 * through the activity's sign-in launcher. 4 clears the held Drive backup and shows the list
 * again, and 5 finishes the activity. 6 restores from Drive, and any other value starts a local
 * restore; both restore actions then send an analytics event.
 */
package ui;

import android.app.Activity;
import android.view.View;

import app.analytics.AnalyticsManager;
import app.dialog.GoogleDriveUtilKt;
import com.normeno.app.epub.ui.RestoreBackupActivity;
import kotlin.jvm.internal.Intrinsics;

public final class RestoreBackupClickListener implements View.OnClickListener {
    public final int action;
    public final RestoreBackupActivity activity;

    public RestoreBackupClickListener(RestoreBackupActivity restoreBackupActivity, int i) {
        this.action = i;
        this.activity = restoreBackupActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                RestoreBackupActivity host = this.activity;
                int defaultInt = RestoreBackupActivity.DEFAULT_INT;
                // Each branch null-checks the activity under the name "this$0" and throws before
                // taking any action when it is null.
                Intrinsics.checkNotNullParameter(host, "this$0");
                host.onBackPressed();
                return;
            }
            case 1: {
                RestoreBackupActivity host = this.activity;
                int defaultInt = RestoreBackupActivity.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(host, "this$0");
                host.showBackupList();
                return;
            }
            case 2: {
                RestoreBackupActivity host = this.activity;
                int defaultInt = RestoreBackupActivity.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(host, "this$0");
                GoogleDriveUtilKt.requestSignIn(host, host.signInLauncher);
                return;
            }
            case 3: {
                RestoreBackupActivity host = this.activity;
                int defaultInt = RestoreBackupActivity.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(host, "this$0");
                GoogleDriveUtilKt.requestSignIn(host, host.signInLauncher);
                return;
            }
            case 4: {
                RestoreBackupActivity host = this.activity;
                int defaultInt = RestoreBackupActivity.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(host, "this$0");
                // driveBackup is cleared first, so the list is shown with no Drive backup held by
                // the activity.
                host.driveBackup = null;
                host.showBackupList();
                return;
            }
            case 5: {
                Activity host = this.activity;
                int defaultInt = RestoreBackupActivity.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(host, "this$0");
                host.finish();
                return;
            }
            case 6: {
                RestoreBackupActivity host = this.activity;
                Intrinsics.checkNotNullParameter(host, "this$0");
                // The Drive restore is reached through a static accessor that takes the activity.
                // The analytics event is sent only when that call returns without throwing.
                RestoreBackupActivity._access$restoreFromDrive(host);
                AnalyticsManager.Companion.getInstance(host).sendEvent("action_click_restore_from_drive", null);
                return;
            }
            default: {
                RestoreBackupActivity host = this.activity;
                Intrinsics.checkNotNullParameter(host, "this$0");
                host.startRestore();
                // As with the Drive branch, the local-restore event is sent only after
                // startRestore returns normally.
                AnalyticsManager.Companion.getInstance(host).sendEvent("action_click_restore_back_up_from_local", null);
                return;
            }
        }
    }
}

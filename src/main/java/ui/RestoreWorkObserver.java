/*
 * Observes WorkManager WorkInfo updates for the backup restore flow of RestoreBackupActivity, and
 * the `kind` chosen at construction says which job is watched. Kind 0 reads the local backup, and
 * once it finishes moves on to Google sign-in or the Drive lookup. Kind 1 reads the Drive backup
 * and then shows the backup list. Kind 2 watches the Drive download, and any other kind watches
 * the restore itself. Results pass through fields on the activity (localBackup, driveBackup,
 * startTime), so kind 0 runs before kind 1. Every branch ignores a null WorkInfo.
 */
package ui;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.gson.Gson;
import com.normeno.app.epub.ui.RestoreBackupActivity;
import com.normeno.app.epub.util.AppUtils;
import com.normeno.app.epub.util.worker.backup.BackupFile;
import com.normeno.app.epub.util.worker.backup.DriveBackUpFile;

import app.analytics.AnalyticsManager;

import app.dialog.GoogleDriveUtilKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class RestoreWorkObserver implements Observer {
    public final int kind;
    public final RestoreBackupActivity activity;

    public RestoreWorkObserver(RestoreBackupActivity restoreBackupActivity, int i) {
        this.kind = i;
        this.activity = restoreBackupActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                RestoreBackupActivity restoreActivity = this.activity;
                WorkInfo workInfo = (WorkInfo) obj;
                int i = RestoreBackupActivity.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(restoreActivity, "this$0");
                if (workInfo != null) {
                    if (workInfo.getState() == WorkInfo.State.SUCCEEDED) {
                        // The backup is rebuilt with Gson from the JSON string the worker put in
                        // its output data under "key_local_backup_file".
                        restoreActivity.localBackup = new Gson().fromJson(workInfo.getOutputData().getString("key_local_backup_file"), BackupFile.class);
                    }
                    // Any finished state, including FAILED or CANCELLED, continues to the Drive
                    // step. A failed local read leaves localBackup as it was.
                    if (workInfo.getState().isFinished()) {
                        Objects.requireNonNull(restoreActivity);
                        // With no signed-in Google account, the sign-in launcher is started.
                        // Otherwise the Drive backup lookup begins at once.
                        if (GoogleSignIn.getLastSignedInAccount(restoreActivity) == null) {
                            GoogleDriveUtilKt.requestSignIn(restoreActivity, restoreActivity.signInLauncher);
                            return;
                        } else {
                            restoreActivity.findDriveBackup();
                            return;
                        }
                    }
                    return;
                }
                return;
            case 1:
                RestoreBackupActivity restoreActivity2 = this.activity;
                WorkInfo workInfo2 = (WorkInfo) obj;
                int i2 = RestoreBackupActivity.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(restoreActivity2, "this$0");
                if (workInfo2 != null) {
                    // ENQUEUED shows the loading view. The list is shown only once the job reaches
                    // a finished state.
                    if (workInfo2.getState() == WorkInfo.State.ENQUEUED) {
                        restoreActivity2.showLoading();
                    }
                    if (workInfo2.getState() == WorkInfo.State.SUCCEEDED) {
                        restoreActivity2.driveBackup = new Gson().fromJson(workInfo2.getOutputData().getString("key_drive_backup_file"), DriveBackUpFile.class);
                    }
                    // FAILED clears driveBackup, while CANCELLED keeps any earlier value. Both are
                    // finished states, so the list is shown either way.
                    if (workInfo2.getState() == WorkInfo.State.FAILED) {
                        restoreActivity2.driveBackup = null;
                    }
                    if (workInfo2.getState().isFinished()) {
                        restoreActivity2.showBackupList();
                        return;
                    }
                    return;
                }
                return;
            case 2:
                RestoreBackupActivity restoreActivity3 = this.activity;
                WorkInfo workInfo3 = (WorkInfo) obj;
                int i3 = RestoreBackupActivity.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(restoreActivity3, "this$0");
                if (workInfo3 != null) {
                    // Every unfinished state (enqueued, running, blocked) shows restore progress.
                    if (!workInfo3.getState().isFinished()) {
                        restoreActivity3.showRestoreProgress();
                        return;
                    } else if (workInfo3.getState() == WorkInfo.State.SUCCEEDED) {
                        restoreActivity3.startRestore();
                        AnalyticsManager.Companion.getInstance(restoreActivity3).sendEvent("successfully_restore_file_download_from_drive", null);
                        return;
                    } else if (workInfo3.getState() == WorkInfo.State.FAILED) {
                        restoreActivity3.showRestoreError(false);
                        AnalyticsManager.Companion.getInstance(restoreActivity3).sendEvent("failed_restore_file_download_from_drive", null);
                        return;
                    } else {
                        return;
                    }
                }
                return;
            default:
                RestoreBackupActivity restoreActivity4 = this.activity;
                WorkInfo workInfo4 = (WorkInfo) obj;
                int i4 = RestoreBackupActivity.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(restoreActivity4, "this$0");
                if (workInfo4 != null) {
                    if (!workInfo4.getState().isFinished()) {
                        restoreActivity4.showRestoreProgress();
                        return;
                    } else if (workInfo4.getState() == WorkInfo.State.SUCCEEDED) {
                        // The books data is refreshed before the done screen, which is delayed if
                        // needed.
                        AppUtils.refreshBooksData();
                        Objects.requireNonNull(restoreActivity4);
                        // The done screen appears no earlier than 2000 ms after startTime. For
                        // example, finishing 800 ms after start posts UiTaskRunnable on the main
                        // looper with a delay of 1200 ms.
                        if (System.currentTimeMillis() - restoreActivity4.startTime >= 2000) {
                            restoreActivity4.showRestoreDone();
                        } else {
                            new Handler(Looper.getMainLooper()).postDelayed(new UiTaskRunnable(restoreActivity4), 2000 - (System.currentTimeMillis() - restoreActivity4.startTime));
                        }
                        AnalyticsManager.Companion.getInstance(restoreActivity4).sendEvent("restore_back_up_successfully", null);
                        return;
                    } else if (workInfo4.getState() == WorkInfo.State.FAILED) {
                        restoreActivity4.showRestoreError(false);
                        AnalyticsManager.Companion.getInstance(restoreActivity4).sendEvent("failed_restore_back_up", null);
                        return;
                    } else {
                        return;
                    }
                }
                return;
        }
    }
}

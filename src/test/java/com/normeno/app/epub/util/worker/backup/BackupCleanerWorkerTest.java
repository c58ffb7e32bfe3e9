package com.normeno.app.epub.util.worker.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;
import androidx.work.Configuration;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

/** Logout cleanup: the backup state is forgotten, Google is signed out and Drive uploads stop. */
@RunWith(RobolectricTestRunner.class)
public class BackupCleanerWorkerTest {

    static WorkInfo runToEnd(WorkManager workManager, UUID id) throws Exception {
        long until = System.currentTimeMillis() + 20000;
        WorkInfo info = workManager.getWorkInfoById(id).get();
        while (!info.getState().isFinished() && System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
            info = workManager.getWorkInfoById(id).get();
        }
        return info;
    }

    static WorkManager initWorkManager(Context context) {
        // As work-testing's init helper does: main-thread database, work run on the calling thread.
        Configuration configuration = new Configuration.Builder()
                .setExecutor(Runnable::run).setTaskExecutor(Runnable::run).build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(context, configuration,
                new WorkManagerTaskExecutor(configuration.getTaskExecutor()), true));
        return WorkManager.getInstance(context);
    }

    @Test
    public void cleanerResetsBackupStateAndSignsOut() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        WorkManager workManager = initWorkManager(context);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putLong("last_backup_time", 5L).putLong("last_backup_size", 7L)
                .putLong("last_google_drive_backup_time", 9L).putBoolean("google_login_success_once", true).apply();
        GoogleSignIn.getSignedInAccountFromIntent(new Intent().putExtra("email", "reader@example.com")
                .putExtra("scopes", new String[]{"https://www.googleapis.com/auth/drive.appdata"}));
        assertNotNull(GoogleSignIn.getLastSignedInAccount(context));
        OneTimeWorkRequest driveUpload = new OneTimeWorkRequest.Builder(BackupCleanerWorker.class)
                .setInitialDelay(1, TimeUnit.DAYS).addTag("UploadToDriveWorker_PERIODIC").build();
        workManager.enqueue(driveUpload).getResult().get();

        OneTimeWorkRequest cleaner = new OneTimeWorkRequest.Builder(BackupCleanerWorker.class).build();
        workManager.enqueue(cleaner).getResult().get();

        assertEquals(WorkInfo.State.SUCCEEDED, runToEnd(workManager, cleaner.getId()).getState());
        assertEquals(0L, prefs.getLong("last_backup_time", -1));
        assertEquals(0L, prefs.getLong("last_backup_size", -1));
        assertEquals(0L, prefs.getLong("last_google_drive_backup_time", -1));
        assertFalse(prefs.getBoolean("google_login_success_once", true));
        assertNull(GoogleSignIn.getLastSignedInAccount(context));
        assertEquals(WorkInfo.State.CANCELLED, workManager.getWorkInfoById(driveUpload.getId()).get().getState());
    }
}

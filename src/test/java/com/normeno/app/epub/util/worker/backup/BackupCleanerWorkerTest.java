/*
 * Holds shared helpers for the worker tests, used to set up WorkManager and to run a
 * CoroutineWorker directly, and also tests the logout cleaner. The test seeds backup preferences,
 * a Google sign-in and a delayed request tagged as the periodic Drive upload. It then runs the
 * cleaner once and checks that the preferences are reset, the account is gone and the request is
 * cancelled.
 */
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
import androidx.work.CoroutineWorker;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/** Logout cleanup: the backup state is forgotten, Google is signed out and Drive uploads stop. */
@RunWith(RobolectricTestRunner.class)
public class BackupCleanerWorkerTest {

    /**
     * The executor and the task executor both run each task at once on the calling thread, so
     * enqueue and cancel finish before the call returns. Installing the instance as the delegate
     * makes getInstance return it.
     */
    static WorkManager initWorkManager(Context context) {
        // As work-testing's init helper does: main-thread database, work run on the calling thread.
        Configuration configuration = new Configuration.Builder()
                .setExecutor(Runnable::run).setTaskExecutor(Runnable::run).build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(context, configuration,
                new WorkManagerTaskExecutor(configuration.getTaskExecutor()), true));
        return WorkManager.getInstance(context);
    }

    /** Parameters for running a worker the way WorkManager's wrapper hands them over. */
    public static WorkerParameters params(Data input) {
        // A random id, the given input, no tags, run attempt 1, new single-thread executors and
        // the default worker factory; the last two arguments are null.
        return new WorkerParameters(UUID.randomUUID(), input, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 1, Executors.newSingleThreadExecutor(),
                new WorkManagerTaskExecutor(Executors.newSingleThreadExecutor()), WorkerFactory.getDefaultWorkerFactory(),
                null, null);
    }

    public static ListenableWorker.Result run(CoroutineWorker worker) throws Exception {
        // Waiting at most 20 seconds turns a stuck worker into a TimeoutException instead of a
        // hung test.
        return worker.startWork().get(20, TimeUnit.SECONDS);
    }

    @Test
    public void cleanerResetsBackupStateAndSignsOut() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        WorkManager workManager = initWorkManager(context);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Values other than 0 and false, so a reset to 0 and false is visible.
        prefs.edit().putLong("last_backup_time", 5L).putLong("last_backup_size", 7L)
                .putLong("last_google_drive_backup_time", 9L).putBoolean("google_login_success_once", true).apply();
        // Signing in from an intent with an email and the Drive app-data scope leaves a last
        // signed-in account, which the next line confirms.
        GoogleSignIn.getSignedInAccountFromIntent(new Intent().putExtra("email", "reader@example.com")
                .putExtra("scopes", new String[]{"https://www.googleapis.com/auth/drive.appdata"}));
        assertNotNull(GoogleSignIn.getLastSignedInAccount(context));
        // The one-day delay keeps the request waiting rather than run, and the tag is what
        // identifies it as the Drive upload for the cleaner.
        OneTimeWorkRequest driveUpload = new OneTimeWorkRequest.Builder(BackupCleanerWorker.class)
                .setInitialDelay(1, TimeUnit.DAYS).addTag("UploadToDriveWorker_PERIODIC").build();
        // getResult().get() waits until the request is stored.
        workManager.enqueue(driveUpload).getResult().get();

        assertEquals(ListenableWorker.Result.success(), run(new BackupCleanerWorker(context, params(Data.EMPTY))));
        // The -1 defaults tell a written 0 apart from a missing key.
        assertEquals(0L, prefs.getLong("last_backup_time", -1));
        assertEquals(0L, prefs.getLong("last_backup_size", -1));
        assertEquals(0L, prefs.getLong("last_google_drive_backup_time", -1));
        assertFalse(prefs.getBoolean("google_login_success_once", true));
        assertNull(GoogleSignIn.getLastSignedInAccount(context));
        // CANCELLED rather than ENQUEUED shows the pending upload was stopped.
        assertEquals(WorkInfo.State.CANCELLED, workManager.getWorkInfoById(driveUpload.getId()).get().getState());
    }
}

/*
 * Writes one unpublished story row, runs the local backup worker, then checks the backup file and
 * the last-backup time. It then deletes the row with raw SQL and runs the find worker, which
 * locates the backup and returns its metadata. Finally it runs the restore worker, after which the
 * row is back with its name.
 */
package com.normeno.app.epub.util.worker.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.preference.PreferenceManager;
import androidx.work.Data;
import androidx.work.ListenableWorker;

import com.google.gson.Gson;
import com.normeno.app.epub.db.RidmeDatabase;
import com.normeno.app.epub.db.entity.UnpublishedShortStoryBookInfoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import app.dao.StoryDraftDao;
import app.dialog.BackupFileHelper;

/** J27: a local backup written by the backup worker is found and restored by the restore workers. */
@RunWith(RobolectricTestRunner.class)
public class LocalBackupRestoreTest {

    @Test
    public void localBackupIsFoundAndRestored() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        StoryDraftDao drafts = RidmeDatabase.getDatabase(context).storyDraftItemDao();
        // No user is signed in, so the backup belongs to user id -1, as the restore side checks.
        // A device has primary external storage: the backup lands in its app media directory.
        ShadowEnvironment.addExternalDir("primary");
        // Book id -7 is the key looked up after deletion and after restore, and -1 is the user id
        // expected in the backup metadata.
        drafts.insertUnpublishedBookWithReplace(new UnpublishedShortStoryBookInfoModel(0, -7, "Rain song", "", -1));

        assertEquals(ListenableWorker.Result.success(),
                BackupCleanerWorkerTest.run(new LocalBackupWorker(context, BackupCleanerWorkerTest.params(Data.EMPTY))));
        // The directory string is joined straight to the file name, so the test relies on it
        // ending with a separator.
        File file = new File(BackupFileHelper.INSTANCE.getBackupDirectory(context) + "normeno.boitoi.backup");
        assertTrue(file.isFile());
        // A default of 0 makes a missing key fail, so a positive value proves the worker recorded
        // the time.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(context).getLong("last_backup_time", 0) > 0);

        // Deleting with raw SQL through the open helper empties the table without any DAO logic,
        // and the next check confirms the row is gone before the restore.
        RidmeDatabase.getDatabase(context).getOpenHelper().getWritableDatabase()
                .execSQL("DELETE FROM table_unpublished_short_story");
        assertNull(drafts.getUnpublishedBookByBookId(-7));

        ListenableWorker.Result found = BackupCleanerWorkerTest.run(
                new FindLocalBackupWorker(context, BackupCleanerWorkerTest.params(Data.EMPTY)));
        // The cast to Success throws if the finder returned failure or retry.
        Data output = ((ListenableWorker.Result.Success) found).getOutputData();
        // The finder returns the backup as JSON under this key, and its metadata carries the
        // owner's user id.
        BackupFile backupFile = new Gson().fromJson(output.getString("key_local_backup_file"), BackupFile.class);
        assertEquals(-1, backupFile.getBackupMetaData().getUserId());

        // The restore worker gets empty input, not the finder's output.
        assertEquals(ListenableWorker.Result.success(),
                BackupCleanerWorkerTest.run(new RestoreBackupWorker(context, BackupCleanerWorkerTest.params(Data.EMPTY))));
        UnpublishedShortStoryBookInfoModel restored = drafts.getUnpublishedBookByBookId(-7);
        assertNotNull(restored);
        // The restored row keeps the name it had when backed up.
        assertEquals("Rain song", restored.getBookName());
    }
}

package com.dalralia.importer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.readium.sdk.android.launcher.ReaderDatabase;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.book.OfflineBook;
import reader.TestEpub;

@RunWith(RobolectricTestRunner.class)
public class ImportBookTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /** J17: a picked EPUB file is imported into the shelf database with the metadata of its OPF. */
    @Test
    public void importedEpubLandsOnTheShelf() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        java.io.File epub = TestEpub.write(tmp.getRoot(), "picked.epub", "Imported Title", "Some Author");

        ImportActivity activity = Robolectric.buildActivity(ImportActivity.class,
                new Intent(context, ImportActivity.class).setData(Uri.fromFile(epub))).setup().get();
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());

        // The shelf database outlives each test in this JVM, so the book is looked up by its title.
        OfflineBook book = ReaderDatabase.getInstance(context)
                .getBooks(null, null, "Title = ?", new String[]{"Imported Title"}).get(0);
        assertEquals("Imported Title", book.title);
        assertEquals("Some Author", book.subtitle);
    }
}

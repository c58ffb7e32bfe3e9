/*
 * Starts the launcher activity under Robolectric, with a local test server behind the API URL, and
 * checks where each kind of start intent leads. A plain launch shows the home page, a book link
 * opens the book detail fragment, and a file URI is handed to the importer activity. setUp starts
 * a server and points the API base URL property at it, and tearDown undoes both, so each test gets
 * its own server.
 */
package com.normeno.app.epub.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.dalralia.importer.ImportActivity;
import com.normeno.app.epub.ReaderApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import backend.BackendServer;
import ui.BookDetailFragment;
import ui.HomeFragment;

/**
 * J1: the app starts in its host (the Application from the manifest, then the launcher activity,
 * whose first page is HomeFragment); J2: a book link opens that book's detail page, and an EPUB
 * opened from outside goes to the importer.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, which port() reads back for the base URL.
        server = BackendServer.start(0, "stubs/backend/seed.json");
        System.setProperty("boitoi.api.url", "http://127.0.0.1:" + server.port() + "/");
        // Remote config takes its context from this static field, and it is set before any
        // activity is built.
        FirebaseRemoteConfig.appContext = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
        // Clearing the property keeps the URL of a stopped server from reaching the next test.
        System.clearProperty("boitoi.api.url");
    }

    @Test
    public void launcherShowsHome() {
        AppMainActivity activity = Robolectric.buildActivity(AppMainActivity.class).setup().get();
        // Idling runs the posted main-thread work, so the pager has created and attached its first
        // page.
        ShadowLooper.idleMainLooper();

        assertTrue(activity.getApplication() instanceof ReaderApplication);
        // The first page of the pager's fragment list must be the home fragment. isAdded confirms
        // that it is attached, not merely constructed.
        Fragment home = ((AppMainActivity.MainPagerAdapter) activity.viewPagerAdapter).getFragmentList().get(0);
        assertTrue(home instanceof HomeFragment);
        assertTrue(home.isAdded());
    }

    @Test
    public void bookLinkOpensBookDetail() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://reader.example/book/101/the-river-road"));
        AppMainActivity activity = Robolectric.buildActivity(AppMainActivity.class, link).setup().get();
        ShadowLooper.idleMainLooper();

        Fragment detail = activity.getSupportFragmentManager().findFragmentByTag("book_detail_frag_tag");
        assertTrue(detail instanceof BookDetailFragment);
        // The id segment of the link path arrives as the int argument 101 of the detail fragment.
        assertEquals(101, detail.requireArguments().getInt("book_id"));
    }

    @Test
    public void epubFileOpensInTheImporter() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Read permission is granted before the activity starts, so it can handle the file URI it
        // is given.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File file = new File(app.getFilesDir(), "book.epub");
        // createNewFile returns false when the file already exists, so the assertion also catches
        // a leftover file.
        assertTrue(file.createNewFile());
        Intent open = new Intent(Intent.ACTION_VIEW, Uri.fromFile(file));
        AppMainActivity activity = Robolectric.buildActivity(AppMainActivity.class, open).setup().get();

        // No looper idling comes first here: the importer start is expected to be recorded while
        // the activity is being set up.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImportActivity.class.getName(), started.getComponent().getClassName());
        // The started intent's data path equals the file's path, so the URI is passed on
        // unchanged.
        assertEquals(file.getPath(), started.getData().getPath());
    }
}

package com.normeno.app.epub.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.normeno.app.epub.ReaderApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendServer;
import ui.BookDetailFragment;
import ui.HomeFragment;

/**
 * J1: the app starts in its host (the Application from the manifest, then the launcher activity,
 * whose first page is HomeFragment); J2: a book link opens that book's detail page.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0, "stubs/backend/seed.json");
        System.setProperty("boitoi.api.url", "http://127.0.0.1:" + server.port() + "/");
        FirebaseRemoteConfig.appContext = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("boitoi.api.url");
    }

    @Test
    public void launcherShowsHome() {
        AppMainActivity activity = Robolectric.buildActivity(AppMainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        assertTrue(activity.getApplication() instanceof ReaderApplication);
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
        assertEquals(101, detail.requireArguments().getInt("book_id"));
    }
}

/*
 * Drives the search screen of AppMainActivity against a BackendServer seeded from the JSON file,
 * passing the API address through a system property that teardown clears. Each test starts its own
 * server on a free port.
 */
package app.bookdetails;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.normeno.app.epub.ui.AppMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import normeno.boitoi.R;

/**
 * J6: the top bar's search opens SearchFragment; a submitted query lists the backend's hits, and
 * "search in bookstore" lists the store's books for it.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchScreenTest {

    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start(0, "stubs/backend/seed.json");
        System.setProperty("boitoi.api.url", "http://127.0.0.1:" + server.port() + "/");
        FirebaseRemoteConfig.appContext = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("boitoi.api.url");
    }

    @Test
    public void submittedQueryListsTheMatchingBook() throws Exception {
        AppMainActivity main = Robolectric.buildActivity(AppMainActivity.class).setup().get();
        main.doTaskForSearch();
        // Idling the main looper lets the fragment transaction finish, so the tag lookup finds
        // SearchFragment.
        shadowOf(Looper.getMainLooper()).idle();
        SearchFragment search = (SearchFragment) main.getSupportFragmentManager().findFragmentByTag("search");

        search.searchView.setQuery("Titan", true);
        // The response arrives asynchronously, so the loop sleeps 50 ms and runs the main looper
        // up to 100 times, about 5 s, until the adapter exists. If it never appears, the assertion
        // below fails.
        for (int i = 0; i < 100 && search.searchResultAdapter == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Only book 103, "Signals from Titan", has the word.
        assertEquals(1, search.searchResultAdapter.getItemCount());
        assertEquals(main.getString(R.string.search_result), search.searchResultHeader.getText().toString());

        // The store search uses the same query and the same wait, this time for the grid adapter.
        search.searchInBookStoreText.performClick();
        for (int i = 0; i < 100 && search.bookGridAdapter == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, search.bookGridAdapter.getItemCount());
    }
}

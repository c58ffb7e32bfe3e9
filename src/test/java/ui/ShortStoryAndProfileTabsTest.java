/*
 * Both tests run the main activity against a local BackendServer whose address serves as both the
 * API and the auth base URL. They select a tab by its pager index and use await to wait for the
 * tab's fragment and its loaded rows. Setup and teardown null ApiClient's cached retrofit and
 * service and log out the AuthManager user, so each test starts as a guest with a client for its
 * own port.
 */
package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.normeno.account.AuthManager;
import com.normeno.account.model.DataModel;
import com.normeno.app.epub.auth.ApiUserLogInResponse;
import com.normeno.app.epub.ui.AppMainActivity;
import com.normeno.app.epub.ui.HomeSection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.readium.sdk.android.launcher.ReaderDatabase;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;
import java.util.function.Supplier;

import account.network.ApiClient;
import account.network.AuthApi;
import app.bookdetails.ReadingStatusViewHolder;
import app.session.UserSessionManager;
import backend.BackendServer;

/**
 * The main shell's tabs against the backend replacement: the short-story tab lists the stories of
 * its home (J22), and the profile tab of a signed-in reader shows the week's reading time (J23).
 */
@RunWith(RobolectricTestRunner.class)
public class ShortStoryAndProfileTabsTest {

    private BackendServer server;
    private String base;
    /**
     * Kept as a controller so teardown can take the activity through pause, stop and destroy; each
     * test must assign it before teardown runs.
     */
    private ActivityController<AppMainActivity> main;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0, "stubs/backend/seed.json");
        base = "http://127.0.0.1:" + server.port() + "/";
        System.setProperty("boitoi.api.url", base);
        System.setProperty("boitoi.auth.url", base);
        // Reset so that a client cached by an earlier test, bound to that test's server port, is
        // not reused.
        ApiClient.retrofit = null;
        ApiClient.apiService = null;
        AuthManager.getInstance().logout();
    }

    @After
    public void tearDown() {
        // the shell goes, so no late answer reaches its five-tab pager in a later test
        main.pause().stop().destroy();
        AuthManager.getInstance().logout();
        server.stop();
        System.clearProperty("boitoi.api.url");
        System.clearProperty("boitoi.auth.url");
        ApiClient.retrofit = null;
        ApiClient.apiService = null;
    }

    /**
     * Polls up to 200 rounds, each idling the main looper by 100 ms of scheduled time and then
     * sleeping 50 ms. A value that is neither null nor Boolean.FALSE ends the wait early. After
     * the last round the value is returned as it is, so a timeout shows up as null or false in the
     * caller's assertion.
     */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            T v = value.get();
            if (v != null && !Boolean.FALSE.equals(v)) return v;
            Thread.sleep(50);
        }
        return value.get();
    }

    @Test
    public void shortStoryTabListsTheStories() throws Exception {
        // Stored before the activity is built, so the shell starts with the short-story setting
        // already saved.
        new AppPreferences(RuntimeEnvironment.getApplication()).setShortStoryEnabled(1);
        main = Robolectric.buildActivity(AppMainActivity.class).setup();
        AppMainActivity activity = main.get();
        activity.viewPager.setCurrentItem(activity.storyTabIndex);
        // await keeps reading the tab's slot in the adapter's fragment list until it gives a
        // non-null fragment.
        ShortStoryFragment tab = (ShortStoryFragment) await(() ->
                ((AppMainActivity.MainPagerAdapter) activity.viewPagerAdapter).getFragmentList().get(activity.storyTabIndex));

        RecyclerView.Adapter<?> rows = tab.recyclerView.getAdapter();
        // For a Boolean, await treats false like null, so this passes once the list has at least
        // one row.
        assertTrue(await(() -> rows.getItemCount() > 0));
    }

    @Test
    public void profileTabShowsTheWeeksReadingTime() throws Exception {
        // a reader signed in as the account screens leave it: the main app's user and its token
        AuthApi api = ApiClient.getAPIService("");
        // Logs in with a password to get an access token, then trades it at the authenticate
        // endpoint for the app's user record. That record is saved with its own token as the
        // signed-in session.
        DataModel account = api.postRequestForLoginViaPassword("+8801700000001", "rina-pass", "t", 1, "key").execute().body();
        JsonObject session = api.establishUserSession(base + "users/v1/authenticate/", account.getAccess_token()).execute().body();
        ApiUserLogInResponse user = new Gson().fromJson(session, ApiUserLogInResponse.class);
        AuthManager.getInstance().saveAppUser(ApiUserLogInResponse.class, user);
        AuthManager.getInstance().saveAuthenticationToken(user.getAccess_token());
        // an hour and a half read today (the shelf database outlives the test, so it is taken back at the end)
        ReaderDatabase db = ReaderDatabase.getInstance(RuntimeEnvironment.getApplication());
        // 5400 is the hour and a half in seconds; the finally block passes both numbers negated to
        // take them back out.
        db.insertOrUpdateOnDayReadingTimeTable(5400, 30);
        try {
            showsTodaysReadingTime();
        } finally {
            db.insertOrUpdateOnDayReadingTimeTable(-5400, -30);
        }
    }

    private void showsTodaysReadingTime() throws Exception {

        main = Robolectric.buildActivity(AppMainActivity.class).setup();
        AppMainActivity activity = main.get();
        activity.viewPager.setCurrentItem(activity.profileTabIndex);
        ProfileFragment tab = (ProfileFragment) await(() ->
                ((AppMainActivity.MainPagerAdapter) activity.viewPagerAdapter).getFragmentList().get(activity.profileTabIndex));
        assertTrue(UserSessionManager.getInstance().isLoggedIn());

        assertNotNull(await(() -> tab.adapter.dataByType.get(HomeSection.WEEKLY_READING_STATUS)));
        // The row's position comes from the fragment's type-to-position map; scrolling there lets
        // the RecyclerView bind a holder for await to find.
        int row = tab.typeToPosition.get(HomeSection.WEEKLY_READING_STATUS);
        tab.recyclerView.scrollToPosition(row);
        ReadingStatusViewHolder stats = (ReadingStatusViewHolder) await(() -> tab.recyclerView.findViewHolderForAdapterPosition(row));
        List<?> bars = await(() -> stats.barChart.getData() == null ? null : stats.barChart.getData().getDataSet().getEntries());
        assertEquals(7, bars.size());
        // today is the last bar, drawn 1 h above the axis base
        assertEquals(2.5f, stats.barChart.getData().getDataSet().getEntries().get(6).getVal(), 0.01f);
    }
}

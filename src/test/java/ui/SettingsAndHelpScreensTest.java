/*
 * Each test starts a local BackendServer from the seed file on port 0, so the system picks a free
 * port that port() reads back. It points the app's API URL system property at that server, then
 * attaches one screen to the main activity's general-fragment container and drives it. The
 * settings clicks are checked through AppPreferences, the help test checks the URL the policy web
 * view last loaded, and the problem test polls until the success page appears. After each test the
 * property is cleared and the server stopped, so later tests see neither.
 */
package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentManager;

import com.normeno.app.epub.ui.AppMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.common.AppConstants;
import backend.BackendServer;
import normeno.boitoi.R;

/**
 * J24 and J25 screens on the main shell: the settings screen stores the chosen theme and language,
 * a help row opens its policy page in the web view, and a reading problem is sent as a ticket.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsAndHelpScreensTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0, "stubs/backend/seed.json");
        System.setProperty("boitoi.api.url", "http://127.0.0.1:" + server.port() + "/");
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("boitoi.api.url");
    }

    @Test
    public void settingsStoreThemeAndLanguage() {
        AppMainActivity activity = Robolectric.buildActivity(AppMainActivity.class).setup().get();
        ProfileSettingsFragment settings = new ProfileSettingsFragment();
        // commitNow applies the transaction at once, so the fragment's views can be clicked
        // straight after.
        activity.getSupportFragmentManager().beginTransaction()
                .add(R.id.flOnMainActivityForGeneralFragment, settings).commitNow();

        settings.englishLanguageView.performClick();
        assertEquals(AppConstants.secondLevel, new AppPreferences(activity).getAppLanguage());

        settings.darkThemeView.performClick();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, new AppPreferences(activity).getAppTheme());
    }

    @Test
    public void privacyPolicyPageLoads() {
        AppMainActivity activity = Robolectric.buildActivity(AppMainActivity.class).setup().get();
        HelpAndFeedbackFragment help = HelpAndFeedbackFragment.newInstance();
        FragmentManager fragments = activity.getSupportFragmentManager();
        fragments.beginTransaction().add(R.id.flOnMainActivityForGeneralFragment, help).commitNow();

        // The static opener takes the host fragment. Its transaction runs only once the looper is
        // idled below, and only after that does the tag lookup find the page.
        HelpAndFeedbackFragment.goToFragmentPolicyFragment(help, "privacy_policy");
        ShadowLooper.idleMainLooper();
        PolicyFragment policy = (PolicyFragment) fragments.findFragmentByTag("policy_fragment_tag");
        assertEquals("https://reader.example/help/privacy.html", shadowOf(policy.webView).getLastLoadedUrl());
    }

    @Test
    public void readingProblemTicketIsSent() throws Exception {
        AppMainActivity activity = Robolectric.buildActivity(AppMainActivity.class).setup().get();
        ReadingProblemFragment problem = ReadingProblemFragment.newInstance("shelf", 101, "The River Road", "Anika Rahman", "");
        FragmentManager fragments = activity.getSupportFragmentManager();
        fragments.beginTransaction().add(R.id.flOnMainActivityForGeneralFragment, problem).commitNow();

        // Calls the selection callback directly instead of tapping a row, choosing the problem by
        // its string resource.
        problem.onProblemSelected(activity.getString(R.string.asking_to_buy_book_again), 0, true);
        problem.binding.etEnterPhoneNumber.setText("01712345678");
        problem.binding.etEmail.setText("reader@example.com");
        problem.binding.btnSubmit.performClick();

        // The backend takes the ticket and the success page follows.
        for (int i = 0; i < 100 && fragments.findFragmentByTag("report_a_problem_success_tag") == null; i++) {
            // The ticket is answered on another thread, so the test sleeps and idles in turns. It
            // runs at most 100 rounds of 50 ms, about five seconds, before the final check.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // If the page never appears, the lookup gives null and this fails, since null is not an
        // instance of any class.
        assertTrue(fragments.findFragmentByTag("report_a_problem_success_tag") instanceof BackNavigationFragment);
    }
}

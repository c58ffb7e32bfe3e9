package ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentManager;

import com.normeno.app.epub.ui.AppMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.common.AppConstants;
import normeno.boitoi.R;

/**
 * J24 and J25 screens on the main shell: the settings screen stores the chosen theme and language,
 * and a help row opens its policy page in the web view.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsAndHelpScreensTest {

    @Test
    public void settingsStoreThemeAndLanguage() {
        AppMainActivity activity = Robolectric.buildActivity(AppMainActivity.class).setup().get();
        ProfileSettingsFragment settings = new ProfileSettingsFragment();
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

        HelpAndFeedbackFragment.goToFragmentPolicyFragment(help, "privacy_policy");
        ShadowLooper.idleMainLooper();
        PolicyFragment policy = (PolicyFragment) fragments.findFragmentByTag("policy_fragment_tag");
        assertEquals("https://reader.example/help/privacy.html", shadowOf(policy.webView).getLastLoadedUrl());
    }
}

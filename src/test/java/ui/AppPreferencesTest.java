/*
 * Checks the app preferences' defaults on a fresh Robolectric application and that values written
 * through one instance persist for new instances.
 */
package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.common.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class AppPreferencesTest {

    @Test
    public void freshInstallIsBanglaFollowsTheSystemThemeAndShowsTheShelfAsAGrid() {
        AppPreferences preferences = new AppPreferences(RuntimeEnvironment.getApplication());
        // Expected defaults: language AppConstants.firstLevel, theme following the system night
        // mode, and the shelf shown as a grid rather than a list.
        assertEquals(AppConstants.firstLevel, preferences.getAppLanguage());
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, preferences.getAppTheme());
        assertFalse(preferences.isListViewInShelf());
    }

    @Test
    public void valuesWrittenThroughOneInstanceAreReadThroughAnother() {
        Context context = RuntimeEnvironment.getApplication();
        // Each call uses a new instance, so the values must live in shared storage rather than in
        // the object.
        new AppPreferences(context).setIsListViewInShelf(true);
        new AppPreferences(context).setAppLanguage(AppConstants.secondLevel);
        assertTrue(new AppPreferences(context).isListViewInShelf());
        assertEquals(AppConstants.secondLevel, new AppPreferences(context).getAppLanguage());
    }
}

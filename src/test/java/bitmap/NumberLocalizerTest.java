/*
 * Checks three static helpers of NumberLocalizer: digit localisation that follows the app language
 * kept in AppPreferences, duration formatting from a count of seconds, and a highlight colour that
 * depends on a theme index. The first test relies on a fresh application having no language
 * stored, in which case digits come out in Bangla.
 */
package bitmap;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.common.AppConstants;
import ui.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class NumberLocalizerTest {

    @Test
    public void digitsAreBanglaUntilTheAppLanguageIsEnglish() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("৩০ days ১২:০৫", NumberLocalizer.getNumberByLanguage(context, "30 days 12:05"));

        // Once the stored language is AppConstants.secondLevel, the same text comes back with its
        // Latin digits unchanged.
        new AppPreferences(context).setAppLanguage(AppConstants.secondLevel);
        assertEquals("30 days 12:05", NumberLocalizer.getNumberByLanguage(context, "30 days 12:05"));
    }

    @Test
    public void durationsShowMinutesAndSecondsAndHoursOnlyFromOneHour() {
        assertEquals("00:00", NumberLocalizer.getFormattedTimeInString(0));
        assertEquals("01:05", NumberLocalizer.getFormattedTimeInString(65));
        assertEquals("59:59", NumberLocalizer.getFormattedTimeInString(3599));
        // 3725 seconds is 1 hour, 2 minutes and 5 seconds; the hour is not zero-padded, while
        // minutes and seconds are.
        assertEquals("1:02:05", NumberLocalizer.getFormattedTimeInString(3725));
    }

    @Test
    public void highlightColourIsDimmedOnDarkReaderThemesOnly() {
        assertEquals("#A1BBED", NumberLocalizer.getHighlightColorBasedOnTheme("#A1BBED", 0));
        // With theme 1 each channel is halved, rounding down: A1 (161) becomes 50 (80), BB (187)
        // becomes 5D (93) and ED (237) becomes 76 (118); theme 0 returns the input unchanged.
        assertEquals("#505D76", NumberLocalizer.getHighlightColorBasedOnTheme("#A1BBED", 1));
    }
}

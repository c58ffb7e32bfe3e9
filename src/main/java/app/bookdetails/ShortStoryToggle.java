/*
 * Kotlin two-argument callback that turns on the short-story preference once the first argument
 * reaches 3.
 */
package app.bookdetails;

import kotlin.jvm.functions.Function2;
import ui.AppPreferences;

public final class ShortStoryToggle implements Function2 {
    public final AppPreferences preferences;

    @Override
    public final Object invoke(Object count, Object enabled) {
        AppPreferences preferences = this.preferences;
        Integer countValue = (Integer) count;
        // The count must be an Integer, or the cast throws. Values of 3 or more store 1; smaller
        // counts leave the stored preference unchanged.
        if (countValue.intValue() >= 3) {
            preferences.setShortStoryEnabled(1);
        }
        return null;
    }

    public ShortStoryToggle(AppPreferences preferences) {
        this.preferences = preferences;
    }
}

/*
 * Resolves a string resource through the fragment's resources and shows it in the given TextView.
 */
package ui;

import android.widget.TextView;

public final class TextBinder {
    public static void setTextFromResource(ProfileSettingsFragment context, int stringRes, TextView textView) {
        String string = context.getResources().getString(stringRes);
        textView.setText(string);
    }
}

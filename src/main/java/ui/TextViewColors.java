/*
 * Sets a TextView's text color from a color resource resolved through the given fragment's
 * resources.
 */
package ui;

import android.widget.TextView;

public final class TextViewColors {
    public static void setTextColorFromResource(ProfileSettingsFragment fragment, int colorResId, TextView textView) {
        textView.setTextColor(fragment.getResources().getColor(colorResId));
    }
}

/*
 * Resolves a color resource through the fragment's resources and applies it as a custom text
 * view's text color.
 */
package ui;

import com.normeno.app.epub.ui.CustomTextView;

public final class TextViewColorHelper {

    public static void setTextColorFromResource(ProfileSettingsFragment fragment, int colorRes, CustomTextView textView) {
        textView.setTextColor(fragment.getResources().getColor(colorRes));
    }
}

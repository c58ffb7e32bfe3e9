/*
 * Looks up the drawable with resource id i through the fragment's resources and makes it the text
 * view's background.
 */
package ui;

import com.normeno.app.epub.ui.CustomTextView;

public final class BackgroundUpdater {
    public static void setViewBackground(ProfileSettingsFragment profileSettingsFragment, int i, CustomTextView customTextView) {
        customTextView.setBackground(profileSettingsFragment.getResources().getDrawable(i));
    }
}

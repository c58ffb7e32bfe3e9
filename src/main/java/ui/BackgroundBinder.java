/*
 * Resolves a drawable resource through the fragment's resources and sets it as the given
 * TextView's background.
 */
package ui;

import android.content.res.Resources;
import android.widget.TextView;

public final class BackgroundBinder {
    public static void setBackgroundFromResource(ProfileSettingsFragment context, int drawableRes, TextView textView) {
        Resources resources = context.getResources();
        textView.setBackground(resources.getDrawable(drawableRes));
    }
}

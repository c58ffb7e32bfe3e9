/*
 * Looks up the drawable in the given context's resources on each call and sets it as the
 * FontText's background; an id that doesn't exist there makes the lookup throw.
 */
package org.readium.sdk.android.launcher;

/**
 * Static helper for FontText background drawable management.
 */
public final class TextViewBackgroundHelper {

    public static void setBackgroundResource(android.content.Context context, int drawableResId, com.normeno.app.epub.ui.FontText fontText) {
        fontText.setBackground(context.getResources().getDrawable(drawableResId));
    }
}

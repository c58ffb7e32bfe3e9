/*
 * Looks up the colour in the given context's resources on each call and applies it as the
 * TextView's text colour; an unknown id makes the lookup throw.
 */
package org.readium.sdk.android.launcher;

/**
 * Static helper for TextView color management.
 */
public final class TextViewColorHelper {

    public static void setTextColorResource(android.content.Context context, int colorResId, android.widget.TextView textView) {
        textView.setTextColor(context.getResources().getColor(colorResId));
    }
}

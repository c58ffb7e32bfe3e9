/*
 * Formats a string resource with the given arguments, parses the result as HTML through HtmlCompat
 * with the given flags, and shows it in the TextView.
 */
package ui;

import android.content.res.Resources;
import android.widget.TextView;

public final class HtmlTextHelper {
    public static void setFormattedHtmlText(Resources resources, int htmlStringResId, Object[] args, int defaultFlag, TextView destinationView) {
        String formattedHtml = resources.getString(htmlStringResId, args);
        destinationView.setText(androidx.core.text.HtmlCompat.fromHtml(formattedHtml, defaultFlag));
    }
}

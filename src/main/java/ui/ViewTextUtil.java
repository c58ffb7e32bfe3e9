/*
 * Sets a TextView's text from a string resource, looking the resource up through the main
 * activity's Resources.
 */
package ui;

import android.content.res.Resources;
import android.widget.TextView;

import com.normeno.app.epub.ui.AppMainActivity;

public final class ViewTextUtil {

    public static void setTextFromResource(AppMainActivity context, int stringResId, TextView textView) {
        Resources resources = context.getResources();
        String text = resources.getString(stringResId);
        textView.setText(text);
    }
}

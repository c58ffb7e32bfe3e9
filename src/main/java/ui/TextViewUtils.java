/*
 * Sets a TextView's text from a string resource, resolved through another view's Resources.
 */
package ui;

import android.view.View;
import android.widget.TextView;

public final class TextViewUtils {
    public static void setTextFromResource(View view, int textId, TextView textView) {
        textView.setText(view.getResources().getString(textId));
    }
}

package helpers;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import logging.Logger;

/**
 * Small text helpers for screens.
 */
public final class TextHelper {

    private TextHelper() {
    }

    /**
     * Logs logText (formatted with logArgs), then starts a builder with start, for a title that is
     * appended to it.
     */
    public static StringBuilder startBuilder(String logText, Object[] logArgs, String start) {
        Logger.d(logText, logArgs);
        return new StringBuilder(start);
    }

    public static void setStringText(Fragment fragment, int stringRes, TextView textView) {
        textView.setText(fragment.getString(stringRes));
    }
}

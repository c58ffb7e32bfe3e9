package app.observers;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * Puts a string resource, looked up through the fragment, on a text view.
 */
public final class ViewTextHelper {

    public static void setText(Fragment fragment, int stringResId, TextView textView) {
        textView.setText(fragment.getResources().getString(stringResId));
    }
}

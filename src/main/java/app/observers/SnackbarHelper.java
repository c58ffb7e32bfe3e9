package app.observers;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Makes a snackbar on view with a text read from the resources of resView.
 */
public final class SnackbarHelper {

    public static Snackbar make(View view, int textResId, View resView, int duration) {
        return Snackbar.make(view, resView.getResources().getString(textResId), duration);
    }
}

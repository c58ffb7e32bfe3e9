/*
 * Shows a custom toast with text read from a string resource through one context, and builds the
 * toast with a second context.
 */
package app.audiobook.factory;

import android.content.Context;

import ui.ToastHelper;

public final class ResourceToastHelper {
    public static void showToast(Context context, int messageResId, Context appContext, int duration) {
        String message = context.getResources().getString(messageResId);
        ToastHelper.showCustomToastMessage(appContext, message, duration).show();
    }
}

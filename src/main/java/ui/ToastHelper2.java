/*
 * Shows a custom toast whose text is a string resource resolved through the given
 * BookDetailFragment's resources.
 */
package ui;

import android.content.Context;

public final class ToastHelper2 {
    public static void showToastResource(BookDetailFragment target, int resId, Context context, int duration) {
        ToastHelper.showCustomToastMessage(context, target.getResources().getString(resId), duration).show();
    }
}

/*
 * Resolves a string resource from one context and shows it as a custom toast built by ToastHelper
 * for a second context, passing through the duration value.
 */
package ui;

import android.content.Context;

import android.content.res.Resources;
import android.widget.Toast;

public final class ToastMessageUtil {

    public static void showToastFromResource(Context context, int stringResId, Context activity, int showDurationLong) {
        Resources resources = context.getResources();
        String toastString = resources.getString(stringResId);
        Toast toast = ToastHelper.showCustomToastMessage(activity, toastString, showDurationLong);
        toast.show();
    }
}

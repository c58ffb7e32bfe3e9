/*
 * Builds a toast whose message text uses the app font from FontCache; the toast is returned
 * without being shown, so callers must call show.
 */
package ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import normeno.boitoi.R;

public class ToastHelper {

    public static Toast showCustomToastMessage(Context context, String msg, int duration) {

        Toast toast = Toast.makeText(context, msg, duration);

        View view = toast.getView();

        // getView can return null, in which case the toast is returned with the default font.
        if (view != null) {
            TextView text = view.findViewById(android.R.id.message);
            text.setTypeface(
                    FontCache.get(context,
                            context.getResources().getString(R.string.siyumrupali_font_name)));
        }
        return toast;
    }

}

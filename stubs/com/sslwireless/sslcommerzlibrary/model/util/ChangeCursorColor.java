// Stand-in for the SSLCommerz SDK's ChangeCursorColor (SDK not served on Maven Central): tints an
// edit text's cursor and handles.
package com.sslwireless.sslcommerzlibrary.model.util;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.widget.EditText;

import androidx.core.view.ViewCompat;

public class ChangeCursorColor {
    private final Activity activity;

    public ChangeCursorColor(Activity activity) {
        this.activity = activity;
    }

    public void setCursorColor(EditText editText, int color) {
        editText.setHighlightColor(color);
        ViewCompat.setBackgroundTintList(editText, ColorStateList.valueOf(color));
    }
}

// Stand-in for the SSLCommerz SDK's CustomEdittext (SDK not served on Maven Central).
package com.sslwireless.sslcommerzlibrary.view.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class CustomEdittext extends AppCompatEditText {
    public CustomEdittext(Context context) {
        super(context);
    }

    public CustomEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

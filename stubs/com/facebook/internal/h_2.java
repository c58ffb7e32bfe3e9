// Stand-in for com.facebook.internal.h_2, an obfuscated merged-lambda class of the shipped build
// (the Facebook SDK is not served on Maven Central): a touch listener that swallows every touch,
// for the overlay laid over the login screen while it is busy.
package com.facebook.internal;

import android.view.MotionEvent;
import android.view.View;

public final class h_2 implements View.OnTouchListener {
    public static final h_2 s = new h_2();

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}

// Stand-in for the SSLCommerz SDK's AnimationManager (SDK not served on Maven Central): opens a
// collapsed section.
package com.sslwireless.sslcommerzlibrary.model.util;

import android.view.View;

public class AnimationManager {
    private static final AnimationManager INSTANCE = new AnimationManager();

    public static AnimationManager getInstance() {
        return INSTANCE;
    }

    public void expand(View view) {
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(200).start();
    }
}

package app.otp.ui;

import android.view.View;

import com.normeno.account.fragments.WelcomeSignInFragment;

/**
 * Shared no-op focus listener; it keeps no state, so one instance serves every user.
 */
public final class EmptyFocusChangeListener implements View.OnFocusChangeListener {
    public static final EmptyFocusChangeListener INSTANCE = new EmptyFocusChangeListener();

    @Override
    public final void onFocusChange(View view, boolean z) {
        // Only reads the tag; focus changes are otherwise ignored.
        String tag = WelcomeSignInFragment.TAG;
    }
}

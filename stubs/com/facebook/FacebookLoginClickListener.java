// Stand-in for com.facebook.FacebookLoginClickListener, a merged-lambda class of the shipped build
// filed under the Facebook SDK's package (not served on Maven Central). Where the OTP cannot be
// typed, the OTP screen's snackbar offers signing in with Facebook instead.
package com.facebook;

import android.view.View;

import com.normeno.account.activitykt.NormenoAccount2Activity;
import com.normeno.account.fragments.OtpVerifyFragment2;

public final class FacebookLoginClickListener implements View.OnClickListener {
    private final OtpVerifyFragment2 fragment;

    public FacebookLoginClickListener(OtpVerifyFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NormenoAccount2Activity activity = (NormenoAccount2Activity) fragment.requireActivity();
        // startSocialLogin reads the social media from the intent
        activity.getIntent().putExtra("social_media", "facebook");
        activity.startSocialLogin();
    }
}

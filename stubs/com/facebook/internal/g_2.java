// Stand-in for com.facebook.internal.g_2, an obfuscated merged-lambda class of the shipped build
// (the Facebook SDK is not served on Maven Central): the login screen's warning dialog was
// cancelled, which leaves the login screen as it is.
package com.facebook.internal;

import android.content.DialogInterface;

import com.normeno.app.epub.ui.activity.login.LoginActivity;

public final class g_2 implements DialogInterface.OnCancelListener {
    private final LoginActivity activity;

    public g_2(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }
}

// Stand-in for the Facebook SDK's com.facebook.login.CustomTabLoginMethodHandler (not served on Maven Central):
// the browser (custom tab) sign-in step; a is its completion step, handing the returned values to its LoginClient.
package com.facebook.login;

import android.os.Bundle;

public class CustomTabLoginMethodHandler {
    public final LoginClient loginClient;

    public CustomTabLoginMethodHandler(LoginClient loginClient) {
        this.loginClient = loginClient;
    }

    public static void a(CustomTabLoginMethodHandler handler, LoginClient.Request request, Bundle values) {
        handler.loginClient.complete(request, values);
    }
}

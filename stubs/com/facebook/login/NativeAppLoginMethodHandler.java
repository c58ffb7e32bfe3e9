// Stand-in for the Facebook SDK's com.facebook.login.NativeAppLoginMethodHandler (not served on Maven Central):
// the Facebook app sign-in step; a is its completion step, handing the returned values to its LoginClient.
package com.facebook.login;

import android.os.Bundle;

public class NativeAppLoginMethodHandler {
    public final LoginClient loginClient;

    public NativeAppLoginMethodHandler(LoginClient loginClient) {
        this.loginClient = loginClient;
    }

    public static void a(NativeAppLoginMethodHandler handler, LoginClient.Request request, Bundle values) {
        handler.loginClient.complete(request, values);
    }
}

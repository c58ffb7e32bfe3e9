// Stand-in for the Facebook SDK's com.facebook.login.LoginClient (not served on Maven Central): keeps
// the values a login method handler got back for the request it ran.
package com.facebook.login;

import android.os.Bundle;

public class LoginClient {
    private Request pendingRequest;
    private Bundle outcome;

    public void complete(Request request, Bundle values) {
        this.pendingRequest = request;
        this.outcome = values;
    }

    public static class Request {
    }
}

// Stand-in for the Facebook SDK's com.facebook.login.LoginManager (not served on Maven Central).
// No Facebook app or web dialog exists here: a login request reaches the registered callback as
// cancelled, and nobody is signed in unless a test's own call set an AccessToken.
package com.facebook.login;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {
    public static final Companion Companion = new Companion();

    private static LoginManager instance;

    private FacebookCallback<LoginResult> callback;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        if (callback != null) {
            callback.onCancel();
        }
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    public static final class Companion {
        public LoginManager getInstance() {
            return LoginManager.getInstance();
        }
    }
}

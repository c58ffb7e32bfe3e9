package com.normeno.account;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * Starts the Facebook sign-in screen, and names the states a Facebook sign-in goes through, from
 * the Facebook result to the server's reply.
 */
public class FbLoginController {

    public enum LoginState {
        DEFAULT,
        FB_SUCCESS,
        FB_CANCEL,
        FB_ERROR,
        RP_LOADING,
        RP_FAILURE,
        RP_ERROR,
        RP_SUCCESS_NEW_USER,
        RP_SUCCESS_EXISTING_USER,
        RP_SUCCESS_EXISTING_USER_CONNECT,
        CONNECTED_TO_ANOTHER_ACCOUNT_ERROR,
        CONNECT_ERROR
    }

    private final AppCompatActivity activity;
    private final String mainAppsBaseUrl;

    public FbLoginController(AppCompatActivity activity, String mainAppsBaseUrl) {
        this.activity = activity;
        this.mainAppsBaseUrl = mainAppsBaseUrl;
    }

    /**
     * Mounts the Facebook login fragment in the given container, on the back stack. The fragment
     * keeps its own "LOGIN" argument and gets the base URL as "BASE_URL".
     */
    public void fbLogin(AppCompatActivity activity, Fragment fbLoginFragment, int containerId) {
        Bundle arguments = fbLoginFragment.getArguments() == null ? new Bundle() : fbLoginFragment.getArguments();
        arguments.putString("BASE_URL", mainAppsBaseUrl);
        fbLoginFragment.setArguments(arguments);
        activity.getSupportFragmentManager().beginTransaction()
                .add(containerId, fbLoginFragment, "FbLoginFragment")
                .addToBackStack("FbLoginFragment")
                .commitAllowingStateLoss();
    }
}

package com.normeno.account;

/**
 * States of a Facebook sign-in, from the Facebook result to the server's reply.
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
}

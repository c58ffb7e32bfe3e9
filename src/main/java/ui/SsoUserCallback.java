/*
 * Answers the user-refresh callback: a failure is only logged, and a success returns the response
 * JSON rendered as a string.
 */
package ui;

import com.normeno.account.Interfaces.GetUserCallback;
import com.normeno.app.epub.ui.AppMainActivity;

import logging.Logger;
import com.google.gson.JsonObject;
public class SsoUserCallback implements GetUserCallback {
    public SsoUserCallback(AppMainActivity context) {
    }

    @Override
    public void getUserFailed() {
        Logger.e("Refresh SSO User refresh failed in main app");
    }

    @Override
    public String getUserSuccess(JsonObject response) {
        return response.toString();
    }
}

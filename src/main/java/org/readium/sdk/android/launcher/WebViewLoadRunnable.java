/*
 * Runs single steps of a SdkLoadingTask, either setting up the reader or giving up on it, as
 * Runnables that are usually posted so they run on the activity's thread. The index chooses
 * between loading the bundled reader page, attaching the JavaScript bridge, and two paths that
 * show a toast and close the activity.
 */
package org.readium.sdk.android.launcher;

import android.widget.Toast;

import com.dalralia.reader.model.ReadiumJSApi;

import app.common.AppConstants;

import normeno.boitoi.R;

import ui.ToastHelper;
import ui.DispatchingListener;

/**
 * Runs a reader loading step or error handling of a SdkLoadingTask, chosen by index.
 */
public final class WebViewLoadRunnable implements Runnable {
    public final WebViewActivity.SdkLoadingTask owner;
    public final int action;

    public WebViewLoadRunnable(WebViewActivity.SdkLoadingTask owner, int action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                // This loads the reader page shipped in the app's assets. WebView calls have to
                // run on the thread that owns the view, which is why the step is wrapped as a
                // Runnable.
                owner.activity.mWebview.loadUrl("file:///android_asset/readium-build/reader.html");
                break;
            case 1:
                // The bridge's listener is built around the task, so callbacks from the JavaScript
                // side reach the owning task rather than the activity itself.
                owner.activity.mReadiumJSApi = new ReadiumJSApi(new DispatchingListener(owner));
                break;
            case 2:
                ToastHelper.showCustomToastMessage(owner.activity,
                    owner.activity.baseContext.getResources().getString(R.string.failed_to_open_login),
                    Toast.LENGTH_SHORT).show();
                owner.activity.finish();
                break;
            default:
                // The toast shows whatever text is held in AppConstants.searchQuery at the moment
                // this runs, and then the activity is closed.
                ToastHelper.showCustomToastMessage(owner.activity,
                    AppConstants.searchQuery,
                    Toast.LENGTH_SHORT).show();
                owner.activity.finish();
                break;
        }
    }
}

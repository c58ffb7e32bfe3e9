/*
 * Handles page events for a WebView shown in a FAQActivity. Every link loads in the same view, a
 * certificate error is put to the user in a dialog, and each finished page is logged and sets the
 * activity's field s to GONE.
 */
package app.webview;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sslwireless.sslcommerzlibrary.view.activity.FAQActivity;

import logging.Logger;
import normeno.boitoi.R;

public class FaqWebViewClient extends WebViewClient {

    public final FAQActivity activity;
    public FaqWebViewClient(FAQActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
        // The handler waits until a button is tapped: Ok calls proceed and loading continues,
        // Cancel calls cancel and loading stops.
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        int message = R.string.notification_error_ssl_cert_invalid;
        builder.setMessage(message);

        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                handler.proceed();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                handler.cancel();
            }
        });

        final AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Logger.log("onPageFinished: ", url, "Rowan");
        // Runs for every finished page, so s is set to GONE again on each later load.
        activity.s.setVisibility(View.GONE);
    }
}

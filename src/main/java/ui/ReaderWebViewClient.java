/*
 * Restyles the policy fragment's web page with the app's theme colors once loading finishes, and
 * shows the fragment's error frame when a load fails. The result of the injected script is passed
 * to a DeferredTaskRunnable posted to the main activity's UI thread.
 */
package ui;

import androidx.core.content.ContextCompat;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.background.DeferredTaskRunnable;
import logging.Logger;

import normeno.boitoi.R;

public class ReaderWebViewClient extends WebViewClient {

    public final PolicyFragment fragment;

    public ReaderWebViewClient(PolicyFragment policyFragment) {
        this.fragment = policyFragment;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        String hexColor = Integer.toHexString(ContextCompat.getColor(fragment.rootView.getContext(), R.color.generic_view_background_color));
        // Integer.toHexString of an opaque ARGB color gives eight hex digits, so the leading alpha
        // pair is dropped to form a CSS #RRGGBB value; for example 0xFFFFFFFF gives "ffffffff",
        // which becomes "#ffffff".
        String bg_hex_color = "#" + (hexColor.length() == 8 ? hexColor.substring(2) : hexColor);
        String hexTextDarkColor = Integer.toHexString(ContextCompat.getColor(fragment.rootView.getContext(), R.color.app_color_primary_dark_for_text));
        String text_hex_color = "#" + (hexTextDarkColor.length() == 8 ? hexTextDarkColor.substring(2) : hexTextDarkColor);
        String script = "document.body.style.backgroundColor=\"" + bg_hex_color + "\";"+"document.body.style.color=\"" + text_hex_color + "\";";
        fragment.webView.evaluateJavascript(script, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String arg) {
                fragment.mainActivity.runOnUiThread(new DeferredTaskRunnable(ReaderWebViewClient.this, arg));
            }
        });
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        // Only a GONE frame is made visible; a frame in any other state is left unchanged.
        if (fragment.errorFrame.getVisibility() == View.GONE) {
            fragment.errorFrame.setVisibility(View.VISIBLE);
        }
        Logger.e("Failed to load : " + fragment.policyUrl);
    }
}

/*
 * Setting a chrome client enables JavaScript and keeps the client; the first loadUrl registers the
 * bridge, whose callback closes that client's custom view on the main thread.
 */
package com.dalralia.reader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * The reader's WebView. When its chrome client shows an HTML5 video full screen, the page tells
 * it through the "_VideoEnabledWebView" interface that the video ended, and the full-screen view
 * is closed again.
 */
public class VideoEnabledWebView extends WebView {

    public class JavascriptInterfaceForVideo {
        @JavascriptInterface
        public void notifyVideoEnd() {
            // JavaScript interface methods run on a WebView background thread, so the hide is
            // posted to the main looper, where view calls belong.
            new Handler(Looper.getMainLooper()).post(() -> {
                // The client stays null until setWebChromeClient is called, and a caller may also
                // pass null there.
                if (videoEnabledWebChromeClient != null) {
                    videoEnabledWebChromeClient.onHideCustomView();
                }
            });
        }
    }

    private WebChromeClient videoEnabledWebChromeClient;
    private boolean addedJavascriptInterface;

    public VideoEnabledWebView(Context context) {
        super(context);
    }

    public VideoEnabledWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoEnabledWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void setWebChromeClient(WebChromeClient client) {
        getSettings().setJavaScriptEnabled(true);
        videoEnabledWebChromeClient = client;
        super.setWebChromeClient(client);
    }

    @Override
    public void loadUrl(String url) {
        // An object added with addJavascriptInterface becomes visible to page script only from the
        // next load, so it is added just before loading.
        addJavascriptInterface();
        super.loadUrl(url);
    }

    private void addJavascriptInterface() {
        // The flag keeps the bridge from being registered again on later loads.
        if (!addedJavascriptInterface) {
            addJavascriptInterface(new JavascriptInterfaceForVideo(), "_VideoEnabledWebView");
            addedJavascriptInterface = true;
        }
    }
}

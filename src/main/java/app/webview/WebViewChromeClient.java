/*
 * Forwards each progress value from the WebView, 0 to 100, to setProgress on the WebViewActivity's
 * field s, as FaqChromeClient does for FAQActivity.
 */
package app.webview;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.sslwireless.sslcommerzlibrary.view.activity.WebViewActivity;

public class WebViewChromeClient extends WebChromeClient {

    public final WebViewActivity activity;
    public WebViewChromeClient(WebViewActivity activity){
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        activity.s.setProgress(newProgress);
    }
}

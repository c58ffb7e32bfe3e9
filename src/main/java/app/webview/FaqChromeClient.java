/*
 * Passes each load-progress update from a WebView, which runs from 0 to 100, to setProgress on the
 * FAQActivity's field s.
 */
package app.webview;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.sslwireless.sslcommerzlibrary.view.activity.FAQActivity;

public class FaqChromeClient extends WebChromeClient {

    public final FAQActivity activity;
    public FaqChromeClient(FAQActivity activity){
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        activity.s.setProgress(newProgress);
    }
}

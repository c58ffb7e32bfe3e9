// Stand-in for the SSLCommerz SDK's WebViewActivity (the gateway's payment web page; SDK not served
// on Maven Central); only the page progress bar (obfuscated field s) its chrome client drives.
package com.sslwireless.sslcommerzlibrary.view.activity;

import android.app.Activity;
import android.widget.ProgressBar;

public class WebViewActivity extends Activity {
    public ProgressBar s;
}

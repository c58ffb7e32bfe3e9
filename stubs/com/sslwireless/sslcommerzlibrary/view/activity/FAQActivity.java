// Stand-in for the SSLCommerz SDK's FAQActivity (the gateway's FAQ web page); only the page
// progress bar (obfuscated field s) that its web clients drive.
package com.sslwireless.sslcommerzlibrary.view.activity;

import android.app.Activity;
import android.widget.ProgressBar;

public class FAQActivity extends Activity {
    public ProgressBar s;
}

/*
 * Mirrors a WebView's loading progress into the progress bar of BottomSheetWebFragment's binding
 * and hides the bar once progress reaches 100. On API 24 and above the bar animates to the new
 * value, while earlier versions set it directly.
 */
package ui;

import android.os.Build;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.binding.WebViewBinding;

import kotlin.jvm.internal.Intrinsics;

public final  class ProgressChromeClient extends WebChromeClient {
    public final BottomSheetWebFragment fragment;

    public ProgressChromeClient(BottomSheetWebFragment bottomSheetWebFragment) {
        this.fragment = bottomSheetWebFragment;
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        WebViewBinding binding = null;
        if (Build.VERSION.SDK_INT >= 24) {
            WebViewBinding webViewBinding = this.fragment.binding;
            // An unassigned binding throws Kotlin's uninitialized-property exception, so progress
            // callbacks must not arrive before the fragment sets binding.
            if (webViewBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                webViewBinding = null;
            }
            webViewBinding.progressBar.setProgress(newProgress, true);
        } else {
            WebViewBinding webViewBinding2 = this.fragment.binding;
            if (webViewBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                webViewBinding2 = null;
            }
            webViewBinding2.progressBar.setProgress(newProgress);
        }
        // Values under 100 leave the bar visible; at 100 it is hidden with visibility 8, which is
        // View.GONE.
        if (newProgress < 100) {
            return;
        }
        WebViewBinding webViewBinding3 = this.fragment.binding;
        if (webViewBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            binding = webViewBinding3;
        }
        binding.progressBar.setVisibility(8);
    }
}

/*
 * Reveals the web view once a page finishes loading: it logs the URL, has the fragment change the
 * web view colour, then makes the view visible before calling the base implementation.
 */
package ui;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.binding.WebViewBinding;

import logging.Logger;

import kotlin.jvm.internal.Intrinsics;

public final class PageWebViewClient extends WebViewClient {

    public final BottomSheetWebFragment webFragment;

    public PageWebViewClient(BottomSheetWebFragment webFragment) {
        this.webFragment = webFragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(url, "url");
        Logger.e("Loading <>" + url);
        BottomSheetWebFragment._access$changeWebViewColor(webFragment);
        WebViewBinding binding = webFragment.binding;
        // Throws if the fragment's binding is not yet set, so the web view is only made visible
        // once the binding exists.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        binding.webView.setVisibility(View.VISIBLE);
        super.onPageFinished(view, url);
    }

}

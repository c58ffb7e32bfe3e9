/*
 * Shows a web page inside a Material bottom sheet. The URL comes from the fragment arguments under
 * "url". onCreateView inflates WebViewBinding, and onViewCreated loads the page and attaches
 * PageWebViewClient and ProgressChromeClient. onCreateDialog keeps the BottomSheetDialog in a
 * field and gives it a DialogShowListener. The static _access$changeWebViewColor restyles the
 * page's body text and background from app color resources by running JavaScript in the WebView.
 * Missing arguments, a missing url or a color that resolves to zero make the host activity handle
 * a back press.
 */
package ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.activity.ComponentActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import androidx.core.content.ContextCompat;
import app.binding.WebViewBinding;
import logging.Logger;
import kotlin.jvm.internal.Intrinsics;

import normeno.boitoi.R;

public final class BottomSheetWebFragment extends BottomSheetDialogFragment {
    /**
     * Set in onCreateView; every later access throws UninitializedPropertyAccessException if it is
     * still null.
     */
    public WebViewBinding binding;
    public String url;
    public static final int DEFAULT_VALUE = 0;
    public BottomSheetDialog dialog;
    public BottomSheetBehavior<View> behavior;

    /**
     * Static so the fragment can be passed in from outside. It needs the binding from onCreateView
     * and a loaded document, because the script styles document.body.
     */
    public static final void _access$changeWebViewColor(BottomSheetWebFragment fragment) {
        Context context = fragment.getContext();
        int textColor = 0;
        int color;
        // Without a context the color stays 0, the same value a fully transparent resource would
        // give.
        if (context != null) {
            color = ContextCompat.getColor(context, R.color.bottom_sheet_background);
        } else {
            color = 0;
        }
        // A zero color is treated as unusable and sends a back press to the host activity.
        if (color == 0) {
            ComponentActivity activity = fragment.getActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
        }
        // Example: 0xFF1E1E1E gives "ff1e1e1e", which is trimmed to "1e1e1e", so the CSS value
        // becomes "#1e1e1e".
        String colorHex = Integer.toHexString(color);
        Intrinsics.checkNotNullExpressionValue(colorHex, "toHexString(color)");
        // drop the alpha part of an ARGB value
        if (colorHex.length() == 8) {
            colorHex = colorHex.substring(2);
            Intrinsics.checkNotNullExpressionValue(colorHex, "this as java.lang.String).substring(startIndex)");
        }
        if (colorHex.length() == 8) {
            colorHex = colorHex.substring(2);
            Intrinsics.checkNotNullExpressionValue(colorHex, "this as java.lang.String).substring(startIndex)");
        }
        String backgroundColor = "#" + colorHex;
        Context context2 = fragment.getContext();
        if (context2 != null) {
            textColor = ContextCompat.getColor(context2, R.color.app_color_primary_dark_for_text);
        }
        // The text color goes through the same zero check and the same alpha trimming as the
        // background.
        if (textColor == 0) {
            ComponentActivity activity = fragment.getActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
        }
        String textColorHex = Integer.toHexString(textColor);
        Intrinsics.checkNotNullExpressionValue(textColorHex, "toHexString(textColorRes)");
        if (textColorHex.length() == 8) {
            textColorHex = textColorHex.substring(2);
            Intrinsics.checkNotNullExpressionValue(textColorHex, "this as java.lang.String).substring(startIndex)");
        }
        String foregroundColor = "#" + textColorHex;
        WebViewBinding webViewBinding = fragment.binding;
        if (webViewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            webViewBinding = null;
        }
        WebView webView = webViewBinding.webView;
        // Each javascript: URL runs its script in the current page and sets an inline style on
        // document.body, so the page's own stylesheet is overridden.
        webView.loadUrl("javascript:document.body.style.setProperty(\"color\", \"" + foregroundColor + "\");");
        webView.loadUrl("javascript:document.body.style.setProperty(\"background-color\", \"" + backgroundColor + "\");");
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // The dialog is kept in a field so later code can reach it; the null checks throw if the
        // superclass returned none.
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(bundle);
        this.dialog = bottomSheetDialog;
        if (bottomSheetDialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialog");
            bottomSheetDialog = null;
        }
        bottomSheetDialog.setOnShowListener(new DialogShowListener(this));
        BottomSheetDialog bottomSheetDialog2 = this.dialog;
        if (bottomSheetDialog2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialog");
            return null;
        }
        return bottomSheetDialog2;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated without a parent; the CoordinatorLayout root becomes the sheet's content.
        WebViewBinding inflate = WebViewBinding.inflate(inflater);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater)");
        this.binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        CoordinatorLayout root = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        Bundle arguments = getArguments();
        WebViewBinding webViewBinding = null;
        // With no arguments there is nothing to load, so the sheet is closed through the
        // activity's back handling.
        if (arguments == null) {
            ComponentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            activity.onBackPressed();
            return;
        }
        Bundle arguments2 = getArguments();
        // String.valueOf turns a missing bundle or a missing "url" key into the text "null", which
        // the next check catches. For example, arguments without "url" give "null" and close the
        // sheet.
        this.url = String.valueOf(arguments2 == null ? null : arguments2.getString("url"));
        if (Intrinsics.areEqual(this.url, "null")) {
            ComponentActivity activity2 = getActivity();
            if (activity2 == null) {
                return;
            }
            activity2.onBackPressed();
            return;
        }
        StringBuilder builder = new StringBuilder("Loading ");
        String loggedUrl = this.url;
        if (loggedUrl == null) {
            Intrinsics.throwUninitializedPropertyAccessException("url");
            loggedUrl = null;
        }
        // The URL is logged at error level before it loads.
        Logger.e(builder.append(loggedUrl).toString());
        WebViewBinding webViewBinding2 = this.binding;
        if (webViewBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            webViewBinding2 = null;
        }
        String pageUrl = this.url;
        if (pageUrl == null) {
            Intrinsics.throwUninitializedPropertyAccessException("url");
            pageUrl = null;
        }
        webViewBinding2.webView.loadUrl(pageUrl);
        WebViewBinding webViewBinding3 = this.binding;
        if (webViewBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            webViewBinding3 = null;
        }
        // The javascript: URLs that _access$changeWebViewColor loads depend on this setting.
        webViewBinding3.webView.getSettings().setJavaScriptEnabled(true);
        WebViewBinding webViewBinding4 = this.binding;
        if (webViewBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            webViewBinding4 = null;
        }
        // PageWebViewClient and ProgressChromeClient both receive this fragment, so they can reach
        // its binding and fields.
        webViewBinding4.webView.setWebViewClient(new PageWebViewClient(this));
        WebViewBinding webViewBinding5 = this.binding;
        if (webViewBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            webViewBinding = webViewBinding5;
        }
        webViewBinding.webView.setWebChromeClient(new ProgressChromeClient(this));
    }
}

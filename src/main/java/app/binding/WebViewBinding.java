/*
 * Binds a web page screen: a CoordinatorLayout root holding a progress bar and a WebView. Callers
 * can inflate with or without a parent. Both routes end in bind, which finds the two children and
 * throws, naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import normeno.boitoi.R;

public final class WebViewBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final ProgressBar progressBar;

  public final WebView webView;

  public WebViewBinding(final CoordinatorLayout rootView,
      final ProgressBar progressBar, final WebView webView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating without a parent, which leaves the root unattached and without
   * container layout params.
   */
  public static WebViewBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WebViewBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Passing false here and calling addView separately lets parent supply layout params even when
    // the view is not attached.
    final View view = inflater.inflate(R.layout.fragment_webview, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static WebViewBinding bind(final View rootView) {
    int id;
    missingId: {
      // The progressBar field is filled from this id as spelled; a layout that names the bar
      // differently makes bind throw.
      id = R.id.progresBar;
      final ProgressBar progresBar = ViewBindings.findChildViewById(rootView, id);
      if (progresBar == null) {
        break missingId;
      }

      id = R.id.webView;
      final WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new WebViewBinding((CoordinatorLayout) rootView, progresBar, webView);
    }
    // On failure, id holds the missing view's id; for example, a missing webView is named after
    // progresBar was found.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

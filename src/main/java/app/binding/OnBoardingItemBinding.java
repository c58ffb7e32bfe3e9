/*
 * Abstract data-binding base for one onboarding page, exposing its image, title and subtitle, with
 * inflate overloads that produce it through data binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.normeno.app.epub.ui.CustomTextView;

import normeno.boitoi.R;

public abstract class OnBoardingItemBinding extends ViewDataBinding {
  public final ImageView image;

  public final CustomTextView title;

  public final CustomTextView subtitle;

  public OnBoardingItemBinding(final Object _bindingComponent,
      final View _root, final int _localFieldCount, final ImageView image,
      final CustomTextView title, final CustomTextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.title = title;
    this.subtitle = subtitle;
  }

  /**
   * Falls back to the default binding component.
   */
  public static OnBoardingItemBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OnBoardingItemBinding inflate(final LayoutInflater inflater,
      final Object component) {
    // Inflates with a null parent and no attach, so the page root gets no layout params from a
    // container until it is added to one.
    return ViewDataBinding.<OnBoardingItemBinding>inflateInternal(inflater, R.layout.app_on_boarding_item, null, false, component);
  }
}

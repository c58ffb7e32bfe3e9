/*
 * Declares the data-binding base for the enlarged picture layout, exposing its close image and
 * zoomable image view as final fields set once by the constructor. The inflate overloads load the
 * layout and let the data-binding library produce the concrete binding instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalralia.reader.utils.TouchImageView;

import normeno.boitoi.R;

public abstract class FragmentEnlargePicBinding extends ViewDataBinding {
  public final ImageView ivCross;

  public final TouchImageView zoomView;

  public FragmentEnlargePicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCross, TouchImageView zoomView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCross = ivCross;
    this.zoomView = zoomView;
  }

  /**
   * Uses the default binding component from DataBindingUtil, so callers need not supply one.
   */
  public static FragmentEnlargePicBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEnlargePicBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentEnlargePicBinding>inflateInternal(inflater, R.layout.fragment_enlarge_pic, root, attachToRoot, component);
  }
}

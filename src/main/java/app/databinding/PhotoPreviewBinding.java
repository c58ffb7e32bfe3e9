/*
 * Keeps references to the image preview, preview icon and retry button of the photo preview
 * layout, and inflates that layout into a binding. The data binding library builds the concrete
 * subclass, which finds the views and hands them to this constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import app.resources.AccountLayoutIds;

public abstract class PhotoPreviewBinding extends ViewDataBinding {

  @NonNull
  public final ShapeableImageView imagePreview;

  @NonNull
  public final ImageView previewIcon;

  @NonNull
  public final TextView retryButton;

  /**
   * The base class records the component, root view and observed-field count before the three view
   * references are stored.
   */
  public PhotoPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView imagePreview, ImageView previewIcon, TextView retryButton,
      TextView subTitle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imagePreview = imagePreview;
    this.previewIcon = previewIcon;
    this.retryButton = retryButton;
  }

  /**
   * Uses the library's default DataBindingComponent, so the caller passes only the inflater,
   * parent and attach choice.
   */
  @NonNull
  public static PhotoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the photo preview layout through inflateInternal; with attachToRoot true the view is
   * added to root.
   */
  @NonNull
  @Deprecated
  public static PhotoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PhotoPreviewBinding>inflateInternal(inflater, AccountLayoutIds.normeno_account_photo_preview, root, attachToRoot, component);
  }
}

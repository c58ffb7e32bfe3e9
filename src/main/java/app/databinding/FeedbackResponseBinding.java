/*
 * Abstract binding for the feedback response layout. It holds the layout's button and two images
 * as final fields, set once by the constructor. The inflate overloads pass
 * AccountLayoutIds.normeno_account_feedback_fragment to inflateInternal, and
 * FeedbackFragmentBinding looks up the views and hands them to this constructor.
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

import app.resources.AccountLayoutIds;

/**
 * Binding of the screen shown after feedback is sent.
 */
public abstract class FeedbackResponseBinding extends ViewDataBinding {

  @NonNull
  public final TextView feedbackButton;

  @NonNull
  public final ImageView successCircleView;

  @NonNull
  public final ImageView tickMarkView;

  /**
   * The views are stored exactly as the subclass casts them, and _localFieldCount is passed
   * straight to ViewDataBinding.
   */
  public FeedbackResponseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView feedbackButton,
      ImageView successCircleView,
      ImageView tickMarkView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedbackButton = feedbackButton;
    this.successCircleView = successCircleView;
    this.tickMarkView = tickMarkView;
  }

  @NonNull
  public static FeedbackResponseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This overload supplies the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeedbackResponseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FeedbackResponseBinding>inflateInternal(inflater, AccountLayoutIds.normeno_account_feedback_fragment, root, attachToRoot, component);
  }
}

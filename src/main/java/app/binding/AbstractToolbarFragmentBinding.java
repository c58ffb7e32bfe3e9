/*
 * Exposes the root ConstraintLayout and the Toolbar of a layout with a toolbar and a fragment
 * container, as final fields over ViewDataBinding. A subclass supplies the views, and the base
 * constructor runs before they are stored.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class AbstractToolbarFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Toolbar toolbar;

  public AbstractToolbarFragmentBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, @NonNull final ConstraintLayout root,
      @NonNull final FragmentContainerView fragmentContainer, @NonNull final Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.toolbar = toolbar;
  }
}

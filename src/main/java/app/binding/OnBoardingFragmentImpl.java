/*
 * Concrete onboarding binding. It maps the layout's views into a six-slot array, casts them into
 * the base class fields, and keeps a dirty-flag word recording whether a binding pass is due. The
 * layout binds no data, so a pass simply clears the flag. Flag access is guarded by the instance
 * lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import normeno.boitoi.R;

public class OnBoardingFragmentImpl extends OnBoardingFragmentBinding {
  /**
   * Maps view ids to slots 1 to 5; slot 0 is the root, which is cast to ConstraintLayout for the
   * root field.
   */
  public static final SparseIntArray viewsWithIds;

  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.animBg, 1);
    viewsWithIds.put(R.id.blurView, 2);
    viewsWithIds.put(R.id.onboard_viewpager, 3);
    viewsWithIds.put(R.id.skip, 4);
    viewsWithIds.put(R.id.nextButton, 5);
  }

  /**
   * All bits stay set until the constructor's invalidateAll sets the value to 1.
   */
  public long mDirtyFlags = -1L;

  private static Object[] mapViews(final androidx.databinding.DataBindingComponent bindingComponent,
      final android.view.View root) {
    return ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewsWithIds);
  }

  public OnBoardingFragmentImpl(final androidx.databinding.DataBindingComponent bindingComponent,
      final View root) {
    // Views must be mapped before super runs, so the static helper's result is passed to the
    // private constructor.
    this(bindingComponent, root, mapViews(bindingComponent, root));
  }

  private OnBoardingFragmentImpl(final androidx.databinding.DataBindingComponent bindingComponent,
      final android.view.View root, final java.lang.Object[] bindings) {
    // Arguments follow the base constructor's parameter order, so slot 5, the next button, comes
    // before slot 3, the pager.
    super(bindingComponent, root, 0, (android.view.View) bindings[1]
        , (eightbitlab.com.blurview.BlurView) bindings[2]
        , (com.normeno.app.epub.ui.FontText) bindings[5]
        , (androidx.viewpager2.widget.ViewPager2) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[4]
        );
    // this.root is the field filled from slot 0, while the bare root on the next line is the
    // constructor parameter.
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }


  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables, so every id is accepted as set.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing observable is bound.
    return false;
  }
  /**
   * Clears the flags without touching any view, so hasPendingBindings returns false until
   * invalidateAll runs again.
   */
  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}

/*
 * Concrete data binding for the layout with a toolbar and a fragment container. The public
 * constructor maps the root's views into a three-slot array with sViewsWithIds. The private
 * constructor casts those slots into the base class fields, clears the root's tag, records itself
 * on the root and requests a first rebind. A dirty flag guarded by synchronized blocks tracks
 * pending work, and executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentContainerView;

import normeno.boitoi.R;

public class ToolbarFragmentBindingImpl extends AbstractToolbarFragmentBinding {

  /**
   * Maps view ids to array slots for mapBindings: the toolbar to slot 1 and the fragment container
   * to slot 2. Slot 0 holds the root, which the private constructor casts to ConstraintLayout.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.fragment_container, 2);
  }

  public ToolbarFragmentBindingImpl(@androidx.annotation.NonNull final DataBindingComponent bindingComponent,
      @androidx.annotation.NonNull final View root) {
    // 3 is the array size: one slot for the root and one for each of the two mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }
  private ToolbarFragmentBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[0]
        , (FragmentContainerView) bindings[2]
        , (Toolbar) bindings[1]
        );
    // The tag is cleared first, then setRootTag records this binding on the root view.
    this.root.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and requests a rebind, so hasPendingBindings reports true until
    // executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 is the only flag in use, so 0x1 means a rebind is pending.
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
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    // The local field count passed up is 0, so there are no observed fields and a change never
    // asks for a rebind.
    return false;
  }


  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables, so every id is accepted as set.
    return true;
  }
  @Override
  public void executeBindings() {
    synchronized(this) {
        // No expressions are bound, so executing the bindings just clears the flag, and
        // hasPendingBindings then returns false.
        mDirtyFlags = 0;
    }
  }

  /**
   * The initializer runs right after the super constructor returns, setting every bit.
   * invalidateAll then narrows it to 0x1.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;
}

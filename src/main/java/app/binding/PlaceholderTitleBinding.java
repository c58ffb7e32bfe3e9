/*
 * Data-binding class for a layout with a placeholder image, title and subtitle, built on
 * OnBoardingItemBinding. Its static table places those views in slots 1 to 3 of a four-entry array
 * filled by mapBindings, with slot 0 for the root, and the private constructor casts them for the
 * superclass. With no variables to bind, its binding state is a dirty flag set by invalidateAll
 * and cleared by executeBindings.
 */
package app.binding;

import android.view.View;

import normeno.boitoi.R;

public class PlaceholderTitleBinding extends OnBoardingItemBinding {

    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.placeHolder, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.sub_title, 3);
    }

    public PlaceholderTitleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private PlaceholderTitleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order is the image, then bindings[3] for the subtitle, then bindings[2] for the
        // title, which differs from the slot order in the table.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.normeno.app.epub.ui.CustomTextView) bindings[3]
            , (com.normeno.app.epub.ui.CustomTextView) bindings[2]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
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
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}

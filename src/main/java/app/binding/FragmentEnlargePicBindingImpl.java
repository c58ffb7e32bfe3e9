/*
 * Concrete binding for the enlarged picture layout. mapBindings places the root, the zoom view and
 * the close icon into an array, and the two children are handed to the base class. The layout
 * declares no variables or observed fields, so the pending flag is the only state: the constructor
 * marks the binding dirty, and executeBindings merely clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalralia.reader.utils.TouchImageView;

import normeno.boitoi.R;

public class FragmentEnlargePicBindingImpl extends FragmentEnlargePicBinding {

    /**
     * Maps each child view id to its slot in the array filled by mapBindings: zoomView to 1 and
     * ivCross to 2. Slot 0 holds the root that the constructor casts to ConstraintLayout.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.zoomView, 1);
        sViewsWithIds.put(R.id.ivCross, 2);
    }

    /**
     * Nonzero means a rebind is pending. invalidateAll sets it to 1 and executeBindings sets it to
     * 0, both under the instance lock, and hasPendingBindings reads it there too.
     */
    public long pendingFlags = -1L;

    public FragmentEnlargePicBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree and fills an array of 3 slots, using sViewsWithIds to
        // place the two children; null means there are no included layouts to map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentEnlargePicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (TouchImageView) bindings[1]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so a later executeBindings call resets
        // the flag to 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                pendingFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every variable id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Executes pending binding.
     */
    @Override
    public void executeBindings() {
        // There are no expressions to evaluate, so executing only clears the pending flag.
        synchronized(this) {
            pendingFlags = 0;
        }
    }
}

/*
 * Concrete binding for the Facebook sign-in layout, with no child view references: the empty
 * viewIds table means mapBindings fills only the root slot. Construction clears the root's tag,
 * attaches this binding to the root and marks it dirty. executeBindings then only resets the flag,
 * since nothing is bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.resources.ViewIds;

/**
 * Concrete binding of the Facebook sign-in screen.
 */
public class FbLoginFragmentBinding extends FbLoginBinding  {

    public static final SparseIntArray viewIds;

    /**
     * Starts with all bits set, so the binding is pending until the first executeBindings call.
     */
    public long dirtyFlags = -1L;

    static {
        viewIds = new SparseIntArray();
    }

    public FbLoginFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot is enough because only the root is mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, viewIds));
    }
    private FbLoginFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        // The rebind is requested outside the lock so the scheduling work does not hold this
        // binding's monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}

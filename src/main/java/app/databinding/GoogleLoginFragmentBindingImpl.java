/*
 * Concrete binding for the login layout: it maps the progress bar into slot 1 and the tagged root
 * layout into slot 0, then passes the bar to the parent. The layout has no variables, so
 * dirtyFlags only marks the one empty binding pass that invalidateAll schedules and
 * executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.resources.ViewIds;

public class GoogleLoginFragmentBindingImpl extends GoogleLoginFragmentBinding  {

    /**
     * Holds a single entry, the progress bar id mapped to slot 1, with slot 0 kept for the tagged
     * root.
     */
    public static final SparseIntArray viewIds;

    /**
     * Nonzero means a binding pass is pending; it is set to 1 by invalidateAll and cleared to 0 by
     * executeBindings.
     */
    public long dirtyFlags = -1L;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(ViewIds.progressBar, 1);
    }

    public GoogleLoginFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 for the root layout found by its tag and 1 for the progress bar found by
        // its id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, viewIds));
    }
    private GoogleLoginFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[1]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view for later lookup by the library.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Written under the lock because hasPendingBindings and executeBindings share this
                // field.
                dirtyFlags = 0x1L;
        }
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
        // No variables are declared, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to run, so the pass only clears the pending state.
            this.dirtyFlags = 0;
        }
    }
}

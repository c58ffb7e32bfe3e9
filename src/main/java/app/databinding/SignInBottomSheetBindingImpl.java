/*
 * Concrete binding for the sign-in bottom sheet. It maps seven view ids to slots 1 to 7 and takes
 * the tagged root layout as slot 0. It then passes the views to the parent, whose order differs
 * from slot order. No variables are bound, so dirtyFlags only marks the single empty pass:
 * invalidateAll sets it and schedules a rebind, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.resources.ViewIds;

public class SignInBottomSheetBindingImpl extends SignInBottomSheetBinding  {

    /**
     * Maps view ids to slots 1 through 7, with slot 0 kept for the root layout found by its tag.
     */
    public static final SparseIntArray viewIds;

    /**
     * Nonzero means a binding pass is pending; it starts with all bits set and becomes 1 once
     * invalidateAll runs.
     */
    public long dirtyFlags = -1L;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(ViewIds.passwordTitle, 1);
        viewIds.put(ViewIds.passwordSubTitle, 2);
        viewIds.put(ViewIds.clickPassword, 3);
        viewIds.put(ViewIds.divider, 4);
        viewIds.put(ViewIds.letUsKnowTitle, 5);
        viewIds.put(ViewIds.letUsKnowSubTitle, 6);
        viewIds.put(ViewIds.clickLetUsKnow, 7);
    }

    public SignInBottomSheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An array of size 8 holds slots 0 to 7; for example the let-us-know click area maps to 7,
        // so it arrives at bindings[7].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, viewIds));
    }
    private SignInBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parent order is the let-us-know click, password click, divider, then the subtitles and
        // titles, which is slots 7, 3, 4, 6, 5, 2 and 1.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so the library can look it up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Written under the lock because hasPendingBindings and executeBindings use the
                // same field.
                dirtyFlags = 0x1L;
        }
        // Only schedules executeBindings rather than running it immediately.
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
        // The layout declares no variables, so every variable id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to apply, so the pass only clears the pending state.
            this.dirtyFlags = 0;
        }
    }
}

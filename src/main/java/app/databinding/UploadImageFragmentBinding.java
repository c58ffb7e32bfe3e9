/*
 * Concrete binding for the profile picture upload layout, whose root is a MotionLayout. The
 * one-entry viewIds table puts R.id.fbLoginButton in slot 1, and the constructor hands that slot
 * up as the parent's fbLoginButton field. The dirty flag is set on construction and by
 * invalidateAll, and only cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.resources.ViewIds;
import normeno.boitoi.R;

/**
 * Concrete binding of the onboarding profile picture screen.
 */
public class UploadImageFragmentBinding extends UploadImageBinding  {

    public static final SparseIntArray viewIds;

    public long dirtyFlags = -1L;

    static {
        viewIds = new SparseIntArray();
        // Slot 1 must agree with the bindings[1] passed to the parent constructor below.
        viewIds.put(R.id.fbLoginButton, 1);
    }

    public UploadImageFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots hold the root and the one mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, viewIds));
    }
    private UploadImageFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            );
        ((androidx.constraintlayout.motion.widget.MotionLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        // The flag is set under the lock before the rebind is requested, so hasPendingBindings
        // reports true until executeBindings runs.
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

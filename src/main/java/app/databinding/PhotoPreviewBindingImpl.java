/*
 * Concrete binding for the photo preview layout. It maps five view ids to slots 1 to 5, reads the
 * tagged root layout into slot 0, and passes the views to the parent in its parameter order. No
 * variables are bound, so dirtyFlags only records the one empty binding pass: invalidateAll sets
 * it and schedules a rebind, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.resources.ViewIds;

public class PhotoPreviewBindingImpl extends PhotoPreviewBinding  {

    /**
     * Maps view ids to slots 1 through 5; slot 0 is the root layout, found by its binding tag.
     */
    public static final SparseIntArray viewIds;

    /**
     * Nonzero means a binding pass is pending; it starts with all bits set and is narrowed to 1 by
     * invalidateAll.
     */
    public long dirtyFlags = -1L;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(ViewIds.imagePreview, 1);
        viewIds.put(ViewIds.title, 2);
        viewIds.put(ViewIds.subTitle, 3);
        viewIds.put(ViewIds.retryButton, 4);
        viewIds.put(ViewIds.okButton, 5);
    }

    public PhotoPreviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An array of size 6 holds slots 0 to 5; for example the retry button id maps to 4, so it
        // arrives at bindings[4].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIds));
    }
    private PhotoPreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's order is image, icon, retry, subtitle, title, which is slots 1, 5, 4, 3 and
        // 2.
        super(bindingComponent, root, 0
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so the library can find it from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Written under the lock because hasPendingBindings and executeBindings share it.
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
        // No layout variables exist, so every variable id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to bind, and clearing the flags makes hasPendingBindings report
            // false.
            this.dirtyFlags = 0;
        }
    }
}

/*
 * Concrete binding for the contact layout, which finds every view of the inflated tree and passes
 * it to the abstract parent. Each view id is mapped to a slot in an array, the views are collected
 * into those slots, and the parent constructor is called in its own argument order. The layout has
 * no variables or expressions, so dirtyFlags only records whether the single empty binding pass is
 * still pending. invalidateAll sets the flag and schedules a rebind, and executeBindings clears
 * it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.resources.ViewIds;

public class ContactUsFragmentBindingImpl extends ContactUsFragmentBinding  {

    /**
     * Maps a view id to its slot in the bindings array; slot 0 is kept for the tagged root layout,
     * so the ids start at slot 1.
     */
    public static final SparseIntArray viewIds;

    /**
     * Nonzero means a binding pass is pending; it starts with all bits set and is narrowed to 1
     * when the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(ViewIds.description, 1);
        viewIds.put(ViewIds.phoneEditText, 2);
        viewIds.put(ViewIds.emailEditText, 3);
        viewIds.put(ViewIds.feedBackEditText, 4);
        viewIds.put(ViewIds.textCountView, 5);
        viewIds.put(ViewIds.progressBackgroundView, 6);
        viewIds.put(ViewIds.normenoSuccessView, 7);
    }

    public ContactUsFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An array of size 8 holds slots 0 through 7; for example the email field id maps to 3, so
        // that view arrives at bindings[3].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, viewIds));
    }
    private ContactUsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: email is slot 3, feedback
        // is slot 4 and phone is slot 2.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (android.view.View) bindings[6]
            , (com.normeno.account.ui.NormenoSuccessView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the binding tag the root layout carried; it was only needed while the views were
        // being mapped.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so the library can find the binding from that view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Written under the lock because hasPendingBindings and executeBindings read or
                // clear the same field.
                dirtyFlags = 0x1L;
        }
        // Only schedules executeBindings; it does not run it straight away.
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
        // No observable fields are registered, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to apply, and clearing the flags is what makes hasPendingBindings
            // return false afterwards.
            this.dirtyFlags = 0;
        }
    }
}

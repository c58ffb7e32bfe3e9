/*
 * Concrete binding for the second sign-in layout, which collects its views into an 18-slot array
 * and passes them to the abstract parent. Seventeen view ids are mapped to slots 1 to 17, and slot
 * 0 is the root layout found by its binding tag. That tag is cleared once mapping ends. The layout
 * has no variables, so dirtyFlags only tracks the one empty binding pass: invalidateAll sets it
 * and schedules a rebind, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.resources.ViewIds;

public class SignInFragment2BindingImpl extends SignInFragment2Binding  {

    /**
     * Maps view ids to slots 1 through 17; slot 0 is kept for the tagged root layout that becomes
     * rootLayout.
     */
    public static final SparseIntArray viewIds;

    /**
     * Nonzero means a binding pass is pending; it starts with all bits set and is narrowed to 1 by
     * invalidateAll in the constructor.
     */
    public long dirtyFlags = -1L;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(ViewIds.title2, 1);
        viewIds.put(ViewIds.guideline40, 2);
        viewIds.put(ViewIds.guideline, 3);
        viewIds.put(ViewIds.main, 4);
        viewIds.put(ViewIds.country_spinner, 5);
        viewIds.put(ViewIds.phoneNumberEditText, 6);
        viewIds.put(ViewIds.onlyCountryCode, 7);
        viewIds.put(ViewIds.phoneNumberError, 8);
        viewIds.put(ViewIds.dividerForPassword, 9);
        viewIds.put(ViewIds.passwordImageView, 10);
        viewIds.put(ViewIds.passwordEditText, 11);
        viewIds.put(ViewIds.passwordError, 12);
        viewIds.put(ViewIds.subTitle2, 13);
        viewIds.put(ViewIds.skipPhone, 14);
        viewIds.put(ViewIds.progressBackgroundView, 15);
        viewIds.put(ViewIds.onSkipHideViews, 16);
        viewIds.put(ViewIds.normenoSuccessView, 17);
    }

    public SignInFragment2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An array of size 18 holds slots 0 to 17; for example the password field id maps to 11,
        // so it arrives at bindings[11].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, viewIds));
    }
    private SignInFragment2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views follow the parent's parameter order, not slot order: the spinner is slot 5, the
        // password divider slot 9, the root layout slot 0 and the phone field slot 6.
        super(bindingComponent, root, 0
            , (com.normeno.account.ui.CustomSpinner) bindings[5]
            , (android.view.View) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Group) bindings[16]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[15]
            , (com.normeno.account.ui.NormenoSuccessView) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the binding tag the root layout carried, since it was only needed while the views
        // were being mapped.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so the library can find it from that view later.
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
        // Only schedules executeBindings; it does not run it at once.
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
        // No observable fields are registered, so a change never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to bind, and resetting the flags is what makes hasPendingBindings
            // return false afterwards.
            this.dirtyFlags = 0;
        }
    }
}

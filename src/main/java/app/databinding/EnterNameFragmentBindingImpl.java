/*
 * Concrete binding for the name-entry layout, which collects the inflated views into an array and
 * passes them to the abstract parent. Slots 4 to 18 come from view ids. Slots 0 to 3 come from
 * binding tags on the scroll view, an inner layout, the name container and the frame, and the
 * constructor clears those tags afterwards. The layout binds no variables, so dirtyFlags only
 * tracks whether the one empty binding pass is still pending. invalidateAll sets the flag and
 * schedules a rebind, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.resources.ViewIds;

public class EnterNameFragmentBindingImpl extends EnterNameFragmentBinding  {

    /**
     * Maps view ids only to slots 4 through 18; slots 0 to 3 are not listed here and are filled
     * from the tags the layout puts on its views.
     */
    public static final SparseIntArray viewIds;

    /**
     * Nonzero means a binding pass is pending; it starts with all bits set and becomes 1 when
     * invalidateAll runs in the constructor.
     */
    public long dirtyFlags = -1L;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(ViewIds.title, 4);
        viewIds.put(ViewIds.subtitle, 5);
        viewIds.put(ViewIds.guideline50p, 6);
        viewIds.put(ViewIds.firstnameConstraintLayout, 7);
        viewIds.put(ViewIds.firstNameEditText, 8);
        viewIds.put(ViewIds.hintFirstName, 9);
        viewIds.put(ViewIds.lastnameConstraintLayout, 10);
        viewIds.put(ViewIds.lastNameEditText, 11);
        viewIds.put(ViewIds.hintLastName, 12);
        viewIds.put(ViewIds.warning_text_view, 13);
        viewIds.put(ViewIds.fb_divider, 14);
        viewIds.put(ViewIds.or, 15);
        viewIds.put(ViewIds.connect_with_fb, 16);
        viewIds.put(ViewIds.facebookIcon, 17);
        viewIds.put(ViewIds.loginWithFacebook, 18);
    }

    public EnterNameFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An array of size 19 holds tagged slots 0 to 3 plus id slots 4 to 18; for example the
        // warning text id maps to 13, so it arrives at bindings[13].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, viewIds));
    }
    private EnterNameFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the parent's parameter order, not slot order: the frame is slot 3,
        // the connect row is slot 16 and the name container is slot 2.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[17]
            , (android.view.View) bindings[14]
            , (android.widget.EditText) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.EditText) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            );
        // The frame, the name container, the scroll view in slot 0 and the layout in slot 1 were
        // found through their tags, and each tag is cleared once mapping is done.
        this.frameLayout.setTag(null);
        this.nameContainer.setTag(null);
        ((android.widget.ScrollView) bindings[0]).setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[1]).setTag(null);
        // Records this binding on the root view so the library can find it again from that view.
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
        // Only schedules executeBindings for later rather than running it now.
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
        // No observable fields are tracked, so this never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to bind, and resetting the flags ends the pending state that
            // hasPendingBindings reports.
            this.dirtyFlags = 0;
        }
    }
}

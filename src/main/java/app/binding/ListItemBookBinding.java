/*
 * Data-binding class for the book list item. The static table maps each view id to a slot in the
 * array that mapBindings fills from the root's hierarchy, and the private constructor casts those
 * slots to the view types BookItemBaseBinding expects. The layout has no variables, so binding
 * only resets a dirty flag: invalidateAll sets it and requests a rebind, and executeBindings
 * clears it.
 */
package app.binding;

import android.view.View;

import normeno.boitoi.R;

public class ListItemBookBinding extends BookItemBaseBinding {

    /**
     * Slot 0 is left for the root, so the ids take slots 1 to 9 and mapBindings is asked for 10
     * entries.
     */
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.size, 3);
        sViewsWithIds.put(R.id.time, 4);
        sViewsWithIds.put(R.id.check_box, 5);
        sViewsWithIds.put(R.id.not_found, 6);
        sViewsWithIds.put(R.id.change_text, 7);
        sViewsWithIds.put(R.id.bottom_bar, 8);
        sViewsWithIds.put(R.id.guideline_left_separator, 9);
    }

    public ListItemBookBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private ListItemBookBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers follow the table: bindings[5] is the check_box view cast to CheckBox,
        // bindings[8] is the bottom bar and bindings[9] is the guideline.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[8]
            , (com.normeno.app.epub.ui.CustomTextView) bindings[7]
            , (android.widget.CheckBox) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (com.normeno.app.epub.ui.CustomTextView) bindings[6]
            , (com.normeno.app.epub.ui.CustomTextView) bindings[3]
            , (com.normeno.app.epub.ui.CustomTextView) bindings[4]
            , (com.normeno.app.epub.ui.CustomTextView) bindings[2]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single flag bit. Any non-zero value makes hasPendingBindings report
                // true until executeBindings runs.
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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

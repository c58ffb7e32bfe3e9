/*
 * Holds direct references to the views of the camera capture layout, which are found once when the
 * binding is built. The static table maps each view id to a slot in the array that mapBindings
 * fills from the inflated view tree. The private constructor then casts each slot to its field's
 * type. No variables are declared, so the dirty flag only records that a rebind was requested, and
 * executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.AccountLayoutIds;

import app.resources.ViewIds;

/**
 * Binding of the photo capture screen.
 */
public class CameraFragmentBinding extends ViewDataBinding  {

    /**
     * Maps a view id to its slot in the bindings array. Slot 0 is the root and has no entry here,
     * so the eight entries fill slots 1 to 8.
     */
    public static final SparseIntArray viewIds;

    /**
     * Starts at -1, with all bits set, so the binding counts as pending until the first
     * executeBindings call.
     */
    public long dirtyFlags = -1L;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(ViewIds.viewFinder, 1);
        viewIds.put(ViewIds.groupGridLines, 2);
        viewIds.put(ViewIds.btnFlash, 3);
        viewIds.put(ViewIds.btnGrid, 4);
        viewIds.put(ViewIds.btnHdr, 5);
        viewIds.put(ViewIds.btnTakePicture, 6);
        viewIds.put(ViewIds.btnSwitchCamera, 7);
        viewIds.put(ViewIds.btnGallery, 8);
    }

    @NonNull
    public final androidx.camera.view.PreviewView viewFinder;

    @NonNull
    public final android.view.View gridOverlay;

    @NonNull
    public final android.widget.ImageButton flashButton;

    @NonNull
    public final android.widget.ToggleButton gridButton;

    @NonNull
    public final android.widget.ToggleButton hdrButton;

    @NonNull
    public final android.widget.ImageButton captureButton;

    @NonNull
    public final android.widget.ImageButton switchCameraButton;

    @NonNull
    public final android.widget.ImageButton galleryButton;

    public CameraFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots hold the root at index 0 and the eight mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, viewIds));
    }
    private CameraFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each slot index here must match the number given in viewIds; if one changes without the
        // other, the wrong view is cast and the cast can throw.
        this.viewFinder = (androidx.camera.view.PreviewView) bindings[1];
        this.gridOverlay = (android.view.View) bindings[2];
        this.flashButton = (android.widget.ImageButton) bindings[3];
        this.gridButton = (android.widget.ToggleButton) bindings[4];
        this.hdrButton = (android.widget.ToggleButton) bindings[5];
        this.captureButton = (android.widget.ImageButton) bindings[6];
        this.switchCameraButton = (android.widget.ImageButton) bindings[7];
        this.galleryButton = (android.widget.ImageButton) bindings[8];
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static CameraFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CameraFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates the camera layout with the default DataBindingComponent; the one-argument
        // overload passes a null parent and does not attach.
        return ViewDataBinding.<CameraFragmentBinding>inflateInternal(inflater, AccountLayoutIds.normeno_account_fragment_camera, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag. It is set under the lock, and requestRebind is called
                // after the lock is released to schedule executeBindings.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction, or from any invalidateAll call, until
            // executeBindings clears the flag.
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
        // No observable fields are bound, so no change is ever reported.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}

/*
 * Callback taking a boolean that turns the camera grid overlay on or off. It stores the flag on
 * the fragment, persists it under the sPrefGridCamera preference key, and shows or hides the
 * overlay view.
 */
package app.camera.ui;

import com.normeno.account.camerax.CameraFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
public final class GridCameraToggle extends Lambda implements Function1 {
    public final CameraFragment fragment;

    public GridCameraToggle(CameraFragment cameraFragment) {
        super(1);
        this.fragment = cameraFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object enabled) {
        invoke(((Boolean) enabled).booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean enabled) {
        this.fragment.gridEnabled = enabled;
        this.fragment.prefs().putBoolean("sPrefGridCamera", enabled);
        // 0 is View.VISIBLE and 8 is View.GONE, so a hidden grid takes no layout space.
        this.fragment.getBinding().gridOverlay.setVisibility(enabled ? 0 : 8);
    }
}

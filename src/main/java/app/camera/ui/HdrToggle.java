/*
 * Callback taking a boolean that switches HDR. It records the flag on the fragment, persists it
 * under sPrefHDR, and then reconfigures the camera so the new value takes effect.
 */
package app.camera.ui;

import com.normeno.account.camerax.CameraFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
public final class HdrToggle extends Lambda implements Function1 {
    public final CameraFragment fragment;

    public HdrToggle(CameraFragment cameraFragment) {
        super(1);
        this.fragment = cameraFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object enabled) {
        invoke(((Boolean) enabled).booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean enabled) {
        this.fragment.hdrEnabled = enabled;
        this.fragment.prefs().putBoolean("sPrefHDR", enabled);
        // A failing reconfiguration is only printed; the flag and the preference stay updated even
        // if the camera was not rebuilt.
        try {
            this.fragment.reconfigureCamera();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

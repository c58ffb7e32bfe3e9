package app.camera.ui;

import com.normeno.account.camerax.CameraFragment;

import core.OptionalValue;
import functions.UserMapper;
import runtime.LambdaBase;

public final class HdrToggle extends LambdaBase implements UserMapper {
    public final CameraFragment fragment;

    public HdrToggle(CameraFragment cameraFragment) {
        super(1);
        this.fragment = cameraFragment;
    }

    @Override // functions.UserMapper
    public Object invoke(Object enabled) {
        invoke(((Boolean) enabled).booleanValue());
        return OptionalValue.INSTANCE;
    }

    /**
     * The preference is saved before reconfiguring, so the choice persists even if reconfiguration
     * throws.
     */
    public final void invoke(boolean enabled) {
        this.fragment.hdrEnabled = enabled;
        this.fragment.prefs().putBoolean("sPrefHDR", enabled);
        try {
            this.fragment.reconfigureCamera();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

package app.camera.ui;

import android.view.View;

import com.normeno.account.camerax.CameraFragment;

import app.util.ViewMargins;
import core.OptionalValue;
import functions.ClickCallback;
import insets.InsetsSnapshot;
import runtime.KotlinIntrinsics;
import runtime.LambdaBase;

public final class CameraInsetsListener extends LambdaBase implements ClickCallback {
    public final CameraFragment fragment;

    public CameraInsetsListener(CameraFragment cameraFragment) {
        super(2);
        this.fragment = cameraFragment;
    }

    @Override // functions.ClickCallback
    public Object invoke(Object view, Object windowInsets) {
        invoke((View) view, (InsetsSnapshot) windowInsets);
        return OptionalValue.INSTANCE;
    }

    /**
     * Keeps the view clear of the system bars on the side where they sit in the current
     * orientation.
     */
    public final void invoke(View view, InsetsSnapshot windowInsets) {
        KotlinIntrinsics.checkNotNullParameter(view, "view");
        KotlinIntrinsics.checkNotNullParameter(windowInsets, "windowInsets");
        // 1 is portrait orientation
        if (this.fragment.getResources().getConfiguration().orientation == 1) {
            // In portrait the bars are along the bottom, so only the bottom margin is set.
            ViewMargins.setBottomMargin(view, windowInsets.getInsets(InsetsSnapshot.Kind.systemBars()).bottom);
        } else {
            // Otherwise the right inset is applied as the end margin.
            ViewMargins.setEndMargin(view, windowInsets.getInsets(InsetsSnapshot.Kind.systemBars()).right);
        }
    }
}

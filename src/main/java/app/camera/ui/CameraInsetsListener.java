/*
 * Window-insets callback for a camera fragment's view that turns the system-bar inset into a
 * margin, so the view stays clear of the bars. It uses the bottom margin in portrait and the end
 * margin otherwise. The generic two-argument invoke casts its arguments, delegates to the typed
 * invoke and returns Unit.
 */
package app.camera.ui;

import android.view.View;

import com.normeno.account.camerax.CameraFragment;

import app.util.ViewMargins;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.core.view.WindowInsetsCompat;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
public final class CameraInsetsListener extends Lambda implements Function2 {
    public final CameraFragment fragment;

    public CameraInsetsListener(CameraFragment cameraFragment) {
        super(2);
        this.fragment = cameraFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object view, Object windowInsets) {
        invoke((View) view, (WindowInsetsCompat) windowInsets);
        return Unit.INSTANCE;
    }

    public final void invoke(View view, WindowInsetsCompat windowInsets) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(windowInsets, "windowInsets");
        // 1 is portrait orientation
        if (this.fragment.getResources().getConfiguration().orientation == 1) {
            ViewMargins.setBottomMargin(view, windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom);
        } else {
            // The right-hand bar inset is applied as an end margin, which is the right side in a
            // left-to-right layout.
            ViewMargins.setEndMargin(view, windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).right);
        }
    }
}

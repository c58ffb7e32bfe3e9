/*
 * Stateless window-insets callback, shared through the INSTANCE singleton, that sets a view's top
 * margin to the top system-bar inset. The generic two-argument invoke casts its arguments and
 * returns Unit.
 */
package app.camera.ui;

import android.view.View;

import app.util.ViewMargins;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.core.view.WindowInsetsCompat;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
public final class TopInsetsListener extends Lambda implements Function2 {
    public static final TopInsetsListener INSTANCE = new TopInsetsListener();

    public TopInsetsListener() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object view, Object windowInsets) {
        invoke((View) view, (WindowInsetsCompat) windowInsets);
        return Unit.INSTANCE;
    }

    public final void invoke(View view, WindowInsetsCompat windowInsets) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(windowInsets, "windowInsets");
        // Only the top inset is used; side and bottom bar insets are ignored. For example, a
        // 63-pixel status bar gives a 63-pixel top margin.
        ViewMargins.setTopMargin(view, windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).top);
    }
}

package app.camera.ui;

import android.view.View;

import app.util.ViewMargins;
import core.OptionalValue;
import functions.ClickCallback;
import insets.InsetsSnapshot;
import runtime.KotlinIntrinsics;
import runtime.LambdaBase;

public final class TopInsetsListener extends LambdaBase implements ClickCallback {
    /**
     * Holds no state, so a single shared instance serves every view.
     */
    public static final TopInsetsListener INSTANCE = new TopInsetsListener();

    public TopInsetsListener() {
        super(2);
    }

    @Override // functions.ClickCallback
    public Object invoke(Object view, Object windowInsets) {
        invoke((View) view, (InsetsSnapshot) windowInsets);
        return OptionalValue.INSTANCE;
    }

    public final void invoke(View view, InsetsSnapshot windowInsets) {
        KotlinIntrinsics.checkNotNullParameter(view, "view");
        KotlinIntrinsics.checkNotNullParameter(windowInsets, "windowInsets");
        // Pushes the view below the status bar by the top system-bar inset.
        ViewMargins.setTopMargin(view, windowInsets.getInsets(InsetsSnapshot.Kind.systemBars()).top);
    }
}

/*
 * Base bottom sheet that applies a shared style, paints the window area below the display height
 * in a background color, and gives the content view a background with rounded top corners.
 * DailyGoalSheet extends it and calls through to onCreateDialog and onViewCreated.
 */
package ui;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import normeno.boitoi.R;

public class BottomSheetMenu extends BottomSheetDialogFragment {

    /**
     * Resolves the color through the host activity. When the fragment is detached the color is
     * null and Intrinsics.checkNotNull throws, so call this only while the fragment is attached.
     */
    public int getNavigationBarColor() {
        Integer color;
        FragmentActivity activity = this.getActivity();
        if(activity != null) {
            color = ContextCompat.getColor(activity, R.color.generic_view_background_color);
        } else {
            color = null;
        }

        Intrinsics.checkNotNull(color);
        return color;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int style = R.style.BaseBottomSheetMenu;
        // setStyle must run in onCreate, before the dialog is built in onCreateDialog, for the
        // theme to apply.
        this.setStyle(DialogFragment.STYLE_NORMAL, style);
    }

    @NotNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Intrinsics.checkNotNullExpressionValue(dialog, "super.onCreateDialog(savedInstanceState)");

        // The window background is replaced only on API 27 (O_MR1) and above; older versions keep
        // the default background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            Window window = dialog.getWindow();
            if (window != null) {
                DisplayMetrics metrics = new DisplayMetrics();
                window.getWindowManager().getDefaultDisplay().getMetrics(metrics);

                Drawable background = new GradientDrawable();
                Drawable navigationBarBackground = new GradientDrawable();
                ((GradientDrawable)navigationBarBackground).setShape(GradientDrawable.RECTANGLE);
                ((GradientDrawable)navigationBarBackground).setColor(getNavigationBarColor());

                Drawable[] layers = new Drawable[] { background, navigationBarBackground };
                LayerDrawable windowBackground = new LayerDrawable(layers);
                // The colored second layer is inset from the top by the full display height in
                // pixels, so only window area below that height gets the color; for example, with
                // heightPixels 2000 the colored rectangle starts at y = 2000.
                windowBackground.setLayerInsetTop(1, metrics.heightPixels);

                window.setBackgroundDrawable(windowBackground);
            }
        }

        return dialog;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        // Called when the view of the dialog is created.
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // Background with rounded top corners.
        view.setBackground(ContextCompat.getDrawable(view.getContext(), R.drawable.top_corner_rounded_bg));
    }
}

/*
 * Reads a dimension resource as a float pixel value through the view's context.
 */
package ui;

import android.view.View;

public final class DimensionUtils {
    public static float getDimension2(View view, int id) {
        return view.getContext().getResources().getDimension(id);
    }
}

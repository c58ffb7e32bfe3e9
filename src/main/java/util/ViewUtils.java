/*
 * Converts dp to pixels using the screen density and blends two colours by averaging each channel.
 */
package util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.DisplayMetrics;

public class ViewUtils {

    public static float dpToPx(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Density is scaled from the 160 dpi baseline, e.g. 10 dp at 320 dpi gives 20 px.
        float px = dp * (metrics.densityDpi / 160f);
        return px;
    }

    public static int mixColors(int color1, int color2) {
        // Each channel is halved before adding, so 255 and 255 give 127 + 127 = 254; alpha is
        // dropped and the result is opaque.
        return Color.rgb(Color.red(color1) / 2 + Color.red(color2) / 2, Color.green(color1) / 2 + Color.green(color2)
                / 2, Color.blue(color1) / 2 + Color.blue(color2) / 2);
    }

}

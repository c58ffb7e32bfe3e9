/*
 * Appends the model's primary colour to a builder supplied by the caller, then sets the target
 * field's cursor colour from the parsed text.
 */
package app.cardpayment;

import android.graphics.Color;

import com.sslwireless.sslcommerzlibrary.model.response.SdkMainResponseModel;
import com.sslwireless.sslcommerzlibrary.model.util.ChangeCursorColor;
import com.sslwireless.sslcommerzlibrary.view.custom.CustomEdittext;

public final class CursorColorHelper {
    public static void applyPrimaryCursorColor(SdkMainResponseModel model, StringBuilder hexBuilder, ChangeCursorColor cursorColor, CustomEdittext target) {
        hexBuilder.append(model.getPrimaryColor());
        // Color.parseColor needs a form such as #RRGGBB, so the builder must already hold the
        // leading '#'. The builder is appended to and is never cleared.
        cursorColor.setCursorColor(target, Color.parseColor(hexBuilder.toString()));
    }
}

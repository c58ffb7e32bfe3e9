/*
 * Clips drawing to a rounded rectangle and can outline it. updateSize must run before round,
 * because it builds the shared path and rectF from the size. round clips the canvas to that path,
 * runs the caller's drawing, strokes the outline when a paint exists, and then restores the
 * canvas.
 */
package app.dialog;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class RoundedClipper {
    public final Path path = new Path();
    public float cornerRadius;
    public RectF rectF;
    public Paint paint;

    public RoundedClipper(float radius, int strokeColor, float strokeWidth) {

        this.cornerRadius = radius;

        // A stroke width of zero or less leaves paint null, so round draws no outline.
        if (strokeWidth <= 0) {
            paint = null;
        } else {
            paint = new Paint();
            Intrinsics.checkNotNull(paint);
            paint.setStyle(Paint.Style.STROKE);
            Intrinsics.checkNotNull(paint);
            paint.setAntiAlias(true);
            Intrinsics.checkNotNull(paint);
            paint.setColor(strokeColor);
            Intrinsics.checkNotNull(paint);
            paint.setStrokeWidth(strokeWidth);

        }
    }


    public final void round(Canvas canvas, Function1<? super Canvas, Unit> drawFunction) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(drawFunction, "drawFunction");
        int count = canvas.save();

        canvas.clipPath(path);

        drawFunction.invoke(canvas);

        if (paint != null) {
            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
        }

        // Restoring to the saved count undoes the clip even if drawFunction left extra saves on
        // the canvas.
        canvas.restoreToCount(count);
    }

    public final void updateSize(int width, int height) {
        rectF = new RectF(0.0F, 0.0F, width, height);

        // Resetting drops the previous outline so that a resize does not add a second rectangle to
        // the path.
        path.reset();

        path.addRoundRect(rectF, cornerRadius, cornerRadius, Path.Direction.CW);

        path.close();
    }

}

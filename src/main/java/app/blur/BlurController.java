/*
 * Adds drawing, size updates and teardown to the facade's blur settings.
 */
package app.blur;

import android.graphics.Canvas;

public interface BlurController extends BlurViewFacade {

    boolean draw(Canvas canvas);

    void updateBlurViewSize();

    void destroy();

}

/*
 * Controller that does nothing: draw always returns true, size updates and destroy are empty, and
 * each setter ignores its argument and returns this, so chained facade calls still work.
 */
package app.blur;

import android.graphics.Canvas;

public class NoOpBlurController implements BlurController {
    @Override
    public boolean draw(Canvas canvas) {
        return true;
    }

    @Override
    public void updateBlurViewSize() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public BlurViewFacade setBlurRadius(float radius) {
        return this;
    }

    @Override
    public BlurViewFacade setBlurAutoUpdate(boolean autoUpdate) {
        return this;
    }

    @Override
    public BlurViewFacade setBlurAlgorithm(BlurAlgorithm algorithm) {
        return this;
    }
}

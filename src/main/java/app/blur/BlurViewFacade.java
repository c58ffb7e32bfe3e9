/*
 * Fluent blur settings; each setter returns a facade so calls can chain.
 */
package app.blur;

public interface BlurViewFacade {

    BlurViewFacade setBlurRadius(float radius);

    BlurViewFacade setBlurAutoUpdate(boolean autoUpdate);

    BlurViewFacade setBlurAlgorithm(BlurAlgorithm algorithm);
}

/*
 * Divides a size by scale, rounding up: scale 8, size 100 gives 13.
 */
package app.blur;

public class DownsampleScale {

    public final float scale;

    public DownsampleScale(float scale) {
        this.scale = scale;
    }

    public final int calculateSampleSize(float size) {
        return (int) Math.ceil(size / scale);
    }
}

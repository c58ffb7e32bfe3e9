/*
 * Static helpers that copy codec-specific data buffers and integers onto an Android MediaFormat,
 * where an integer of -1 leaves its key unset.
 */
package app.ads.core;

import android.media.MediaFormat;

import java.nio.ByteBuffer;
import java.util.List;

public final class MediaFormats {
    public static void setCsdBuffers(MediaFormat format, List<byte[]> csd) {
        for (int i = 0; i < csd.size(); i++) {
            // Keys follow list order, so the first array becomes csd-0 and the second csd-1.
            format.setByteBuffer("csd-" + i, ByteBuffer.wrap(csd.get(i)));
        }
    }

    public static void setIntegerIfSet(MediaFormat format, String key, int value) {
        if (value != -1) {
            format.setInteger(key, value);
        }
    }
}

// Stand-in for CameraX's androidx.camera.core.ImageProxy (CameraX is not served on Maven Central):
// a captured image; a JPEG capture holds its bytes in the first plane.
package androidx.camera.core;

import java.nio.ByteBuffer;

public interface ImageProxy extends AutoCloseable {
    int getWidth();

    int getHeight();

    int getFormat();

    PlaneProxy[] getPlanes();

    ImageInfo getImageInfo();

    @Override
    void close();

    interface PlaneProxy {
        ByteBuffer getBuffer();
    }
}

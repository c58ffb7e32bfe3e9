/*
 * Closeable frame-reading contract, with a nested Handler interface that declares no methods.
 */
package app.net.frame;

import java.io.Closeable;

public interface FrameReader extends Closeable {

    interface Handler {
    }
}

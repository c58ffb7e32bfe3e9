// Stand-in for the Readium SDK's ResourceInputStream (JNI, not served): a stream over one zip entry.
package org.readium.sdk.android;

import java.io.ByteArrayOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ResourceInputStream extends FilterInputStream {

    ResourceInputStream(InputStream in) {
        super(in);
    }

    /** The whole entry, or null when it can't be read (the SDK's call throws no checked exception). */
    public byte[] readDataFull() {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            close();
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }
}

/*
 * Stream helpers: toByteArray collects a whole stream through copy, which moves it in 4 KB chunks
 * and returns the byte count kept by calcNewNrReadSize.
 */
package com.dalralia.importer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IoUtils {

    public static byte[] toByteArray(final InputStream input) throws IOException {
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
        copy(input, baos);
        baos.flush();
        return baos.toByteArray();
    }

    public static int copy(final InputStream input, final OutputStream output) throws IOException {
        final byte[] buffer = new byte[1024 * 4];
        int read;
        int total = 0;
        while ((read = input.read(buffer)) >= 0) {
            output.write(buffer, 0, read);
            total = calcNewNrReadSize(read, total);
        }
        output.flush();
        return total;
    }

    /**
     * Adds a read to the running total but saturates: a sum that would overflow gives -1, and a
     * negative total stays -1, so copy returns -1 past Integer.MAX_VALUE bytes.
     */
    public static int calcNewNrReadSize(final int lastNrElementsRead, final int prevNrRead) {
        if (prevNrRead < 0)
            return prevNrRead;

        if (prevNrRead > Integer.MAX_VALUE - lastNrElementsRead)
            return -1;
        else
            return prevNrRead + lastNrElementsRead;
    }
}

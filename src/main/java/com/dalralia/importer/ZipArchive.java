/*
 * Wraps a ZipFile opened from a path and hands out entry streams by name.
 */
package com.dalralia.importer;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipArchive {

    public ZipFile zipFile;

    public ZipArchive(String theArchivePath) throws IOException {

        zipFile = new ZipFile(theArchivePath);
    }

    /**
     * basePath is not used; any exception during lookup or open yields null instead of being
     * thrown.
     */
    public InputStream getInputStream(String basePath, String destPath) {
        ZipEntry entry;
        try {
            entry = zipFile.getEntry(destPath.replaceFirst("", ""));
            return zipFile.getInputStream(entry);
        } catch (Exception e) {
            return null;
        }
    }
}

package com.normeno.app.epub.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers for picked content: resolve a uri to a readable file path, and copy a picked image
 * into the app's private storage.
 */
public final class FilePathUtil {

    public static class FileCopyException extends Exception {
        public FileCopyException(String message, Throwable cause) {
            super(message, cause);
        }
    }

    /**
     * A file uri gives its own path. A content uri gives the media store path when the provider
     * has one, otherwise the content is copied into the cache directory under its display name.
     * Returns null when the uri cannot be read.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return null;
        }
        String displayName = null;
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int dataIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (dataIndex >= 0 && cursor.getString(dataIndex) != null && new File(cursor.getString(dataIndex)).canRead()) {
                    return cursor.getString(dataIndex);
                }
                int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (nameIndex >= 0) {
                    displayName = cursor.getString(nameIndex);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (displayName == null) {
            displayName = uri.getLastPathSegment() != null ? new File(uri.getLastPathSegment()).getName() : "picked_file";
        }
        File copy = new File(context.getCacheDir(), displayName);
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return null;
            }
            copyStream(in, copy);
            return copy.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A new, not yet existing jpg file in the given folder of the app's private files directory;
     * the folder is created when missing.
     */
    public static File getFileForImageSaving(Context context, String folderName) {
        File folder = new File(context.getFilesDir(), folderName);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    /**
     * Copies the image behind source into dest. The flag is the caller's mode; every mode copies
     * the bytes as they are.
     */
    public static void copyImageToPrivateStorage(Context context, File dest, Uri source, int flag) throws FileCopyException {
        try (InputStream in = context.getContentResolver().openInputStream(source)) {
            if (in == null) {
                throw new FileCopyException("Cannot open " + source, null);
            }
            copyStream(in, dest);
        } catch (FileCopyException e) {
            throw e;
        } catch (Exception e) {
            throw new FileCopyException("Cannot copy " + source + " to " + dest, e);
        }
    }

    private static void copyStream(InputStream in, File dest) throws java.io.IOException {
        try (OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
}

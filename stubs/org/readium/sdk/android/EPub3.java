// Stand-in for the Readium SDK's EPub3 entry point (JNI to the native libepub3, not served): opens the book's zip in Java.
package org.readium.sdk.android;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipFile;

public class EPub3 {

    private static SdkErrorHandler sdkErrorHandler;

    public static void setSdkErrorHandler(SdkErrorHandler handler) {
        sdkErrorHandler = handler;
    }

    /**
     * Opens an EPUB container; reports a failure through the error handler and returns null.
     */
    public static Container openBook(String path) {
        try {
            return new Container(path, new ZipFile(new File(path)));
        } catch (IOException | RuntimeException e) {
            if (sdkErrorHandler != null) {
                sdkErrorHandler.handleSdkError("Cannot open " + path + ": " + e.getMessage(), true);
            }
            return null;
        }
    }
}

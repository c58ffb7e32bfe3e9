/*
 * Holds the detail message of a download error response, read from key detail by field name.
 */
package com.normeno.app.epub.model.api;

public class BookDownloadResponseError {
    private String detail;

    public String getDetail() {
        return detail;
    }
}

/*
 * Three public string fields, ext, root and ver, read directly with no accessors.
 */
package com.normeno.app.epub.model.api;

public class ImageUploadResponse {
    public String ext;
    public String root;
    public String ver;
}

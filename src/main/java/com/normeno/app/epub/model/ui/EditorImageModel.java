/*
 * Pairs a type string with image data for one editor block. The constructor sets both, and either
 * can be replaced later through its setter.
 */
package com.normeno.app.epub.model.ui;

public class EditorImageModel {

    private String type;
    private EditorImageData data;


    public EditorImageModel(String type, EditorImageData data) {
        this.type = type;
        this.data = data;
    }

    public EditorImageData getData() {
        return data;
    }

    public String getType() {
        return type;
    }

    public void setData(EditorImageData data) {
        this.data = data;
    }

    public void setType(String type) {
        this.type = type;
    }

}

/*
 * Pairs a type string with normal-text data for one editor block. Both are set together in the
 * constructor, each can be replaced through a setter, and neither is checked for null.
 */
package com.normeno.app.epub.model.ui;

public class EditorNormalTextModel {

    private String type;
    private EditorNormalTextData data;

    public EditorNormalTextModel(String type, EditorNormalTextData data) {
        this.type = type;
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public EditorNormalTextData getData() {
        return data;
    }

    public void setData(EditorNormalTextData data) {
        this.data = data;
    }

    public void setType(String type) {
        this.type = type;
    }
}

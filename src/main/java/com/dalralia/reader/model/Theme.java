package com.dalralia.reader.model;

/**
 * A reader colour theme: CSS colours for the page background and the text.
 */
public class Theme {

    public String backgroundColor;
    public String textColor;

    public Theme(String backgroundColor, String textColor) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
    }
}

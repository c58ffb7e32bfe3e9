// Stand-in for GMS Vision's TextBlock (play-services-vision is not served on Maven Central).
package com.google.android.gms.vision.text;

public class TextBlock {
    private final String value;

    public TextBlock(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}

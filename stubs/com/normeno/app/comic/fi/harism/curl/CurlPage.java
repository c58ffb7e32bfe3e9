// Stand-in for the page of the vendored harism page-curl renderer (android_page_curl, not served): holds a side's bitmap and colour.
package com.normeno.app.comic.fi.harism.curl;

import android.graphics.Bitmap;

public class CurlPage {
    public static final int SIDE_BACK = 1;
    public static final int SIDE_FRONT = 2;
    public static final int SIDE_BOTH = 3;

    private Bitmap frontTexture;
    private int frontColor;
    private Runnable onChange;

    void setOnChange(Runnable onChange) {
        this.onChange = onChange;
    }

    public void setTexture(Bitmap texture, int side) {
        if ((side & SIDE_FRONT) != 0) {
            frontTexture = texture;
        }
        if (onChange != null) onChange.run();
    }

    public void setColor(int color, int side) {
        if ((side & SIDE_FRONT) != 0) {
            frontColor = color;
        }
        if (onChange != null) onChange.run();
    }

    public Bitmap getTexture() {
        return frontTexture;
    }

    public int getColor() {
        return frontColor;
    }
}

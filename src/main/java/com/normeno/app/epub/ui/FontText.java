/*
 * Text view that always uses the icomoon.ttf typeface from FontCache; the font is set when the
 * view is built and again whenever setFont is called.
 */
package com.normeno.app.epub.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import ui.FontCache;

public class FontText extends AppCompatTextView {

    public FontText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFont(context);
    }

    public void setFont(Context context) {
        Typeface myTypeface = FontCache.get(context, "icomoon.ttf");
        this.setTypeface(myTypeface);
    }
}

/*
 * TextView that always loads SolaimanLipi.ttf from the bn subfolder of CustomFont's font folder
 * and applies it in normal style, whatever font is set in XML.
 */
package com.normeno.app.epub.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dalralia.reader.model.CustomFont;

public class CustomSolaimlipiFontTextView extends TextView {
    public CustomSolaimlipiFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), CustomFont.CUSTOM_FONT_FOLDER+"/bn/SolaimanLipi.ttf");
        setTypeface(tf, Typeface.NORMAL);
    }
}

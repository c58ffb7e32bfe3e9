/*
 * URLSpan that uses its own link colour and underline flag. When parcelled, it writes both after
 * the base span's data, and the Parcel constructor reads them back in the same order.
 */
package com.normeno.app.epub.model.ui;

import android.os.Parcel;
import android.text.TextPaint;
import android.text.style.URLSpan;

public class TextURLSpan extends URLSpan {
    private int linkColor = 0;
    private boolean linkUnderline = true;

    public TextURLSpan(String url, int linkColor, boolean linkUnderline) {
        super(url);
        this.linkColor = linkColor;
        this.linkUnderline = linkUnderline;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // A colour of 0 falls back to the paint's default link colour, so fully transparent black
        // can never be chosen.
        ds.setColor(linkColor == 0 ? ds.linkColor : linkColor);
        ds.setUnderlineText(linkUnderline);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.linkColor);
        // The boolean is written as 1 or 0, and any non-zero value reads back as true.
        dest.writeInt(this.linkUnderline ? 1 : 0);
    }

    public TextURLSpan(Parcel in) {
        super(in);
        this.linkColor = in.readInt();
        this.linkUnderline = in.readInt() != 0;
    }

}

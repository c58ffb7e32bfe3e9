/*
 * Button that reads a font name from its first CustomButton styled attribute and applies the
 * matching typeface from FontCache. If the button already has a typeface, its style, such as bold,
 * is kept on the new font. Without the attribute the platform font stays.
 */
package com.normeno.app.epub.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import normeno.boitoi.R;

import ui.FontCache;

public class CustomButton extends Button {
	public Context context;
	/**
	 * Instantiates a new custom button.
	 * 
	 * @param context
	 *            the context
	 * @param attrs
	 *            the attrs
	 */
	public CustomButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		if (attrs != null) {
			TypedArray a = getContext().obtainStyledAttributes(attrs,
					R.styleable.CustomButton);
			// Index 0 is the first attribute of the CustomButton styleable.
			String fontName = a.getString(0);
			if (fontName != null) {
				if (this.getTypeface() != null) {
					int style = this.getTypeface().getStyle();
					Typeface myTypeface = FontCache.get(context, fontName);
					this.setTypeface(myTypeface, style);
				} else {
					Typeface myTypeface = FontCache.get(context, fontName);
					this.setTypeface(myTypeface);
				}
			}
			// The TypedArray exists only in this branch, so it is recycled here once the font name
			// is read.
			a.recycle();
		}

	}


}

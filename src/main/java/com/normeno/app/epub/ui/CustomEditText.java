/*
 * EditText that swaps in the FontCache typeface named by its first CustomEditText attribute and
 * keeps any existing style such as bold or italic. Without attributes or a font name, the platform
 * font stays.
 */
package com.normeno.app.epub.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

import normeno.boitoi.R;

import ui.FontCache;

public class CustomEditText extends EditText {

	public Context context;

	public CustomEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		if (attrs != null) {
			TypedArray a = getContext().obtainStyledAttributes(attrs,
					R.styleable.CustomEditText);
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
			// The TypedArray is recycled once the font name has been read.
			a.recycle();
		}

	}

}

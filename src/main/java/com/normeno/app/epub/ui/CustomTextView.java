/*
 * TextView that applies the FontCache typeface named by its first CustomTextView attribute and
 * keeps its padding when its background resource changes. It can also report its first global
 * layout to a listener. When that listener carries an ItemLayout row as its target, the view
 * adjusts that row's label layout instead of calling onLayout.
 */
package com.normeno.app.epub.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import app.normeno.callback.GpayProductDetailsListener;

import layouts.ItemLayout;

import normeno.boitoi.R;

import ui.FontCache;

import bitmap.NumberLocalizer;

public class CustomTextView extends TextView {
	public Context context;
	
	/**
	 * Instantiates a new custom text view.
	 * 
	 * @param context
	 *            the context
	 * @param attrs
	 *            the attrs
	 */
	public CustomTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		if (attrs != null) {
			TypedArray a = getContext().obtainStyledAttributes(attrs,
					R.styleable.CustomTextView);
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
			a.recycle();
		}

	}

	@Override
	public void setBackgroundResource(int resid) {
		// Setting a background resource can replace padding with the drawable's own, so the four
		// values are saved first and restored afterwards.
		int paddingLeft = getPaddingLeft();
		int paddingTop = getPaddingTop();
		int paddingRight = getPaddingRight();
		int paddingBottom = getPaddingBottom();

		super.setBackgroundResource(resid);

		setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
	}
	
	public interface LayoutListener {
		void onLayout();
	}
	
    public LayoutListener listener;
    /**
     * Fires once: the global layout observer removes itself on its first call. Calling this again
     * replaces the stored listener and adds another one-shot observer.
     */
    public void setOnLayoutListener(final LayoutListener listener) {
        this.listener = listener;
        ViewTreeObserver vto = getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
        	
        	@Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);

				// Read from the field at layout time, so the listener stored most recently before
				// layout is the one used.
				LayoutListener listener = CustomTextView.this.listener;
                // For this listener type the target is cast to an ItemLayout.Row, and onLayout is
                // not called.
                if (listener instanceof GpayProductDetailsListener) {
                	ItemLayout.Row row = (ItemLayout.Row) ((GpayProductDetailsListener) listener).target;
                	// Reading the constant makes sure the row class is loaded.
                	int viewType = ItemLayout.Row.VIEW_TYPE;
                	// A wrapped label gets a zero width and is constrained to the anchor view.
                	if (getLineCount() > 1) {
                		ViewGroup.LayoutParams layoutParams = row.labelView.getLayoutParams();
                		layoutParams.width = 0;
                		row.labelView.setLayoutParams(layoutParams);
                		NumberLocalizer.updateLayoutParams(row.labelView, null, null, null, null, null, null,
                				row.anchorView.getId(), null, null, null);
                	}
				} else if (listener != null) {
					// Any other listener gets a plain onLayout call; a null listener gets nothing.
					listener.onLayout();
				}
            }
        });

    }

}

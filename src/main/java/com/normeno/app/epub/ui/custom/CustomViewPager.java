/*
 * A ViewPager that can stop reacting to touch. While the flag is set, both touch entry points
 * return false without passing the event to ViewPager, so swipes neither start nor continue.
 * setCurrentItem still changes pages.
 */
package com.normeno.app.epub.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping can be turned off, so pages change only through setCurrentItem.
 */
public class CustomViewPager extends ViewPager {

    private boolean scrollDisabled;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Unboxes the argument, so passing null throws a NullPointerException.
     */
    public void disableScroll(Boolean disable) {
        scrollDisabled = disable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The short-circuit keeps the super call from running at all while disabled, so ViewPager
        // never sees a drag begin.
        return !scrollDisabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !scrollDisabled && super.onTouchEvent(event);
    }
}

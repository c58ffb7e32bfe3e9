// Stand-in for com.amar.library.ui.StickyScrollView (sticky-scroll-view library, not served): a plain
// NestedScrollView; the header/footer sticking of the real view is not done.
package com.amar.library.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class StickyScrollView extends NestedScrollView {

    public StickyScrollView(Context context) {
        super(context);
    }

    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

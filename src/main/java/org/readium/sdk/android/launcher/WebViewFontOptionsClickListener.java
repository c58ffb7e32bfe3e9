/*
 * Keeps a fixed set of onboarding views together with a shared counter and hands all of them to
 * one activity handler each time the view is clicked. No action index is used, so every click
 * makes the same call, and what changes from one step to the next is up to onOnBoardingStepShown
 * and the state it keeps in the counter.
 */
package org.readium.sdk.android.launcher;

/**
 * Click listener that passes the onboarding views it holds on to WebViewActivity.
 */
public final class WebViewFontOptionsClickListener implements android.view.View.OnClickListener {
    public final WebViewActivity activity;
    /**
     * The same AtomicInteger object goes to the handler on every click, so any count it holds
     * carries over between clicks and is shared with any other holder of that object.
     */
    public final java.util.concurrent.atomic.AtomicInteger counter;
    public final android.widget.ImageView icon;
    public final android.widget.TextView labelOne;
    public final android.widget.TextView labelTwo;
    public final android.widget.TextView labelThree;
    public final com.normeno.app.epub.ui.FontText fontOne;
    public final com.normeno.app.epub.ui.FontText fontTwo;
    public final com.normeno.app.epub.ui.FontText fontThree;
    /**
     * A ConstraintLayout Group, so one visibility change on it reaches every view it references.
     */
    public final androidx.constraintlayout.widget.Group group;
    public final android.view.View rootView;

    public WebViewFontOptionsClickListener(WebViewActivity activity, java.util.concurrent.atomic.AtomicInteger counter,
                                          android.widget.ImageView icon, android.widget.TextView labelOne,
                                          android.widget.TextView labelTwo, android.widget.TextView labelThree,
                                          com.normeno.app.epub.ui.FontText fontOne, com.normeno.app.epub.ui.FontText fontTwo,
                                          com.normeno.app.epub.ui.FontText fontThree,
                                          androidx.constraintlayout.widget.Group group,
                                          android.view.View rootView) {
        this.activity = activity;
        this.counter = counter;
        this.icon = icon;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.fontOne = fontOne;
        this.fontTwo = fontTwo;
        this.fontThree = fontThree;
        this.group = group;
        this.rootView = rootView;
    }

    @Override
    public void onClick(android.view.View v) {
        // The held references go through in the order the constructor takes them, with the clicked
        // view added last; changing the handler's signature means updating this argument order to
        // match.
        WebViewActivity.onOnBoardingStepShown(activity, counter, icon, labelOne, labelTwo, labelThree,
                                              fontOne, fontTwo, fontThree, group, rootView, v);
    }
}

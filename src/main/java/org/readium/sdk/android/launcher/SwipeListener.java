/*
 * Callbacks for left and right swipes and a single tap.
 */
package org.readium.sdk.android.launcher;

public interface SwipeListener {
    void onSwipeLeft();
    void onSwipeRight();
    void onSingleTap();
}

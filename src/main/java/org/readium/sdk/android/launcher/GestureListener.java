/*
 * Turns raw gestures into swipe and tap callbacks on a SwipeListener. Horizontal flings and single
 * taps go to the listener, while vertical flings call the empty onSwipeTop and onSwipeBottom hooks
 * that subclasses may override.
 */
package org.readium.sdk.android.launcher;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class GestureListener implements GestureDetector.OnGestureListener {

    /**
     * Both thresholds are compared by absolute value: distance in pixels and velocity in pixels
     * per second.
     */
    private static final int SWIPE_THRESHOLD = 100;
    private static final int SWIPE_VELOCITY_THRESHOLD = 100;

    private SwipeListener listener;

    public GestureListener(SwipeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }


    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // If the event coordinates throw, for example because e1 is null, the exception is caught
        // and the method returns false.
        boolean result = false;
        try {
            float diffY = e2.getY() - e1.getY();
            float diffX = e2.getX() - e1.getX();
            // The dominant axis decides the direction. dx = -150, dy = 40 and vx = -800 clear both
            // thresholds and call onSwipeLeft.
            if (Math.abs(diffX) > Math.abs(diffY)) {
                if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                    if (diffX > 0) {
                        listener.onSwipeRight();
                    } else {
                        listener.onSwipeLeft();
                    }
                }
            } else {
                if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                    if (diffY > 0) {
                        onSwipeBottom();
                    } else {
                        onSwipeTop();
                    }
                }
            }
            // Returns true even when the fling was too short or too slow to trigger a callback.
            result = true;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return result;
    }

    public void onSwipeTop() {
    }

    public void onSwipeBottom() {
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Forwards every single tap and reports it as consumed.
        listener.onSingleTap();
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }
}

/*
 * Counts successive taps on a view using state held in a MultiTapDetector. A down records
 * firstTap, and a long enough move or a second pointer clears it. An up that ends a short press
 * updates tapCount, stores itself as secondTap and posts an EventDispatchRunnable with the current
 * count after doubleTapTimeout. Every event is consumed by returning true.
 */
package ui2;

import android.view.MotionEvent;
import android.view.View;

import app.util.callbacks.EventDispatchRunnable;

import com.normeno.app.epub.ui.custom.MultiTapDetector;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class MultiTapTouchListener implements View.OnTouchListener {
    public final MultiTapDetector detector;
    public final Function2 callback;

    public MultiTapTouchListener(MultiTapDetector multiTapDetector, Function2 clickCallback) {
        this.detector = multiTapDetector;
        this.callback = clickCallback;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        MultiTapDetector detector = this.detector;
        Function2 callback = this.callback;
        Intrinsics.checkNotNullParameter(detector, "this$0");
        Intrinsics.checkNotNullParameter(callback, "$callback");
        int action = motionEvent.getAction();
        // Action codes 0, 1 and 2 are ACTION_DOWN, ACTION_UP and ACTION_MOVE; any other action,
        // such as a cancel, is consumed without changing any state.
        if (action != 0) {
            if (action != 1) {
                // The pending tap is kept if the move comes after tapTimeout, or if either axis
                // stays within the touch slop; only a move inside the timeout that goes beyond the
                // slop on both axes clears it.
                if (action == 2) {
                    // a move beyond the touch slop within the tap timeout cancels the pending tap
                    if (motionEvent.getEventTime() - motionEvent.getDownTime() >= detector.tapTimeout || Math.abs(motionEvent.getX() - detector.firstTap.getX()) <= detector.viewConfiguration.getScaledTouchSlop() || Math.abs(motionEvent.getY() - detector.firstTap.getY()) <= detector.viewConfiguration.getScaledTouchSlop()) {
                        return true;
                    }
                    detector.firstTap.clear();
                }
                return true;
            }
            MultiTapDetector.Event firstTap = detector.firstTap;
            MultiTapDetector.Event secondTap = detector.secondTap;
            // An up counts only after a recorded down (positive time) and only when the press
            // lasted less than longPressTimeout.
            if (firstTap.getTime() > 0 && motionEvent.getEventTime() - motionEvent.getDownTime() < detector.longPressTimeout) {
                // The tap continues a sequence when the previous up was within doubleTapTimeout
                // and within the double-tap slop on both axes; for example, three quick taps in
                // one spot post counts 1, 2 and 3 in turn.
                if (secondTap.getTime() > 0 && motionEvent.getEventTime() - secondTap.getTime() < detector.doubleTapTimeout && Math.abs(motionEvent.getX() - secondTap.getX()) < detector.viewConfiguration.getScaledDoubleTapSlop() && Math.abs(motionEvent.getY() - secondTap.getY()) < detector.viewConfiguration.getScaledDoubleTapSlop()) {
                    detector.tapCount++;
                } else {
                    detector.tapCount = 1;
                }
                Intrinsics.checkNotNullExpressionValue(motionEvent, "event");
                detector.secondTap.copyFrom(motionEvent);
                int i = detector.tapCount;
                detector.handler.postDelayed(new EventDispatchRunnable(callback, i, detector), detector.doubleTapTimeout);
                return true;
            }
            return true;
        } else if (motionEvent.getPointerCount() == 1) {
            Intrinsics.checkNotNullExpressionValue(motionEvent, "event");
            detector.firstTap.copyFrom(motionEvent);
            return true;
        } else {
            detector.firstTap.clear();
            return true;
        }
    }
}

/*
 * Keeps the system tap-timing thresholds and the last two tap events as public fields. The
 * MultiTapTouchListener installed on the view in init receives this detector and the callback.
 */
package com.normeno.app.epub.ui.custom

import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.annotation.Keep
import ui2.MultiTapTouchListener

/**
 * Detects repeated taps on a view and reports them to the callback.
 */
class MultiTapDetector(view: View, callback: (Int, Boolean) -> Unit) {
    /**
     * The no-argument Handler binds to the constructing thread's Looper, so the detector must be
     * built on a thread that has one, such as the main thread.
     */
    @JvmField val handler = Handler()
    /**
     * These timeouts are read once, at construction, in milliseconds.
     */
    @JvmField val doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout().toLong()
    @JvmField val tapTimeout = ViewConfiguration.getTapTimeout().toLong()
    @JvmField val longPressTimeout = ViewConfiguration.getLongPressTimeout().toLong()
    @JvmField val viewConfiguration = ViewConfiguration.get(view.context)
    @JvmField var firstTap: Event = Event()
    @JvmField var secondTap: Event = Event()
    @JvmField var tapCount = 0

    @Keep
    data class Event(var time: Long = 0, var x: Float = 0f, var y: Float = 0f) {
        /**
         * Only the time is reset; x and y keep their last values.
         */
        fun clear() {
            time = 0
        }

        fun copyFrom(motionEvent: MotionEvent) {
            time = motionEvent.eventTime
            x = motionEvent.x
            y = motionEvent.y
        }
    }

    init {
        view.setOnTouchListener(MultiTapTouchListener(this, callback))
    }

}

/*
 * Turns horizontal flings into left or right swipe callbacks. A gesture detector calls onFling,
 * which compares the start and end x positions and calls whichever lambdas setSwipeCallback
 * installed.
 */
package com.normeno.account.camerax.cameragadgets

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.annotation.Keep
import kotlin.math.abs

class SwipeGestureDetector: GestureDetector.SimpleOnGestureListener() {

    interface SwipeListener {
        fun onLeftSwipe()
        fun onRightSwipe()
    }

    var callback: SwipeListener? = null

    fun setSwipeCallback(
        left: () -> Unit = {},
        right: () -> Unit = {}) {
        callback = object : SwipeListener {
            override fun onLeftSwipe() = left()

            override fun onRightSwipe() = right()
        }
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        if (e1 == null || e2 == null) return super.onFling(e1, e2, velocityX, velocityY)
        val diffX = e1.x - e2.x
        // Only horizontal travel of at least 100 pixels counts: a start x of 400 and end x of 250
        // give diffX 150, a left swipe, while a 60-pixel move does nothing.
        if (abs(diffX) >= SwipeDistanceThreshold) {
            if (diffX > 0) callback?.onLeftSwipe() else callback?.onRightSwipe()
        }
        // Returns true even for short flings, so the fling counts as consumed either way.
        return true
    }

    @Keep
    private companion object {
        const val SwipeDistanceThreshold = 100F
    }
}

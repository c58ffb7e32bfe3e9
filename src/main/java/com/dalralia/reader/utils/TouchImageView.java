/*
 * Zooms and pans by changing the view's own scale and translation properties. A pinch detector,
 * fed every touch event, keeps the scale between 1 and 5 and clears the pan at 1; single-finger
 * moves shift the view only while zoomed in and no pinch is running.
 */
package com.dalralia.reader.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that zooms with a pinch and pans with a drag while its own touch listener is
 * attached. A caller that handles touches itself detaches it and attaches it again later.
 */
public class TouchImageView extends AppCompatImageView {
    private static final float MIN_SCALE = 1.0f;
    private static final float MAX_SCALE = 5.0f;

    private final ScaleGestureDetector scaleDetector;
    private float scale = 1.0f;
    /**
     * Last touch position, so each move adds only the distance since the previous event.
     */
    private float lastX;
    private float lastY;

    private final OnTouchListener privateTouchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // The detector sees every event first, so isInProgress below reflects the current
            // pinch.
            scaleDetector.onTouchEvent(event);
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = event.getX();
                    lastY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (!scaleDetector.isInProgress() && scale > MIN_SCALE) {
                        setTranslationX(getTranslationX() + event.getX() - lastX);
                        setTranslationY(getTranslationY() + event.getY() - lastY);
                    }
                    lastX = event.getX();
                    lastY = event.getY();
                    break;
            }
            // Returning true consumes every event, including ACTION_DOWN, so the later move events
            // keep coming to this listener.
            return true;
        }
    };

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The factor multiplies the current scale, which is then clamped: at 4.0 a factor
                // of 1.5 gives 6.0, held at 5.0; at 1.0 a factor of 0.8 stays 1.0.
                scale = Math.max(MIN_SCALE, Math.min(scale * detector.getScaleFactor(), MAX_SCALE));
                setScaleX(scale);
                setScaleY(scale);
                // Back at no zoom the offset is cleared, since drags are ignored at scale 1 and
                // could not move the image back.
                if (scale == MIN_SCALE) {
                    setTranslationX(0);
                    setTranslationY(0);
                }
                return true;
            }
        });
        addPrivateTouchListener();
    }

    public void addPrivateTouchListener() {
        setOnTouchListener(privateTouchListener);
    }

    public void removePrivateTouchListener() {
        // Without the listener neither pinch nor drag works; the current scale and offset stay as
        // they are.
        setOnTouchListener(null);
    }
}

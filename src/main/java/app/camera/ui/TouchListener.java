/*
 * Touch listener for four unrelated targets. Each constructor overload fixes both the target
 * object and a kind code, and onTouch switches on that code. The return value follows
 * OnTouchListener: true consumes the event, while false lets the view handle it.
 */
package app.camera.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.normeno.account.camerax.CameraFragment;
import com.normeno.app.epub.ui.StoryEditorEditText;

import org.readium.sdk.android.launcher.WebViewActivity;

import kotlin.jvm.internal.Intrinsics;
import ui.HomeFragment;

public final class TouchListener implements View.OnTouchListener {
    // Selects which target type and behaviour this listener has.
    public final int kind;

    /**
     * onTouch casts this to the type that matches kind, so kind and target must always come from
     * the same constructor.
     */
    public final Object target;

    public TouchListener(GestureDetector gestureDetector) {
        this.kind = 0;
        this.target = gestureDetector;
    }

    public TouchListener(StoryEditorEditText editText) {
        this.kind = 2;
        this.target = editText;
    }

    public TouchListener(WebViewActivity activity) {
        this.kind = 4;
        this.target = activity;
    }

    public TouchListener(HomeFragment homeFragment) {
        this.kind = 1;
        this.target = homeFragment;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
                GestureDetector gestureDetectorCompat = (GestureDetector) this.target;
                CameraFragment.Companion companion = CameraFragment.companion;
                Intrinsics.checkNotNullParameter(gestureDetectorCompat, "$gestureDetectorCompat");
                // The result is inverted: the event is consumed only when the gesture detector
                // does not handle it, and passed on when it does.
                return !gestureDetectorCompat.onTouchEvent(motionEvent);
            case 1:
                // Touches are consumed while scrollingEnabled is true and passed to the view while
                // it is false.
                return ((HomeFragment) this.target).scrollingEnabled;
            case 2:
                StoryEditorEditText editText = (StoryEditorEditText) this.target;
                // Reports the edit text's index to the editor callback on every touch event, then
                // lets the view process the touch normally.
                editText.storyEditorCallback.focusChanged(editText.indexInEditorView);
                return false;
            default:
                // Kind 4, and any value other than 0 to 2, leaves the decision to
                // WebViewActivity.onWebViewTouched.
                return WebViewActivity.onWebViewTouched((WebViewActivity) this.target, view, motionEvent);
        }
    }
}

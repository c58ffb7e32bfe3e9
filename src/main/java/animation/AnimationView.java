/*
 * Surface on which the animation is drawn. It owns the DrawThread, registers the callback that
 * starts and stops that thread, and reports touch positions in dp to the activity.
 */
package animation;

import android.content.Context;
import android.view.MotionEvent;
import android.view.SurfaceView;

public class AnimationView extends SurfaceView {
    public DrawThread renderThread;
    public AnimationActivity activity;

    public AnimationView(Context context) {
        super(context);
        renderThread = new DrawThread(this);
        getHolder().addCallback(new AnimationSurfaceCallback(this));
    }

    public void set_activity(AnimationActivity activity) {
        this.activity = activity;
    }

    public void release_resource() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
    	// Turns px into dp so the reported position is in design units; 300 px at density 2 is
    	// 150.
    	float x = AnimationActivity.dpFromPx(event.getX());
		float y = AnimationActivity.dpFromPx(event.getY());
    	
    	if(event.getAction() == MotionEvent.ACTION_DOWN) {
    		// Only the press is reported, and the cast drops fractions. set_activity must have
    		// been called first.
    		activity.set_pixel_text((int)x, (int)y);
    	}
        
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }
}

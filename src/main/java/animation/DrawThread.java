/*
 * A render loop thread: while running is true and AnimationManager2.ready is set, it locks the
 * view's surface canvas, clears it to white, draws every registered display object in list order
 * and posts the frame. setRunning starts and stops the loop from another thread.
 */
package animation;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;

public class DrawThread extends Thread{
	public boolean running = false;
	public AnimationView activity;
	
	public DrawThread(AnimationView mv){
		activity = mv;
	}
	
	public void draw_objects(Canvas c){
		Typeface tf = AppSettings.defaultTypeface;

		c.drawColor(Color.WHITE);
		
		// Later objects in ObjectRegistry.objects are drawn over earlier ones.
		for(int i = 0; i < ObjectRegistry.objects.size(); i++){
			DisplayObject obj = ObjectRegistry.objects.get(i);
			obj.draw(c);
		}
		
	}
	
	@Override
	public void run() {
		while (running) {
			// Spins without sleeping until the manager is ready.
			if(AnimationManager2.ready == false) continue;
			Canvas c = activity.getHolder().lockCanvas();
			
			// lockCanvas returns null when the surface is not available, and that frame is
			// skipped.
			if (c != null) {
				synchronized (activity.getHolder()) {
					draw_objects(c);
				}
				activity.getHolder().unlockCanvasAndPost(c);
			}
		}
	}

	public void setRunning(boolean run) {
		running = run;
	}

	
	
}

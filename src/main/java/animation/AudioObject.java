/*
 * Display object for audio records. It has nothing to show, so drawing does nothing.
 */
package animation;

import android.graphics.Canvas;

public class AudioObject extends DisplayObject {
	public AudioObject(int index, String text, float pivotX, float pivotY) {
		super(index, text, pivotX, pivotY);
	}
	
	@Override
	public void draw_object(Canvas canvas) {
		
	}
}

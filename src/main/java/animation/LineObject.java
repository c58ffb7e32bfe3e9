/*
 * A display object that draws a line from (x1,y1) toward (x2,y2), with its pivot at the midpoint
 * and its drawn length scaled by percent.
 */
package animation;

import android.graphics.Canvas;

public class LineObject extends DisplayObject{
	public float x1,y1,x2,y2;
	public float size;
	
	public LineObject(int sa, String text, float x1, float y1,
			float x2, float y2) {
		super(sa, text, (x1 + x2) /2, (y1 + y2) / 2);
		
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
		size = AppSettings.defaultTextSize;
	}
	
	@Override
	public void draw_object(Canvas c) {
		float len_x = x2 - x1; 		
		float len_y = y2 - y1;
		// At percent 0.25 a line from (0,0) to (8,4) ends at (2,1).
		float end_x = x1 + len_x * percent;
		float end_y = y1 + len_y * percent;
		c.drawLine(x1, y1, end_x, end_y, paint);
	}
}

/*
 * A display object that draws a line from (x1,y1) toward (x2,y2), cut short to the fraction
 * percent, with an optional two-stroke arrowhead at the current end. Its pivot is the midpoint of
 * the two points.
 */
package animation;

import android.graphics.Canvas;

public class ArrowObject extends DisplayObject{
	public float x1,y1,x2,y2;
	public boolean showArrow;
	public float arrowSize;
	
	public ArrowObject(int sa, String text, float x1, float y1,
			float x2, float y2) {
		super(sa, text, (x1 + x2) /2, (y1 + y2) / 2);
		
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
		
		showArrow = true;
		arrowSize = AppSettings.defaultTextSize;
	}
	
	/**
	 * Builds the head from a point arrowSize back along the line, pushed sideways by the
	 * perpendicular (off_y, -off_x); a line from (0,0) to (10,0) with arrowSize 2 gets strokes to
	 * (8,-2) and (8,2).
	 */
	public void draw_link_arrow(float x1, float y1, float x2, float y2, Canvas c) {
		float len_now_x = x2 - x1;
		float len_now_y = y2 - y1;
		float len_now = (float) Math.sqrt(len_now_y*len_now_y + len_now_x*len_now_x);
		float length = arrowSize;
		// offsets along the line with the length of the arrow head
		float off_x = len_now_x * length / len_now;
		float off_y = len_now_y * length / len_now;
		float org_x = x2 - off_x;
		float org_y = y2 - off_y;
		float sx1 = org_x + off_y;
		float sy1 = org_y - off_x;
		float sx2 = org_x - off_y;
		float sy2 = org_y + off_x;
		c.drawLine(x2, y2, sx1, sy1, paint);
		c.drawLine(x2, y2, sx2, sy2, paint);
	}

	
	@Override
	public void draw_object(Canvas c) {
		float len_x = x2 - x1; 		
		float len_y = y2 - y1;
		// With percent 0.5 the line stops at its midpoint, and the arrowhead is drawn at that
		// partial end.
		float end_x = x1 + len_x * percent;
		float end_y = y1 + len_y * percent;
		c.drawLine(x1, y1, end_x, end_y, paint);
		
		if(showArrow) draw_link_arrow(x1, y1, end_x, end_y, c);
	}
}

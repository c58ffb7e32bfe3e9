/*
 * A display object that draws its text centered horizontally on its pivot, with the baseline
 * placed so that a capital letter sits vertically centered on the pivot. Each draw measures the
 * text again through its glyph path.
 */
package animation;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

public class TextObject extends DisplayObject{
	
	public TextObject(int sa, String text, float x, float y) {
		super(sa, text, x, y);
	}
	
	public RectF measureText(){
		Path p = new Path();
		paint.getTextPath(text, 0, text.length(), 0 , 0, p);
		RectF r = new RectF();
		p.computeBounds(r, true);
		return r;
	}
	
	public PointF get_text_corner(){
		PointF pos = new PointF();
	
		Rect bounds = new Rect();
		RectF rect = measureText();
		// Shifting left by half the path width centers the text horizontally on pivotX.
		pos.x = pivotX - rect.width()/2;
		// The height of "A" stands for the capital height; a 20-pixel "A" with pivotY 100 puts the
		// baseline at 110.
		paint.getTextBounds("A", 0, 1, bounds);
		pos.y = pivotY + bounds.height()/2.0f;
		
		return pos;
	}
	
	@Override
	public void draw_object(Canvas c) {
		PointF corner = get_text_corner();
		c.drawText(text, 0, text.length(), corner.x, corner.y, paint);
	}
}

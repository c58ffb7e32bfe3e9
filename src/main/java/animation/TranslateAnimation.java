/*
 * A step that moves the target by (deltaX, deltaY) over its frames, starting from whatever
 * translation the target has when the step begins.
 */
package animation;

import android.graphics.PointF;

public class TranslateAnimation extends AnimationStep {
	public float deltaX, deltaY, startX, startY;
	
	public TranslateAnimation(int start_frame, int target_frame, DisplayObject target,
	float deltaX, float deltaY) {
		super(start_frame, target_frame, target);
		this.deltaX = deltaX;
		this.deltaY = deltaY;
	}
	
	@Override
	public void before_animation() {
		super.before_animation();
		
		// Captured when the step starts, so consecutive translations add up.
		PointF p = target.get_translation();
		startX = p.x;
		startY = p.y;
	}
	
	@Override
	public void during_animation() {
		super.during_animation();
		float percent = 1.0f*this.currentStep/this.maxStep;
	
		// Starting at (10,0) with delta (20,0), step 1 of 4 gives x = 15.
		float posX = startX + deltaX * percent;
		float posY = startY + deltaY * percent;
		
		target.set_translation(posX, posY);
	}
	
	@Override
	public void after_animation() {
		// Lands exactly on start plus delta.
		target.set_translation(startX + deltaX, startY + deltaY);
		super.after_animation();
	}
	
}

/*
 * A step that interpolates the target's scale linearly from fromScale to toScale over its frames,
 * setting each end value exactly.
 */
package animation;

public class ScaleAnimation extends AnimationStep {
	public float fromScale, toScale;
	public ScaleAnimation(int start_frame, int target_frame, DisplayObject target, float fromScale, float toScale) {
		super(start_frame, target_frame, target);
		this.fromScale = fromScale;
		this.toScale = toScale;
	}
	
	@Override
	public void before_animation() {
		super.before_animation();
		target.set_scale(fromScale);
	}
	
	@Override
	public void during_animation() {
		super.during_animation();
		float percent = 1.0f*this.currentStep/this.maxStep;
		// With fromScale 1 and toScale 3, step 5 of 10 gives 2.
		float newScale = (toScale - fromScale)*percent + fromScale;
	
		target.set_scale(newScale);
	}
	
	@Override
	public void after_animation() {
		super.after_animation();
		// The final scale is applied after the base after_animation call.
		target.set_scale(toScale);
	}
	
}

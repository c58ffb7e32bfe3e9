/*
 * A step that drives the target's percent from 0 to 1 over its frames through set_percent,
 * starting at exactly 0 and ending at exactly 1.
 */
package animation;

public class PercentAnimation extends AnimationStep {

	public PercentAnimation(int start_frame, int target_frame, DisplayObject target,
	float x1, float y1, float x2, float y2) {
		super(start_frame, target_frame, target);
	}

	@Override
	public void before_animation() {
		super.before_animation();
		target.set_percent(0);
	}

	@Override
	public void during_animation() {
		super.during_animation();
		// At step 3 of 10 the target gets 0.3.
		float cur_percent= 1.0f * this.currentStep / this.maxStep;
		target.set_percent(cur_percent);
	}

	@Override
	public void after_animation() {
		target.set_percent(1);
		super.after_animation();
	}

}

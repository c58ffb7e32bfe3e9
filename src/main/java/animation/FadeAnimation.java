/*
 * A step that moves the target's alpha linearly from from_alpha to to_alpha over its frames,
 * setting the start value first and the exact end value last.
 */
package animation;

import logging.Logger;

public class FadeAnimation extends AnimationStep {

	public int from_alpha, to_alpha;
	public FadeAnimation(int start_frame, int target_frame, DisplayObject target, int alpha1, int alpha2) {
		super(start_frame, target_frame, target);
		from_alpha=alpha1;
		to_alpha=alpha2;
	}

	@Override
	public void before_animation() {
		super.before_animation();
		target.set_alpha(from_alpha);
	}

	@Override
	public void during_animation() {
		super.during_animation();
		float percent = 1.0f *currentStep / maxStep;
		int diff_alpha = to_alpha - from_alpha;
		// The cast truncates: going from 0 to 255 at step 1 of 4 gives 255 * 0.25 = 63.75, so
		// alpha becomes 63.
		int allowed_change =(int) (diff_alpha * percent);
		
		int alpha = from_alpha + allowed_change;
		target.set_alpha(alpha);
	}

	@Override
	public void after_animation() {
		// Sets the exact final alpha, which the truncated per-step values may fall short of.
		target.set_alpha(to_alpha);
		super.after_animation();
	}

	@Override
	public void print() {
		Logger.i("Fade animation: from_alpha: " + from_alpha + ", to_alpha:" + to_alpha);
		super.print();
	}
}

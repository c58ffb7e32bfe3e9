/*
 * A step that leaves the target untouched during its frames and makes it invisible only when the
 * step ends, so it works as a delayed hide.
 */
package animation;

public class HideAnimation extends AnimationStep {
	public HideAnimation(int start_frame, int target_frame,
			DisplayObject target) {
		super(start_frame, target_frame, target);
	}

	@Override
	public void before_animation() {
		super.before_animation();
	}

	@Override
	public void during_animation() {
		super.during_animation();
		
	}

	
	@Override
	public void after_animation() {
		target.set_visible(false);
		super.after_animation();
	}
	
}

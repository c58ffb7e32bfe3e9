/*
 * A step that only passes each hook on to AnimationStep, so it takes up its frame span in the
 * sequence without changing the target.
 */
package animation;

public class IdleAnimation extends AnimationStep{

	public IdleAnimation(int start_frame, int target_frame, DisplayObject target) {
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
		super.after_animation();
	}
}

package animation;

/**
 * Keeps the target hidden for the whole step and shows it at the end.
 */
public class ShowAnimation extends AnimationStep{

	public ShowAnimation(int start_frame, int target_frame, DisplayObject target) {
		super(start_frame, target_frame, target);
	}
	
	@Override
	public void before_animation() {
		super.before_animation();
		// hide the object before the animation starts
		target.set_visible(false);
	}
	
	@Override
	public void during_animation() {
		super.during_animation();
	}
	
	@Override
	public void after_animation() {
		// after animation ends show the object
		target.set_visible(true);
		super.after_animation();
	}
}

/*
 * A step that ignores its own target and, when it ends, makes every object in
 * ObjectRegistry.objects invisible.
 */
package animation;

public class HideObjectsAnimation extends AnimationStep {
	
	
	public HideObjectsAnimation(int start_frame, int target_frame,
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
		
		// Only objects registered at the moment the step ends are hidden; objects added later keep
		// their own visibility.
		for(int i = 0; i < ObjectRegistry.objects.size(); i++){
			DisplayObject obj = ObjectRegistry.objects.get(i);
			obj.set_visible(false);
		}
		
		super.after_animation();
	}
	
}

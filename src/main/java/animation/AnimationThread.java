/*
 * Runs one AnimationStep's timing loop on its own thread, ticking once every stepDelay ms.
 */
package animation;

public class AnimationThread extends Thread {
	public AnimationStep animation;
	public boolean running;

	public AnimationThread(AnimationStep anim) {
		animation = anim;
	}

	public void set_running(boolean flag) {
		running = flag;
	}

	@Override
	public void run() {
		running = true;
		animation.before_animation();
		while(animation.currentStep < animation.maxStep) {
			
			// Either flag ends the loop early and skips after_animation, so a stopped non-blocking
			// step never reports completion.
			if(running == false) 
				return;
			
			if(AppSettings.stopped) return;
			
			// While paused, during_animation still runs each tick but currentStep does not
			// advance, so the step lasts longer by the paused time.
			if(!animation.paused)
				animation.currentStep++;
			
			animation.during_animation();
			
			try {
				Thread.sleep(animation.stepDelay);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
		}
		
		animation.after_animation();
	}
}

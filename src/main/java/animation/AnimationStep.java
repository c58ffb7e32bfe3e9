/*
 * Base class for one timed animation step bound to a target object. start_animation runs the step
 * on an AnimationThread. That thread calls before_animation once, then during_animation every
 * stepDelay ms while currentStep climbs to maxStep, then after_animation. Subclasses override
 * these hooks. Pausing halts the step count but not the thread.
 */
package animation;

import logging.Logger;

public class AnimationStep {
    public int blocking;
    public int sequence;
    public int duration;
    public int stepDelay;
    public int currentStep;
    public int maxStep;
    public AnimationThread thread;
    public boolean paused;

    public DisplayObject target;

    public void print() {
        Logger.info("Anim_seq: "+sequence+", Duration: "+duration+", cur_step: "+currentStep+", max_step: "+maxStep);
    }

    public AnimationStep(int sequence, int blocking, DisplayObject obj) {
        this.sequence = sequence;
        this.blocking = blocking;
        duration = 2000;
        target = obj;

        stepDelay = 50;  // 50 milliseconds for a step
        currentStep = 0;
        // With the defaults, 2000 / 50 gives 40 steps.
        maxStep = duration / stepDelay;

        thread = null;
        paused = false;
    }

    public void set_duration(int duration) {
        this.duration = duration;
        // Integer division: a 120 ms duration gives 2 steps, and any duration under 50 gives 0, so
        // the thread goes straight to after_animation.
        maxStep = duration/stepDelay;
    }

    public void start_animation() {
        paused = false;
        thread = new AnimationThread(this);
        thread.start();
    }

    public void during_animation() {

    }

    public void after_animation() {
        // Only non-blocking steps report completion, which matches the count kept by
        // AnimationManager2.pull_next_animation.
        if(blocking == 0)
            AnimationManager2.pull_next_animation();
    }

    public void before_animation() {
        target.set_visible(true);
    }

    public void pause_animation() {
        paused = true;
        target.pause();
    }
    public void resume_animation() {
        paused = false;
        target.resume();
    }

    public void destroy() {
        currentStep = 0;
        paused = false;
        // The thread stops at its next loop check and returns without calling after_animation.
        if(thread != null)
            thread.set_running(false);
        thread = null;
        if(target != null)
            target.destroy();

    }
}

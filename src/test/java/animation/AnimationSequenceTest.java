/*
 * Feeds a hand-written script string to AnimationManager2 and checks how it is parsed into steps,
 * grouped into sequences, and started group by group. The manager and data loader keep their state
 * in static fields, so teardown destroys the animation and clears the loaded flag before the next
 * test.
 */
package animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnimationSequenceTest {

    @After
    public void tearDown() {
        AnimationManager2.destroy_animation();
        AnimationDataLoader.loaded = false;
    }

    @Test
    public void scriptStepsRunGroupByGroupOnceNonBlockingStepsFinish() {
        AnimationActivity.appContext = RuntimeEnvironment.getApplication();
        // delay,blocking,type,duration,target,objectType,text,x1,y1,x2,y2,length,scale
        AnimationDataLoader.data =
                "0,0,on,100,0,text,Hello,10,20,0,0,0,12;"
                + "5,0,fade,200,0,text,Hello,0,0,0,255,0,-1;"
                + "5,1,zoom,-1,0,text,Hello,0,0,2,3,0,-1;"
                + "0,0,off,100,0,text,Hello,0,0,0,0,0,-1;"
                + "0,0,wobble,100,0,text,Hello,0,0,0,0,0,-1";
        AnimationDataLoader.loaded = true;
        AnimationManager2.read_animation_data();

        List<AnimationStep> steps = AnimationManager2.animations;
        // The unknown type is skipped; the zero-delay records open new groups, the two delayed
        // ones share one.
        assertEquals(4, steps.size());
        assertTrue(steps.get(0) instanceof ShowAnimation);
        assertTrue(steps.get(1) instanceof FadeAnimation);
        assertTrue(steps.get(2) instanceof ScaleAnimation);
        assertTrue(steps.get(3) instanceof HideAnimation);
        assertEquals(1, steps.get(0).sequence);
        assertEquals(2, steps.get(1).sequence);
        assertEquals(2, steps.get(2).sequence);
        assertEquals(3, steps.get(3).sequence);
        // One object is registered and every step targets it; durations give the step counts.
        assertEquals(1, ObjectRegistry.objects.size());
        // Durations of 100 and 200 give 2 and 4 steps, so the count doubles with the duration. The
        // zoom record, whose duration field is -1, gets 40.
        assertEquals(2, steps.get(0).maxStep);
        assertEquals(4, steps.get(1).maxStep);
        assertEquals(40, steps.get(2).maxStep);

        // With the stop flag set the step threads end at once, so the test moves the script on.
        AppSettings.stopped = true;
        // Only the first group gets a thread at start; the later groups wait for
        // pull_next_animation.
        AnimationManager2.initialize_animation();
        assertNotNull(steps.get(0).thread);
        assertNull(steps.get(1).thread);

        // The first pull starts both steps of group 2 and leaves the hide step unstarted, with a
        // pending count of 1. The second pull then moves on to group 3.
        AnimationManager2.pull_next_animation();
        assertNotNull(steps.get(1).thread);
        assertNotNull(steps.get(2).thread);
        assertNull(steps.get(3).thread);
        assertEquals(1, AnimationManager2.pendingCount);

        AnimationManager2.pull_next_animation();
        assertNotNull(steps.get(3).thread);
    }
}

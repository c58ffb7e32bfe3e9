/*
 * Checks that ActivityLifecycleListener forwards each Android lifecycle callback to the
 * measurement service through AnalyticsExecutor's task executor. A recording service replaces the
 * real one, and the listener is driven by hand through a full lifecycle. The test waits on the
 * executor before comparing the recorded calls. Setting the service to null afterwards checks that
 * later tasks are dropped without throwing.
 */
package app.measurement;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.measurement.api.internal.IAppMeasurementDynamiteService;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityLifecycleListenerTest {

    /** Records each call the measurement service gets, with the activity it names. */
    static final class RecordingService implements IAppMeasurementDynamiteService {
        final List<String> calls = new ArrayList<>();

        private void record(String call, IObjectWrapper activity) {
            // Unwraps the wrapper to log the activity's simple class name, so every entry here
            // ends in ":Activity".
            calls.add(call + ":" + ObjectWrapper.unwrap(activity).getClass().getSimpleName());
        }

        @Override public void onActivityCreated(IObjectWrapper a, Bundle b, long t) { record("created", a); }
        @Override public void onActivityStarted(IObjectWrapper a, long t) { record("started", a); }
        @Override public void onActivityResumed(IObjectWrapper a, long t) { record("resumed", a); }
        @Override public void onActivityPaused(IObjectWrapper a, long t) { record("paused", a); }
        @Override public void onActivityStopped(IObjectWrapper a, long t) { record("stopped", a); }
        @Override public void onActivityDestroyed(IObjectWrapper a, long t) { record("destroyed", a); }

        @Override
        public void onActivitySaveInstanceState(IObjectWrapper a, BundleFuture receiver, long t) {
            record("save", a);
            // Hands a bundle back; the test expects the listener to put its contents into the
            // outState it was given.
            Bundle state = new Bundle();
            state.putString("screen", "Reader");
            receiver.send(state);
        }

        @Override public void setCurrentScreen(IObjectWrapper a, String name, String cls, long t) { record("screen " + name, a); }
        /**
         * Logs without an activity because this call names none.
         */
        @Override public void clearConditionalUserProperty(String name, String origin, Bundle b) { calls.add("clear " + name); }
    }

    @Test
    public void lifecycleEventsReachTheMeasurementServiceInOrder() throws Exception {
        AnalyticsExecutor executor = new AnalyticsExecutor();
        RecordingService service = new RecordingService();
        // The service is set directly on the executor, so no binding to a real service takes
        // place.
        executor.service = service;
        ActivityLifecycleListener listener = new ActivityLifecycleListener(executor);
        // get() without setup() builds the activity object but never runs its own lifecycle; the
        // listener is called by hand instead.
        Activity activity = Robolectric.buildActivity(Activity.class).get();

        listener.onActivityCreated(activity, null);
        listener.onActivityStarted(activity);
        listener.onActivityResumed(activity);
        Bundle outState = new Bundle();
        listener.onActivitySaveInstanceState(activity, outState);
        listener.onActivityPaused(activity);
        listener.onActivityStopped(activity);
        listener.onActivityDestroyed(activity);
        // Queued after the lifecycle tasks, so the screen entry must come last.
        executor.taskExecutor.execute(new ServiceCall(executor, activity, "Reader", "ReaderActivity"));
        // Waiting on an empty task lets the tasks queued before it finish, provided the executor
        // runs tasks in the order given.
        executor.taskExecutor.submit(() -> { }).get();

        assertEquals("[created:Activity, started:Activity, resumed:Activity, save:Activity, paused:Activity, "
                + "stopped:Activity, destroyed:Activity, screen Reader:Activity]", service.calls.toString());
        // The state the service hands back is saved with the activity.
        assertEquals("Reader", outState.getString("screen"));

        // Without a service the tasks fail quietly.
        executor.service = null;
        listener.onActivityStarted(activity);
        executor.taskExecutor.submit(() -> { }).get();
        // Still 8: seven lifecycle entries plus the screen entry, because the start made with no
        // service added nothing.
        assertEquals(8, service.calls.size());
    }
}

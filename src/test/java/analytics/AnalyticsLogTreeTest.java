/*
 * Checks which Logger calls reach Crashlytics' recorded exceptions through the app's Timber tree:
 * only warnings and errors that carry an exception, in call order.
 */
package analytics;

import static org.junit.Assert.assertEquals;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import logging.Logger;
import timber.log.Timber;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsLogTreeTest {

    /**
     * Uproots every Timber tree and clears the recorded exceptions, so this shared static state
     * does not carry into later tests.
     */
    @After
    public void uproot() {
        Timber.uprootAll();
        FirebaseCrashlytics.getInstance().recordedExceptions.clear();
    }

    @Test
    public void onlyWarningsAndErrorsWithAnExceptionReachTheCrashReports() {
        // The app plants the tree when it starts; earlier reports are cleared.
        FirebaseCrashlytics.getInstance().recordedExceptions.clear();
        IllegalStateException warning = new IllegalStateException("w");
        IllegalStateException error = new IllegalStateException("e");

        Logger.info("no report");
        Logger.d(new IllegalStateException("debug"), "no report either");
        Logger.error("an error without an exception");
        Logger.w(warning, "reported");
        Logger.error(error, "reported too");

        // Of the five calls only the w and error calls with an exception count, giving two entries
        // with the warning first.
        assertEquals(2, FirebaseCrashlytics.getInstance().recordedExceptions.size());
        assertEquals(warning, FirebaseCrashlytics.getInstance().recordedExceptions.get(0));
        assertEquals(error, FirebaseCrashlytics.getInstance().recordedExceptions.get(1));
    }
}

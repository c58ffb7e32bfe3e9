package analytics;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import timber.log.Timber;

/**
 * The tree planted in every build: verbose, debug and info lines are dropped; a warning or an
 * error that carries an exception is recorded in the crash reports.
 */
public final class AnalyticsLogTree extends Timber.Tree {

    @Override
    protected boolean isLoggable(String tag, int priority) {
        return priority >= Log.WARN;
    }

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        if (t != null) {
            FirebaseCrashlytics.getInstance().recordException(t);
        }
    }
}

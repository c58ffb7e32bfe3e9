// Stand-in for Crashlytics' logger (firebase-crashlytics is not served on Maven Central), under the
// name the code uses: writes to the Android log.
package crashlytics;

import android.util.Log;

public class CrashlyticsLogger {
    private static final CrashlyticsLogger LOGGER = new CrashlyticsLogger();

    public static CrashlyticsLogger getLogger() {
        return LOGGER;
    }

    public void d(String text) {
        Log.d("FirebaseCrashlytics", text);
    }

    public void w(String text) {
        Log.w("FirebaseCrashlytics", text);
    }

    public void w(String text, Throwable throwable) {
        Log.w("FirebaseCrashlytics", text, throwable);
    }
}

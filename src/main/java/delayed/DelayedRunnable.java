package delayed;

import android.os.Handler;
import android.os.Looper;

/**
 * Process-wide handler on the main thread for work that runs after a delay; ReaderApplication
 * creates it at start so it is bound to the main looper.
 */
public final class DelayedRunnable {
    private static DelayedRunnable instance;

    public final Handler handler = new Handler(Looper.getMainLooper());

    private DelayedRunnable() {
    }

    public static synchronized DelayedRunnable getInstance() {
        if (instance == null) {
            instance = new DelayedRunnable();
        }
        return instance;
    }
}

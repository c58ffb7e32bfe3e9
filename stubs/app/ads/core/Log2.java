// Stand-in for the Mobile Ads SDK's logger (zze-style): warnings and errors under the Ads tag.
package app.ads.core;

import android.util.Log;

public final class Log2 {
    private Log2() {}

    public static void warn(String message) {
        Log.w("Ads", message);
    }

    public static void error(String message, Throwable t) {
        Log.e("Ads", message, t);
    }
}

package app.measurement;

import android.os.Binder;

public final class IdentityUtil {
    /**
     * Runs the call; if it is denied, runs it again with the calling identity cleared.
     */
    public static Object runWithClearedIdentity(SecureCall call) {
        try {
            return call.call();
        } catch (SecurityException ignored) {
            long callingId = Binder.clearCallingIdentity();
            try {
                return call.call();
            } finally {
                Binder.restoreCallingIdentity(callingId);
            }
        }
    }
}

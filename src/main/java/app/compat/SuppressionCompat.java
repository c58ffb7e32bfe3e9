/*
 * Supplies Kotlin's platform hook for attaching suppressed exceptions. addSuppressed calls
 * Throwable.addSuppressed directly unless the Android API level is known to be below 19; in that
 * case it falls back to the superclass. The API level is read by reflection once, when SdkVersion
 * is first used, and cached in sdkInt.
 */
package app.compat;

import kotlin.internal.PlatformImplementations;

import kotlin.jvm.internal.Intrinsics;

public class SuppressionCompat extends PlatformImplementations {

    /**
     * Holder class: its static initializer runs on first access to sdkInt, so the reflection
     * happens lazily and only once per class loader.
     */
    public static final class SdkVersion {
        public static final Integer sdkInt;

        static {
            // Build.VERSION.SDK_INT read by reflection; stays null when missing or not positive
            Integer num;
            Integer num2 = null;
            try {
                Object obj = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
                if (obj instanceof Integer) {
                    num = (Integer) obj;
                } else {
                    num = null;
                }
            } catch (Throwable unused) {
                num = null;
            }
            if (num != null && num.intValue() > 0) {
                num2 = num;
            }
            sdkInt = num2;
        }
    }

    @Override
    public void addSuppressed(Throwable cause, Throwable exception) {
        // Both arguments must be non-null; Intrinsics throws before any suppression is attempted.
        Intrinsics.checkNotNullParameter(cause, "cause");
        Intrinsics.checkNotNullParameter(exception, "exception");
        // Example: sdkInt 18 takes the superclass path, while null, 19 or anything higher calls
        // addSuppressed on cause directly.
        Integer num = SdkVersion.sdkInt;
        // Throwable.addSuppressed is used directly unless the API level is known to be below 19
        if (!(num != null && num.intValue() < 19)) {
            cause.addSuppressed(exception);
        } else {
            super.addSuppressed(cause, exception);
        }
    }
}

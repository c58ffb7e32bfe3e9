/*
 * Per-thread flag whose value starts as false on each thread.
 */
package app.apiclient;

public final class BooleanThreadLocal extends ThreadLocal<Boolean> {
        @Override
        public final Boolean initialValue() {
            return Boolean.valueOf(false);
        }
}

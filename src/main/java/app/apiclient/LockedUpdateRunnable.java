/*
 * Runs ConnectionState.update under the state's lock, the same lock the event handlers hold, so a
 * posted update never interleaves with them.
 */
package app.apiclient;

public final class LockedUpdateRunnable implements Runnable {
        public final ConnectionState state;

        public LockedUpdateRunnable(ConnectionState connectionState) {
            state = connectionState;
        }

        @Override public final void run() {
            state.lock.lock();
            try {
                ConnectionState.update(state);
            } finally {
                state.lock.unlock();
            }
        }
}

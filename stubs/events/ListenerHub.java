// Stand-in for ExoPlayer's ListenerSet (ExoPlayer is not served on Maven Central), under the name the
// code uses: Listener holds one registered listener; an event is handed to each listener in turn.
package events;

public class ListenerHub {
    public interface ListenerEvent<T> {
        void invoke(T listener);
    }

    public static final class Listener<T> {
        public final T listener;

        public Listener(T listener) {
            this.listener = listener;
        }

        public void invoke(int eventFlag, ListenerEvent<T> event) {
            event.invoke(listener);
        }
    }
}

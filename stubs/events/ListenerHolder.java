// Stand-in for Firebase In-App Messaging's programmatic trigger holder (firebase-inappmessaging is not
// served on Maven Central), under the name the code uses: its source keeps the listener set on it.
package events;

public class ListenerHolder {
    public final Source source = new Source();

    public static class Source {
        public Object listener;

        public void setListener(Object listener) {
            this.listener = listener;
        }
    }
}

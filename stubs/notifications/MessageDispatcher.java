// Stand-in for Firebase In-App Messaging's developer listener manager (not served on Maven Central),
// under the name the code uses: Notifier holds a registered click listener.
package notifications;

import messages.Message;
import messages.Target;

public class MessageDispatcher {
    public interface ClickListener {
        void messageClicked(Message message, Target target);
    }

    public static class Notifier {
        private final ClickListener listener;

        public Notifier(ClickListener listener) {
            this.listener = listener;
        }

        public ClickListener getListener() {
            return listener;
        }
    }
}

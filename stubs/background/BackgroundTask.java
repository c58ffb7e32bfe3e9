// Stand-in for Firebase Messaging's service bind request (firebase-messaging is not served on Maven
// Central): its callback runs once the handling is finished.
package background;

public class BackgroundTask {
    public interface Callback {
        void onFinished();
    }
}

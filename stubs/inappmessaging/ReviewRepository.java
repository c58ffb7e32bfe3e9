// Stand-in for Firebase In-App Messaging's campaign cache client (firebase-inappmessaging is not served
// on Maven Central), under the name the code uses: its storage keeps the last response written.
package inappmessaging;

import reactive.Callback;

public class ReviewRepository {
    public final Storage storage = new Storage();
    public DialogShowListener cachedResponse;

    public static class Storage {
        public DialogShowListener stored;

        public Write write(DialogShowListener response) {
            stored = response;
            return new Write();
        }
    }

    public static class Write {
        public Write doOnComplete(Callback action) {
            action.run();
            return this;
        }
    }
}

// Stand-in for Firebase In-App Messaging's cache-write completion (firebase-inappmessaging is not served
// on Maven Central), under the name the code uses: once written, the response is the cached one.
package actions;

import inappmessaging.DialogShowListener;
import inappmessaging.ReviewRepository;
import reactive.Callback;

public final class WriteCompleteAction implements Callback {
    private final ReviewRepository repository;
    private final DialogShowListener response;

    public WriteCompleteAction(ReviewRepository repository, DialogShowListener response) {
        this.repository = repository;
        this.response = response;
    }

    @Override
    public void run() {
        repository.cachedResponse = response;
    }
}

/*
 * Packs one of five deferred tasks into a single Runnable, so each can be passed wherever a
 * Runnable is expected without a class of its own. Each constructor fixes taskId and stores its
 * two inputs in target and argument. run() switches on taskId to cast the inputs back and perform
 * the matching task.
 */
package app.bookdetails;

import androidx.dynamicanimation.animation.SpringAnimation;
import com.normeno.app.epub.util.worker.LastReadingNotificationWorker;
import com.squareup.picasso.Picasso;
import org.readium.sdk.android.SpineItem;
import org.readium.sdk.android.launcher.WebViewActivity;
import normeno.boitoi.R;
import kotlin.jvm.internal.Intrinsics;

public final class TaskRunnable implements Runnable {
    // Selects which of the deferred tasks run() performs
    public final int taskId;
    /**
     * Typed as Object so one field serves all five constructors; run() casts by taskId, so each id
     * must stay paired with the types its constructor stores.
     */
    public final Object target;
    public final Object argument;

    public TaskRunnable(SpringAnimation animationX, SpringAnimation animationY) {
        this.taskId = 0;
        this.target = animationX;
        this.argument = animationY;
    }

    public TaskRunnable(String imageUrl, LastReadingNotificationWorker worker) {
        this.taskId = 1;
        this.target = imageUrl;
        this.argument = worker;
    }

    public TaskRunnable(WebViewActivity.EpubInterface epubInterface, SpineItem spine) {
        this.taskId = 3;
        this.target = epubInterface;
        this.argument = spine;
    }

    public TaskRunnable(WebViewActivity.EpubWebViewClient webViewClient, String pageJS) {
        this.taskId = 4;
        this.target = webViewClient;
        this.argument = pageJS;
    }

    /**
     * Uses taskId 2 although it is declared after the constructor for 4; the id, not the
     * declaration order, selects the branch in run().
     */
    public TaskRunnable(WebViewActivity.k securityData, String path) {
        this.taskId = 2;
        this.target = securityData;
        this.argument = path;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskId) {
            case 0:
                SpringAnimation filterChipAdapter = (SpringAnimation) target;
                SpringAnimation filterChipAdapter2 = (SpringAnimation) argument;
                Intrinsics.checkNotNullParameter(filterChipAdapter, "$tX");
                Intrinsics.checkNotNullParameter(filterChipAdapter2, "$tY");
                // Both springs move to a final position of 1.0.
                filterChipAdapter.animateToFinalPosition(1.0f);
                filterChipAdapter2.animateToFinalPosition(1.0f);
                return;
            case 1:
                String str = (String) target;
                LastReadingNotificationWorker lastReadingNotificationWorker = (LastReadingNotificationWorker) argument;
                Intrinsics.checkNotNullParameter(lastReadingNotificationWorker, "this$0");
                // Loads the image URL into the worker's bitmapTarget and uses the book placeholder
                // drawable until the image arrives.
                Picasso.get().load(str).placeholder(R.drawable.place_holder_for_book).into(lastReadingNotificationWorker.bitmapTarget);
                return;
            case 2:
                WebViewActivity.k securityData = (WebViewActivity.k) target;
                String path = (String) argument;
                // securityData.this$0 gives the WebViewActivity whose view model receives the path
                // together with that activity's book key data and media DRM flag.
                WebViewActivity webViewActivity = securityData.this$0;
                webViewActivity.mainViewModel.setSecurityDataByBookId(path, webViewActivity.bookKeyData, webViewActivity.useMediaDRM);
                return;
            case 3:
                WebViewActivity.EpubInterface epubInterface = (WebViewActivity.EpubInterface) target;
                SpineItem spine = (SpineItem) argument;
                WebViewActivity.EpubInterface.j(epubInterface, spine);
                return;
            // The default branch handles taskId 4, the only id set by a constructor that no case
            // above covers.
            default:
                WebViewActivity.EpubWebViewClient webViewClient = (WebViewActivity.EpubWebViewClient) target;
                String pageJS = (String) argument;
                WebViewActivity.EpubWebViewClient.a(webViewClient, pageJS);
                return;
        }
    }
}

package init;

import com.normeno.app.epub.ReaderApplication;

/**
 * Start-up work ReaderApplication runs off the main thread: kind 0 creates the notification
 * channel groups, kind 1 the channels, which name those groups.
 */
public final class BackgroundTask implements Runnable {
    public final ReaderApplication application;
    public final int kind;

    public BackgroundTask(ReaderApplication application, int kind) {
        this.application = application;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                application.createNotificationChannelGroup();
                break;
            default:
                application.createNotificationChannels();
                break;
        }
    }
}

/*
 * Cancels a download in progress when invoked as a Kotlin no-argument callback, then hides the
 * chapter download progress.
 */
package app.audiobook.factory;

import android.app.DownloadManager;

import com.normeno.app.audio_book.view.AudioBookActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StopDownloadAction extends Lambda<Unit> implements Function0<Unit> {

    public final AudioBookActivity activity;

    public StopDownloadAction(AudioBookActivity activity) {
        // Arity 0 matches the no-argument invoke of Function0.
        super(0);
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        stopDownload();
        return Unit.INSTANCE;
    }

    /**
     * isDownloadingFullBook is cleared first and isActivityDestroying set last, so the flags show a
     * stopped download only after cancellation and UI update finish.
     */
    public final void stopDownload() {
        this.activity.isDownloadingFullBook = false;
        this.activity.sendControlEvent("stop_download", "detail_player");
        DownloadManager downloadManager = this.activity.downloadManager;
        // The manager may be absent, in which case only the flags and the UI are updated.
        if (downloadManager != null) {
            // Removes the request whose id the activity stored for the current download.
            downloadManager.remove(this.activity.downloadId);
        }
        this.activity.showHideChapterDownloadProgress(false, true, "stopDLoad");
        this.activity.isActivityDestroying = true;
    }
}

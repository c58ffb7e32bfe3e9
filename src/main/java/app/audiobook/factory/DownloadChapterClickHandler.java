/*
 * Starts a single chapter download when a download button reports its position. It logs the event
 * and resets the activity's download flags, then passes the book id and a server or storage path
 * to downloadChapter.
 */
package app.audiobook.factory;

import com.normeno.app.audio_book.view.AudioBookActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DownloadChapterClickHandler extends Lambda<Unit> implements Function1<Integer, Unit> {

    public final AudioBookActivity activity;

    public DownloadChapterClickHandler(AudioBookActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Unit invoke(Integer obj) {
        // Unboxes the position and delegates; the Kotlin caller always gets Unit back.
        invoke(((Number) obj).intValue());
        return Unit.INSTANCE;
    }

    /**
     * Sets the download flags and position before downloadChapter runs, since the path lookup
     * below reads downloadIndex.
     */
    public final void invoke(int position) {
        this.activity.sendControlEvent("download_chapter", "detail_player");
        this.activity.isActivityDestroying = false;
        this.activity.isDownloadCompleted = true;
        this.activity.shouldShowDownloadToast = true;
        this.activity.downloadIndex = position;
        AudioBookActivity audioBookActivity = this.activity;
        // downloadIndex equals position at this point, so the local-availability check and the
        // path lookup refer to the same chapter.
        audioBookActivity.downloadChapter(String.valueOf(audioBookActivity.bookId), this.activity.audioBookViewModel.getAudioFilePathFromServerOrStorage(position, this.activity.audioBookViewModel.isChapterLocallyAvailable(this.activity.downloadIndex)), "onDownloadChapterClick");
    }
}

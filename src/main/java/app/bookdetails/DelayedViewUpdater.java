/*
 * A Runnable that applies one delayed UI change to a BookDetailsViewHolder2 when run, chosen by
 * the code given at construction. Codes 0 to 4 each touch specific views: the streaming controls,
 * the preview loader, a local book-changed broadcast, or the download view. Any other code looks
 * at the holder's loading and failure flags when it runs. DownloadObserver posts it with code 3
 * after a delay.
 */
package app.bookdetails;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.binding.PreviewBookBinding;
import normeno.boitoi.R;
import ui.BookDetailFragment;

public final class DelayedViewUpdater implements Runnable {

    // selects which update run() performs
    public final int i;

    public final BookDetailsViewHolder2 aThis;

    /**
     * Every branch stores the same holder, so the code in i alone selects what run does.
     */
    public DelayedViewUpdater(BookDetailsViewHolder2 aThis,
                              int i) {
        this.i = i;
        switch (i) {
            default:
                this.aThis = aThis;
                return;
            case 1:
                this.aThis = aThis;
                return;
            case 2:
                this.aThis = aThis;
                return;
            case 3:
                this.aThis = aThis;
                return;
        }

    }

    @Override
    public final void run() {
        switch (i) {
            case 0:
                // Code 0 resets the streaming controls: it hides the fragment's download progress
                // bar and the loader, and shows the stream and read-now labels. fragmentRef must
                // still hold the fragment when this runs.
                BookDetailsViewHolder2 aThis = this.aThis;
                ((BookDetailFragment) aThis.fragmentRef.get()).downloadController.downloadProgressBar.setVisibility(View.INVISIBLE);
                aThis.binding.viewStream.aviLoader.setVisibility(View.INVISIBLE);
                TextView startStreaming = aThis.binding.viewStream.tvStream;
                startStreaming.setVisibility(View.VISIBLE);
                startStreaming.setText(startStreaming.getContext().getString(R.string.stream_in_caps));
                TextView readNowOrStopStreamingTxt = aThis.binding.viewStream.tvReadNow;
                readNowOrStopStreamingTxt.setText(readNowOrStopStreamingTxt.getContext().getString(R.string.read_now));
                break;
            case 1:
                aThis = this.aThis;
                // Code 1 ends the preview loading state by hiding its loader and showing the
                // preview image and label.
                PreviewBookBinding previewViews = aThis.binding.viewPreview;
                previewViews.aviLoaderForPreviewBook.hide();
                previewViews.previewImage.setVisibility(View.VISIBLE);
                previewViews.tvPreview.setVisibility(View.VISIBLE);
                break;
            case 2:
                aThis = this.aThis;
                // Code 2 sends the book-changed action through LocalBroadcastManager. Only
                // receivers registered with it in this app process get the action.
                LocalBroadcastManager localBroadcaster = LocalBroadcastManager.getInstance(aThis.appMainActivity.getApplicationContext());
                Intent intent = new Intent().setAction("com.dalralia.reader.action.BOOK_CHANGED");
                localBroadcaster.sendBroadcast(intent);
                break;
            case 3:
                aThis = this.aThis;
                // Codes 3 and 4 do the same thing: they make the download view visible again.
                aThis.binding.viewDownload.getRoot().setVisibility(View.VISIBLE);
                break;
            case 4:
                aThis = this.aThis;
                aThis.binding.viewDownload.getRoot().setVisibility(View.VISIBLE);
                break;
            default:
                // For any other code the flags are read when run executes, not when the runnable
                // was posted, and isLoading wins over isFailedToOpen.
                aThis = this.aThis;
                if (aThis.isLoading) {
                    aThis.setVisibilityOfLoader();
                } else if (aThis.isFailedToOpen) {
                    aThis.setTextOnTvPreviewAfterFailedToOpen();
                }
        }

    }
}

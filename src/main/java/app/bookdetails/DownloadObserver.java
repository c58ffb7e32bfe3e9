/*
 * An Observer for a download request's response. The constructor captures the download helper,
 * task info, context, holder, save paths, task id and stream URL. A non-null ResponseBody goes to
 * DownloadHelper.downloadAndSave, with a FileSavingCallback that gets the same captured values. A
 * null result means the request failed: a "connect to the internet" toast is shown and, for a type
 * 1 book whose download view is invisible, that view is shown again after one second.
 */
package app.bookdetails;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.normeno.app.epub.model.api.BookDetailsFromServer;
import com.normeno.app.epub.model.api.download.DownloadHelper;
import com.normeno.app.epub.model.api.download.DownloadTaskInfo;

import okhttp3.ResponseBody;
import normeno.boitoi.R;

import ui.ToastHelper;

public final class DownloadObserver implements Observer {

    public final DownloadHelper downloadHelper;

    public final DownloadTaskInfo downloadTaskInfo;

    public final Context context;

    public final BookDetailsViewHolder2 host;

    public final String savingLocationRelative;

    public final String savingLocation;

    public final int taskId;

    public final String urlForStreamEpub;

    public DownloadObserver(DownloadHelper downloadHelper,
                            DownloadTaskInfo downloadTaskInfo,
                            Context context,
                            BookDetailsViewHolder2 host,
                            String savingLocationRelative,
                            String savingLocation,
                            int taskId,
                            String urlForStreamEpub) {
        this.downloadHelper = downloadHelper;
        this.downloadTaskInfo = downloadTaskInfo;
        this.context = context;
        this.host = host;
        this.savingLocationRelative = savingLocationRelative;
        this.savingLocation = savingLocation;
        this.taskId = taskId;
        this.urlForStreamEpub = urlForStreamEpub;
    }

    @Override
    public final void onChanged(Object t) {
        final DownloadHelper downloadHelper = this.downloadHelper;
        final DownloadTaskInfo downloadTaskInfo = this.downloadTaskInfo;
        final Context context = this.context;
        final BookDetailsViewHolder2 aThis = this.host;
        final String savingLocationRelative = this.savingLocationRelative;
        String savingLocation = this.savingLocation;
        int taskId = this.taskId;
        String urlForStreamEpub = this.urlForStreamEpub;

        // The value must be a ResponseBody or null; anything else throws ClassCastException at
        // this cast.
        final ResponseBody actionResult = (ResponseBody) t;

        if (actionResult != null) {
            downloadHelper.downloadAndSave(downloadTaskInfo,
                    actionResult,
                    new FileSavingCallback(
                            savingLocationRelative,
                            savingLocation,
                            context,
                            taskId,
                            aThis,
                            downloadTaskInfo,
                            urlForStreamEpub
                    )
            );
        } else {
            ToastHelper.showCustomToastMessage(context, context.getString(R.string.connect_to_the_internet), Toast.LENGTH_SHORT).show();
            if (aThis.bookDetails != null) {
                BookDetailsFromServer bookDetailsFromServer = aThis.bookDetails;
                if (bookDetailsFromServer != null) {
                    // Only books of type 1 get their download view restored. For other types the
                    // toast is the only feedback.
                    if (bookDetailsFromServer.getType() == 1) {
                        if (aThis.binding.viewDownload.getRoot().getVisibility() == View.INVISIBLE) {
                            // Posts on the calling thread's looper, or on the main looper when
                            // that thread has none. DelayedViewUpdater code 3 runs after 1000 ms
                            // and sets the download view to VISIBLE.
                            Looper looper = Looper.myLooper();
                            if (looper == null) {
                                looper = Looper.getMainLooper();
                            }
                            new Handler(looper).postDelayed(new DelayedViewUpdater(aThis,
                                    3), 1000);
                        }
                    }
                }
            }
        }
    }
};

/*
 * Reacts to a download request's LiveData result. A response body goes, with the task info, to
 * DownloadHelper.downloadAndSave, and a null result shows a connect-to-the-internet toast. Besides
 * the helper, every stored value is handed unchanged to a new DownloadResultHandler, passed as
 * downloadAndSave's callback.
 */
package app.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.normeno.app.epub.model.api.download.DownloadHelper;
import com.normeno.app.epub.model.api.download.DownloadTaskInfo;
import com.normeno.app.epub.ui.AppMainActivity;

import okhttp3.ResponseBody;

import normeno.boitoi.R;

import ui.ToastMessageUtil;

public final class DownloadObserver implements Observer {
    /**
     * Used only to call downloadAndSave; it is not handed to the result handler.
     */
    public final DownloadHelper downloadHelper;
    public final DownloadTaskInfo taskInfo;
    public final Context mContext;
    public final int bookId;
    public final int position;
    public final String title;
    public final AppMainActivity activity;
    public final ImageView coverView;
    public final ProgressBar progressBar;
    public final TextView titleView;
    public final TextView subtitleView;
    public final String imageUrl;
    public final String filePath;
    /**
     * Progress value captured when the observer was built; onChanged never updates it.
     */
    public final int progress;
    public final String fileName;

    /**
     * The views passed here stay referenced for as long as the observer itself is referenced.
     */
    public DownloadObserver(DownloadHelper downloadHelper, DownloadTaskInfo downloadTaskInfo, Context context, int bookId, int position, String title, AppMainActivity appMainActivity, ImageView coverImg, ProgressBar pbDownload, TextView titleView, TextView subTitleView, String bookCoverImg, String downloadFilePath, int downloadProgress, String downloadFileName) {
        this.downloadHelper = downloadHelper;
        this.taskInfo = downloadTaskInfo;
        this.mContext = context;
        this.bookId = bookId;
        this.position = position;
        this.title = title;
        this.activity = appMainActivity;
        this.coverView = coverImg;
        this.progressBar = pbDownload;
        this.titleView = titleView;
        this.subtitleView = subTitleView;
        this.imageUrl = bookCoverImg;
        this.filePath = downloadFilePath;
        this.progress = downloadProgress;
        this.fileName = downloadFileName;
    }

    @Override
    public final void onChanged(Object value) {
        // Fields are copied into locals first. They never change between calls, so every emission
        // works with the same views and book details.
        DownloadHelper downloadHelper = this.downloadHelper;
        DownloadTaskInfo downloadTaskInfo = this.taskInfo;
        Context context = this.mContext;
        int bookId = this.bookId;
        int position = this.position;
        String title = this.title;
        AppMainActivity appMainActivity = this.activity;
        ImageView coverImg = this.coverView;
        ProgressBar pbDownload = this.progressBar;
        TextView titleView = this.titleView;
        TextView subTitleView = this.subtitleView;
        String bookCoverImg = this.imageUrl;
        String downloadFilePath = this.filePath;
        int downloadProgress = this.progress;
        String downloadFileName = this.fileName;
        // Any non-null value must be a ResponseBody, or this cast throws.
        ResponseBody actionResult = (ResponseBody) value;
        // Each non-null emission starts its own downloadAndSave call with a fresh
        // DownloadResultHandler.
        if (actionResult != null) {
            downloadHelper.downloadAndSave(downloadTaskInfo, actionResult,
                    new DownloadResultHandler(
                            context, bookId, position,
                            title, downloadTaskInfo, appMainActivity,
                            coverImg, pbDownload,
                            titleView, subTitleView, bookCoverImg,
                            downloadFilePath, downloadProgress, downloadFileName
                    )
            );
        } else {
            // A null value is treated as having no connection, and nothing is saved.
            ToastMessageUtil.showToastFromResource(context, R.string.connect_to_the_internet, context, 0);
        }
    }
}

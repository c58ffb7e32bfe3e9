/*
 * Takes an HTTP response body for a download and turns it into a saved file. downloadAndSave hands
 * the body to a DownloadTask, which calls back into downloadCompleted on a background thread. That
 * method reads the whole body into memory, compares its size with the reported content length, and
 * then passes the bytes to a FileSavingTask. Every outcome reaches the caller through the
 * FileSavingTaskCallback stored in the shared singleton field.
 */
package com.normeno.app.epub.model.api.download;

import android.content.Context;

import com.normeno.app.epub.ReaderApplication;

import java.io.InputStream;

import app.common.AppConstants;

import okhttp3.ResponseBody;

import org.apache.commons.io.IOUtils;

import app.api.EpubApiService;

import logging.Logger;

public class DownloadHelper implements DownloadTaskCallback {

    private final String TAG = DownloadHelper.class.getName();

    /**
     * Volatile so that the double-checked lock in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile DownloadHelper INSTANCE;

    public EpubApiService webservice;
    public Context context;

    /**
     * There is a single field on a single shared instance, so each downloadAndSave call replaces
     * it. Results from any download go to whichever callback was set last.
     */
    public FileSavingTaskCallback fileSavingTaskCallback;

    /**
     * Only the first caller's context is stored. Later calls get the same instance whatever
     * context they pass.
     */
    public static DownloadHelper getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (DownloadHelper.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DownloadHelper(context);
                }
            }
        }
        return INSTANCE;
    }

    private DownloadHelper(Context context) {
        this.context = context;

        // Fails with ClassCastException unless the application object is a ReaderApplication.
        ReaderApplication app = (ReaderApplication) context.getApplicationContext();
        this.webservice = app.getApiService();
    }


    public void downloadAndSave(DownloadTaskInfo downloadTaskInfo, ResponseBody actionResult, FileSavingTaskCallback fileSavingTaskCallback) {
        this.fileSavingTaskCallback = fileSavingTaskCallback;
        // The DownloadTask constructor starts the work itself, so the reference is not needed
        // after this line.
        DownloadTask downloader = new DownloadTask(downloadTaskInfo, actionResult, this);
    }


    @Override
    public void downloadCompleted(DownloadTaskInfo downloadTaskInfo, ResponseBody actionResult) {
        try {
            // OkHttp returns -1 here when the length is unknown. In that case it never matches the
            // array length; for example, -1 against 5000 bytes read counts as a mismatch.
            long fileSizeFromRemote = actionResult.contentLength();

            InputStream inputStream = actionResult.byteStream();
            // Loads the entire body into one array, so memory use equals the file size. For
            // example, a 20 MB book needs a 20 MB array.
            byte downloadedFileBytes[] = IOUtils.toByteArray(inputStream);
            long fileSizeDownloaded = downloadedFileBytes.length;

            AppConstants.searchQuery = " downloadedFileBytes = IOUtils.toByteArray(inputStream) ";
            Logger.d(AppConstants.searchQuery += " downloadedFileBytes.length : " + downloadedFileBytes.length);

            AppConstants.searchQuery = " fileSizeFromRemote : " + String.valueOf(fileSizeFromRemote);
            Logger.d(AppConstants.searchQuery += " , fileSizeDownloaded : " + String.valueOf(fileSizeDownloaded));

            if (fileSizeFromRemote != fileSizeDownloaded) {
                AppConstants.searchQuery = " fileSizeFromRemote != fileSizeDownloaded";
                Logger.e(AppConstants.searchQuery);
                fileSavingTaskCallback.fileSavingFailed(AppConstants.searchQuery);
            }

            FileSavingInfo fileSavingInfo = new FileSavingInfo(downloadTaskInfo.getFileName(), downloadTaskInfo.getSavingLocation(), downloadedFileBytes);
            FileSavingTask fileSavingTask = new FileSavingTask(fileSavingInfo, fileSavingTaskCallback);
            fileSavingTask.execute();

        } catch (Exception e) {
            Logger.e(e);
            e.printStackTrace();
            fileSavingTaskCallback.fileSavingFailed(e.getMessage());
        }
    }

    @Override
    public void downloadFailed(Object obj) {
        AppConstants.searchQuery = " downloadFailed : " + obj.toString();
        Logger.e(AppConstants.searchQuery);
        fileSavingTaskCallback.fileSavingFailed(AppConstants.searchQuery);
    }

}

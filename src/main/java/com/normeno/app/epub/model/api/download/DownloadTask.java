/*
 * Hands a response body to a DownloadTaskCallback, either on a background thread or with an
 * immediate failure. Creating the object is what starts the work. All three inputs are held
 * through weak references, and the runnable reads them back before it calls downloadCompleted.
 */
package com.normeno.app.epub.model.api.download;

import android.os.AsyncTask;

import java.lang.ref.WeakReference;

import app.common.AppConstants;

import okhttp3.ResponseBody;

public class DownloadTask {

    public DownloadTask(DownloadTaskInfo downloadTaskInfo, ResponseBody actionResult, DownloadTaskCallback downloadTaskCallback) {

        // Wrapping the callback in a weak reference does not keep it alive, so it can be cleared
        // before get() runs.
        WeakReference<DownloadTaskCallback> callbackWeakReference = new WeakReference<DownloadTaskCallback>(downloadTaskCallback);

        // A null body takes the failure branch synchronously on the caller's thread and passes the
        // current AppConstants.searchQuery as the message.
        if (actionResult != null) {
            WeakReference<ResponseBody> actionResultWeakReference = new WeakReference<ResponseBody>(actionResult);
            WeakReference<DownloadTaskInfo> downloadTaskInfoWeakReference = new WeakReference<DownloadTaskInfo>(downloadTaskInfo);
            // AsyncTask.execute(Runnable) uses AsyncTask's default serial executor, so downloads
            // that are queued like this run one after another.
            AsyncTask.execute(() -> {
                DownloadTaskCallback callback = callbackWeakReference.get();
                DownloadTaskInfo info = downloadTaskInfoWeakReference.get();
                ResponseBody result = actionResultWeakReference.get();
                callback.downloadCompleted(info ,
                        result
                );
            });
        } else {
            callbackWeakReference.get().downloadFailed(AppConstants.searchQuery);
        }

    }

    /**
     * The background half of the hand-off, for a runnable that holds the same three references.
     */
    public static void invokeDownloadCompleted(WeakReference<DownloadTaskCallback> callbackWeakReference,
                                               WeakReference<DownloadTaskInfo> downloadTaskInfoWeakReference,
                                               WeakReference<ResponseBody> actionResultWeakReference) {
        DownloadTaskCallback callback = callbackWeakReference.get();
        DownloadTaskInfo info = downloadTaskInfoWeakReference.get();
        ResponseBody result = actionResultWeakReference.get();
        callback.downloadCompleted(info, result);
    }
}

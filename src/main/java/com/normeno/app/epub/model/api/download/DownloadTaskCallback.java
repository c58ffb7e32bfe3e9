/*
 * Receives the result of a DownloadTask: the task info together with the body on success, or a
 * failure message object.
 */
package com.normeno.app.epub.model.api.download;

import okhttp3.ResponseBody;

public interface DownloadTaskCallback {

    public void downloadCompleted(DownloadTaskInfo downloadTaskInfo, ResponseBody actionResult);

    public void downloadFailed(Object obj);
}

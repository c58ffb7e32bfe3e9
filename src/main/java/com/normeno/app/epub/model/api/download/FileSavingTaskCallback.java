/*
 * Receives the final outcome of a save, as a success object or a failure message.
 */
package com.normeno.app.epub.model.api.download;

public interface FileSavingTaskCallback {

    public void fileSavingSuccess(Object obj);

    public void fileSavingFailed(Object obj);
}

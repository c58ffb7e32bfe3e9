/*
 * Writes downloaded bytes to the path in FileSavingInfo on an AsyncTask background thread, then
 * reports the outcome through FileSavingTaskCallback. The info and the callback are held only
 * through weak references. writeBytesToADeviceFile creates the file if it is missing, overwrites
 * it with the bytes, and returns whether that worked; doInBackground turns that boolean into a
 * success or failure call.
 */
package com.normeno.app.epub.model.api.download;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;

import app.common.AppConstants;

import logging.Logger;

public class FileSavingTask extends AsyncTask<Void, Void, Void> {

    private WeakReference<FileSavingInfo> fileSavingInfo;
    private WeakReference<FileSavingTaskCallback> fileSavingTaskCallback;

    public FileSavingTask(FileSavingInfo fileSavingInfo, FileSavingTaskCallback fileSavingTaskCallback) {
        this.fileSavingInfo = new WeakReference<FileSavingInfo>(fileSavingInfo);
        this.fileSavingTaskCallback = new WeakReference<FileSavingTaskCallback>(fileSavingTaskCallback);
    }

    @Override
    public Void doInBackground(Void... voids) {

        boolean writtenToDisk = writeBytesToADeviceFile(fileSavingInfo.get(), fileSavingTaskCallback.get());
        Logger.d("file saving was a success? " + writtenToDisk);

        if (writtenToDisk) {
            // Runs on the background thread, not the UI thread, so callback code that touches
            // views has to switch threads itself.
            fileSavingTaskCallback.get().fileSavingSuccess("");
        } else {
            AppConstants.searchQuery = " writeResponseBodyToDisk() f() returned: writtenToDisk : " + String.valueOf(writtenToDisk);
            Logger.e(AppConstants.searchQuery);
            // The failure path checks that the callback is still reachable before calling it.
            if (fileSavingTaskCallback.get() != null) {
                fileSavingTaskCallback.get().fileSavingFailed("");
            }
        }

        return null;
    }


    /**
     * Returns false when the info has been cleared, when the file cannot be created, or when
     * writing throws. The callback parameter is not used in the body.
     */
    private boolean writeBytesToADeviceFile(FileSavingInfo fileSavingInfo, FileSavingTaskCallback fileSavingTaskCallback) {

        if (fileSavingInfo == null) {
            AppConstants.searchQuery = "fileSavingInfo null";
            return false;
        }

        Logger.d(AppConstants.searchQuery = " fileSavingInfo : " + fileSavingInfo.toString());

        // The saving location is used as the complete file path; the file name field plays no part
        // in it.
        File newFile = new File(fileSavingInfo.getSavingLocation());

        if (!newFile.exists()) {

            boolean isNewFileCreated = false;

            try {
                // createNewFile returns false, or throws IOException when the parent directory is
                // missing. Either case ends with a return of false below.
                isNewFileCreated = newFile.createNewFile();
            } catch (IOException ioe) {
                AppConstants.searchQuery = "Could not create new file: " + fileSavingInfo.getSavingLocation();
                Logger.e(ioe, AppConstants.searchQuery);
                ioe.printStackTrace();
            }

            if (!isNewFileCreated) {
                AppConstants.searchQuery = " !isNewFileCreated. ";
                Logger.e(AppConstants.searchQuery += "Could not create new file: " + fileSavingInfo.getSavingLocation());
                return false;
            }
        }

        // FileOutputStream truncates an existing file, so old content is replaced and never
        // appended to. The try-with-resources block closes the stream on both paths.
        try (OutputStream outputStream = new FileOutputStream(newFile)) {

            outputStream.write(fileSavingInfo.getFileBytes());
            outputStream.flush();

            return true;
        } catch (Exception ioe) {
            Logger.e(ioe, AppConstants.searchQuery = ioe.getMessage());
            return false;
        }

    }

}

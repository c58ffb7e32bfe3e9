package com.dalralia.importer;

import android.text.TextUtils;

import org.readium.sdk.android.launcher.ReaderDatabase;

/**
 * After an import, the download records of the imported store book are cleared, as the background
 * download service does, so the book can be requested again.
 */
public final class ImportCleanupTask implements Runnable {
    public final ImportActivity activity;

    public ImportCleanupTask(ImportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!TextUtils.isEmpty(activity.bookId)) {
            ReaderDatabase.getInstance(activity.getApplicationContext()).deleteAllDownloads(activity.bookId, 1);
        }
    }
}

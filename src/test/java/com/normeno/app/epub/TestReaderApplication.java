package com.normeno.app.epub;

import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import timber.log.Timber;

/**
 * Robolectric takes this in place of the manifest's ReaderApplication (same class, "Test" prefix):
 * it starts WorkManager the way the manifest's androidx.startup provider would, before the app's
 * own onCreate uses it. Robolectric runs no manifest ContentProviders.
 */
public class TestReaderApplication extends ReaderApplication {

    @Override
    public void onCreate() {
        // Each test gets a new application; the WorkManager of the previous one is let go first,
        // and so are the log trees it planted (a new process starts with none).
        WorkManagerImpl.setDelegate(null);
        Timber.uprootAll();
        WorkManager.initialize(this, new Configuration.Builder()
                .setExecutor(Runnable::run)
                .build());
        super.onCreate();
    }
}

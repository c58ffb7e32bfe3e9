package com.normeno.app.epub;

import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoProvider;

import org.readium.sdk.android.launcher.ReaderDatabase;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;

import timber.log.Timber;

/**
 * Robolectric takes this in place of the manifest's ReaderApplication (same class, "Test" prefix):
 * it starts WorkManager the way the manifest's androidx.startup provider would, before the app's
 * own onCreate uses it. Robolectric runs no manifest ContentProviders.
 */
public class TestReaderApplication extends ReaderApplication {

    @Override
    public void onCreate() {
        // Each test gets a new application; the WorkManager, log trees and Picasso of the previous one are let go first.
        WorkManagerImpl.setDelegate(null);
        Timber.uprootAll();
        try {
            Field picasso = Picasso.class.getDeclaredField("singleton");
            picasso.setAccessible(true);
            picasso.set(null, null);
            Field shelf = ReaderDatabase.class.getDeclaredField("sInstance");
            shelf.setAccessible(true);
            shelf.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // ... and the process-wide state that keeps the previous app's API client, reading stats and tab count
        app.data.store.ShortStoryRepository.instance = null;
        app.repository.ReadingStatisticsRepository.instance = null;
        // ... the databases of the previous app's files, and the four-tab pager a new process starts with.
        com.normeno.app.epub.db.RidmeDatabase.instance = null;
        app.repository.BookShelfRepository.instance = null;
        com.normeno.app.epub.ui.AppMainActivity.pageCount = 4;
        WorkManager.initialize(this, new Configuration.Builder()
                .setExecutor(Runnable::run)
                .build());
        // Robolectric runs no manifest ContentProviders: Picasso's provider takes its context here.
        Robolectric.setupContentProvider(PicassoProvider.class);
        super.onCreate();
    }
}

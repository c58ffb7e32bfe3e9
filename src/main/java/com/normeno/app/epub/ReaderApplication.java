/*
 * Sets up process-wide state at launch. onCreate stores this Application in a static field, starts
 * login, analytics and helper singletons, runs two background tasks, applies the saved night mode,
 * installs a crash handler and schedules a daily local backup with WorkManager. getApiService
 * lazily builds one Retrofit instance on the client from provideOkHttpClient, which attaches the
 * disk cache from getCache when enabled, and keeps the service in public fields.
 * createNotificationChannelGroup and createNotificationChannels register groups and channels whose
 * group IDs must match. The channel method reads preferences through the static context, so
 * onCreate must have run first.
 */
package com.normeno.app.epub;

import android.app.Application;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.webkit.WebView;

import androidx.work.BackoffPolicy;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkInfo;

import com.facebook.FacebookSdk;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.normeno.account.AuthManager;
import com.normeno.app.epub.util.AppUtils;
import com.normeno.app.epub.util.worker.backup.LocalBackupWorker;

import app.dialog.FcmNotificationHelper;

import androidx.appcompat.app.AppCompatDelegate;

import androidx.work.WorkManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import login.LoginConfig;

import retrofit2.converter.gson.GsonConverterFactory;

import delayed.DelayedRunnable;

import app.api.EpubApiService;
import api.InternetConnectionListener;

import retrofit2.converter.scalars.ScalarsConverterFactory;

import retrofit2.Retrofit;

import interceptor.AuthInterceptor;
import interceptor.CacheInterceptor;
import interceptor.HeaderInterceptor;

import normeno.boitoi.R;

import ui.AppPreferences;

import init.AppInitializer;
import init.BackgroundTask;
import init.ErrorInterceptor;

import crash.CrashHandler;

import analytics.AnalyticsLogTree;

import app.common.AppConstants;

import okhttp3.logging.HttpLoggingInterceptor;

import logging.Logger;

public class ReaderApplication extends Application {

    /**
     * Both fields are filled lazily by getApiService and returned as they are once non-null, so a
     * value assigned here from outside replaces the built one.
     */
    public Retrofit retrofit;
    public EpubApiService apiService;

    /**
     * Set to this Application in onCreate and null before that; getApplicationInstance and
     * createNotificationChannels read it.
     */
    public static Context appInstance;

    public static Context getApplicationInstance() {
        return appInstance;
    }

    public void setInternetConnectionListener(InternetConnectionListener internetConnectionListener) {
    }

    public void removeInternetConnectionListener() {
    }

    /**
     * Runs only on API 26 (O) and above, where NotificationChannelGroup exists; on older devices
     * the method does nothing. The general group's ID and name come from string resources, while
     * the other three are literals.
     */
    public void createNotificationChannelGroup() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = getSystemService(NotificationManager.class);

            NotificationChannelGroup generalNotificationChannelGroup =
                    new NotificationChannelGroup(getString(R.string.general_notification_group), getString(R.string.general_notification_group_caps));

            NotificationChannelGroup booksNotificationChannelGroup =
                    new NotificationChannelGroup("normeno.boitoi.group.books",
                            "Books");

            NotificationChannelGroup reminderNotificationChannelGroup =
                    new NotificationChannelGroup("normeno.boitoi.group.reminder",
                            "Reminder");

            NotificationChannelGroup othersNotificationChannelGroup =
                    new NotificationChannelGroup("normeno.boitoi.group.others",
                            "Others");

            // The group IDs registered here are the ones createNotificationChannels passes as each
            // channel's group. Renaming one side alone leaves channels pointing at a group that is
            // never registered.
            ArrayList<NotificationChannelGroup> notificationChannelGroupArrayList =
                    new ArrayList<>();
            notificationChannelGroupArrayList.add(generalNotificationChannelGroup);
            notificationChannelGroupArrayList.add(booksNotificationChannelGroup);
            notificationChannelGroupArrayList.add(reminderNotificationChannelGroup);
            notificationChannelGroupArrayList.add(othersNotificationChannelGroup);

            notificationManager.createNotificationChannelGroups(notificationChannelGroupArrayList);
        }

    }

    /**
     * Registers each channel through FcmNotificationHelper with an empty description and a group
     * ID from createNotificationChannelGroup. All use IMPORTANCE_HIGH except the backup channel
     * (LOW) and the last one (DEFAULT). Only the default channel's result is kept.
     */
    public void createNotificationChannels() {
        boolean isDefaultChannelCreated = FcmNotificationHelper
                .createNotificationChannel(
                        getApplicationContext(),
                        getString(R.string.default_notification_channel_name),
                        getString(R.string.default_notification_channel_id),
                        "",
                        NotificationManager.IMPORTANCE_HIGH,
                        getString(R.string.general_notification_group));

        FcmNotificationHelper
                .createNotificationChannel(
                        getApplicationContext(),
                        "Ebook",
                        "normeno.boitoi.channel.new_ebook",
                        "",
                        NotificationManager.IMPORTANCE_HIGH,
                        "normeno.boitoi.group.books");

        FcmNotificationHelper
                .createNotificationChannel(
                        getApplicationContext(),
                        "Audio book",
                        "normeno.boitoi.channel.new_audio_book",
                        "",
                        NotificationManager.IMPORTANCE_HIGH,
                        "normeno.boitoi.group.books");

        FcmNotificationHelper
                .createNotificationChannel(
                        getApplicationContext(),
                        "Short story",
                        "normeno.boitoi.channel..new_short_story",
                        "",
                        NotificationManager.IMPORTANCE_HIGH,
                        "normeno.boitoi.group.books");

        FcmNotificationHelper
                .createNotificationChannel(
                        getApplicationContext(),
                        "Promotion",
                        "normeno.boitoi.channel.promotion",
                        "",
                        NotificationManager.IMPORTANCE_HIGH,
                        "normeno.boitoi.group.books");

        FcmNotificationHelper
                .createNotificationChannel(
                        getApplicationContext(),
                        "Read book",
                        "normeno.boitoi.channel.read_book",
                        "",
                        NotificationManager.IMPORTANCE_HIGH,
                        "normeno.boitoi.group.reminder");

        FcmNotificationHelper
                .createNotificationChannel(
                        getApplicationContext(),
                        "Cart",
                        "normeno.boitoi.channel.cart",
                        "",
                        NotificationManager.IMPORTANCE_HIGH,
                        "normeno.boitoi.group.reminder");

        FcmNotificationHelper
                .createNotificationChannel(
                        getApplicationContext(),
                        "Author",
                        "normeno.boitoi.channel.author",
                        "",
                        NotificationManager.IMPORTANCE_HIGH,
                        "normeno.boitoi.group.others");

        FcmNotificationHelper
                .createNotificationChannel(
                        getApplicationContext(),
                        "Publisher",
                        "normeno.boitoi.channel.publisher",
                        "",
                        NotificationManager.IMPORTANCE_HIGH,
                        "normeno.boitoi.group.others");

        FcmNotificationHelper
                .createNotificationChannel(
                        getApplicationContext(),
                        "Category",
                        "normeno.boitoi.channel.category",
                        "",
                        NotificationManager.IMPORTANCE_HIGH,
                        "normeno.boitoi.group.others");

        FcmNotificationHelper
                .createNotificationChannel(
                        getApplicationContext(),
                        "Rewards",
                        "normeno.boitoi.channel.rewards",
                        "",
                        NotificationManager.IMPORTANCE_HIGH,
                        "normeno.boitoi.group.others");

        FcmNotificationHelper
                .createNotificationChannel(
                        getApplicationContext(),
                        "Tips",
                        "normeno.boitoi.channel.tips",
                        "",
                        NotificationManager.IMPORTANCE_HIGH,
                        "normeno.boitoi.group.others");

        FcmNotificationHelper
                .createNotificationChannel(
                        getApplicationContext(),
                        getString(R.string.backup_channel_name),
                        "normeno.boitoi.channel.backup_notification",
                        "",
                        NotificationManager.IMPORTANCE_LOW,
                        "normeno.boitoi.group.others");

        FcmNotificationHelper
                .createNotificationChannel(
                        getApplicationContext(),
                        "Google Pay",
                        "gpay_success_channel",
                        "",
                        NotificationManager.IMPORTANCE_DEFAULT,
                        "normeno.boitoi.group.others");

        // The default channel's result is written to three preference flags, so they always agree.
        // Each AppPreferences is built on appInstance, which is null unless onCreate has already
        // run.
        new AppPreferences(appInstance)
                .setLastReadingNotificationChannelCreated(isDefaultChannelCreated);

        new AppPreferences(appInstance)
                .setNotReadInLastXDaysNotificationChannelCreated(isDefaultChannelCreated);

        new AppPreferences(appInstance)
                .setXBooksInCartNotificationChannelCreated(isDefaultChannelCreated);
    }

    /**
     * Builds Retrofit and the service on the first call and returns the cached service after that.
     * The base URL comes from the boitoi.api.url system property, with a fixed fallback. Scalars
     * is registered before Gson, and Retrofit uses the first factory that accepts a type, so
     * String and primitive bodies go to scalars and the rest to Gson.
     */
    public EpubApiService getApiService() {
        if (apiService == null) {
            // If apiService is cleared but retrofit is kept, the service is recreated on the same
            // client and base URL.
            if (retrofit == null) {
                retrofit = new Retrofit.Builder()
                        .baseUrl(System.getProperty("boitoi.api.url", "https://api.reader.example/"))
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(provideOkHttpClient())
                        .build();
            }

            apiService = retrofit.create(EpubApiService.class);
        }

        return apiService;
    }

    /**
     * Returns a new client on each call, with 20-second connect, read and write timeouts.
     */
    public OkHttpClient provideOkHttpClient() {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(20, TimeUnit.SECONDS);
        builder.readTimeout(20, TimeUnit.SECONDS);
        builder.writeTimeout(20, TimeUnit.SECONDS);

        final HeaderInterceptor headerInterceptor = new HeaderInterceptor();
        final AuthInterceptor authInterceptor = new AuthInterceptor(getApplicationContext());
        final CacheInterceptor cacheInterceptor = new CacheInterceptor();

        final HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        final ErrorInterceptor errorInterceptor = ErrorInterceptor.INSTANCE;

        // Application interceptors run in the order they are added: header, then auth, then error.
        // The cache interceptor is a network interceptor, so it runs after all of them and only
        // for requests that actually reach the network.
        builder.addInterceptor(headerInterceptor);
        builder.addInterceptor(authInterceptor);
        // Added as a network interceptor, so it sees actual network responses and can rewrite
        // cache headers before Cache stores them.
        builder.addNetworkInterceptor(cacheInterceptor);
        builder.addInterceptor(errorInterceptor);
        // Without the flag no Cache is attached, so responses are not stored even though the cache
        // interceptor still runs.
        if (AppConstants.enabled) {
            builder.cache(getCache());
        }

        return builder.build();
    }

    /**
     * Returns a new Cache over a "cache" subfolder of the app's cache directory, capped at 10 *
     * 1024 * 1024 = 10,485,760 bytes. Past that size, OkHttp evicts old entries.
     */
    public Cache getCache() {
        File cacheDir = new File(getCacheDir(), "cache");
        int cacheSize = 10 * 1024 * 1024; // 10 MB
        return new Cache(cacheDir, cacheSize);
    }

    /**
     * Order matters here. appInstance is set before any later code can read it. The crash handler
     * is installed near the end, so an exception thrown before that point reaches the previous
     * default handler.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        appInstance = this;

        AuthManager authManager = AuthManager.getInstance();
        authManager.initializeAccountKitInApplication(new LoginConfig(this));

        FacebookSdk.sdkInitialize(this);
        FirebaseAnalytics.getInstance(this);

        // Both calls are kept only for their side effects: the singleton is created now, and the
        // AppInitializer is discarded once its constructor has run.
        DelayedRunnable.getInstance();
        new AppInitializer(this);

        // Logger gets AnalyticsLogTree before its first use below. AppConstants.searchQuery is
        // borrowed as a scratch string: it is cleared, then left holding the base-URL message
        // after onCreate returns.
        Logger.plant(new AnalyticsLogTree());
        AppConstants.searchQuery = "Logging configured for release build";
        Logger.d(AppConstants.searchQuery);
        System.out.println(AppConstants.searchQuery);
        AppConstants.searchQuery = "";


        AppConstants.searchQuery = AppConstants.searchQuery + " , RIDME_BASE_URL = https://api.reader.example/";
        Logger.d(AppConstants.searchQuery);

        // Static AsyncTask.execute uses the shared serial executor, so the task built with 0 and
        // then the one built with 1 run one after another off the main thread.
        AsyncTask.execute(new BackgroundTask(this, 0));
        AsyncTask.execute(new BackgroundTask(this, 1));

        setAppThemeInApplication(new AppPreferences(this).getAppTheme());

        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());

        // A WebView is built and destroyed straight away; an exception from either step is printed
        // and startup continues.
        try {
            WebView wv = new WebView(this);
            wv.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }

        WorkManager workManager = WorkManager.getInstance(this);

        // get() blocks this thread until WorkManager answers. An exception from the query or from
        // the scheduling below is printed, and onCreate carries on.
        Future<List<WorkInfo>> future = workManager.getWorkInfosByTag("LocalBackupWorker_PERIODIC");
        try {
            List<WorkInfo> workInfos = future.get();

            // Schedule when no backup work exists or one of them was cancelled
            boolean isBackupWorkerNotScheduledOrActive = true;
            // A null or empty list keeps the flag true, and any CANCELLED entry sets it back to
            // true. If entries exist and none is CANCELLED, the flag stays false and nothing is
            // enqueued.
            if (workInfos != null && !workInfos.isEmpty()) {
                isBackupWorkerNotScheduledOrActive = false;
                for (WorkInfo workInfo : workInfos) {
                    if (workInfo.getState() == WorkInfo.State.CANCELLED) {
                        isBackupWorkerNotScheduledOrActive = true;
                        break;
                    }
                }
            }

            if (isBackupWorkerNotScheduledOrActive) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.HOUR_OF_DAY, 2); // 2 AM
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);

                // A 02:00 that has already passed moves to tomorrow. Example: at 14:30, today's
                // 02:00 has passed, so the target is tomorrow 02:00 and the delay becomes 11.5
                // hours. At 01:00 the target stays today and the delay is 1 hour.
                long initialDelay = calendar.getTimeInMillis() < System.currentTimeMillis()
                        ? calendar.getTimeInMillis() + 86400000 // 24 hours
                        : calendar.getTimeInMillis();

                initialDelay = initialDelay - System.currentTimeMillis();

                // Repeats every 24 hours after the first run, and retry backoff starts at 1 hour
                // and grows exponentially. It carries the tag queried above, so the next launch
                // finds it.
                PeriodicWorkRequest work =
                        new PeriodicWorkRequest.Builder(LocalBackupWorker.class, 24, TimeUnit.HOURS)
                                .addTag("LocalBackupWorker_PERIODIC")
                                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 1, TimeUnit.HOURS)
                                .setInitialDelay(initialDelay, TimeUnit.MILLISECONDS)
                                .build();

                // REPLACE cancels any work already under this unique name and enqueues this
                // request instead.
                workManager.enqueueUniquePeriodicWork("LocalBackupWorker_PERIODIC",
                        ExistingPeriodicWorkPolicy.REPLACE,
                        work);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * On API 28 and below, value 3 is passed through only when
     * AppUtils.isDarkThemeEnabledInGivenContext returns false; when it returns true, -1 is used
     * instead. Any other value, and any value on API 29 or later, goes to AppCompatDelegate
     * unchanged. Exceptions are printed and not rethrown.
     */
    public void setAppThemeInApplication(int theme) {
        try {
            // 3: auto battery
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P
                    && theme == 3) {

                if (AppUtils.isDarkThemeEnabledInGivenContext(getApplicationContext())) {
                    // -1: follow system
                    AppCompatDelegate.setDefaultNightMode(-1);
                    Logger.d("AppThemeSet : API LEVEL is less than 29 and app Theme is set as default(Auto battery) and system has dark theme enabled. So the system has dark theme without Android 10. So setting AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM");
                } else {
                    AppCompatDelegate.setDefaultNightMode(theme);
                    Logger.d("AppThemeSet : API LEVEL is less than 29 and app Theme is set as default(Auto battery) and system has not dark theme enabled. So setting AppcompatDelegate.MODE_NIGHT_AUTO_BATTERY");
                }
            } else {
                AppCompatDelegate.setDefaultNightMode(theme);
                Logger.d("AppThemeSet : Setting App theme normally");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

/*
 * Runs one of several start-up and maintenance jobs for AppMainActivity, chosen by the task id
 * given at construction. The jobs schedule the reading and cart notification workers, refresh the
 * auth token, register the device, check for a rooted device, clear preview books weekly and show
 * a retry view. Cases 1 and 4 hand follow-up work to the UI thread by posting a new AppMainTask
 * with id 10 or 9. Case 1 and the default branch share the activity's shelfBookDetails list: case
 * 1 fills it and the id-10 task posted right after reads it.
 */
package ui;

import android.util.Pair;
import android.widget.Toast;

import androidx.work.BackoffPolicy;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import app.analytics.AnalyticsManager;
import app.model.GiftPurchaseRecord;
import app.session.UserSessionManager;

import com.normeno.account.AuthManager;
import com.normeno.app.epub.ReaderApplication;
import com.normeno.app.epub.ui.AppMainActivity;
import com.normeno.app.epub.util.AppUtils;
import com.normeno.app.epub.util.worker.LastReadingNotificationWorker;
import com.normeno.app.epub.util.worker.NotReadXDaysNotificationWorker;
import com.normeno.app.epub.util.worker.XBooksInCartNotificationWorker;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.readium.sdk.android.launcher.ReaderDatabase;

import normeno.boitoi.R;
import timber.log.Timber;

public final class AppMainTask implements Runnable {

    /**
     * Selects the branch in run(); ids 0 to 9 have their own cases and any other value, such as
     * the 10 posted by case 1, falls into the default branch.
     */
    public final int taskId;
    public final AppMainActivity activity;

    public AppMainTask(AppMainActivity activity, int taskId) {
        this.taskId = taskId;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0: {
                // The request is cancelled both by tag and by unique name, so any earlier request
                // is removed before the new one is enqueued under the same name.
                WorkManager.getInstance(activity).cancelAllWorkByTag("LAST_READING_NOTIFICATION_CHANNEL");
                WorkManager.getInstance(activity).cancelUniqueWork("LAST_READING_NOTIFICATION_CHANNEL");
                AppPreferences appPreferences = new AppPreferences(activity);
                int hourOfDayToShowLastReadBookNotification = appPreferences.getHourOfDayToShowLastReadBookNotification();
                int minuteOfDayToShowLastReadBookNotification = appPreferences.getMinuteOfDayToShowLastReadBookNotification();

                // Turns the configured time into minutes since midnight, for example 20:30 gives
                // 20 * 60 + 30 = 1230, so it can be compared with the current time in the same
                // units.
                int configuredTimeTotalMinutes =
                        hourOfDayToShowLastReadBookNotification * 60
                                + appPreferences.getMinuteOfDayToShowLastReadBookNotification();

                // Get Current Time
                Calendar now = Calendar.getInstance();
                int currentMinute = now.get(Calendar.MINUTE);
                int hour = now.get(Calendar.HOUR_OF_DAY);
                // For example 21:15 gives 21 * 60 + 15 = 1275.
                int currentMinuteOfTheDay = hour * 60 + currentMinute;

                // Today's date with the configured hour and minute; seconds and milliseconds keep
                // the values taken from the clock.
                Calendar futureTimeForOneTimeWorker = Calendar.getInstance();
                futureTimeForOneTimeWorker.set(Calendar.HOUR_OF_DAY, hourOfDayToShowLastReadBookNotification);
                futureTimeForOneTimeWorker.set(Calendar.MINUTE, minuteOfDayToShowLastReadBookNotification);

                // A configured time already past today moves to tomorrow: with 1230 < 1275 the
                // target becomes 20:30 tomorrow. When both values are equal the target stays today
                // and the delay is close to zero.
                if (configuredTimeTotalMinutes < currentMinuteOfTheDay) {
                    futureTimeForOneTimeWorker.add(Calendar.DAY_OF_MONTH, 1);
                }

                // Milliseconds until the next configured time; in the example, 20:30 tomorrow
                // minus 21:15 today is 23 h 15 min, which is 1395 minutes.
                long l = futureTimeForOneTimeWorker.getTimeInMillis() - now.getTimeInMillis();
                Timber.i("timeRemainingInMinutes: %s", TimeUnit.MILLISECONDS.toMinutes(l));

                // Repeats daily, starting after the computed delay; toMinutes truncates, so the
                // first run can come up to a minute early. A failed run is retried with linear
                // backoff starting at 10 seconds.
                PeriodicWorkRequest lastReadingNotificationWorkRequest = new PeriodicWorkRequest.Builder(LastReadingNotificationWorker.class, 1, TimeUnit.DAYS)
                        .addTag("LAST_READING_NOTIFICATION_CHANNEL")
                        .setInitialDelay(TimeUnit.MILLISECONDS.toMinutes(l), TimeUnit.MINUTES)
                        .setBackoffCriteria(BackoffPolicy.LINEAR, 10 * 1000, TimeUnit.MILLISECONDS)
                        .build();
                // REPLACE puts the newly computed start time in place of any request still held
                // under this name.
                WorkManager.getInstance(activity).enqueueUniquePeriodicWork("LAST_READING_NOTIFICATION_CHANNEL", ExistingPeriodicWorkPolicy.REPLACE, lastReadingNotificationWorkRequest);
                // Not Read Last X Days' Notification Channel
                WorkManager.getInstance(activity).cancelAllWorkByTag("NOT_READ_LAST_X_DAYS_NOTIFICATION_CHANNEL");
                WorkManager.getInstance(activity).cancelUniqueWork("NOT_READ_LAST_X_DAYS_NOTIFICATION_CHANNEL");
                // Runs every 7 days, with the first run one minute after scheduling.
                PeriodicWorkRequest notReadLastXDaysWorkRequest = new PeriodicWorkRequest.Builder(NotReadXDaysNotificationWorker.class, 7, TimeUnit.DAYS)
                        .addTag("NOT_READ_LAST_X_DAYS_NOTIFICATION_CHANNEL")
                        .setInitialDelay(1, TimeUnit.MINUTES)
                        .setBackoffCriteria(BackoffPolicy.LINEAR, 10 * 1000, TimeUnit.MILLISECONDS)
                        .build();
                WorkManager.getInstance(activity).enqueueUniquePeriodicWork("NOT_READ_LAST_X_DAYS_NOTIFICATION_CHANNEL", ExistingPeriodicWorkPolicy.KEEP, notReadLastXDaysWorkRequest);
                // X Books In Cart Notification Channel
                WorkManager.getInstance(activity).cancelAllWorkByTag("X_BOOKS_IN_CART_NOTIFICATION_CHANNEL");
                WorkManager.getInstance(activity).cancelUniqueWork("X_BOOKS_IN_CART_NOTIFICATION_CHANNEL");
                // Runs every 2 days, and the first run also waits 2 days.
                PeriodicWorkRequest nonPurchasedBookDeleteWorkRequest = new PeriodicWorkRequest.Builder(XBooksInCartNotificationWorker.class, 2, TimeUnit.DAYS)
                        .addTag("X_BOOKS_IN_CART_NOTIFICATION_CHANNEL")
                        .setInitialDelay(2, TimeUnit.DAYS)
                        .setBackoffCriteria(BackoffPolicy.LINEAR, 10 * 1000, TimeUnit.MILLISECONDS)
                        .build();


                WorkManager.getInstance(activity).enqueueUniquePeriodicWork("X_BOOKS_IN_CART_NOTIFICATION_CHANNEL", ExistingPeriodicWorkPolicy.KEEP, nonPurchasedBookDeleteWorkRequest);

                AppPreferences appPreferences1 = new AppPreferences(activity);
                // The stored flag makes the identify call happen once per install; it is set only
                // after the call returns, so a throwing call is retried the next time this task
                // runs.
                if (!appPreferences1.isUserIdentifiedOnceInMixPanel()) {
                    // one time identify event to mix panel.
                    AnalyticsManager.getInstance(activity).onIdentifyUser(activity);
                    appPreferences1.setUserIdentifiedOnceInMixPanel(true);
                }
                return;
            }
            case 1: {
                AppMainActivity activity = this.activity;
                // Loads purchases still pending on the backend, then posts task 10 to the UI
                // thread; that task reaches the default branch, which consumes this list.
                activity.shelfBookDetails = activity.pendingPurchaseDao.getAllPurchasedItemPendingFromBackend();
                activity.runOnUiThread(new AppMainTask(activity, 10));
                return;
            }
            case 2: {
                AppMainActivity activity = this.activity;
                AuthManager instance = AuthManager.getInstance(ReaderApplication.getApplicationInstance());
                // The base URL comes from the system property "boitoi.api.url", with a built-in
                // default, and the refresh path is appended; the token and SSO callbacks receive
                // the result.
                instance.refreshInfo(System.getProperty("boitoi.api.url", "https://api.reader.example/") + "users/v1/token/refresh/", new AppTokenCallbacks(activity), new SsoUserCallback(activity), false);
                return;
            }
            case 3: {
                AppMainActivity activity = this.activity;
                String deviceId = UserSessionManager.getInstance().getDeviceId();
                // Registration runs only when the stored device id is "0"; a null id skips it, and
                // a non-numeric id makes parseInt throw out of run().
                if (deviceId != null && Integer.parseInt(deviceId) == 0) {
                    Pair<String, Integer> populateDeviceData = AppUtils.populateDeviceData(activity);
                    // The pair's first value is passed as registration data, and the whole pair
                    // goes to the listener.
                    UserSessionManager.getInstance().saveUserInfoForDeviceRegistrationWithoutLogin(null, populateDeviceData.first, new DeviceRegistrationListener(activity, populateDeviceData));
                    return;
                }
                Timber.d("Device registration is not needed for device limit");
                return;
            }
            case 4: {
                AppMainActivity activity = this.activity;
                // On a rooted device, task 9 is posted to the UI thread; it shows a toast and
                // closes the activity.
                if (AppUtils.isDeviceRooted()) {
                    activity.runOnUiThread(new AppMainTask(activity, 9));
                    return;
                }
                return;
            }
            case 5: {
                AppMainActivity mainActivity = this.activity;
                long previewBookDeleteTimeStamp = mainActivity.appSettings.getPreviewBookDeleteTimeStamp();
                // A stored value of 0 means no time was ever recorded; the first run only records
                // the current time, so preview books are first deleted at least 7 days later.
                if (previewBookDeleteTimeStamp == 0) { // First time
                    mainActivity.appSettings.setPreviewBookDeleteTimeStamp(System.currentTimeMillis());
                    Timber.e("Preview book delete last time stamp not set(First time). So setting to current time");
                } else {
                    long currentTime = System.currentTimeMillis();
                    // 604800000 ms is 7 * 24 * 60 * 60 * 1000, which is 7 days.
                    if (currentTime - previewBookDeleteTimeStamp >= 604800000L) { // deleting after 7 days
                        ReaderDatabase.getInstance(mainActivity.getApplicationContext()).deleteAllPreviewBook();
                        // updating time stamp (last preview book removed time)
                        mainActivity.appSettings.setPreviewBookDeleteTimeStamp(currentTime);
                        Timber.d("All preview books have beeen deleted. As Time stamp exceeded.");
                    } else {
                        Timber.d("Time stamp has not been exceeded for preview book delete. So doing nothing");
                    }
                }
                return;
            }
            case 6:
                // Cases 6, 7 and 8 all make the same call.
                AppMainActivity.showRetryIfHomeContentNull(this.activity);
                return;
            case 7:
                AppMainActivity.showRetryIfHomeContentNull(this.activity);
                return;
            case 8:
                AppMainActivity.showRetryIfHomeContentNull(this.activity);
                return;
            case 9: {
                AppMainActivity activity = this.activity;
                ToastHelper.showCustomToastMessage(activity.getApplicationContext(), activity.getResources().getString(R.string.cannot_install_app_on_rooted_device), Toast.LENGTH_LONG).show();
                // Finishing comes after the toast is shown, so the message is still visible once
                // the activity closes.
                activity.finish();
                return;
            }
            default: {
                AppMainActivity activity = this.activity;
                List<GiftPurchaseRecord> list = activity.shelfBookDetails;
                // A null or empty list does nothing; otherwise each pending record is passed to
                // fetchBookAfterGPay with the "doTaskPendingItemConsumed" label and its token,
                // product, book and gift recipient fields.
                if (list != null && list.size() > 0) {
                    for (GiftPurchaseRecord purchaseRecord : activity.shelfBookDetails) {
                        activity.fetchBookAfterGPay("doTaskPendingItemConsumed",
                                purchaseRecord.getPurchasedToken(),
                                purchaseRecord.getProductId(), purchaseRecord.getBookId(),
                                purchaseRecord.getGiftPhone(), purchaseRecord.getGiftEmail());
                    }
                }
                return;
            }
        }
    }
}

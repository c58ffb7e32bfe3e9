/*
 * Backs the backup and restore settings screen, built from settings_backup, and turns user choices
 * into WorkManager jobs. The constructor registers three activity-result launchers, and
 * onCreatePreferences finds each preference by key and attaches listeners, several of them
 * BackupPreferenceHandler instances that differ only in an int code. backUpNow enqueues a unique
 * local backup and, when a Google account with Drive permission is signed in and the option is not
 * "Never", chains a Drive upload after it. handleBackupScheduledTimeSelection works out the next
 * 04:00 slot for the chosen frequency and hands it to cancelPreviousWorkerAndSetupWorkerForBackUp,
 * which replaces the periodic upload. Worker status reaches BackupStatusObserver instances through
 * LiveData tied to the view lifecycle.
 */
package ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreference;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkContinuation;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import app.analytics.AnalyticsManager;
import app.dialog.GoogleDriveUtilKt;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.normeno.app.epub.ui.custom.BackupInfoPreference;
import com.normeno.app.epub.ui.custom.ConnectNowPreference;
import com.normeno.app.epub.util.worker.backup.LocalBackupWorker;
import com.normeno.app.epub.util.worker.backup.UploadToDriveWorker;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

import normeno.boitoi.R;

/**
 * Fragment for managing backup and restore settings in the book app.
 * Handles Google Drive connection, backup scheduling, and restore operations.
 */
public final class BackupSettingsFragment extends PreferenceFragmentCompat {
    public static final int DEFAULT_FLAG;
    private static final String LOG_TAG = "BackupSettingsFragment";
    /**
     * These preference fields are filled in onCreatePreferences by key and stay null if a key is
     * missing, so every use checks for null.
     */
    public SwitchPreference backupOverWifiPreference;
    public BackupInfoPreference backupInfoPreference;
    public ConnectNowPreference connectNowPreference;
    public ListPreference backupOptionPreference;
    public Preference googleAccountPreference;

    /**
     * Attached as the change listener of "drive_backup_option" in onCreatePreferences.
     */
    public final Preference.OnPreferenceChangeListener backupOptionChangeListener =
            new BackupPreferenceHandler(this, 1);

    /**
     * Attached as the click listener of "select_google_account".
     */
    public final Preference.OnPreferenceClickListener googleAccountClickListener =
            new BackupPreferenceHandler(this, 2);

    public final BackupInfoPreference.BackupListener backupButtonListener =
            new BackupInfoPreference.BackupListener() {
                @Override
                public void onBackupButtonClick() {
                    // Storage permission is asked for only on API 23 to 28; on other versions the
                    // backup starts at once.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                            && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        // Ask for storage permissions only when neither of them is granted
                        Activity activity = getActivity();
                        // A null activity counts as not granted. The request is launched only when
                        // both permissions are missing; if either one is granted, the backup
                        // starts directly.
                        if (activity == null || activity.checkSelfPermission(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            Activity activity1 = getActivity();
                            if (activity1 == null || activity1.checkSelfPermission(
                                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                permissionLauncher.launch(new String[] {
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE
                                });
                                // Returning here makes the backup wait for the permission result,
                                // which goes to the handler registered with code 3.
                                return;
                            }
                        }
                        backUpNow();
                    } else {
                        backUpNow();
                    }
                }
            };

    public final ConnectNowPreference.ConnectNowListener connectNowListener =
            new ConnectNowPreference.ConnectNowListener() {
                @Override
                public void onConnectNowClicked() {
                    // The sign-in result comes back through signInLauncher to the handler
                    // registered with code 5.
                    GoogleDriveUtilKt.requestSignIn(getActivity(), signInLauncher);
                    AnalyticsManager.Companion.getInstance(getContext()).sendEvent("click_action_connect_now", null);
                }
            };

    public final ActivityResultLauncher<String[]> permissionLauncher;
    public final ActivityResultLauncher<Intent> intentLauncher;
    public final ActivityResultLauncher<Intent> signInLauncher;

    /**
     * The Activity Result API requires launchers to be registered while the fragment is being
     * created, so all three are set up in the constructor rather than later in the lifecycle.
     */
    public BackupSettingsFragment() {
        ActivityResultLauncher<String[]> registerForActivityResult = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                new BackupPreferenceHandler(this, 3));
        this.permissionLauncher = registerForActivityResult;

        ActivityResultLauncher<Intent> intentLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new BackupPreferenceHandler(this, 4));
        this.intentLauncher = intentLauncher;

        ActivityResultLauncher<Intent> signInLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new BackupPreferenceHandler(this, 5));
        this.signInLauncher = signInLauncher;
    }

    @Override
    public void onCreatePreferences(@Nullable Bundle savedInstanceState, @Nullable String rootKey) {
        setPreferencesFromResource(R.xml.settings_backup, rootKey);

        backupOptionPreference = findPreference("drive_backup_option");
        if (backupOptionPreference != null) {
            backupOptionPreference.setOnPreferenceChangeListener(backupOptionChangeListener);
        }
        // A null or unrecognised value leaves the summary as it is.
        updateBackupOptionSummary(backupOptionPreference != null ? backupOptionPreference.getValue() : null);

        googleAccountPreference = findPreference("select_google_account");
        if (googleAccountPreference != null) {
            googleAccountPreference.setOnPreferenceClickListener(googleAccountClickListener);
        }

        // requireContext throws IllegalStateException when the fragment is not attached; the
        // account summary is then skipped and setup continues.
        try {
            updateGoogleAccountSummary(GoogleSignIn.getLastSignedInAccount(requireContext()));
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        backupOverWifiPreference = findPreference("backup_over_wifi_only");

        backupInfoPreference = findPreference("backup_info");
        if (backupInfoPreference != null) {
            backupInfoPreference.setListeners(backupButtonListener, connectNowListener);
        }

        Preference restoreBackupPreference = findPreference("restore_backup");
        if (restoreBackupPreference != null) {
            // The restore entry uses the handler with code 0, whose result can arrive through
            // intentLauncher (code 4).
            restoreBackupPreference.setOnPreferenceClickListener(
                    new BackupPreferenceHandler(this, 0));
        }

        connectNowPreference = findPreference("drive_connect_now");
        if (connectNowPreference != null) {
            connectNowPreference.setListeners(connectNowListener);
        }

        // The stored flag decides whether the connect prompt or the backup controls are shown.
        boolean loginSuccessOnce = PreferenceManager.getDefaultSharedPreferences(requireContext())
                .getBoolean("google_login_success_once", false);
        setBackupOptionsVisible(loginSuccessOnce);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        rootView.setBackgroundColor(ContextCompat.getColor(rootView.getContext(),
                R.color.generic_view_background_color));

        try {
            WorkManager workManager = WorkManager.getInstance(requireContext());

            // Observers are bound to the view lifecycle, so they stop when the view is destroyed;
            // codes 0 and 1 tell the local and Drive tags apart.
            workManager.getWorkInfosByTagLiveData("LocalBackupWorker")
                    .observe(getViewLifecycleOwner(), new BackupStatusObserver(this, 0));

            workManager.getWorkInfosByTagLiveData("UploadToDriveWorker")
                    .observe(getViewLifecycleOwner(), new BackupStatusObserver(this, 1));

        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        return rootView;
    }

    /**
     * Initiates a backup operation:
     * 1. Runs the local backup worker first (always happens)
     * 2. If signed in to a Google account with drive permission AND the backup option is not "Never",
     *    chains the upload to drive after it
     * 3. Applies the wifi-only preference to the upload if enabled
     */
    public final void backUpNow() {
        try {
            boolean wifiOnly = backupOverWifiPreference != null && backupOverWifiPreference.isChecked();
            String backupOption = backupOptionPreference != null ? backupOptionPreference.getValue() : null;
            GoogleSignInAccount token = GoogleSignIn.getLastSignedInAccount(requireContext());
            // Drive upload needs all three: a signed-in account, Drive permission on it, and a
            // backup option other than "Never"; a null option counts as not "Never".
            boolean signedInToGoogleDrive = token != null
                    && GoogleDriveUtilKt.isDrivePermissionAvailable(token)
                    && !"Never".equals(backupOption);

            // The unmetered-network constraint is applied only to the upload request, never to the
            // local backup.
            Constraints constraints = wifiOnly
                    ? new Constraints.Builder().setRequiredNetworkType(NetworkType.UNMETERED).build()
                    : Constraints.NONE;

            WorkManager workManager = WorkManager.getInstance(requireContext());

            // First, create the local backup worker request
            WorkRequest backupWorkRequestBuilder = new OneTimeWorkRequest.Builder(LocalBackupWorker.class)
                    .addTag("LocalBackupWorker")
                    .build();

            OneTimeWorkRequest backupWorkRequest = (OneTimeWorkRequest) backupWorkRequestBuilder;

            // First enqueue the LocalBackupWorker
            WorkContinuation localBackupWorkContinuation = workManager.beginUniqueWork(
                    "LocalBackupWorker",
                    ExistingWorkPolicy.KEEP,
                    backupWorkRequest);

            // Create the upload worker but don't enqueue it yet
            WorkRequest uploadWorkRequestBuilder = new OneTimeWorkRequest.Builder(UploadToDriveWorker.class)
                    .addTag("UploadToDriveWorker")
                    .setConstraints(constraints)
                    .build();

            OneTimeWorkRequest uploadWorkRequest = (OneTimeWorkRequest) uploadWorkRequestBuilder;

            // If not signed in to Google Drive, just do the local backup and finish
            if (!signedInToGoogleDrive) {
                localBackupWorkContinuation.enqueue();
                LiveData<List<WorkInfo>> workInfoList = localBackupWorkContinuation.getWorkInfosLiveData();
                workInfoList.observe(getViewLifecycleOwner(), new BackupStatusObserver(this, 2));
            } else {
                // If signed in to Google Drive, chain the upload worker after the backup worker
                WorkContinuation uploadWorkContinuation = localBackupWorkContinuation.then(uploadWorkRequest);

                uploadWorkContinuation.enqueue();
                LiveData<List<WorkInfo>> workInfoList = uploadWorkContinuation.getWorkInfosLiveData();
                // This LiveData covers the whole chain, prerequisites included, so observer code 3
                // sees both the local and the upload steps.
                workInfoList.observe(getViewLifecycleOwner(), new BackupStatusObserver(this, 3));
            }

            // Sent in both branches.
            AnalyticsManager.Companion.getInstance(getContext()).sendEvent("action_click_back_up_now", null);
        } catch (IllegalStateException e) {
            // Thrown when there is no context or view; if this happens after the enqueue, the work
            // stays queued but has no observer and no analytics event is sent.
            Log.e(LOG_TAG, "IllegalStateException while getting context in backUpNow");
        }
    }

    /**
     * Cancels any existing periodic upload to Google Drive and, unless the delay is -1,
     * schedules a new one with the specified timing.
     */
    public final void cancelPreviousWorkerAndSetupWorkerForBackUp(long timeRemainingInMillis, long intervalInHours) {
        try {
            WorkManager workManager = WorkManager.getInstance(requireContext());

            // Removes any request with this tag as well as the unique work, so a change of option
            // never leaves two periodic uploads.
            workManager.cancelAllWorkByTag("UploadToDriveWorker_PERIODIC");
            workManager.cancelUniqueWork("UploadToDriveWorker_PERIODIC");

            // -1 is the "cancel only" value passed for options with no schedule.
            if (timeRemainingInMillis == -1L) {
                return;
            }

            boolean wifiOnly = backupOverWifiPreference != null && backupOverWifiPreference.isChecked();
            Constraints constraints = wifiOnly
                    ? new Constraints.Builder().setRequiredNetworkType(NetworkType.UNMETERED).build()
                    : Constraints.NONE;

            // The period is in hours (24, 168 or 720 from the caller), and retries back off
            // exponentially starting at 15 minutes.
            WorkRequest workRequestBuilder = new PeriodicWorkRequest.Builder(
                    UploadToDriveWorker.class, intervalInHours, TimeUnit.HOURS)
                    .addTag("UploadToDriveWorker_PERIODIC")
                    .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 15L, TimeUnit.MINUTES)
                    .setInitialDelay(timeRemainingInMillis, TimeUnit.MILLISECONDS)
                    .setConstraints(constraints)
                    .build();

            PeriodicWorkRequest workRequest = (PeriodicWorkRequest) workRequestBuilder;

            // REPLACE swaps the new schedule in under the unique name.
            workManager.enqueueUniquePeriodicWork(
                    "UploadToDriveWorker_PERIODIC",
                    ExistingPeriodicWorkPolicy.REPLACE,
                    workRequest);
        } catch (IllegalStateException e) {
            Log.e(LOG_TAG, "IllegalStateException when getting context in cancelPreviousWorkerAndSetupWorkerForBackUp");
        }
    }

    /**
     * Handles the selection of backup schedule timing.
     * Schedules cloud uploads based on the selected frequency (daily, weekly, monthly).
     */
    public final void handleBackupScheduledTimeSelection(String selectedValue) {
        try {
            // Options are matched case-insensitively against the localized strings; a null value
            // matches none and ends in the cancel branch.
            if (StringsKt.equals(selectedValue, getString(R.string.daily), true)) {
                // Today at 04:00:00; milliseconds keep the value read from the clock.
                Calendar scheduledTime = Calendar.getInstance();
                scheduledTime.set(Calendar.HOUR_OF_DAY, 4);
                scheduledTime.set(Calendar.MINUTE, 0);
                scheduledTime.set(Calendar.SECOND, 0);

                long timeUntilNextRun;
                long currentTimeMillis = System.currentTimeMillis();

                // For example at 10:00 today's 04:00 has passed, so one day (86400000 ms) is added
                // and the delay is about 18 h; at 02:00 the delay is about 2 h.
                if (scheduledTime.getTimeInMillis() < currentTimeMillis) {
                    timeUntilNextRun = scheduledTime.getTimeInMillis() + 86400000L;
                } else {
                    timeUntilNextRun = scheduledTime.getTimeInMillis();
                }

                long remainingTimeInMillis = timeUntilNextRun - System.currentTimeMillis();
                cancelPreviousWorkerAndSetupWorkerForBackUp(remainingTimeInMillis, 24L);

            } else if (StringsKt.equals(selectedValue, getString(R.string.weekly), true)) {
                Calendar scheduledTime = Calendar.getInstance();

                // DAY_OF_WEEK is 1 for Sunday, so adding 8 minus today's value moves forward to
                // the next Sunday; Wednesday (4) moves 4 days. On a Sunday the date stays today,
                // even if 04:00 has already passed.
                int firstDayOfWeek = scheduledTime.get(Calendar.DAY_OF_WEEK);
                if (firstDayOfWeek != 1) {
                    scheduledTime.add(Calendar.DATE, 7 - firstDayOfWeek + 1);
                }

                scheduledTime.set(Calendar.HOUR_OF_DAY, 4);
                scheduledTime.set(Calendar.MINUTE, 0);
                scheduledTime.set(Calendar.SECOND, 0);

                long remainingTimeInMillis = scheduledTime.getTimeInMillis() - System.currentTimeMillis();
                // 168 hours is 7 days.
                cancelPreviousWorkerAndSetupWorkerForBackUp(remainingTimeInMillis, 168L);

            } else if (StringsKt.equals(selectedValue, getString(R.string.monthly), true)) {
                Calendar scheduledTime = Calendar.getInstance();
                scheduledTime.set(Calendar.HOUR_OF_DAY, 4);
                scheduledTime.set(Calendar.MINUTE, 0);
                scheduledTime.set(Calendar.SECOND, 0);
                // The 28th is used as the target day because every month has one.
                scheduledTime.set(Calendar.DATE, 28);

                long timeUntilNextRun;
                long currentTimeMillis = System.currentTimeMillis();
                long targetTimeMillis = scheduledTime.getTimeInMillis();

                // If the 28th at 04:00 has passed, 2419200000 ms (28 days) is added; on 30 January
                // the target becomes 25 February at 04:00.
                if (targetTimeMillis < currentTimeMillis) {
                    // 28 days in milliseconds
                    timeUntilNextRun = targetTimeMillis + 2419200000L;
                } else {
                    timeUntilNextRun = targetTimeMillis;
                }

                long remainingTimeInMillis = timeUntilNextRun - System.currentTimeMillis();
                // 24 * 30 = 720 hours, so later runs follow a 30-day period rather than the
                // calendar month.
                cancelPreviousWorkerAndSetupWorkerForBackUp(remainingTimeInMillis, 24L * 30L);

            } else {
                // For any other option, just cancel any existing scheduled backups
                cancelPreviousWorkerAndSetupWorkerForBackUp(-1L, -1L);
            }
        } catch (IllegalStateException e) {
            Log.e(LOG_TAG, "Illegal state exception in handleBackupScheduledTimeSelection");
        }
    }

    /**
     * Updates the summary text of the backup option preference based on the selected value.
     */
    public final void updateBackupOptionSummary(String value) {
        if (value != null) {
            // Matches the raw stored values, which are case-sensitive, unlike the localized match
            // in handleBackupScheduledTimeSelection.
            switch (value) {
                case "Tap":
                    ListPreference preference1 = backupOptionPreference;
                    if (preference1 != null) {
                        preference1.setSummary(getString(R.string.only_when_i_back_up));
                    }
                    break;
                case "Daily":
                    ListPreference preference2 = backupOptionPreference;
                    if (preference2 != null) {
                        preference2.setSummary(getString(R.string.daily));
                    }
                    break;
                case "Weekly":
                    ListPreference preference3 = backupOptionPreference;
                    if (preference3 != null) {
                        preference3.setSummary(getString(R.string.weekly));
                    }
                    break;
                case "Monthly":
                    ListPreference preference4 = backupOptionPreference;
                    if (preference4 != null) {
                        preference4.setSummary(getString(R.string.monthly));
                    }
                    break;
                case "Never":
                    ListPreference preference5 = backupOptionPreference;
                    if (preference5 != null) {
                        preference5.setSummary(getString(R.string.never));
                    }
                    break;
            }
        }
    }

    /**
     * Updates the summary text of the Google account preference based on the signed-in account.
     */
    public final void updateGoogleAccountSummary(GoogleSignInAccount account) {
        // With no signed-in account the summary shows the "none" string; otherwise it shows the
        // account's email.
        if (account == null) {
            Preference preference = googleAccountPreference;
            if (preference != null) {
                preference.setSummary(getString(R.string.none));
            }
        } else {
            Preference preference = googleAccountPreference;
            if (preference != null) {
                preference.setSummary(account.getEmail());
            }
        }
    }

    /**
     * Controls the visibility of backup options based on whether the user is logged in.
     */
    public final void setBackupOptionsVisible(boolean visible) {
        // The two branches mirror each other: the connect prompt is shown exactly when the option,
        // account and Wi-Fi preferences are hidden; backupInfoPreference is not changed.
        if (!visible) {
            if (connectNowPreference != null) {
                connectNowPreference.setVisible(true);
            }

            Preference backupOption = backupOptionPreference;
            if (backupOption != null) {
                backupOption.setVisible(false);
            }

            Preference googleAccount = googleAccountPreference;
            if (googleAccount != null) {
                googleAccount.setVisible(false);
            }

            Preference wifiOnly = backupOverWifiPreference;
            if (wifiOnly != null) {
                wifiOnly.setVisible(false);
            }
        } else {
            if (connectNowPreference != null) {
                connectNowPreference.setVisible(false);
            }

            Preference backupOption = backupOptionPreference;
            if (backupOption != null) {
                backupOption.setVisible(true);
            }

            Preference googleAccount = googleAccountPreference;
            if (googleAccount != null) {
                googleAccount.setVisible(true);
            }

            Preference wifiOnly = backupOverWifiPreference;
            if (wifiOnly != null) {
                wifiOnly.setVisible(true);
            }
        }
    }

    /**
     * Companion object for BackupSettingsFragment.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }

    static {
        // Fixed at 0 during class initialisation.
        DEFAULT_FLAG = 0;
        new BackupSettingsFragment.Companion(null);
    }
}

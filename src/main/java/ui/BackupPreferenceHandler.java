/*
 * Handles the backup settings screen's callbacks (permission and activity results, the Google
 * sign-in outcome, and preference clicks and changes), all acting on the owning
 * BackupSettingsFragment. One class serves several listener roles. The int given at construction
 * picks the branch in onActivityResult and onPreferenceClick, while onSuccess, onFailure and
 * onPreferenceChange ignore it. An OK sign-in result creates two new instances, mode 6 for success
 * and mode 7 for failure. The success path checks Drive permission, saves a flag, reapplies the
 * chosen backup period and enqueues a one-time worker that searches Drive for an existing backup.
 */
package ui;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceManager;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkRequest;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.normeno.app.epub.ui.RestoreBackupActivity;
import com.normeno.app.epub.ui.custom.BackupInfoPreference;
import com.normeno.app.epub.util.worker.backup.FindDriveBackupWorker;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import app.analytics.AnalyticsManager;
import app.dialog.DialogHelper;
import app.dialog.GoogleDriveUtilKt;
import kotlin.jvm.internal.Intrinsics;
import normeno.boitoi.R;

public final class BackupPreferenceHandler implements Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener, ActivityResultCallback, OnSuccessListener, OnFailureListener {
    /**
     * Selects the branch in onActivityResult (3, 4, anything else) and onPreferenceClick (0,
     * anything else); the other callbacks never read it.
     */
    public final int mode;
    /**
     * Fragment whose views, launchers, preferences and fields every callback reads and updates.
     */
    public final BackupSettingsFragment owner;

    public BackupPreferenceHandler(BackupSettingsFragment backupSettingsFragment, int mode) {
        this.mode = mode;
        this.owner = backupSettingsFragment;
    }

    /**
     * Dispatches on mode. Mode 3 expects a Map of permission to granted flag, and mode 4 and every
     * other mode expect an ActivityResult, so handing a branch the other type fails the cast with
     * ClassCastException.
     */
    @Override
    public final void onActivityResult(Object obj) {
        // Stays null when the result carries no Intent, so the null-tolerant areEqual comparison
        // below is simply false.
        String action = null;
        // Starts true and flips on the first denied entry; the loop stops there because one denial
        // is enough to refuse the backup.
        boolean allGranted = true;
        switch (this.mode) {
            case 3:
                // Result of the storage permission request
                BackupSettingsFragment backupSettingsFragment = this.owner;
                Map map = (Map) obj;
                int defaultFlag = BackupSettingsFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(backupSettingsFragment, "this$0");
                // An empty map skips everything and reaches the final return with neither a backup
                // nor a toast.
                if (!map.isEmpty()) {
                    Intrinsics.checkNotNullExpressionValue(map, "it");
                    Iterator it = map.entrySet().iterator();
                    while (it.hasNext()) {
                        if (!((Boolean) ((Map.Entry) it.next()).getValue()).booleanValue()) {
                            allGranted = false;
                            break;
                        }
                    }
                    // The backup starts only when every requested permission was granted;
                    // otherwise a short toast explains the need, and only while the fragment still
                    // has an activity.
                    if (allGranted) {
                        backupSettingsFragment.backUpNow();
                        return;
                    } else if (backupSettingsFragment.getActivity() != null) {
                        Toast.makeText(backupSettingsFragment.getActivity(), backupSettingsFragment.getString(R.string.need_storage_permission_for_creating_backup), 0).show();
                        return;
                    } else {
                        return;
                    }
                }
                return;
            case 4:
                BackupSettingsFragment backupSettingsFragment2 = this.owner;
                ActivityResult result = (ActivityResult) obj;
                int defaultFlag2 = BackupSettingsFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(backupSettingsFragment2, "this$0");
                // -1 is Activity.RESULT_OK; any other result code leaves the screen untouched.
                if (result.getResultCode() == -1) {
                    Intent data = result.getData();
                    if (data != null) {
                        action = data.getAction();
                    }
                    // Only this action reveals the backup options; an OK result without it still
                    // refreshes the account summary and backup info below.
                    if (Intrinsics.areEqual(action, "update_drive_settings_data")) {
                        backupSettingsFragment2.setBackupOptionsVisible(true);
                    }
                    // requireContext throws IllegalStateException once the fragment is detached;
                    // catching it lets the backup info refresh still run. The last signed-in
                    // account may be null, the same value the failure paths pass to
                    // updateGoogleAccountSummary.
                    try {
                        backupSettingsFragment2.updateGoogleAccountSummary(GoogleSignIn.getLastSignedInAccount(backupSettingsFragment2.requireContext()));
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                    // The preference field may be null, so every path checks it before refreshing.
                    BackupInfoPreference backupInfoPreference = backupSettingsFragment2.backupInfoPreference;
                    if (backupInfoPreference != null) {
                        backupInfoPreference.updateBackupInfo();
                        return;
                    }
                    return;
                }
                return;
            default:
                // Result of the Google sign-in flow
                BackupSettingsFragment backupSettingsFragment3 = this.owner;
                ActivityResult signInResult = (ActivityResult) obj;
                int defaultFlag3 = BackupSettingsFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(backupSettingsFragment3, "this$0");
                // On RESULT_OK the account is resolved asynchronously: mode 6 receives it in
                // onSuccess and mode 7 gets any error in onFailure. The success analytics event is
                // sent immediately, before that task completes.
                if (signInResult.getResultCode() == -1) {
                    Intent signInData = signInResult.getData();
                    Task<GoogleSignInAccount> signedInAccountFromIntent = GoogleSignIn.getSignedInAccountFromIntent(signInData);
                    Objects.requireNonNull(backupSettingsFragment3);
                    signedInAccountFromIntent.addOnSuccessListener(new BackupPreferenceHandler(backupSettingsFragment3, 6)).addOnFailureListener(new BackupPreferenceHandler(backupSettingsFragment3, 7));
                    AnalyticsManager.Companion.getInstance(backupSettingsFragment3.getContext()).sendEvent("successfully_connected_with_account", null);
                    return;
                }
                // Any non-OK code clears the account summary by passing null, refreshes the backup
                // info and logs the failure event.
                backupSettingsFragment3.updateGoogleAccountSummary(null);
                BackupInfoPreference backupInfoPreference2 = backupSettingsFragment3.backupInfoPreference;
                if (backupInfoPreference2 != null) {
                    backupInfoPreference2.updateBackupInfo();
                }
                AnalyticsManager.Companion.getInstance(backupSettingsFragment3.getContext()).sendEvent("failed_to_connect_with_account", null);
                return;
        }
    }

    @Override
    public final void onFailure(Exception exc) {
        BackupSettingsFragment backupSettingsFragment = this.owner;
        int defaultFlag = BackupSettingsFragment.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(backupSettingsFragment, "this$0");
        Intrinsics.checkNotNullParameter(exc, "it");
        BackupInfoPreference backupInfoPreference = backupSettingsFragment.backupInfoPreference;
        if (backupInfoPreference != null) {
            backupInfoPreference.updateBackupInfo();
        }
        backupSettingsFragment.updateGoogleAccountSummary(null);
        Toast.makeText(backupSettingsFragment.requireContext(), "Unable to sign in.", 0).show();
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        BackupSettingsFragment fragment = this.owner;
        int defaultFlag = BackupSettingsFragment.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(preference, "<anonymous parameter 0>");
        if (newValue instanceof String) {
            fragment.updateBackupOptionSummary((String) newValue);
            fragment.handleBackupScheduledTimeSelection((String) newValue);
            AnalyticsManager.Companion.getInstance(fragment.getContext()).sendEvent(newValue + "_backup_period", null);
        }
        return true;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        switch (this.mode) {
            case 0:
                BackupSettingsFragment fragment = this.owner;
                int defaultFlag = BackupSettingsFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(preference, "it");
                // requireContext sits inside the try, so a detached fragment only prints a stack
                // trace; both outcomes return false.
                try {
                    Intent intent = new Intent(fragment.requireContext(), RestoreBackupActivity.class);
                    fragment.intentLauncher.launch(intent);
                    AnalyticsManager.Companion.getInstance(fragment.getContext()).sendEvent("open_restore_backup", null);
                    return false;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            default:
                BackupSettingsFragment fragment2 = this.owner;
                int defaultFlag2 = BackupSettingsFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                Intrinsics.checkNotNullParameter(preference, "it");
                // Returning true marks the click as handled.
                GoogleDriveUtilKt.requestSignIn(fragment2.getActivity(), fragment2.signInLauncher);
                return true;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        BackupSettingsFragment backupSettingsFragment = this.owner;
        GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) obj;
        int defaultFlag = BackupSettingsFragment.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(backupSettingsFragment, "this$0");
        if (GoogleDriveUtilKt.isDrivePermissionAvailable(googleSignInAccount)) {
            try {
                // Records that a sign-in succeeded once, shows the backup options and reapplies
                // the currently selected period so the schedule matches it. A detached fragment
                // makes requireContext throw, and the catch lets the account summary update below
                // still run.
                PreferenceManager.getDefaultSharedPreferences(backupSettingsFragment.requireContext()).edit().putBoolean("google_login_success_once", true).apply();
                backupSettingsFragment.setBackupOptionsVisible(true);
                ListPreference listPreference = backupSettingsFragment.backupOptionPreference;
                if (listPreference != null) {
                    String value = listPreference.getValue();
                    if (value != null) {
                        backupSettingsFragment.handleBackupScheduledTimeSelection(value);
                    }
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            backupSettingsFragment.updateGoogleAccountSummary(googleSignInAccount);
            try {
                // Look for an existing backup on Drive and watch the work's progress
                WorkRequest request = new OneTimeWorkRequest.Builder(FindDriveBackupWorker.class).build();
                Intrinsics.checkNotNullExpressionValue(request, "Builder(FindDriveBackupWorker::class.java).build()");
                WorkRequest workRequest = (OneTimeWorkRequest) request;
                androidx.work.WorkManager instance = androidx.work.WorkManager.getInstance(backupSettingsFragment.requireContext());
                Intrinsics.checkNotNullExpressionValue(instance, "getInstance(requireContext())");
                // The built request's id keys the LiveData. Observing with the fragment as
                // LifecycleOwner delivers status changes to BackupStatusObserver mode 4 only while
                // the fragment is active, and drops the observer when the fragment is destroyed.
                instance.enqueue(workRequest);
                instance.getWorkInfoByIdLiveData(workRequest.getId()).observe(backupSettingsFragment, new BackupStatusObserver(backupSettingsFragment, 4));
                return;
            } catch (IllegalStateException e) {
                e.printStackTrace();
                return;
            }
        }
        Context context = backupSettingsFragment.getContext();
        if (context != null) {
            DialogHelper.setDriveWarningDialog(context, new BackupClickListener(backupSettingsFragment, 0), new BackupClickListener(backupSettingsFragment, 1));
        }
    }
}

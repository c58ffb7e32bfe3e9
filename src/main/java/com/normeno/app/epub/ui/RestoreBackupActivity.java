/*
 * Searches for a local backup and, through its own worker, a Drive backup, lets the user tick one,
 * and restores it, with all work run as WorkManager requests. onCreate shows the loading state,
 * requests storage permission on API 23 to 28 when needed, and starts the local search. Each
 * request's WorkInfo goes to a RestoreWorkObserver tied to this activity's lifecycle, created with
 * its own integer. The five show methods each set all six container views, so the last one called
 * decides the screen. attachBaseContext must set language before onCreate reads it, and binding
 * must be set in onCreate before any show method runs.
 */
package com.normeno.app.epub.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.preference.PreferenceManager;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import com.google.gson.Gson;
import com.normeno.app.epub.ui.custom.BackupListItem;
import com.normeno.app.epub.util.worker.backup.BackupFile;
import com.normeno.app.epub.util.worker.backup.DownloadFromDriveWorker;
import com.normeno.app.epub.util.worker.backup.DriveBackUpFile;
import com.normeno.app.epub.util.worker.backup.FindDriveBackupWorker;
import com.normeno.app.epub.util.worker.backup.FindLocalBackupWorker;
import com.normeno.app.epub.util.worker.backup.RestoreBackupWorker;

import app.binding.AbstractBackupBinding;
import app.dialog.GoogleDriveUtilKt;
import app.dialog.LocaleHelper;

import java.util.List;
import java.util.Objects;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import normeno.boitoi.R;

import ui.RestoreBackupCallback;
import ui.RestoreBackupClickListener;
import ui.RestoreWorkObserver;

/**
 * The activity owns one AbstractBackupBinding and treats localBackup and driveBackup as the search
 * results; showBackupList counts a null result as not found.
 */
public final class RestoreBackupActivity extends AppCompatActivity {
    public static final int DEFAULT_INT = 0;

    static {
        // The static initializer builds one Companion when the class loads and keeps no reference
        // to it; Companion holds no state.
        new Companion(null);
    }

    /**
     * Wall-clock milliseconds from System.currentTimeMillis, stamped by startRestore after the
     * restore request is built and before it is queued; no other method in this class writes it.
     */
    public long startTime;
    /**
     * Filled in attachBaseContext from element 1 of the LocaleHelper result and handed back to
     * LocaleHelper at the start of onCreate; Android calls attachBaseContext before onCreate, so
     * the value is set by then.
     */
    public int language;

    /**
     * Set once in onCreate from the inflated layout. Every other method reads it through a check
     * that throws UninitializedPropertyAccessException while it is still null, so no show method
     * may run before onCreate has assigned it.
     */
    public AbstractBackupBinding binding;
    /**
     * Local backup found by the search, or null when none was found; showBackupList counts it and
     * passes it to restoreItem.
     */
    public BackupFile localBackup;
    /**
     * Drive backup found by the search, or null; showBackupList passes it to backupItem, and the
     * Drive restore path serializes it to JSON as input for the download worker.
     */
    public DriveBackUpFile driveBackup;
    /**
     * Registered as a field initializer, that is during construction, which meets the framework
     * rule that result launchers be registered before the activity is started; the grant result is
     * handled by RestoreBackupCallback with code 0.
     */
    public final ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(), new RestoreBackupCallback(this, 0));

    /**
     * Also registered during construction; it receives the outcome of the Google sign-in started
     * from the Drive item's change-email action, handled by RestoreBackupCallback with code 1.
     */
    public final ActivityResultLauncher<Intent> signInLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new RestoreBackupCallback(this, 1));

    // Hands the selected Drive backup to the download worker as JSON input data.
    public static final void _access$restoreFromDrive(RestoreBackupActivity activity) {
        // Throws a NullPointerException before any work is queued if no activity is passed.
        Objects.requireNonNull(activity);
        Pair[] pairs = new Pair[1];
        // The Drive backup travels as a JSON string under the key key_drive_file, so the download
        // worker finds it only under that exact key; if driveBackup is null, Gson writes the text
        // null instead of failing.
        Pair pair = TuplesKt.to("key_drive_file", new Gson().toJson(activity.driveBackup));
        int i = 0;
        pairs[0] = pair;
        Data.Builder dataBuilder = new Data.Builder();
        // The loop copies the single pair into the builder; Data.Builder.put accepts the string
        // value, and the key and value both end up in the worker's input Data.
        while (i < 1) {
            Pair entry = pairs[i];
            i++;
            dataBuilder.put((String) entry.getFirst(), entry.getSecond());
        }
        Data data = dataBuilder.build();
        // These checks throw a NullPointerException with the quoted text if the builder or
        // WorkManager returns null.
        Intrinsics.checkNotNullExpressionValue(data, "dataBuilder.build()");
        final WorkManager workManager = WorkManager.getInstance(activity);
        Intrinsics.checkNotNullExpressionValue(workManager, "getInstance(this)");

        WorkRequest request = new OneTimeWorkRequest.Builder(DownloadFromDriveWorker.class)
                .addTag("DownloadFromDriveWorker")
                .setInputData(data)
                .build();
        Intrinsics.checkNotNullExpressionValue(request, "Builder(DownloadFromDriv\u2026ata)\n            .build()");
        OneTimeWorkRequest work = (OneTimeWorkRequest) request;

        // As unique work with REPLACE, starting a second download cancels one still pending or
        // running under the same name. Its name differs from the restore's, so a download and a
        // restore never replace each other.
        workManager.beginUniqueWork("DownloadFromDriveWorker",
                ExistingWorkPolicy.REPLACE, work).enqueue();
        // LiveData gives the observer the current WorkInfo when it subscribes and then each
        // change, but only while the activity is at least started. It drops the observer when the
        // activity is destroyed.
        workManager.getWorkInfoByIdLiveData(work.getId())
                .observe(activity, new RestoreWorkObserver(activity, 2));
    }

    /**
     * Runs before onCreate and swaps the base context for one prepared by LocaleHelper, so
     * resources load in the chosen language.
     */
    @Override
    public void attachBaseContext(final Context base) {
        Intrinsics.checkNotNullParameter(base, "base");

        // The returned list is read at indexes 1 and 2, so it needs at least three entries; a
        // shorter list throws IndexOutOfBoundsException.
        final List<Object> result = LocaleHelper.initRidmeSettingsForLanguage(base);
        Intrinsics.checkNotNullExpressionValue(result, "initRidmeSettingsForLanguage(base)");

        // Element 1 must be an Integer; the cast unboxes it and throws ClassCastException for any
        // other type, or NullPointerException for null.
        language = (int) result.get(1);

        // The context at index 2 becomes the activity's base, so later getString calls and layout
        // inflation use its configuration rather than that of base.
        super.attachBaseContext((Context) result.get(2));
    }

    /**
     * Queues the restore worker with no input data and watches it with observer code 3; REPLACE
     * means a repeated call cancels a restore still pending or running and starts a new one.
     */
    public final void startRestore() {
        final WorkManager workManager = WorkManager.getInstance(this);
        Intrinsics.checkNotNullExpressionValue(workManager, "getInstance(this)");

        WorkRequest request = new OneTimeWorkRequest.Builder(RestoreBackupWorker.class)
                .addTag("RestoreBackupWorker")
                .build();
        Intrinsics.checkNotNullExpressionValue(request, "Builder(RestoreBackupWor\u2026TAG)\n            .build()");
        OneTimeWorkRequest work = (OneTimeWorkRequest) request;

        startTime = System.currentTimeMillis();

        workManager.beginUniqueWork("RestoreBackupWorker",
                ExistingWorkPolicy.REPLACE, work).enqueue();
        workManager.getWorkInfoByIdLiveData(work.getId())
                .observe(this, new RestoreWorkObserver(this, 3));
    }

    /**
     * Result screen: root and backupStatus are visible and the other four containers hidden, then
     * both list items are filled and the subtitle shows how many backups were found.
     */
    public final void showBackupList() {
        AbstractBackupBinding abstractBackupBinding = this.binding;
        AbstractBackupBinding abstractBackupBinding2 = null;
        if (abstractBackupBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            abstractBackupBinding = null;
        }
        abstractBackupBinding.progressBar.setVisibility(View.GONE);
        AbstractBackupBinding abstractBackupBinding3 = this.binding;
        if (abstractBackupBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            abstractBackupBinding3 = null;
        }
        abstractBackupBinding3.root.setVisibility(View.VISIBLE);
        AbstractBackupBinding abstractBackupBinding4 = this.binding;
        if (abstractBackupBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            abstractBackupBinding4 = null;
        }
        abstractBackupBinding4.backupSection.setVisibility(View.GONE);
        AbstractBackupBinding abstractBackupBinding5 = this.binding;
        if (abstractBackupBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            abstractBackupBinding5 = null;
        }
        abstractBackupBinding5.actionsContainer.setVisibility(View.GONE);
        AbstractBackupBinding abstractBackupBinding6 = this.binding;
        if (abstractBackupBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            abstractBackupBinding6 = null;
        }
        abstractBackupBinding6.restoreSection.setVisibility(View.GONE);
        AbstractBackupBinding abstractBackupBinding7 = this.binding;
        if (abstractBackupBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            abstractBackupBinding7 = null;
        }
        abstractBackupBinding7.backupStatus.setVisibility(View.VISIBLE);

        // Counts the non-null results. Both present gives 2, and exactly one present gives 1,
        // because the next condition is an either-or. With neither present, the subtitle is hidden
        // rather than showing 0.
        if (localBackup != null && driveBackup != null) {
            AbstractBackupBinding abstractBackupBinding8 = this.binding;
            if (abstractBackupBinding8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                abstractBackupBinding8 = null;
            }
            abstractBackupBinding8.subtitle.setVisibility(View.VISIBLE);
            AbstractBackupBinding abstractBackupBinding9 = this.binding;
            if (abstractBackupBinding9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                abstractBackupBinding9 = null;
            }
            abstractBackupBinding9.subtitle.setText(getString(R.string.number_of_backup_found, 2));
        } else if ((localBackup == null && driveBackup != null) || (localBackup != null && driveBackup == null)) {
            AbstractBackupBinding abstractBackupBinding10 = this.binding;
            if (abstractBackupBinding10 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                abstractBackupBinding10 = null;
            }
            abstractBackupBinding10.subtitle.setVisibility(View.VISIBLE);
            AbstractBackupBinding abstractBackupBinding11 = this.binding;
            if (abstractBackupBinding11 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                abstractBackupBinding11 = null;
            }
            abstractBackupBinding11.subtitle.setText(getString(R.string.number_of_backup_found, 1));
        } else {
            AbstractBackupBinding abstractBackupBinding12 = this.binding;
            if (abstractBackupBinding12 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                abstractBackupBinding12 = null;
            }
            abstractBackupBinding12.subtitle.setVisibility(View.GONE);
        }

        AbstractBackupBinding abstractBackupBinding13 = this.binding;
        if (abstractBackupBinding13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            abstractBackupBinding13 = null;
        }
        // restoreItem always shows the local result and backupItem the Drive result, even when the
        // value is null; the listeners attached below follow the same pairing.
        abstractBackupBinding13.restoreItem.setViewsForLocal(localBackup);
        AbstractBackupBinding abstractBackupBinding14 = this.binding;
        if (abstractBackupBinding14 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            abstractBackupBinding14 = null;
        }
        abstractBackupBinding14.backupItem.setViewsForDrive(driveBackup);
        AbstractBackupBinding abstractBackupBinding15 = this.binding;
        if (abstractBackupBinding15 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            abstractBackupBinding15 = null;
        }
        // The button starts disabled with the restore label and becomes active only when one of
        // the item listeners sees a checkbox ticked.
        abstractBackupBinding15.backupStatus.setText(getString(R.string.restore_backup));
        AbstractBackupBinding abstractBackupBinding16 = this.binding;
        if (abstractBackupBinding16 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            abstractBackupBinding16 = null;
        }
        abstractBackupBinding16.backupStatus.setEnabled(false);
        AbstractBackupBinding abstractBackupBinding17 = this.binding;
        if (abstractBackupBinding17 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            abstractBackupBinding17 = null;
        }
        // localItemListener and driveItemListener are fields declared further down; field
        // initializers run during construction, so both are non-null by the time this method runs.
        abstractBackupBinding17.restoreItem.setClickListener(this.localItemListener);
        AbstractBackupBinding abstractBackupBinding18 = this.binding;
        if (abstractBackupBinding18 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            abstractBackupBinding2 = abstractBackupBinding18;
        }
        abstractBackupBinding2.backupItem.setClickListener(this.driveItemListener);
    }

    // Selecting the local backup clears the Drive selection and arms the restore button.
    public final BackupListItem.ClickListener localItemListener = new BackupListItem.ClickListener() {
        // The local item offers no change-email action, so this callback does nothing.
        @Override
        public void onChangeEmailClick() {

        }

        // Keeps at most one of the two items ticked. Ticking this one unticks the Drive item and
        // gives backupStatus listener code 7. Unticking it disables the button only when the Drive
        // item is also unticked.
        @Override
        public void onCheckBoxClick(boolean isChecked) {

            AbstractBackupBinding binding = null;
            if (!isChecked) {
                binding = RestoreBackupActivity.this.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding = null;
                }

                // If this item is unticked while the Drive item stays ticked, neither branch
                // changes anything, so backupStatus keeps its enabled state and the listener the
                // Drive item set.
                if (!binding.backupItem.isChecked()) {
                    binding = RestoreBackupActivity.this.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        binding = null;
                    }

                    binding.backupStatus.setEnabled(false);
                    binding = RestoreBackupActivity.this.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        binding = null;
                    }

                    // Removing the listener as well as disabling the button leaves no path to a
                    // restore while nothing is selected.
                    binding.backupStatus.setOnClickListener(null);
                    return;
                }
            }

            if (isChecked) {
                binding = RestoreBackupActivity.this.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding = null;
                }

                final BackupListItem backupListItem = binding.backupItem;
                // Unticking the other item is what makes the two choices exclusive.
                backupListItem.setChecked(false);

                binding = RestoreBackupActivity.this.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding = null;
                }

                binding.backupStatus.setEnabled(true);
                binding = RestoreBackupActivity.this.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding = null;
                }
                final TextView textView = binding.backupStatus;
                final RestoreBackupActivity activity = RestoreBackupActivity.this;
                // Code 7 marks the local choice and code 6 the Drive choice, so the button's
                // listener depends on which item was ticked last.
                textView.setOnClickListener(new RestoreBackupClickListener(activity, 7));
            }
        }
    };

    // Selecting the Drive backup clears the local selection and arms the restore button.
    public final BackupListItem.ClickListener driveItemListener = new BackupListItem.ClickListener() {
        // The Drive item's change-email action starts a Google sign-in through signInLauncher, so
        // the result reaches RestoreBackupCallback with code 1.
        @Override
        public void onChangeEmailClick() {
            RestoreBackupActivity activity = RestoreBackupActivity.this;
            GoogleDriveUtilKt.requestSignIn(activity, activity.signInLauncher);
        }

        // Mirrors the local listener, with restoreItem as the other item and listener code 6 in
        // place of 7.
        @Override
        public void onCheckBoxClick(boolean isChecked) {
            AbstractBackupBinding binding = null;

            if (!isChecked) {
                binding = RestoreBackupActivity.this.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding = null;
                }

                // Same rule as for the local item: the button is disabled and its listener removed
                // only when both items are unticked.
                if (!binding.restoreItem.isChecked()) {
                    binding = RestoreBackupActivity.this.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        binding = null;
                    }

                    binding.backupStatus.setEnabled(false);
                    binding = RestoreBackupActivity.this.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        binding = null;
                    }

                    binding.backupStatus.setOnClickListener(null);
                    return;
                }
            }

            if (isChecked) {
                binding = RestoreBackupActivity.this.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding = null;
                }

                BackupListItem backupListItem = binding.restoreItem;
                // Unticking the local item keeps the two selections exclusive.
                backupListItem.setChecked(false);

                binding = RestoreBackupActivity.this.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding = null;
                }

                binding.backupStatus.setEnabled(true);
                binding = RestoreBackupActivity.this.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding = null;
                }

                binding.backupStatus.setOnClickListener(new RestoreBackupClickListener(RestoreBackupActivity.this, 6));
            }
        }
    };

    /**
     * Error screen: only restoreSection and backupStatus stay visible. When isPermissionIssue is
     * true, it shows the storage-permission message with retry listener code 2; when false, it
     * shows the generic failure message with code 1. Both cases label the button try_again.
     */
    public final void showRestoreError(final boolean isPermissionIssue) {
        final AbstractBackupBinding abstractBackupBinding2;
        AbstractBackupBinding abstractBackupBinding1;

        AbstractBackupBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            abstractBackupBinding1 = null;
        } else {
            abstractBackupBinding1 = binding;
        }
        abstractBackupBinding1.progressBar.setVisibility(View.GONE);
        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            abstractBackupBinding1 = null;
        } else {
            abstractBackupBinding1 = binding;
        }
        abstractBackupBinding1.backupSection.setVisibility(View.GONE);
        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            abstractBackupBinding1 = null;
        } else {
            abstractBackupBinding1 = binding;
        }
        abstractBackupBinding1.root.setVisibility(View.GONE);
        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            abstractBackupBinding1 = null;
        } else {
            abstractBackupBinding1 = binding;
        }
        abstractBackupBinding1.actionsContainer.setVisibility(View.GONE);
        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            abstractBackupBinding1 = null;
        } else {
            abstractBackupBinding1 = binding;
        }
        abstractBackupBinding1.restoreSection.setVisibility(View.VISIBLE);
        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            abstractBackupBinding1 = null;
        } else {
            abstractBackupBinding1 = binding;
        }
        abstractBackupBinding1.backupStatus.setVisibility(View.VISIBLE);
        // Only the icon, title, message and retry listener differ between the two cases; the
        // visibility set above is the same for both.
        if (!isPermissionIssue) {
            binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                abstractBackupBinding1 = null;
            } else {
                abstractBackupBinding1 = binding;
            }
            abstractBackupBinding1.icon.setImageResource(R.drawable.ic_restore_failed);
            binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                abstractBackupBinding1 = null;
            } else {
                abstractBackupBinding1 = binding;
            }
            abstractBackupBinding1.title.setText(getString(R.string.restore_failed));
            binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                abstractBackupBinding1 = null;
            } else {
                abstractBackupBinding1 = binding;
            }
            abstractBackupBinding1.message.setText(getString(R.string.could_not_restore_backup));
            binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                abstractBackupBinding1 = null;
            } else {
                abstractBackupBinding1 = binding;
            }
            abstractBackupBinding1.backupStatus.setText(getString(R.string.try_again));
            binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                abstractBackupBinding2 = null;
            } else {
                abstractBackupBinding2 = binding;
            }
            // Code 1 is the plain retry after a failed restore.
            abstractBackupBinding2.backupStatus.setOnClickListener(new RestoreBackupClickListener(this, 1));

        } else {
            binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                abstractBackupBinding1 = null;
            } else {
                abstractBackupBinding1 = binding;
            }

            abstractBackupBinding1.icon.setImageResource(R.drawable.ic_permission_storage);
            binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                abstractBackupBinding1 = null;
            } else {
                abstractBackupBinding1 = binding;
            }

            ((TextView) abstractBackupBinding1.title).setText(this.getString(R.string.storage_permission_needed));
            binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                abstractBackupBinding1 = null;
            } else {
                abstractBackupBinding1 = binding;
            }
            abstractBackupBinding1.message.setText(this.getString(R.string.back_storage_permission_failed_detail));

            binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                abstractBackupBinding1 = null;
            } else {
                abstractBackupBinding1 = binding;
            }
            abstractBackupBinding1.backupStatus.setText(this.getString(R.string.try_again));

            binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                abstractBackupBinding2 = null;
            } else {
                abstractBackupBinding2 = binding;
            }
            // Code 2 keeps the permission retry separate from the plain retry, although both
            // buttons carry the text set just above.
            abstractBackupBinding2.backupStatus.setOnClickListener(new RestoreBackupClickListener(this, 2));
        }
    }

    /**
     * Progress state: only backupSection is visible. backupStatus is hidden, so the restore button
     * cannot be pressed again while the work runs.
     */
    public final void showRestoreProgress() {
        AbstractBackupBinding abstractBackupBinding1 = this.binding;
        AbstractBackupBinding abstractBackupBinding2 = null;
        if (abstractBackupBinding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            abstractBackupBinding1 = null;
        }

        abstractBackupBinding1.backupSection.setVisibility(View.VISIBLE);
        abstractBackupBinding1 = this.binding;
        if (abstractBackupBinding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            abstractBackupBinding1 = null;
        }

        abstractBackupBinding1.progressBar.setVisibility(View.GONE);
        abstractBackupBinding1 = this.binding;
        if (abstractBackupBinding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            abstractBackupBinding1 = null;
        }

        abstractBackupBinding1.root.setVisibility(View.GONE);
        abstractBackupBinding1 = this.binding;
        if (abstractBackupBinding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            abstractBackupBinding1 = null;
        }

        abstractBackupBinding1.actionsContainer.setVisibility(View.GONE);
        abstractBackupBinding1 = this.binding;
        if (abstractBackupBinding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            abstractBackupBinding1 = null;
        }

        abstractBackupBinding1.restoreSection.setVisibility(View.GONE);
        abstractBackupBinding1 = this.binding;
        if (abstractBackupBinding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            abstractBackupBinding2 = null;
        } else {
            abstractBackupBinding2 = abstractBackupBinding1;
        }

        abstractBackupBinding2 .backupStatus.setVisibility(View.GONE);
    }

    /**
     * Done state: actionsContainer and backupStatus are visible and the button reads done with
     * listener code 5, while the list, progress and error views are hidden.
     */
    public final void showRestoreDone() {
        AbstractBackupBinding abstractBackupBinding1;
        AbstractBackupBinding abstractBackupBinding2 = this.binding;
        if (abstractBackupBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            abstractBackupBinding1 = null;
        } else {
            abstractBackupBinding1 = abstractBackupBinding2;
        }
        abstractBackupBinding1.progressBar.setVisibility(View.GONE);
        abstractBackupBinding2 = this.binding;
        if (abstractBackupBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            abstractBackupBinding1 = null;
        } else {
            abstractBackupBinding1 = abstractBackupBinding2;
        }
        abstractBackupBinding1.backupSection.setVisibility(View.GONE);
        abstractBackupBinding2 = this.binding;
        if (abstractBackupBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            abstractBackupBinding1 = null;
        } else {
            abstractBackupBinding1 = abstractBackupBinding2;
        }
        abstractBackupBinding1.root.setVisibility(View.GONE);
        abstractBackupBinding2 = this.binding;
        if (abstractBackupBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            abstractBackupBinding1 = null;
        } else {
            abstractBackupBinding1 = abstractBackupBinding2;
        }
        abstractBackupBinding1.actionsContainer.setVisibility(View.VISIBLE);
        abstractBackupBinding2 = this.binding;
        if (abstractBackupBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            abstractBackupBinding1 = null;
        } else {
            abstractBackupBinding1 = abstractBackupBinding2;
        }
        abstractBackupBinding1.restoreSection.setVisibility(View.GONE);
        abstractBackupBinding2 = this.binding;
        if (abstractBackupBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            abstractBackupBinding1 = null;
        } else {
            abstractBackupBinding1 = abstractBackupBinding2;
        }
        abstractBackupBinding1.backupStatus.setVisibility(View.VISIBLE);
        abstractBackupBinding2 = this.binding;
        if (abstractBackupBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            abstractBackupBinding1 = null;
        } else {
            abstractBackupBinding1 = abstractBackupBinding2;
        }

        abstractBackupBinding1.backupStatus.setText(getString(R.string.done));
        abstractBackupBinding2 = this.binding;
        if (abstractBackupBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            abstractBackupBinding1 = null;
        } else {
            abstractBackupBinding1 = abstractBackupBinding2;
        }

        abstractBackupBinding1.backupStatus.setOnClickListener(new RestoreBackupClickListener(this,5));
    }

    /**
     * Loading state, shown first by onCreate: only progressBar is visible and the five other
     * containers are hidden.
     */
    public final void showLoading() {
        AbstractBackupBinding abstractBackupBinding1;
        AbstractBackupBinding abstractBackupBinding2 = this.binding;
        if (abstractBackupBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            abstractBackupBinding1 = null;
        } else {
            abstractBackupBinding1 = abstractBackupBinding2;
        }

        abstractBackupBinding1.progressBar.setVisibility(View.VISIBLE);
        abstractBackupBinding2 = this.binding;
        if (abstractBackupBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            abstractBackupBinding1 = null;
        } else {
            abstractBackupBinding1 = abstractBackupBinding2;
        }

        abstractBackupBinding1.root.setVisibility(View.GONE);
        abstractBackupBinding2 = this.binding;
        if (abstractBackupBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            abstractBackupBinding1 = null;
        } else {
            abstractBackupBinding1 = abstractBackupBinding2;
        }

        abstractBackupBinding1.backupSection.setVisibility(View.GONE);
        abstractBackupBinding2 = this.binding;
        if (abstractBackupBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            abstractBackupBinding1 = null;
        } else {
            abstractBackupBinding1 = abstractBackupBinding2;
        }

        abstractBackupBinding1.actionsContainer.setVisibility(View.GONE);
        abstractBackupBinding2 = this.binding;
        if (abstractBackupBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            abstractBackupBinding1 = null;
        } else {
            abstractBackupBinding1 = abstractBackupBinding2;
        }

        abstractBackupBinding1.restoreSection.setVisibility(View.GONE);
        abstractBackupBinding2 = this.binding;
        if (abstractBackupBinding2 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
            abstractBackupBinding1 = null;
        } else {
            abstractBackupBinding1 = abstractBackupBinding2;
        }

        abstractBackupBinding1.backupStatus.setVisibility(View.GONE);
    }

    /**
     * Queues the Drive search with a plain enqueue rather than unique work, so two calls run two
     * searches side by side, each watched by its own observer with code 1.
     */
    public final void findDriveBackup() {
        WorkRequest request = new OneTimeWorkRequest.Builder(FindDriveBackupWorker.class)
                .build();
        Intrinsics.checkNotNullExpressionValue(request, "Builder(FindDriveBackupWorker::class.java).build()");
        OneTimeWorkRequest work = (OneTimeWorkRequest) request;
        WorkManager workManager = WorkManager.getInstance(this);
        Intrinsics.checkNotNullExpressionValue(workManager, "getInstance(this)");
        workManager.enqueue(work);
        // Observation is by this request's id, so the observer sees only this run and not earlier
        // ones.
        workManager.getWorkInfoByIdLiveData(work.getId())
                .observe(this, new RestoreWorkObserver(this, 1));
    }

    /**
     * Local counterpart, using FindLocalBackupWorker and observer code 0. It also uses a plain
     * enqueue, so repeated calls do not cancel earlier runs.
     */
    public final void findLocalBackup() {

        WorkRequest request = new OneTimeWorkRequest.Builder(FindLocalBackupWorker.class)
                .build();
        Intrinsics.checkNotNullExpressionValue(request, "Builder(FindLocalBackupWorker::class.java).build()");
        OneTimeWorkRequest work = (OneTimeWorkRequest) request;
        WorkManager workManager = WorkManager.getInstance(this);
        Intrinsics.checkNotNullExpressionValue(workManager, "getInstance(this)");
        workManager.enqueue(work);
        workManager.getWorkInfoByIdLiveData(work.getId())
                .observe(this, new RestoreWorkObserver(this, 0));
    }

    /**
     * Back always ends with RESULT_OK; the only difference is whether the result Intent carries
     * the action update_drive_settings_data.
     */
    @Override
    public void onBackPressed() {

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);

        // Reads the flag from the default shared preferences; a missing key counts as false, so
        // the result then carries no Intent.
        boolean googleLoginSuccessOnce = sp.getBoolean("google_login_success_once", false);

        if (googleLoginSuccessOnce) {
            Intent dataIntent = new Intent();
            dataIntent.setAction("update_drive_settings_data");
            // setResult must come before super.onBackPressed, which by default finishes the
            // activity; a result set after finishing would not reach the caller.
            setResult(RESULT_OK, dataIntent);
        } else {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    /**
     * Builds the screen and starts the local search, or on API 23 to 28 may first ask for storage
     * permission.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Runs before super.onCreate with the language captured in attachBaseContext, so the
        // locale is corrected before the views are inflated.
        LocaleHelper.resetLocaleIfNotSetProperly(language, this);

        super.onCreate(savedInstanceState);

        // The layout is inflated through data binding; the cast to AbstractBackupBinding throws
        // ClassCastException if the layout yields another binding type.
        ViewDataBinding viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_restore_backup);
        Intrinsics.checkNotNullExpressionValue(viewDataBinding, "setContentView(this, R.l\u2026.activity_restore_backup)");
        binding = (AbstractBackupBinding) viewDataBinding;
        AbstractBackupBinding abstractBackupBinding1 = this.binding;
        AbstractBackupBinding abstractBackupBinding = null;
        if (abstractBackupBinding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            abstractBackupBinding1 = null;
        }

        // The toolbar becomes the support action bar; each later getSupportActionBar result is
        // checked for null rather than assumed.
        setSupportActionBar(abstractBackupBinding1.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        ActionBar actionBar1 = getSupportActionBar();
        if (actionBar1 != null) {


            actionBar1.show();
        }

        actionBar1 = getSupportActionBar();
        if (actionBar1 != null) {


            // The title is cleared on both the action bar and the toolbar itself, so no text shows
            // in the bar.
            actionBar1.setTitle("");
        }

        abstractBackupBinding1 = this.binding;
        if (abstractBackupBinding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            abstractBackupBinding1 = null;
        }
        abstractBackupBinding1.toolbar.setTitle("");
        abstractBackupBinding = this.binding;
        if (abstractBackupBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            abstractBackupBinding1 = abstractBackupBinding;
        }

        // A tap on the navigation icon goes to RestoreBackupClickListener with code 0.
        abstractBackupBinding1.toolbar.setNavigationOnClickListener(new RestoreBackupClickListener(this, 0));
        // The loading state is shown before any search is queued, replacing whatever the layout
        // showed initially.
        showLoading();

        // Runtime storage permissions apply from API 23. From API 29 the check is skipped and the
        // search starts at once, as it also does below API 23, where permissions are granted at
        // install.
        if (Build.VERSION.SDK_INT >= 23 && Build.VERSION.SDK_INT < 29) {
            // The request is launched only when READ and WRITE are both denied; if either one is
            // granted, the search starts at once without asking for the other.
            if (ContextCompat.checkSelfPermission((Context) this,
                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission((Context) this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // On this path this method does not call findLocalBackup itself; what happens next
                // is left to RestoreBackupCallback with code 0.
                permissionLauncher.launch(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE});
            } else {
                findLocalBackup();
            }

        } else {
            findLocalBackup();
        }
    }

    /**
     * Empty holder whose constructor ignores its argument; the static initializer always passes
     * null.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker $constructor_marker) {
        }
    }
}

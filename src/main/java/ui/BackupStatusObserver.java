/*
 * Reflects the states of WorkManager backup jobs in the backup settings screen. Each instance
 * observes one LiveData and is tied to a fragment and a type code. onChanged picks a branch by
 * that code, reads the state of the relevant WorkInfo, and updates the fragment's backup info
 * preference: it sets the title, shows or hides progress, and refreshes the backup details. Types
 * 0 to 3 expect a list of WorkInfo and any other type expects a single WorkInfo, so the code must
 * match what the LiveData emits or the cast throws ClassCastException.
 */
package ui;

import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import com.normeno.app.epub.ui.custom.BackupInfoPreference;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import normeno.boitoi.R;

public final class BackupStatusObserver implements Observer {

    /**
     * Chooses the branch in onChanged. Types 0 and 1 differ only in the title shown while running,
     * type 2 reacts to queued jobs, type 3 reads a pair of jobs, and any other value observes a
     * single WorkInfo.
     */
    public final int type;
    /**
     * Fragment whose backupInfoPreference each branch updates.
     */
    public final BackupSettingsFragment owner;

    @Override
    public void onChanged(Object value) {
        // Local copies of the enum constants compared below; WorkInfo.State is an enum, so
        // comparing by identity is exact.
        WorkInfo.State ENQUEUED = WorkInfo.State.ENQUEUED;
        WorkInfo.State RUNNING = WorkInfo.State.RUNNING;
        WorkInfo.State SUCCEEDED = WorkInfo.State.SUCCEEDED;
        WorkInfo.State FAILED = WorkInfo.State.FAILED;

        switch (this.type) {
            case 0: {
                BackupSettingsFragment fragment = this.owner;
                List<WorkInfo> workInfoList = (List<WorkInfo>)value;

                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // CollectionsKt.first throws on an empty list, so the emptiness check must come
                // first; a null or empty emission leaves the UI unchanged.
                if (workInfoList == null || workInfoList.isEmpty()) return;

                // Only the first WorkInfo is inspected. ENQUEUED and BLOCKED fail both tests and
                // change nothing.
                if (CollectionsKt.first(workInfoList).getState() == RUNNING) {
                    // Backup data is running.
                    if (fragment.backupInfoPreference != null) {
                        // Each preference call has its own null check, so while the preference is
                        // not bound the update is skipped without error.
                        fragment.backupInfoPreference.setTitle(fragment.getString(R.string.creating_backup));
                    }
                    if (fragment.backupInfoPreference != null) {
                        fragment.backupInfoPreference.showProgress();
                    }
                } else if (CollectionsKt.first(workInfoList).getState().isFinished()) {
                    if (fragment.backupInfoPreference != null) {
                        fragment.backupInfoPreference.hideProgress();
                    }
                    if (fragment.backupInfoPreference != null) {
                        fragment.backupInfoPreference.updateBackupInfo();
                    }
                }
            } break;
            // Same flow as type 0; only the title shown while running differs, naming the upload
            // to drive.
            case 1: {
                BackupSettingsFragment fragment = this.owner;
                List<WorkInfo> workInfoList = (List<WorkInfo>)value;

                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (workInfoList == null || workInfoList.isEmpty()) return;

                if (CollectionsKt.first(workInfoList).getState() == RUNNING) {
                    // Upload to drive is running.
                    if (fragment.backupInfoPreference != null) {
                        fragment.backupInfoPreference.setTitle(fragment.getString(R.string.uploading_to_google_drive));
                    }
                    if (fragment.backupInfoPreference != null) {
                        fragment.backupInfoPreference.showProgress();
                    }
                } else if (CollectionsKt.first(workInfoList).getState().isFinished()) {
                    if (fragment.backupInfoPreference != null) {
                        fragment.backupInfoPreference.hideProgress();
                    }
                    if (fragment.backupInfoPreference != null) {
                        fragment.backupInfoPreference.updateBackupInfo();
                    }
                }
            } break;
            case 2: {
                BackupSettingsFragment fragment = this.owner;
                List<WorkInfo> workInfoList = (List<WorkInfo>)value;

                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (workInfoList == null || workInfoList.isEmpty()) return;

                // Type 2 shows progress as soon as the job is queued, not when it starts running;
                // RUNNING and BLOCKED change nothing here.
                if (CollectionsKt.first(workInfoList).getState() == ENQUEUED) {
                    // Backup work is queued.
                    if (fragment.backupInfoPreference != null) {
                        fragment.backupInfoPreference.showProgress();
                    }
                    if (fragment.backupInfoPreference != null) {
                        fragment.backupInfoPreference.setTitle(fragment.getString(R.string.creating_backup));
                    }
                } else if (CollectionsKt.first(workInfoList).getState() == SUCCEEDED) {
                    if (fragment.backupInfoPreference != null) {
                        fragment.backupInfoPreference.hideProgress();
                    }
                    if (fragment.backupInfoPreference != null) {
                        fragment.backupInfoPreference.updateBackupInfo();
                    }
                } else if (CollectionsKt.first(workInfoList).getState() == FAILED) {
                    if (fragment.backupInfoPreference != null) {
                        fragment.backupInfoPreference.hideProgress();
                    }
                    if (fragment.backupInfoPreference != null) {
                        fragment.backupInfoPreference.updateBackupInfo();
                    }
                    try {
                        // requireContext throws IllegalStateException when the fragment is no
                        // longer attached; the catch keeps a late emission from crashing and only
                        // prints the trace.
                        Toast.makeText(fragment.requireContext(), fragment.getString(R.string.local_backup_failed), Toast.LENGTH_SHORT).show();
                    } catch (IllegalStateException ex) {
                        ex.printStackTrace();
                    }
                }
            } break;
            case 3: {
                BackupSettingsFragment fragment = this.owner;
                List<WorkInfo> workInfoList = (List<WorkInfo>)value;

                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (workInfoList == null || workInfoList.isEmpty()) return;

                // The first WorkInfo is treated as the phone-storage job and the last as the drive
                // job. While the first is running, the state of the last is not checked.
                if (CollectionsKt.first(workInfoList).getState() == RUNNING) {
                    // Backup data is running to phone storage.
                    if (fragment.backupInfoPreference != null) {
                        fragment.backupInfoPreference.showProgress();
                    }
                    if (fragment.backupInfoPreference != null) {
                        fragment.backupInfoPreference.setTitle(fragment.getString(R.string.creating_backup));
                    }
                } else if (CollectionsKt.last(workInfoList).getState() == RUNNING) {
                    // Backup data is running to drive.
                    if (fragment.backupInfoPreference != null) {
                        fragment.backupInfoPreference.showProgress();
                    }
                    if (fragment.backupInfoPreference != null) {
                        fragment.backupInfoPreference.setTitle(fragment.getString(R.string.uploading_to_google_drive));
                    }
                } else {
                    // Phone storage backup state check.
                    if (CollectionsKt.first(workInfoList).getState() == SUCCEEDED) {
                        if (fragment.backupInfoPreference != null) {
                            fragment.backupInfoPreference.updateBackupInfo();
                        }
                    }
                    // These checks and the ones on the last item run independently, not as else
                    // branches. With a one-item list, first and last are the same WorkInfo, so a
                    // FAILED state shows the local failure toast and then the drive failure toast.
                    if (CollectionsKt.first(workInfoList).getState() == FAILED) {
                        try {
                            Toast.makeText(fragment.requireContext(), fragment.getString(R.string.local_backup_failed), Toast.LENGTH_SHORT).show();
                        } catch (IllegalStateException ex) {
                            ex.printStackTrace();
                        }
                    }

                    // Drive backup state check.
                    if (CollectionsKt.last(workInfoList).getState().isFinished()) {
                        if(CollectionsKt.last(workInfoList).getState() == SUCCEEDED) {
                            if (fragment.backupInfoPreference != null) {
                                fragment.backupInfoPreference.hideProgress();
                            }
                            if (fragment.backupInfoPreference != null) {
                                fragment.backupInfoPreference.updateBackupInfo();
                            }
                        }
                    }

                    // A drive failure hides progress and refreshes like a success, then shows the
                    // drive failure toast.
                    if(CollectionsKt.last(workInfoList).getState() == FAILED) {
                        if (fragment.backupInfoPreference != null) {
                            fragment.backupInfoPreference.hideProgress();
                        }
                        if (fragment.backupInfoPreference != null) {
                            fragment.backupInfoPreference.updateBackupInfo();
                        }
                        try {
                            Toast.makeText(fragment.requireContext(), fragment.getString(R.string.google_backup_failed), Toast.LENGTH_SHORT).show();
                        } catch (IllegalStateException ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            } break;
            default: {
                BackupSettingsFragment fragment = this.owner;
                // Any other type code observes a single WorkInfo rather than a list; a null value
                // is ignored.
                WorkInfo workInfo = (WorkInfo)value;

                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (workInfo != null) {
                    // ENQUEUED shows progress with the fetching title. RUNNING changes nothing, so
                    // the title set while queued stays until the job finishes.
                    if (workInfo.getState() == ENQUEUED) {
                        // Fetch from drive is queued.
                        if (fragment.backupInfoPreference != null) {
                            fragment.backupInfoPreference.showProgress();
                        }
                        if (fragment.backupInfoPreference != null) {
                            fragment.backupInfoPreference.setTitle(fragment.getString(R.string.fetching_data_from_drive));
                        }
                    }
                    // Any end state, failure included, hides progress and refreshes the backup
                    // details.
                    if (workInfo.getState().isFinished() == true) {
                        if (fragment.backupInfoPreference != null) {
                            fragment.backupInfoPreference.hideProgress();
                        }
                        if (fragment.backupInfoPreference != null) {
                            fragment.backupInfoPreference.updateBackupInfo();
                        }
                    }
                }
            } break;
        }
    }

    /**
     * The type code is fixed for the observer's lifetime; the fragment is kept for every later
     * emission.
     */
    public BackupStatusObserver(BackupSettingsFragment owner, int type) {
        super();

        this.type = type;

        this.owner = owner;
    }
}

/*
 * ONE CALLBACK CLASS SERVES SEVERAL STEPS OF RESTORING A BACKUP. IN onActivityResult, caseId 0
 * RECEIVES A PERMISSION RESULT MAP AND LOOKS FOR A LOCAL BACKUP ONLY IF EVERY ENTRY IS GRANTED.
 * ANY OTHER caseId HANDLES THE GOOGLE SIGN-IN RESULT AND, ON RESULT_OK, ATTACHES TWO NEW
 * INSTANCES, caseId 2 AND 3, AS SUCCESS AND FAILURE LISTENERS OF THE ACCOUNT TASK. onSuccess
 * SEARCHES DRIVE OR SHOWS A WARNING DIALOG DEPENDING ON DRIVE PERMISSION; onFailure FALLS BACK TO
 * THE BACKUP LIST. NEITHER LISTENER METHOD READS caseId.
 */
package ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.preference.PreferenceManager;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.normeno.app.epub.ui.RestoreBackupActivity;

import app.dialog.DialogHelper;
import app.dialog.GoogleDriveUtilKt;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

public final class RestoreBackupCallback implements ActivityResultCallback, OnSuccessListener, OnFailureListener {
    public final RestoreBackupActivity activity;
    public final int caseId;

    public RestoreBackupCallback(RestoreBackupActivity activity, int caseId) {
        this.caseId = caseId;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object o) {
        switch (caseId) {
            case 0: {
                RestoreBackupActivity activity = this.activity;
                Map resultMap = (Map) o;
                int DEFAULT_INT = RestoreBackupActivity.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // AN EMPTY MAP DOES NOTHING AT ALL, NEITHER SEARCHING NOR SHOWING AN ERROR.
                if (!resultMap.isEmpty()) {
                    Intrinsics.checkNotNullExpressionValue(resultMap, "it");
                    Set entrySet = resultMap.entrySet();
                    // STARTS TRUE AND THE LOOP STOPS AT THE FIRST DENIED ENTRY; E.G. {A=true,
                    // B=false} ENDS FALSE AND SHOWS THE RESTORE ERROR.
                    boolean isPermissionGranted = true;
                    Iterator iterator = entrySet.iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        }
                        Map.Entry entry = (Map.Entry) iterator.next();
                        if (!(Boolean) entry.getValue()) {
                            isPermissionGranted = false;
                            break;
                        }
                    }
                    if (isPermissionGranted)
                        activity.findLocalBackup();
                    else
                        activity.showRestoreError(true);
                }
                break;
            }
            default: {
                RestoreBackupActivity activity = this.activity;
                int DEFAULT_INT = RestoreBackupActivity.DEFAULT_INT;
                ActivityResult result = (ActivityResult) o;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // ANY OTHER RESULT CODE, SUCH AS A CANCELLED SIGN-IN, GOES STRAIGHT TO THE BACKUP
                // LIST.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent resultData = result.getData();
                    GoogleSignIn.getSignedInAccountFromIntent(resultData).addOnSuccessListener(new RestoreBackupCallback(activity, 2)).addOnFailureListener(new RestoreBackupCallback(activity, 3));
                    // RETURNING HERE KEEPS THE BACKUP LIST FROM SHOWING YET; WHAT HAPPENS NEXT IS
                    // LEFT TO THE TWO TASK LISTENERS.
                    return;
                }
                activity.showBackupList();
            }
        }
    }

    @Override
    public void onFailure(Exception exception) {
        // BACKUP LIST UI SHOULD BE SHOWN EVEN ON GOOGLE FAIL ALONG WITH A MESSAGE
        RestoreBackupActivity activity = this.activity;
        int DEFAULT_INT = RestoreBackupActivity.DEFAULT_INT;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(exception, "it");
        Toast.makeText(activity, "Unable to sign in.", Toast.LENGTH_SHORT).show();
        // SIGN-IN FAILED, SO THE DRIVE REFERENCE IS CLEARED
        activity.driveBackup = null;
        activity.showBackupList();
    }

    @Override
    public void onSuccess(Object o) {
        RestoreBackupActivity activity = this.activity;
        GoogleSignInAccount account = (GoogleSignInAccount) o;
        int DEFAULT_INT = RestoreBackupActivity.DEFAULT_INT;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (GoogleDriveUtilKt.isDrivePermissionAvailable(account)) {
            // THE FLAG IS STORED ONLY WHEN THE ACCOUNT ALSO HAS DRIVE PERMISSION, BEFORE THE DRIVE
            // SEARCH STARTS.
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("google_login_success_once", true).apply();
            activity.findDriveBackup();
        } else {
            // WITHOUT DRIVE PERMISSION THE DIALOG'S TWO BUTTONS GET RestoreBackupClickListener
            // INSTANCES WITH CASES 3 AND 4.
            DialogHelper.setDriveWarningDialog(activity, new RestoreBackupClickListener(activity, 3), new RestoreBackupClickListener(activity, 4));
        }
    }
}

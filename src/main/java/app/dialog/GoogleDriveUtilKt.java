/*
 * Wraps Google Sign-In and the Drive client around a single OAuth scope, the Drive app-data
 * folder. requestSignIn signs out any current account, clears the stored backup time and launches
 * a sign-in intent that asks for that scope. isDrivePermissionAvailable checks whether a signed-in
 * account holds the scope. buildDriverService turns such an account into a Drive client. signOut
 * builds the same sign-in options as requestSignIn, so it signs out of the same client
 * configuration.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.preference.PreferenceManager;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import normeno.boitoi.R;

import java.util.Iterator;
import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class GoogleDriveUtilKt {

    /**
     * Rejects null arguments by throwing. The credential requests tokens for the app-data scope
     * only, under the account's Android Account. The application name comes from the app_name
     * string resource.
     */
    public static final Drive buildDriverService(final GoogleSignInAccount googleAccount, final Context context) {
        Intrinsics.checkNotNullParameter(googleAccount, "googleAccount");
        Intrinsics.checkNotNullParameter(context, "context");

        final GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(context, SetsKt.setOf("https://www.googleapis.com/auth/drive.appdata"));
        credential.setSelectedAccount(googleAccount.getAccount());
        final Drive driverService = new Drive.Builder(
                AndroidHttp.newCompatibleTransport(),
                new GsonFactory(),
                credential
        ).setApplicationName(context.getString(R.string.app_name)).build();
        Intrinsics.checkNotNullExpressionValue(driverService, "Builder(AndroidHttp.newC\u2026string.app_name)).build()");
        return driverService;

    }

    /**
     * Returns false for a null account or a null scope set. Scopes match by exact string equality
     * on the URI, so any granted scope other than the app-data one does not count.
     */
    public static final boolean isDrivePermissionAvailable(final GoogleSignInAccount googleSignInAccount) {
        final Set<Scope> grantedScopes;
        if (googleSignInAccount != null) {
            grantedScopes = googleSignInAccount.getGrantedScopes();
        }
        else {
            grantedScopes = null;
        }
        if (grantedScopes != null) {
            final Iterator<Scope> iterator = grantedScopes.iterator();
            while (iterator.hasNext()) {
                if (Intrinsics.areEqual(iterator.next().getScopeUri(), "https://www.googleapis.com/auth/drive.appdata")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * With a non-null activity, the steps run in this order: the backup time in the default shared
     * preferences is set to 0, the current account is signed out, then the sign-in intent is
     * launched. With a null activity no client is built, preferences stay unchanged, and launch
     * receives a null intent.
     */
    public static final void requestSignIn(final Activity activity, final ActivityResultLauncher<Intent> signInResultRequest) {
        Intrinsics.checkNotNullParameter(signInResultRequest, "signInResultRequest");
        final GoogleSignInOptions build = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().requestScopes(new Scope("https://www.googleapis.com/auth/drive.appdata")).build();
        Intrinsics.checkNotNullExpressionValue(build, "Builder(GoogleSignInOpti\u2026PPDATA))\n        .build()");
        GoogleSignInClient client;
        if (activity != null) {
            client = GoogleSignIn.getClient(activity, build);
        }
        else {
            client = null;
        }
        if (activity != null) {
            // apply writes asynchronously, so the reset does not block the caller.
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putLong("last_google_drive_backup_time", 0L).apply();
        }
        if (client != null) {
            client.signOut();
        }
        Intent signInIntent;
        if (client != null) {
            signInIntent = client.getSignInIntent();
        }
        else {
            signInIntent = null;
        }
        signInResultRequest.launch(signInIntent);
    }

    /**
     * A null context leaves the client null, so nothing is signed out.
     */
    public static final void signOut(final Context context) {
        final GoogleSignInOptions build = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().requestScopes(new Scope("https://www.googleapis.com/auth/drive.appdata")).build();
        Intrinsics.checkNotNullExpressionValue(build, "Builder(GoogleSignInOpti\u2026PPDATA))\n        .build()");
        GoogleSignInClient client;
        if (context != null) {
            client = GoogleSignIn.getClient(context, build);
        }
        else {
            client = null;
        }
        if (client != null) {
            client.signOut();
        }
    }

}

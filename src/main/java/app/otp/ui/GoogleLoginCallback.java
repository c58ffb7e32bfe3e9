/*
 * Serves as all three Google sign-in callbacks of GoogleLoginFragment: the activity-result
 * callback, the success listener of the begin-sign-in task and that task's failure listener.
 * onSuccess launches the PendingIntent from BeginSignInResult through the fragment's launcher. Its
 * result comes back to onActivityResult, which passes it to the view model chosen by the
 * fragment's loginMode. A failed task, a launch error and a non-OK result all end in
 * fragment.closeActivity. The index argument is not stored, so only the interface method that is
 * called decides the behaviour.
 */
package app.otp.ui;

import login.SocialLoginViewModel;
public final class GoogleLoginCallback implements androidx.activity.result.ActivityResultCallback, com.google.android.gms.tasks.OnSuccessListener, com.google.android.gms.tasks.OnFailureListener {

    public final GoogleLoginFragment fragment;

    public GoogleLoginCallback(GoogleLoginFragment fragment, int index) {
        this.fragment = fragment;
    }

    public final void onActivityResult(Object obj) {
        GoogleLoginFragment fragment = this.fragment;
        androidx.activity.result.ActivityResult activityResult = (androidx.activity.result.ActivityResult) obj;
        GoogleLoginFragment.Companion companion = GoogleLoginFragment.Companion;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Null-ness and result code are logged separately, so a null result cannot throw while the
        // message is built.
        android.util.Log.i("GoogleLoginFragment", "activityResult.isNull = " + Boolean.valueOf(activityResult == null) + ", resultCode = " + (activityResult != null ? Integer.valueOf(activityResult.getResultCode()) : null) + ", loginMode: " + fragment.loginMode);
        // -1 is Activity.RESULT_OK; a null result, a cancel (0) or any other code closes the
        // activity without calling the view model.
        if (activityResult == null || activityResult.getResultCode() != -1) {
            android.util.Log.i("GoogleLoginFragment", "exit from 1");
            fragment.closeActivity();
        } else if (java.util.Objects.equals(fragment.loginMode, "social")) {
            SocialLoginViewModel socialLoginViewModel = fragment.googleViewModel;
            // googleViewModel is assigned in onViewCreated; while it is null the result is
            // dropped.
            if (socialLoginViewModel != null) {
                socialLoginViewModel.retrieveCredentialsAndCompleteSignIn(activityResult);
            }
        } else if (java.util.Objects.equals(fragment.loginMode, "connect")) {
            SocialLoginViewModel socialLoginViewModel2 = fragment.googleViewModel;
            if (socialLoginViewModel2 != null) {
                socialLoginViewModel2.associateGoogleWithPhone(activityResult);
            }
        }
    }

    public final void onFailure(Exception exc) {
        GoogleLoginFragment fragment = this.fragment;
        GoogleLoginFragment.Companion companion = GoogleLoginFragment.Companion;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(exc, "x");
        // Any failure of the begin-sign-in task closes the activity; the exception is only printed
        // and logged.
        exc.printStackTrace();
        android.util.Log.d("GoogleLoginFragment", "oneTapSignIn failed: " + exc.getLocalizedMessage());
        android.util.Log.i("GoogleLoginFragment", "exit from 4");
        fragment.closeActivity();
    }

    public final void onSuccess(Object obj) {
        GoogleLoginFragment fragment = this.fragment;
        com.google.android.gms.auth.api.identity.BeginSignInResult result = (com.google.android.gms.auth.api.identity.BeginSignInResult) obj;
        GoogleLoginFragment.Companion companion = GoogleLoginFragment.Companion;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(result, "result");
        try {
            // lets the checked SendIntentException be caught below
            if (false) {
                throw (android.content.IntentSender.SendIntentException) null;
            }
            // The request wraps the IntentSender of the PendingIntent returned by
            // BeginSignInResult; the launcher registered in onCreate delivers its result to
            // onActivityResult.
            androidx.activity.result.IntentSenderRequest build = new androidx.activity.result.IntentSenderRequest.Builder(result.getPendingIntent().getIntentSender()).build();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(build, "Builder(result.pendingIn\u2026                 .build()");
            androidx.activity.result.ActivityResultLauncher<androidx.activity.result.IntentSenderRequest> resultLauncher = fragment.resultLauncher;
            // Reading the launcher before onCreate has registered it throws
            // UninitializedPropertyAccessException.
            if (resultLauncher == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("googleLoginResultLauncher");
                resultLauncher = null;
            }
            resultLauncher.launch(build);
        } catch (android.content.IntentSender.SendIntentException e) {
            android.util.Log.d("GoogleLoginFragment", new StringBuilder("Couldn't start One Tap UI: ").append(e.getLocalizedMessage()).toString());
            android.util.Log.i("GoogleLoginFragment", "exit from 3");
            fragment.closeActivity();
        } catch (IllegalStateException stateException) {
            stateException.printStackTrace();
            android.util.Log.d("GoogleLoginFragment", "Couldn't start One Tap UI: " + stateException.getLocalizedMessage());
            android.util.Log.i("GoogleLoginFragment", "exit from 5");
            fragment.closeActivity();
        }
    }
}

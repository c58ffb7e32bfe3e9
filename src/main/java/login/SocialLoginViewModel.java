/*
 * Thin front for social sign-in: each action and status stream is forwarded to either a Facebook
 * or a Google login repository. Both repositories are built in the constructor from the same
 * Application, the AuthManager instance and the main app's base URL. The Facebook CallbackManager
 * is fetched once from the Facebook repository so screens can reach it through this ViewModel.
 * Google sign-in runs in two steps: beginGoogleSignIn yields a BeginSignInResult whose intent the
 * caller launches, and the ActivityResult then goes to retrieveCredentialsAndCompleteSignIn or
 * associateGoogleWithPhone.
 */
package login;

import android.app.Application;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.auth.api.identity.BeginSignInResult;
import auth.google.FbLoginRepository;
import auth.google.GoogleLoginRepository;

import com.facebook.CallbackManager;
import com.google.android.gms.tasks.Task;
import com.normeno.account.AuthManager;
import com.normeno.account.model.SkipPhoneModel;

public final class SocialLoginViewModel extends AndroidViewModel {

    public final FbLoginRepository facebookManager;

    static {
        new Companion(null);
    }

    public final GoogleLoginRepository googleManager;

    /**
     * Fetched from facebookManager once in the constructor, after that repository has been built.
     */
    public CallbackManager fbCallBackManager;

    public String baseUrlforFb;

    public SocialLoginViewModel(Application application, String mainAppBaseUrl) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(mainAppBaseUrl, "mainAppBaseUrl");
        // Assigned first because both repositories below are constructed with it.
        baseUrlforFb = mainAppBaseUrl;
        facebookManager = new FbLoginRepository(application, AuthManager.getInstance(application), baseUrlforFb);
        googleManager = new GoogleLoginRepository(application, AuthManager.getInstance(application), baseUrlforFb);
        fbCallBackManager = facebookManager.getFbCallBackManager();
    }

    /**
     * The value type is Object, so observers must check what kind of value arrives.
     */
    public final LiveData<Object> getLiveFbStatus() {
        return facebookManager.getLiveFbStatus();
    }

    public final LiveData<Boolean> getLiveIsFbLoggedIn() {
        return facebookManager.getLiveIsFbLoggedIn();
    }

    public final LiveData<GoogleLoginRepository.LoginStatus> getLiveGoogleStatus() {
        return googleManager.getLiveData();
    }

    public final CallbackManager getFbCallBackManager() {
        return fbCallBackManager;
    }

    public final void fbLogin(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "someFragment");
        facebookManager.fbLogin(fragment);
    }

    public final void fbLogOut() {
        facebookManager.fbLogOut();
    }

    public final void resetLiveFbStatus() {
        facebookManager.resetLiveFbStatus();
    }

    /**
     * Expects the ActivityResult from launching the sign-in intent obtained through
     * beginGoogleSignIn.
     */
    public final void retrieveCredentialsAndCompleteSignIn(ActivityResult activityResult) {
        Intrinsics.checkNotNullParameter(activityResult, "activityResult");
        googleManager.retrieveCredentialsAndCompleteSignIn(activityResult);
    }

    public final Task<BeginSignInResult> beginGoogleSignIn() {
        return googleManager.beginGoogleSignIn();
    }

    public final void associateGoogleWithPhone(ActivityResult activityResult) {
        Intrinsics.checkNotNullParameter(activityResult, "activityResult");
        googleManager.associateGoogleWithPhone(activityResult);
    }

    public final void resetLiveGoogleStatus() {
        googleManager.resetLiveGoogleStatus();
    }

    public final String getGoogleIdToken() {
        return googleManager.getGoogleIdToken();
    }

    public final SkipPhoneModel getSkipPhoneModelForGoogleLogin() {
        return googleManager.getSkipPhoneModel();
    }

    public final void loginSocial() {
        facebookManager.loginSocial();
    }

    public final void loginConnect() {
        facebookManager.loginConnect();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }
}

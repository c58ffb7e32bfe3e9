/*
 * Answers one yes-or-no question about the user stored in AuthManager, as a Function0 that returns
 * a Boolean. Mode 0 reports whether the name is missing; any other mode reports whether the image
 * root is missing.
 */
package app.login.ui;

import com.normeno.account.AuthManager;
import com.normeno.app.epub.auth.ApiUserLogInResponse;
import com.normeno.app.epub.ui.activity.login.LoginActivity;

import kotlin.jvm.functions.Function0;
public final class ProfileIncompleteCheck implements Function0 {

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                ApiUserLogInResponse user = AuthManager.getInstance(activity.getApplication()).getUser(ApiUserLogInResponse.class);
                if (user != null && user.getUser() != null) {
                    // Null and empty both count as missing. For example, a name of "" returns
                    // true.
                    return user.getUser().getName() == null || user.getUser().getName().isEmpty();
                }
                // With no stored user, or a user without a profile, the check returns false, so
                // that case is not treated as incomplete.
                return false;
            }
            default: {
                ApiUserLogInResponse user = AuthManager.getInstance(activity.getApplication()).getUser(ApiUserLogInResponse.class);
                if (user != null && user.getUser() != null) {
                    return user.getUser().getImageURLRoot() == null || user.getUser().getImageURLRoot().isEmpty();
                }
                return false;
            }
        }
    }

    public final LoginActivity activity;

    public final int mode;
    public ProfileIncompleteCheck(LoginActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
}

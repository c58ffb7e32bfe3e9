/*
 * One Observer class serves three LiveData streams, and the mode given to the constructor picks
 * which. Mode 0 logs the FbLoginController login state, mode 1 receives a login Boolean, and any
 * other mode treats the value as a cart item count. The three shared instances are static, so
 * every observer of one kind is the same object.
 */
package app.otp.ui;

import com.normeno.account.fragments.FbLoginFragment;
import com.normeno.app.epub.ui.CheckoutFragment;

public final class FbLoginObserver implements androidx.lifecycle.Observer {

    public FbLoginObserver(int i) {
        this.mode = i;
    }

    public static final FbLoginObserver fbStatusObserver = new FbLoginObserver(0);
    public static final FbLoginObserver loggedInObserver = new FbLoginObserver(1);
    public static final FbLoginObserver cartObserver = new FbLoginObserver(2);
    public final int mode;

    public final void onChanged(Object obj) {
        // Mode 2 is handled by default, so any mode other than 0 or 1 also casts the value to
        // Integer.
        switch (mode) {
            case 0: FbLoginFragment.Companion companion = FbLoginFragment.Companion;
                android.util.Log.e(com.normeno.account.EnterNameFragment.TAG, "fbStatus = " + obj);
                // The value is compared with LoginState constants through equals; a state that
                // matches none of them is only logged above.
                if (obj.equals(com.normeno.account.FbLoginController.LoginState.RP_SUCCESS_EXISTING_USER)) {
                    android.util.Log.e("FbLoginFragment", "doAfterSuccessOldUserCallBack");
                } else if (obj.equals(com.normeno.account.FbLoginController.LoginState.RP_SUCCESS_NEW_USER)) {
                    android.util.Log.e("FbLoginFragment", "doAfterSuccessNewUserCallBack");
                } else if (obj.equals(com.normeno.account.FbLoginController.LoginState.RP_FAILURE) || obj.equals(com.normeno.account.FbLoginController.LoginState.FB_ERROR) || obj.equals(com.normeno.account.FbLoginController.LoginState.FB_CANCEL)) {
                    android.util.Log.e("FbLoginFragment", "doAfterFailureCallBack");
                }
                return;
            case 1: java.lang.Boolean isLoggedIn = (java.lang.Boolean) obj;
                FbLoginFragment.Companion companion2 = FbLoginFragment.Companion;
                // A null Boolean throws here before booleanValue is read.
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(isLoggedIn, "isLoggedIn");
                isLoggedIn.booleanValue();
                return;
            default:
                java.lang.Integer numberOfItems = (java.lang.Integer) obj;
                int requestCode = CheckoutFragment.DEFAULT_VALUE;
                // Only an empty cart (count 0) writes the message into AppConstants.searchQuery
                // and logs it; a null Integer throws on intValue.
                if (numberOfItems.intValue() == 0) {
                    app.common.AppConstants.searchQuery = "AppLog: There is no item in cart.";
                    logging.Logger.i("AppLog: There is no item in cart.");
                }
        }
    }
}

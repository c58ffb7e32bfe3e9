/*
 * Click listener in which one class stands for several behaviours, picked by an integer index
 * fixed at construction. Ready-made instances are exposed as static constants covering indices 0
 * to 18, and onClick switches on the index. Indices 0 through 17 each only load a static member of
 * another screen's class. Any other index, including the 18 used by PROFILE_PICKER, passes the
 * clicked view to WebViewActivity.onRetryLayoutClick.
 */
package app.camera.ui;

import android.view.View;

import app.otp.ui.GoogleLoginFragment;
import app.picture.enlarge.EnlargePictureFragment;
import com.normeno.account.camerax.PreviewFragment;
import com.normeno.account.fragments.ContactUsFragment;
import com.normeno.account.fragments.CrossSignInFragment2;
import com.normeno.account.fragments.FbLoginFragment;
import com.normeno.account.fragments.FeedBackResponseFragment;
import com.normeno.account.fragments.OtpVerifyFragment2;
import com.normeno.account.fragments.ResendOtpFragment2;
import com.normeno.account.fragments.SetPasswordFragment2;
import com.normeno.account.fragments.SignInOptionsBottomSheet;
import com.normeno.account.fragments.WelcomeSignInFragment;

import org.readium.sdk.android.launcher.WebViewActivity;

import ui.AppIconScreen;
import ui.CoverPlaceholderFragment;

public final class NavigationClickListener implements View.OnClickListener {
    /**
     * Static initialisers run in text order, so APP_ICON, LEGAL_TEXT_ALT_2 and PROFILE_PICKER are
     * built before the static block assigns the remaining constants.
     */
    public static final NavigationClickListener APP_ICON = new NavigationClickListener(15);
    public static final NavigationClickListener CAMERA_PERMISSION;
    public static final NavigationClickListener CONTACT_US;
    public static final NavigationClickListener CONTACT_US_ALT;
    public static final NavigationClickListener CROSS_SIGN_IN;
    public static final NavigationClickListener CROSS_SIGN_IN_ALT;
    public static final NavigationClickListener FB_LOGIN;
    public static final NavigationClickListener FEEDBACK_RESPONSE;
    public static final NavigationClickListener LEGAL_TEXT;
    public static final NavigationClickListener LEGAL_TEXT_ALT;
    /**
     * Index 13 reads the same WelcomeSignInFragment tag as indices 11 and 12, so these three
     * constants act alike.
     */
    public static final NavigationClickListener LEGAL_TEXT_ALT_2 = new NavigationClickListener(13);
    public static final NavigationClickListener OTP_VERIFY;
    public static final NavigationClickListener PREVIEW_FRAGMENT;
    /**
     * Index 18 has no case of its own, so this instance takes the default branch and triggers
     * WebViewActivity's retry handling with the clicked view.
     */
    public static final NavigationClickListener PROFILE_PICKER = new NavigationClickListener(18);
    public static final NavigationClickListener RESEND_OTP;
    public static final NavigationClickListener RESOURCE_ID;
    public static final NavigationClickListener SET_PASSWORD;
    public static final NavigationClickListener SIGN_IN_OPTIONS;
    public static final NavigationClickListener STORY_PICKER;
    /**
     * Chooses the branch in onClick; every value outside 0 to 17 behaves the same.
     */
    public final int index;

    static {
        // Indices 13, 15 and 18 are absent here because their constants are assigned where they
        // are declared.
        PREVIEW_FRAGMENT = new NavigationClickListener(0);
        CONTACT_US = new NavigationClickListener(1);
        CONTACT_US_ALT = new NavigationClickListener(2);
        CROSS_SIGN_IN = new NavigationClickListener(3);
        CROSS_SIGN_IN_ALT = new NavigationClickListener(4);
        FB_LOGIN = new NavigationClickListener(5);
        FEEDBACK_RESPONSE = new NavigationClickListener(6);
        // Index 7 reads GoogleLoginFragment's companion.
        CAMERA_PERMISSION = new NavigationClickListener(7);
        OTP_VERIFY = new NavigationClickListener(8);
        RESEND_OTP = new NavigationClickListener(9);
        SET_PASSWORD = new NavigationClickListener(10);
        LEGAL_TEXT = new NavigationClickListener(11);
        LEGAL_TEXT_ALT = new NavigationClickListener(12);
        SIGN_IN_OPTIONS = new NavigationClickListener(14);
        RESOURCE_ID = new NavigationClickListener(16);
        STORY_PICKER = new NavigationClickListener(17);
    }

    /**
     * Any int is accepted with no range check, so a new value simply lands in the default branch.
     */
    public NavigationClickListener(int i) {
        this.index = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // All but the last listener only read a static member and otherwise do nothing.
        switch (this.index) {
            case 0: {
                PreviewFragment.Companion companion = PreviewFragment.companion;
                return;
            }
            // Indices 1 and 2 read the same companion, as do 3 and 4, so each pair behaves
            // identically on click.
            case 1: {
                ContactUsFragment.Companion companion = ContactUsFragment.Companion;
                return;
            }
            case 2: {
                ContactUsFragment.Companion companion = ContactUsFragment.Companion;
                return;
            }
            case 3: {
                CrossSignInFragment2.Companion companion = CrossSignInFragment2.Companion;
                return;
            }
            case 4: {
                CrossSignInFragment2.Companion companion = CrossSignInFragment2.Companion;
                return;
            }
            case 5: {
                FbLoginFragment.Companion companion = FbLoginFragment.Companion;
                return;
            }
            case 6: {
                FeedBackResponseFragment.Companion companion = FeedBackResponseFragment.companion;
                return;
            }
            case 7: {
                GoogleLoginFragment.Companion companion = GoogleLoginFragment.Companion;
                return;
            }
            case 8: {
                OtpVerifyFragment2.Companion companion = OtpVerifyFragment2.Companion;
                return;
            }
            case 9: {
                ResendOtpFragment2.Companion companion = ResendOtpFragment2.companion;
                return;
            }
            case 10: {
                String tag = SetPasswordFragment2.TAG;
                return;
            }
            case 11: {
                String tag = WelcomeSignInFragment.TAG;
                return;
            }
            case 12: {
                String tag = WelcomeSignInFragment.TAG;
                return;
            }
            case 13: {
                String tag = WelcomeSignInFragment.TAG;
                return;
            }
            case 14: {
                SignInOptionsBottomSheet.Companion companion = SignInOptionsBottomSheet.companion;
                return;
            }
            // Index 15, the APP_ICON constant, reads AppIconScreen.ICON_RES.
            case 15: {
                int iconRes = AppIconScreen.ICON_RES;
                return;
            }
            // Index 16 reads CoverPlaceholderFragment.DEFAULT_INT, and index 17 reads
            // EnlargePictureFragment's companion.
            case 16: {
                int resourceId = CoverPlaceholderFragment.DEFAULT_INT;
                return;
            }
            case 17: {
                EnlargePictureFragment.Companion companion = EnlargePictureFragment.Companion;
                return;
            }
            // The default branch is the only one that uses the clicked view.
            default:
                WebViewActivity.onRetryLayoutClick(view);
                return;
        }
    }
}

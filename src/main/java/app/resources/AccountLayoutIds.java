/*
 * Holds the layout resource ids of the account screens as constants named exactly like their
 * R.layout entries, so account code can read them from one place. It only copies ids and never
 * inflates anything itself.
 */
package app.resources;

import normeno.boitoi.R;

/**
 * Layout ids of the account screens.
 */
public final class AccountLayoutIds {
    /**
     * Each field is assigned straight from R.layout, so renaming or removing a layout resource
     * makes the matching line fail to compile; that is where a missing layout first shows up.
     */
    public static final int activity_normeno_account2 = R.layout.activity_normeno_account2;
    public static final int fragment_fb_login = R.layout.fragment_fb_login;
    /**
     * Names keep the exact spelling of the resource files, because each must match its R.layout
     * field to compile.
     */
    public static final int normeno_accoount_fragment_upload_image = R.layout.normeno_accoount_fragment_upload_image;
    public static final int normeno_account_activity_pwd_reset = R.layout.normeno_account_activity_pwd_reset;
    public static final int normeno_account_activity_update_profile = R.layout.normeno_account_activity_update_profile;
    public static final int normeno_account_comfirm_bottomsheet_fragment = R.layout.normeno_account_comfirm_bottomsheet_fragment;
    public static final int normeno_account_cross_signin_fragment2 = R.layout.normeno_account_cross_signin_fragment2;
    public static final int normeno_account_cross_signin_row2 = R.layout.normeno_account_cross_signin_row2;
    public static final int normeno_account_feedback_fragment = R.layout.normeno_account_feedback_fragment;
    public static final int normeno_account_fragment_camera = R.layout.normeno_account_fragment_camera;
    public static final int normeno_account_fragment_contact_us = R.layout.normeno_account_fragment_contact_us;
    public static final int normeno_account_fragment_date_of_birth = R.layout.normeno_account_fragment_date_of_birth;
    public static final int normeno_account_fragment_enter_name = R.layout.normeno_account_fragment_enter_name;
    public static final int normeno_account_fragment_select_gender = R.layout.normeno_account_fragment_select_gender;
    public static final int normeno_account_google_login_fragment = R.layout.normeno_account_google_login_fragment;
    public static final int normeno_account_options_image_upload = R.layout.normeno_account_options_image_upload;
    public static final int normeno_account_otp_verify_fragment2 = R.layout.normeno_account_otp_verify_fragment2;
    public static final int normeno_account_photo_preview = R.layout.normeno_account_photo_preview;
    public static final int normeno_account_resend_otp_fragment2 = R.layout.normeno_account_resend_otp_fragment2;
    public static final int normeno_account_set_password_fragment2 = R.layout.normeno_account_set_password_fragment2;
    public static final int normeno_account_signin_fragment2 = R.layout.normeno_account_signin_fragment2;
    public static final int normeno_account_success_view = R.layout.normeno_account_success_view;
    /**
     * Read the same way as every other field, even though its name lacks the prefix the others
     * carry.
     */
    public static final int signin_bottom_sheet = R.layout.signin_bottom_sheet;

    /**
     * Private so that the class serves only as a holder of constants and is never instantiated.
     */
    private AccountLayoutIds() {
    }
}

/*
 * Shows a bottom-sheet dialog that asks the user to confirm a phone number. The number arrives in
 * the argument bundle that getInstance fills under PHONE_NUMBER_KEY, and onCreateView reads it
 * back. onCreateView then tints the number's first three characters, builds a description whose
 * suffix is bold, and hands the two button taps to ConfirmSheetClickListener instances built with
 * this fragment and an int code. The static block derives the tag and the request and bundle keys
 * from the class's simple name, and the Companion exposes them.
 */
package com.normeno.account.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.core.content.ContextCompat;

import app.resources.AccountLayoutIds;
import app.resources.ColorRes;
import app.resources.StringRes;
import app.resources.StyleRes;
import app.resources.ViewIds;

import app.otp.ui.ConfirmSheetClickListener;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
public final class ConfirmBottomSheetFragment extends BottomSheetDialogFragment {

    public View rootView;
    public TextView descriptionView;
    public TextView phoneNumberView;
    public TextView nextView;
    public TextView changeNumberView;

    /**
     * Stays empty when the fragment has no arguments, and the span code below then works on an
     * empty string.
     */
    public String phoneNumber = "";

    public View.OnClickListener nextClickListener = new ConfirmSheetClickListener(this, 2);

    public View.OnClickListener changeClickListener = new ConfirmSheetClickListener(this, 3);

    /**
     * Shared key: getInstance writes the number under it and onCreateView reads it back, so both
     * must use this same constant.
     */
    public static final String PHONE_NUMBER_KEY;

    /**
     * Built in the static block from TAG, so it is "ConfirmBottomSheetFragmentBundleKey", and it
     * changes if the class is renamed.
     */
    public static final String BUNDLE_KEY;

    public static final String REQUEST_KEY;

    public static final String CHANGE;

    public static final String NEXT;

    public static final Companion Companion;

    public static final String TAG;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // The style must be set in onCreate, before the dialog is built, for the theme to
            // apply. A failure is only logged, and the sheet still opens.
            this.setStyle(0, StyleRes.AccountKitAppBottomSheetDialogTheme);
        } catch (Exception e) {
            Log.e(ConfirmBottomSheetFragment.TAG, "Exception = " + e.getMessage());
        } ;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(AccountLayoutIds.normeno_account_comfirm_bottomsheet_fragment, container, false);
        rootView = view;

        // Checked first because requireArguments throws when no bundle was set.
        if (getArguments() != null) {
            String string = requireArguments().getString(PHONE_NUMBER_KEY, "");
            phoneNumber = string;
        }


        // Each id must resolve to a TextView in the inflated layout, or the cast throws
        // ClassCastException.
        View firstIdView = rootView.findViewById(ViewIds.title);
        TextView titleView = (TextView) firstIdView;

        View secondIdView = rootView.findViewById(ViewIds.phoneNumber);
        phoneNumberView = (TextView) secondIdView;

        View thirdIdView = rootView.findViewById(ViewIds.description);
        descriptionView = (TextView) thirdIdView;

        View fourthIdView = rootView.findViewById(ViewIds.next);
        nextView = (TextView) fourthIdView;

        View fifthIdView = rootView.findViewById(ViewIds.someOption);
        changeNumberView = (TextView) fifthIdView;

        Spanned maskedPhoneNumber = null;
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(requireContext(), ColorRes.normenoAccountMainTextColorLight2));
        SpannableStringBuilder ssbPhoneNumber = new SpannableStringBuilder(phoneNumber);
        // Clamps the tinted range to the string length: "12" gives 2, and a 10-character number
        // gives 3.
        int endLength = Math.min(ssbPhoneNumber.length(), 3);
        // For an empty number endLength is 0, and SpannableStringBuilder rejects a zero-length
        // SPAN_EXCLUSIVE_EXCLUSIVE span. The catch absorbs that and leaves the text untinted.
        try {
            ssbPhoneNumber.setSpan(foregroundColorSpan, 0, endLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        catch (Exception e) {
            e.printStackTrace();
        };
        maskedPhoneNumber = ssbPhoneNumber;

        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        String firstPartText = requireContext().getResources().getString(StringRes.normeno_account_confirm_fn_num_prefix);
        String secondPartText = requireContext().getResources().getString(StringRes.normeno_account_confirm_fn_num_suffix);
        SpannableStringBuilder ssbDescription = new SpannableStringBuilder();
        ssbDescription.append((CharSequence)firstPartText).append((CharSequence)secondPartText);
        // The bold range covers only the suffix. With a 10-character prefix and a 5-character
        // suffix the span is [10, 15). The flag 33 equals SPAN_EXCLUSIVE_EXCLUSIVE, so the suffix
        // resource must be non-empty, or setSpan throws here outside any try.
        int firstPartPos = firstPartText.length();
        ssbDescription.setSpan(styleSpan, firstPartPos, firstPartPos + secondPartText.length(), 33);

        this.phoneNumberView.setText((CharSequence)maskedPhoneNumber);
        this.descriptionView.setText((CharSequence)((Spannable)ssbDescription));

        // These listeners carry codes 0 and 1. They are separate instances from the fields above,
        // which carry codes 2 and 3.
        nextView.setOnClickListener(new ConfirmSheetClickListener(this, 0));

        this.changeNumberView.setText((CharSequence)getString(StringRes.normeno_account_change_number));
        this.changeNumberView.setOnClickListener(new ConfirmSheetClickListener(this, 1));

        return (View)rootView;
    }

    @Keep
    public static final class Companion {
        public final String getTAG() {
            return TAG;
        }

        public final String getBUNDLE_KEY() {
            return BUNDLE_KEY;
        }

        public final String getREQUEST_KEY() {
            return REQUEST_KEY;
        }

        public final String getCHANGE() {
            return CHANGE;
        }

        public final String getNEXT() {
            return NEXT;
        }

        /**
         * Callers should create the sheet here so the number travels in the argument bundle and
         * survives fragment recreation. A null phoneNumber makes getString fall back to "".
         */
        public final ConfirmBottomSheetFragment getInstance(String phoneNumber) {
            ConfirmBottomSheetFragment cbsFragment = new ConfirmBottomSheetFragment();
            Bundle bundle = new Bundle();
            bundle.putString(ConfirmBottomSheetFragment.PHONE_NUMBER_KEY, phoneNumber);
            cbsFragment.setArguments(bundle);
            return cbsFragment;
        }

        private Companion() {
        }

    }

    static {
        // TAG is assigned first because BUNDLE_KEY and REQUEST_KEY are concatenated from it.
        // Companion is created last, after every constant it returns is set.
        String simpleName = ConfirmBottomSheetFragment.class.getSimpleName();
        TAG = simpleName;
        PHONE_NUMBER_KEY = "PHONE_NUMBER";
        BUNDLE_KEY = TAG + "BundleKey";
        REQUEST_KEY = TAG + "RequestKey";
        CHANGE = "CHANGE";
        NEXT = "NEXT";
        Companion = new Companion();
    }
}

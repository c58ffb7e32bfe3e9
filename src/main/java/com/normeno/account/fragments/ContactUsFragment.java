/*
 * Runs the contact-us form screen. onCreateView inflates the view binding and takes the
 * AccountViewModel shared by the host activity. onViewCreated then styles the system UI, sets up a
 * toolbar with a back arrow, and builds the description from the APP_NAME manifest metadata. It
 * also attaches text watchers to the feedback, phone and email fields, prefills the phone field
 * from the arguments, logs device details and sends a page-view event. The binding field is only
 * non-null between onCreateView and onDestroyView, so every use of it must fall in that window. A
 * tap on the toolbar back arrow logs an event, closes the keyboard and triggers a back press.
 */
package com.normeno.account.fragments;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import app.camera.ui.NavigationClickListener;
import app.databinding.ContactUsFragmentBinding;
import listeners.FeedbackTextWatcher;
import app.otp.ui.InputTextWatcher;
import app.resources.ColorRes;
import app.resources.DrawableResources;
import app.resources.StringRes;
import app.resources.ViewIds;

import account.helpers.AppUtils;

import com.facebook.d_2;
import com.normeno.account.AuthManager;
import com.normeno.account.activitykt.NormenoAccount2Activity;

import ui.window.KeyboardUtilsKt;
import ui.window.SystemUiUtilsKt;

import login.AccountViewModel;
import java.util.Objects;
import java.util.TreeMap;

public final class ContactUsFragment extends Fragment {

    /**
     * Both stay "" unless onViewCreated finds an argument bundle.
     */
    public String phoneNumber = "";

    public String source = "";

    public AccountViewModel viewModel;

    public ContactUsFragmentBinding binding;

    public TextView nextView;

    public static final String PHONE_NUMBER_KEY;

    public static final String SOURCE_KEY;

    public static final Companion Companion;

    public static final String TAG;

    // Returns the binding, failing if the view has already been destroyed.
    public static final ContactUsFragmentBinding _access$getBinding(ContactUsFragment fragment) {
        return Objects.requireNonNull(fragment.binding);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Guards against running the system-UI setup on a fragment that is detached from its
        // activity.
        if (getActivity() != null && isAdded()) {
            AppCompatActivity baseActivity = (AppCompatActivity) requireActivity();
                View rootOfPage = binding.getRoot();
            SystemUiUtilsKt.hideSystemUiSimplified(baseActivity, rootOfPage, ContextCompat.getColor((Context)this.requireContext(), ColorRes.normenoAccountSolidWhite), true);
        }

        // Toolbar setup is wrapped as a whole. A missing toolbar view or a failed cast is printed,
        // and the rest of onViewCreated still runs.
        try {
            this.setHasOptionsMenu(true);

          View toolbarView = binding.getRoot().findViewById(ViewIds.main_toolbar);

          Toolbar toolbar = (Toolbar)toolbarView;

            toolbar.setTitle(StringRes.normeno_account_contact_us_title);

          AppCompatActivity baseActivity = (AppCompatActivity)this.requireActivity();
            baseActivity.setSupportActionBar(toolbar);

            // The action bar is re-fetched and null-checked before each use, so a host without one
            // skips these calls instead of throwing.
            ActionBar supportActionBar = baseActivity.getSupportActionBar();

            if (supportActionBar != null) {
              supportActionBar.setDisplayHomeAsUpEnabled(true);
            }

            ActionBar supportActionBarTwo = baseActivity.getSupportActionBar();

            if (supportActionBarTwo != null) {
                supportActionBarTwo.show();
            }

            Drawable drawableArrowBack = ResourcesCompat.getDrawable(getResources(), DrawableResources.normeno_account_toolbar_arrow_back, (Resources.Theme)null);

            ActionBar supportActionBarThree = baseActivity.getSupportActionBar();

            if (supportActionBarThree != null) {
              supportActionBarThree.setHomeAsUpIndicator(drawableArrowBack);
            }

        } catch ( Exception e) {
            e.printStackTrace();
        };


        ApplicationInfo applicationInfo;
        try {
            // GET_META_DATA is required for metaData to be filled in. A NameNotFoundException for
            // the app's own package is passed on unchecked through rethrow.
            applicationInfo = requireActivity().getPackageManager().getApplicationInfo(this.requireActivity().getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            throw rethrow(e);
        }
        // metaData is null when the manifest declares no meta-data entries, so at least one must
        // exist. Without an APP_NAME entry the title is "Sample Application".
        String title = applicationInfo.metaData.getString("APP_NAME", "Sample Application");
        // The app name is substituted into the description's format string as its single argument.
        String description = this.getResources().getString(StringRes.normeno_account_contact_us_description, title);

        binding.description.setText((CharSequence)description);


        View view1 = binding.getRoot().findViewById(ViewIds.next);
            nextView = (TextView)view1;
            nextView.setText(StringRes.normeno_account_contact_us_next_text);

            nextView.setOnClickListener(new d_2(this));



        TextWatcher watcher = new FeedbackTextWatcher (this);
          binding.feedBackEditText.addTextChangedListener(watcher);

          // One watcher instance is shared by the phone and email fields.
          TextWatcher nameEmailWatcher = new InputTextWatcher (this);
          binding.phoneEditText.addTextChangedListener(nameEmailWatcher);
          binding.emailEditText.addTextChangedListener(nameEmailWatcher);



        // The arguments are read after the watchers are attached, so the setText below also fires
        // the phone field's watcher.
        if (getArguments() != null) {
          String string = requireArguments().getString(PHONE_NUMBER_KEY, "");
            phoneNumber = string;

            String value = requireArguments().getString(SOURCE_KEY, "");
            source = value;

        }

        binding.phoneEditText.setText((CharSequence)phoneNumber);
        foo();

      // TreeMap orders the keys, so "action" always comes before "source" in the logged map.
      TreeMap eventHashMap = new TreeMap();
        eventHashMap.put("action", "user_is_seeing_contact_us_page");
        eventHashMap.put("source", "contact_us_page");

        AuthManager.getInstance(requireContext()).getMultiEventLogger().invoke("v2_onboard_contact_us_page_view", eventHashMap);

    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original checked exception is thrown
        // unchanged. The RuntimeException return type only lets callers write "throw rethrow(e)",
        // and nothing is ever actually returned.
        throw (T) thrown;
    }

    public final void foo() {
        // Logs the device summary at error level under TAG, each time onViewCreated runs.
        Log.e(ContactUsFragment.TAG, "" + getDeviceInfos());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding created here is nulled in onDestroyView. Code reached after that must not
        // use it directly.
        this.binding = ContactUsFragmentBinding.inflate(inflater, container, false);
        binding.getRoot().setOnClickListener(NavigationClickListener.CONTACT_US);

        // The host must be NormenoAccount2Activity, or the cast throws. The view model is shared
        // with that activity.
        viewModel = ((NormenoAccount2Activity)this.requireActivity()).getViewModel();

        return (View)binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();


        this.binding.feedBackEditText.addTextChangedListener((TextWatcher)null);
        this.binding.phoneEditText.addTextChangedListener((TextWatcher)null);
        this.binding.emailEditText.addTextChangedListener((TextWatcher)null);
        // After this, _access$getBinding fails with a NullPointerException instead of returning a
        // stale view.
        this.binding = (ContactUsFragmentBinding)null;


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the home/up item is handled here. Every item, handled or not, still passes to
        // super, whose result is returned.
        if (item.getItemId() == android.R.id.home && this.getContext() != null && this.isAdded()) {

      TreeMap eventHashMap = new TreeMap();
            eventHashMap.put("action", "tap_back_arrow");
            eventHashMap.put("source", "toolbar_back_arrow");

        AuthManager.getInstance((Context)this.requireContext()).getMultiEventLogger().invoke("v2_onboard_contact_us_page_tap_toolbar_back", eventHashMap);

            AppCompatActivity baseActivity = (AppCompatActivity)this.requireActivity();
            View root = this.binding.getRoot();
            // The keyboard is closed while the root view still exists, before the back press may
            // tear the view down.
            KeyboardUtilsKt.forceCloseKeyboard(baseActivity, root);
            this.requireActivity().onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, hiding the progress overlay and resetting the
        // success view. onResume follows onViewCreated, so binding is set here.
        binding.progressBackgroundView.setVisibility(View.GONE);
        binding.normenoSuccessView.onReset();
    }

    /**
     * Builds the string by joining six values with no separator. A model of "A1" and a device of
     * "b" start the result with "A1b".
     */
    public final String getDeviceInfos() {
        String phoneName = AppUtils.getModelName();
      String deviceName = AppUtils.getDevice();
      String systemVersion = AppUtils.getOperatingSystem();
        // The main app version comes from AuthManager as an invoked function result, cast to
        // String.
        String mainAppVersion = (String) AuthManager.getInstance (requireContext()).getMainAppVersion().invoke();
      // Despite the variable name, this value comes from AppUtils.getStorageLeft.
      String totalStorage = AppUtils.getStorageLeft((Context) requireContext());
      String freeRAM = AppUtils.getFreeMemory((Context) requireContext());

        return "" + phoneName + "" + deviceName + "" + systemVersion + "" + mainAppVersion + "" + totalStorage + "" + freeRAM;
    }

    static {
        TAG = "ContactUsFragment";
        PHONE_NUMBER_KEY = "phone-number";
        SOURCE_KEY = "source";
        Companion = new Companion();
    }

    @Keep
    public static final class Companion {
        public final String getTAG() {
            return ContactUsFragment.TAG;
        }

        public final String getPHONE_NUMVER() {
            return ContactUsFragment.PHONE_NUMBER_KEY;
        }

        public final String getSOURCE() {
            return ContactUsFragment.SOURCE_KEY;
        }

        /**
         * Stores both values under the same keys that onViewCreated reads. Null values come back
         * as "" there through the getString defaults.
         */
        public final ContactUsFragment getInstance(String phoneNumber, String source) {
            ContactUsFragment contactUsFragment = new ContactUsFragment();
            Bundle bundle = new Bundle();
            bundle.putString(this.getPHONE_NUMVER(), phoneNumber);
            bundle.putString(this.getSOURCE(), source);
            contactUsFragment.setArguments(bundle);
            return contactUsFragment;
        }

        private Companion() {
        }

    }
}

/*
 * Collects a user's first and last name as one step of a multi-step profile editor hosted by
 * EditProfileActivity. getInstance stores the code of the following step in the fragment
 * arguments. onViewCreated reads that code back, finds the views, resolves two text colors and
 * wires the key, focus, text and click listeners. As the user types, each field's TextWatcher runs
 * validateName on that field and on the combined full name, then writes to one shared warning
 * line. Only the last-name watcher enables the next button, and pressing it clears focus, closes
 * the keyboard and posts an f_2 task with this fragment.
 */
package com.normeno.account;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import app.databinding.EnterNameFragmentBinding;
import app.observers.ObserverDispatcher;
import app.resources.AttrResources;
import app.resources.ColorRes;
import app.resources.DrawableResources;
import app.resources.NameFieldFocusListener;
import app.resources.StringRes;
import app.resources.ViewIds;

import com.facebook.bolts.f_2;
import com.normeno.account.fragments.FbLoginFragment;

import java.util.List;

import app.dialog.KeyboardUtils;
import ui.window.SystemUiUtilsKt;

public class EnterNameFragment extends Fragment implements View.OnClickListener {

    /**
     * Tag passed to every Log call in this class.
     */
    public final static String TAG = EnterNameFragment.class.getSimpleName();

    /**
     * Set in onCreateView and nulled in onDestroyView; onViewCreated and both text watchers
     * dereference it, so they depend on the view being alive.
     */
    public EnterNameFragmentBinding binding = null;
    public EditText firstNameEditText;
    public EditText lastNameEditText;
    public View nextButton;
    public AppCompatTextView bitsText;
    public TextView bitsAmountText;
    public View bitsHistoryFrame;
    public ConstraintLayout earnBitsLayout;
    public View rootView;
    /**
     * Filled from the "next_class" argument in onViewCreated, which replaces any earlier value
     * given through the setter.
     */
    public AuthManager.EditProfileRequestCode nextEditProfileRequestCode;
    public EditProfileActivity activity;
    public FbLoginController fbLoginController;
    /**
     * Copied with its size from the host activity by getEditProfileList.
     */
    public List<AuthManager.EditProfileRequestCode> editProfileList;
    public int editProfileListSize;
    /**
     * Both colors are resolved in onViewCreated before the text watchers are attached, so every
     * warning message gets a real color.
     */
    public int primaryTextColor;
    public int warningTextColor;

    /**
     * Enter in the first-name field moves focus to the last-name field. Only the ACTION_DOWN of
     * Enter is consumed; key-up events and every other key return false, so the EditText handles
     * them as usual.
     */
    public View.OnKeyListener firstNameKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View view, int i, KeyEvent keyEvent) {
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyEvent.getKeyCode()) {
                    case KeyEvent.KEYCODE_ENTER: {
                        firstNameEditText.clearFocus();
                        lastNameEditText.requestFocus();
                        return true;
                    }
                    default:
                        break;
                }
            }
            return false;
        }
    };

    /**
     * Enter in the last-name field drops focus and closes the soft keyboard, with the same rule
     * that only key-down Enter is consumed.
     */
    public View.OnKeyListener lastNameKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View view, int i, KeyEvent keyEvent) {
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyEvent.getKeyCode()) {
                    case KeyEvent.KEYCODE_ENTER: {
                        lastNameEditText.clearFocus();
                        KeyboardUtils.forceCloseKeyboard(rootView);
                        return true;
                    }
                    default:
                        break;
                }
            }
            return false;
        }
    };

    /**
     * The code is stored under "next_class", which onViewCreated reads back; the framework keeps
     * fragment arguments across recreation. A fragment built with the plain constructor has no
     * arguments, so onViewCreated would fail on getArguments().
     */
    public static EnterNameFragment getInstance(AuthManager.EditProfileRequestCode nextEditProfileRequestCode) {
        EnterNameFragment enterNameFragment = new EnterNameFragment();
        Bundle args = new Bundle();
        args.putSerializable("next_class", nextEditProfileRequestCode);
        enterNameFragment.setArguments(args);
        return enterNameFragment;
    }

    /**
     * The observer is bound to the view lifecycle owner, so it is removed when this fragment's
     * view is destroyed. Registration is skipped when no social-login view model is present.
     */
    public static final class EnterNameFbLoginFragment extends FbLoginFragment {

        public static final int defaultValue = 0;

        @Override
        public void initObservers() {
            if (getSocialLoginViewModel() != null) {
                getSocialLoginViewModel().getLiveFbStatus().observe(getViewLifecycleOwner(), new ObserverDispatcher(this));
            }
        }
    }

    // Returns 0 if valid, -3 if empty, -4 if too long, -2 if it contains digits, -1 if a char repeats three times in a row
    public final int validateName(CharSequence new_str) {
        // The checks run in a fixed order: empty, then too long, then digits at either end, then
        // one scan of the interior. Traced examples: "Anna" passes every check and returns 0;
        // "Jo5e" returns -2 at index 2; "Bobbby" returns -1 at index 3.
        int length = new_str.length();
        if (length == 0) return -3;
        // Length is tested before content, so any string over 45 characters returns -4 even if it
        // also contains digits.
        if (length > 45) return -4;
        // Both ends are tested on their own because the loop visits only indices 1 to length-2,
        // and each of those has a neighbor on both sides for the triple test.
        if (isDigit(new_str.charAt(0)) || isDigit(new_str.charAt(length - 1)))
            return -2;
        // The first offending index decides the result: "aaa1b" returns -1 at index 1 before the
        // digit at index 3 is reached. Strings of one or two characters skip the loop. The
        // comparison is case-sensitive, so "Aaa" returns 0.
        for (int i = 1; i < length - 1; i++) {
            if (isDigit(new_str.charAt(i)))
                return -2;
            if (new_str.charAt(i - 1) == new_str.charAt(i) && new_str.charAt(i) == new_str.charAt(i + 1))
                return -1;
        }
        return 0;
    }

    /**
     * Only the ASCII characters '0' to '9' count; other Unicode digit characters are not treated
     * as digits.
     */
    public final boolean isDigit(char c) {
        return c >= '0' && c <= '9';
    }

    /**
     * Needs activity, which onCreateView sets before onViewCreated calls this.
     */
    public void getEditProfileList() {
        editProfileList = activity.getEditProfileRequestCodeList();
        editProfileListSize = activity.getEditProfileRequestCodeListSize();
    }

    @Override
    public void onClick(View view) {
        // Only nextButton registers this fragment as its click listener, so this id match is the
        // sole path.
        if (view.getId() == nextButton.getId()) {
            firstNameEditText.clearFocus();
            lastNameEditText.clearFocus();
            KeyboardUtils.forceCloseKeyboard(rootView);
            // The no-argument Handler binds to the calling thread's looper, which is the main
            // thread inside a click callback. f_2 runs with this fragment 300 ms after the
            // keyboard is asked to close.
            new Handler().postDelayed(new f_2(this), 300);
        }
    }

    public final TextWatcher firstNameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The combined name is built as first + space + last and then trimmed, so a blank
            // field adds no stray space: "Ann" with an empty last name gives "Ann". Only the -4
            // result of the combined check is used. Since length is tested before content, a
            // 30-character first name and a 20-character last name give 51 characters and
            // therefore -4.
            final int totalLengthStatus = validateName((s + " " + lastNameEditText.getText().toString()).trim());
            // This field's own status drives every other message. An empty field (-3) is treated
            // the same as a valid one.
            final int statusFirstname = validateName(s);
            if (totalLengthStatus == -4) {
                binding.warningTextView.setText(StringRes.error_large_name);
                binding.warningTextView.setTextColor(warningTextColor);
            } else {
                // Clearing the text leaves the color as it was; each later message sets its own
                // color.
                if (statusFirstname == -3 || statusFirstname == 0) {
                    binding.warningTextView.setText("");
                } else if (statusFirstname == -2) {
                    binding.warningTextView.setText(StringRes.cannot_contain_numbers);
                    binding.warningTextView.setTextColor(warningTextColor);
                } else if (statusFirstname == -1) {
                    binding.warningTextView.setText(StringRes.cannot_have_repeating_chars);
                    binding.warningTextView.setTextColor(warningTextColor);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    public final TextWatcher lastNameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Same combined-length test as the first-name watcher, with this field as the last
            // part.
            final int totalLengthStatus = validateName((firstNameEditText.getText().toString() + " " + s).trim());
            final int statusFirstname = validateName(s);
            if (totalLengthStatus == -4) {
                binding.warningTextView.setText(StringRes.error_large_name);
                binding.warningTextView.setTextColor(warningTextColor);
            } else {
                if (statusFirstname == -3 || statusFirstname == 0) {
                    // Unlike the first-name watcher, an empty or valid value restores the
                    // last-name label in the primary color instead of blanking the line.
                    binding.warningTextView.setText(StringRes.normeno_account_last_name);
                    binding.warningTextView.setTextColor(primaryTextColor);
                } else if (statusFirstname == -2) {
                    binding.warningTextView.setText(StringRes.cannot_contain_numbers);
                    binding.warningTextView.setTextColor(warningTextColor);
                } else if (statusFirstname == -1) {
                    binding.warningTextView.setText(StringRes.cannot_have_repeating_chars);
                    binding.warningTextView.setTextColor(warningTextColor);
                }
            }

            // Only the trimmed last-name text gates the button: a last name made only of spaces
            // keeps it disabled. Neither the first name nor any validation status affects it.
            if (s.toString().trim().length() == 0) {
                nextButton.setEnabled(false);
            } else {
                nextButton.setEnabled(true);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = EnterNameFragmentBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();
        // The cast requires the host to be an EditProfileActivity; the stored reference is used by
        // the later lifecycle methods.
        activity = (EditProfileActivity) getActivity();
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the destroyed view hierarchy is not kept alive until the next
        // onCreateView.
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies the system UI styling, with a solid white color, every time the page resumes.
        SystemUiUtilsKt.hideSystemUiSimplified(activity, rootView, ContextCompat.getColor(activity, ColorRes.normenoAccountSolidWhite), true);
        // Any exception from the event logger is caught and printed, so a failed page-view event
        // cannot abort onResume.
        try {
            AuthManager.getInstance(requireContext()).getSingleEventLogger().invoke("v2_onboard_enter_name_page_view", "action", "user_is_seeing_enter_name_page");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceBundle) {
        super.onViewCreated(view, savedInstanceBundle);
        // Reads the code stored by getInstance.
        nextEditProfileRequestCode = (AuthManager.EditProfileRequestCode) getArguments().getSerializable("next_class");
        getEditProfileList();
        final TypedValue typedValue = new TypedValue();
        final Resources.Theme theme = requireContext().getTheme();
        // With resolveRefs set to true, references are followed, so typedValue.data holds the
        // final color value.
        theme.resolveAttribute(AttrResources.normenoAccountMainTextColorLight, typedValue, true);
        primaryTextColor = typedValue.data;
        warningTextColor = ResourcesCompat.getColor(requireContext().getResources(), ColorRes.normenoAccountWarningColor2, null);
        final Drawable crossLoginDrawable = AppCompatResources.getDrawable(requireContext(), DrawableResources.normeno_account_cross_login_background);
        final Drawable errorDrawable = AppCompatResources.getDrawable(requireContext(), DrawableResources.normeno_account_error_background);

        // The subtitle string is formatted with the host's main app name.
        final String str = getResources().getString(StringRes.normeno_account_entername_subtitle, activity.getMainAppName());
        binding.subtitle.setText(str);
        bitsHistoryFrame = rootView.findViewById(ViewIds.bitsHistoryFrame);
        bitsText = (AppCompatTextView) rootView.findViewById(ViewIds.bits);
        bitsAmountText = (TextView) rootView.findViewById(ViewIds.bitsAmount);
        earnBitsLayout = (ConstraintLayout) rootView.findViewById(ViewIds.earn1000Bits);
        firstNameEditText = (EditText) rootView.findViewById(ViewIds.firstNameEditText);
        lastNameEditText = (EditText) rootView.findViewById(ViewIds.lastNameEditText);
        ConstraintLayout firstnameConstraintLayout = (ConstraintLayout) rootView.findViewById(ViewIds.firstnameConstraintLayout);
        ConstraintLayout lastnameConstraintLayout = (ConstraintLayout) rootView.findViewById(ViewIds.lastnameConstraintLayout);
        bitsText.setText(activity.getTopFromPrefixSumCollectedBitsStack().toString());
        // The bits views appear only when AuthManager allows them. The earn badge is then shown
        // only for a positive remote-config "name" value, so 50 displays as "+50".
        if (AuthManager.getInstance(requireActivity()).isShowBits()) {
            bitsHistoryFrame.setVisibility(View.VISIBLE);
            final Integer nameBits = (Integer) AuthManager.getInstance(requireActivity()).getRemoteConfigData().get("name");
            Log.e(TAG, "nameBits = " + nameBits);
            if (nameBits != null && nameBits > 0) {
                earnBitsLayout.setVisibility(View.VISIBLE);
                bitsAmountText.setText("+" + nameBits);
                Log.e(TAG, "earnBitsConstraintLayout.setVisibility(View.VISIBLE)");
            } else {
                earnBitsLayout.setVisibility(View.INVISIBLE);
                Log.e(TAG, "earnBitsConstraintLayout.setVisibility(View.INVISIBLE)");
            }
        } else {
            // With bits turned off, all four bits views are hidden; INVISIBLE keeps their layout
            // space.
            bitsHistoryFrame.setVisibility(View.INVISIBLE);
            bitsText.setVisibility(View.INVISIBLE);
            bitsAmountText.setVisibility(View.INVISIBLE);
            earnBitsLayout.setVisibility(View.INVISIBLE);
        }
        // Both fields share the focus listener class, which receives this fragment plus index 0
        // for the first name or 1 for the last name.
        firstNameEditText.setOnFocusChangeListener(new NameFieldFocusListener(this, 0));
        lastNameEditText.setOnFocusChangeListener(new NameFieldFocusListener(this, 1));
        // Must be assigned before the text watchers are attached below, because the last-name
        // watcher calls setEnabled on it on every change.
        nextButton = (View) rootView.findViewById(ViewIds.next);
        ((TextView) nextButton).setText(StringRes.normeno_account_next);
        nextButton.setOnClickListener(this);
        // Starts disabled; only the last-name watcher turns it on.
        nextButton.setEnabled(false);
        firstNameEditText.addTextChangedListener(firstNameWatcher);
        lastNameEditText.addTextChangedListener(lastNameWatcher);
        firstNameEditText.setOnKeyListener(firstNameKeyListener);
        lastNameEditText.setOnKeyListener(lastNameKeyListener);
        final EditProfileActivity editProfileActivity = (EditProfileActivity) requireActivity();
        // The controller is built from the host activity and its base URL.
        fbLoginController = new FbLoginController((AppCompatActivity) requireActivity(), editProfileActivity.getMainAppsBaseUrl());
        // Clicks on the connect layout are passed to d_2 with this fragment.
        binding.connectWithFbLayout.setOnClickListener(new com.facebook.d_2(this));
    }

    /**
     * onViewCreated overwrites this field from the arguments, so a value set here lasts only if
     * the call happens after the view is created.
     */
    public void setNextEditProfileRequestCode(AuthManager.EditProfileRequestCode nextEditProfileRequestCode) {
        this.nextEditProfileRequestCode = nextEditProfileRequestCode;
    }

    public AuthManager.EditProfileRequestCode getNextEditProfileRequestCode() {
        return nextEditProfileRequestCode;
    }


}

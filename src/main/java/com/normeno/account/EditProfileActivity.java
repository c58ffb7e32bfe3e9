/*
 * Runs a step-by-step profile-editing flow. The launching intent gives a map from each edit step
 * to the API field name it fills. onCreate turns that map into an ordered list of steps (name,
 * gender, image, birth date) and mounts the fragment for the first one. Entered values collect in
 * a field-to-value map through updateMapToBeUpdatedForProfile. A skip removes the step from the
 * list and maps, relinks the neighbours of each mounted step fragment, and either mounts the
 * following step or submits. updateProfile sends the map in one Retrofit call and animates the
 * outcome. It then finishes with a local broadcast and RESULT_OK, or shows error views with a
 * retry button. A stack of running bit totals, seeded from the intent, is exposed through push,
 * pop and reset methods, and its top can be reported on success.
 */
package com.normeno.account;

import normeno.boitoi.R;

import kotlin.Unit;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.snackbar.Snackbar;
import com.normeno.account.camerax.CameraFragment;
import com.normeno.account.ui.NormenoSuccessView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import account.helpers.AccountUtils;
import account.helpers.LanguageUtils;

import ui.window.KeyboardStateCallback;
import ui.window.KeyboardUtilsKt;
import ui.window.SystemUiUtilsKt;

import account.network.ApiClient;
import account.network.AuthApi;

import com.google.gson.JsonObject;
import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

public class EditProfileActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Tag for the error-level logs written in isFirstTime and updateProfile.
     */
    public static String logTag = EditProfileActivity.class.getName();
    /**
     * Starts as the auth base from a system property plus "api/". Both onCreate and updateProfile
     * replace it whenever the intent carries "main_apps_base_url".
     */
    public String mainAppsBaseUrl = System.getProperty("boitoi.auth.url", "https://accounts.example/") + "api/";
    public NormenoSuccessView successView;
    public ImageView errorImageView;
    public TextView errorTitleView;
    public TextView errorSubTitleView;
    public TextView retryButton;
    /**
     * Running totals of collected bits. The bottom entry is the REFERRAL_BITS extra pushed in
     * onCreate, and each add pushes the previous top plus the new amount. For example, start 10,
     * add 5, add 3 gives [10, 15, 18], and a pop returns the top to 15.
     */
    public Stack<Integer> prefixSumCollectedBitsStack = new Stack<>();
    /**
     * Read from the intent. It maps each requested step to the API field name its value is sent
     * under. Only keys with a non-null value become steps.
     */
    public Map<AuthManager.EditProfileRequestCode, String> requestedFragmentMap;
    /**
     * Steps still in the flow, always ordered NAME, GENDER, IMAGE, BIRTH_DATE by onCreate,
     * whatever order the map iterates in. Skips remove entries, shifting later steps down one
     * index.
     */
    public List<AuthManager.EditProfileRequestCode> editProfileRequestCodeList = new ArrayList<>();
    /**
     * Cached count used for every bounds check on the step list. onCreate sets it from the map's
     * size, and each skip that finds its step resets it to the list's size.
     */
    public int requestCodeListSize;
    /**
     * API values sent for the gender choices. onCreate falls back to "1" for male and "0" for
     * female when the intent lacks them.
     */
    public String genderMaleRequestValue;
    public String genderFemaleRequestValue;
    /**
     * Request body: API field name to entered value. If it is empty at submit, no request is made
     * and the activity finishes at once.
     */
    public Map<String, String> mapToBeUpdatedForProfile = new HashMap<>();
    /**
     * Selects how completion is announced. True sends the edit_profile_finished actions; false
     * sends the LOGIN_SUCCESS action instead.
     */
    public boolean shouldUseBroadcast = true;

    /**
     * Attached to the retry button by showErrorState. It reruns the whole submit, which re-reads
     * the base URL and hides the error views again.
     */
    public View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            updateProfile();
        }
    };

    public Bitmap cachedBitmap = null;
    /**
     * Default label, replaced in onCreate by the APP_NAME manifest meta-data and passed to
     * CustomSnackbar for 400 and 403 errors.
     */
    public String mainAppName = "Main App";


    @Override
    public void attachBaseContext(Context newBase) {
        // A null base is passed straight through, so LanguageUtils only ever receives a real
        // context to wrap with the language settings.
        if (newBase == null) {
            super.attachBaseContext(newBase);
        } else {
            super.attachBaseContext(LanguageUtils.initSettingsForLanguage(newBase));
        }
    }


    /**
     * Handles a skipped step: drops its value, removes it from the list and field map, removes its
     * fragment, relinks the other mounted fragments, then mounts the following step or submits.
     * Trace: list [NAME, GENDER, IMAGE, BIRTH_DATE], skip GENDER. Next is IMAGE and the list
     * becomes [NAME, IMAGE, BIRTH_DATE]. A name fragment with a next link is pointed at IMAGE.
     * Then an image fragment is mounted with next BIRTH_DATE and previous NAME.
     */
    public void doTaskOnSkipClickedInFragment(AuthManager.EditProfileRequestCode editProfileRequestCode) {
        // If the step is no longer in the list, indexOf gives -1, so nextIndex is 0 and the first
        // remaining step is treated as the next one.
        int currentFragmentIndex = editProfileRequestCodeList.indexOf(editProfileRequestCode);
        AuthManager.EditProfileRequestCode nextRequestCode = null;
        // The following step is captured before removal because afterwards a different step sits
        // at this index.
        int nextIndex = currentFragmentIndex + 1;
        if (nextIndex < requestCodeListSize) {
            nextRequestCode = editProfileRequestCodeList.get(nextIndex);
        }

        // remove data inserted in the map for this requestCode
        try {
            // Removes any value already entered for this step, keyed by its API field name, so it
            // is not submitted. A failed lookup only prints a stack trace and the skip continues.
            if (requestedFragmentMap != null) {
                mapToBeUpdatedForProfile.remove(requestedFragmentMap.get(editProfileRequestCode));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // remove it from list and requestedMap
        if (currentFragmentIndex != -1) {
            // Steps after the removed one shift down, so every later position is looked up again
            // with indexOf rather than reused.
            editProfileRequestCodeList.remove(currentFragmentIndex);
            requestCodeListSize = editProfileRequestCodeList.size();
        }
        if (requestedFragmentMap != null) {
            requestedFragmentMap.remove(editProfileRequestCode);
        }

        // remove skipped fragment and relink the remaining fragments
        Fragment fragmentToRemove = null;
        // Only gender, image and birth-date fragments have a removal branch. findFragmentByTag
        // finds one only if it was added under exactly the tag used here; otherwise nothing is
        // removed.
        if (editProfileRequestCode == AuthManager.EditProfileRequestCode.GENDER) {
            fragmentToRemove = getSupportFragmentManager().findFragmentByTag("normeno_account_fragment_select_gender");
        } else if (editProfileRequestCode == AuthManager.EditProfileRequestCode.IMAGE) {
            fragmentToRemove = getSupportFragmentManager().findFragmentByTag("normeno_accoount_fragment_upload_image");
        } else if (editProfileRequestCode == AuthManager.EditProfileRequestCode.BIRTH_DATE) {
            fragmentToRemove = getSupportFragmentManager().findFragmentByTag("normeno_account_fragment_date_of_birth");
        }

        if (fragmentToRemove != null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // Allowing state loss lets the removal commit even after the activity's state is
            // saved, though the removal is then not kept if the state is restored.
            fragmentTransaction.remove(fragmentToRemove)
                    .commitAllowingStateLoss();
        }

        // Relinks each mounted step fragment whose next link is set: it gets the step now after
        // its own, or null if its step is last. Image and birth-date fragments with a previous
        // link get the step before theirs, or null at index 0. Links that were already null stay
        // null.
        List<Fragment> xFragmentList = getSupportFragmentManager().getFragments();
        for (Fragment xFragment : xFragmentList) {
            if (xFragment instanceof EnterNameFragment) {
                EnterNameFragment xEnterNameFragment = (EnterNameFragment) xFragment;
                xEnterNameFragment.getEditProfileList();
                if (xEnterNameFragment.getNextEditProfileRequestCode() != null) {
                    int index = editProfileRequestCodeList.indexOf(AuthManager.EditProfileRequestCode.NAME);
                    if (index != -1) {
                        int next = index + 1;
                        // Uses the refreshed size, so a step that became last gets a null next
                        // link.
                        if (next < requestCodeListSize) {
                            xEnterNameFragment.setNextEditProfileRequestCode(editProfileRequestCodeList.get(next));
                        } else {
                            xEnterNameFragment.setNextEditProfileRequestCode(null);
                        }
                    }
                }


            } else if (xFragment instanceof SelectGenderFragment) {
                SelectGenderFragment xSelectGenderFragment = (SelectGenderFragment) xFragment;
                xSelectGenderFragment.getEditProfileList();
                if (xSelectGenderFragment.getNextEditProfileRequestCode() != null) {
                    int index = editProfileRequestCodeList.indexOf(AuthManager.EditProfileRequestCode.GENDER);
                    if (index != -1) {
                        int next = index + 1;
                        if (next < requestCodeListSize) {
                            xSelectGenderFragment.setNextEditProfileRequestCode(editProfileRequestCodeList.get(next));
                        } else {
                            xSelectGenderFragment.setNextEditProfileRequestCode(null);
                        }
                    }
                }

            } else if (xFragment instanceof UploadImageFragment) {
                UploadImageFragment uploadImageFragment = (UploadImageFragment) xFragment;
                uploadImageFragment.getEditProfileList();
                if (uploadImageFragment.getNextEditProfileRequestCode() != null) {
                    int index = editProfileRequestCodeList.indexOf(AuthManager.EditProfileRequestCode.IMAGE);
                    if (index != -1) {
                        int next = index + 1;
                        if (next < requestCodeListSize) {
                            uploadImageFragment.setNextEditProfileRequestCode(editProfileRequestCodeList.get(next));
                        } else {
                            uploadImageFragment.setNextEditProfileRequestCode(null);
                        }
                    }
                }

                if (uploadImageFragment.getPrevEditProfileRequestCode() != null) {
                    int index = editProfileRequestCodeList.indexOf(AuthManager.EditProfileRequestCode.IMAGE);
                    // Index 0 or a missing step (-1) both clear the previous link.
                    if (index >= 1) {
                        uploadImageFragment.setPrevEditProfileRequestCode(editProfileRequestCodeList.get(index - 1));
                    } else {
                        uploadImageFragment.setPrevEditProfileRequestCode(null);
                    }
                }


            } else if (xFragment instanceof DateOfBirthFragment) {
                DateOfBirthFragment xDateOfBirthFragment = (DateOfBirthFragment) xFragment;
                xDateOfBirthFragment.getEditProfileList();
                if (xDateOfBirthFragment.getNextEditProfileRequestCode() != null) {
                    int index = editProfileRequestCodeList.indexOf(AuthManager.EditProfileRequestCode.BIRTH_DATE);
                    if (index != -1) {
                        int next = index + 1;
                        if (next < requestCodeListSize) {
                            xDateOfBirthFragment.setNextEditProfileRequestCode(editProfileRequestCodeList.get(next));
                        } else {
                            xDateOfBirthFragment.setNextEditProfileRequestCode(null);
                        }
                    }
                }

                if (xDateOfBirthFragment.getPrevEditProfileRequestCode() != null) {
                    int index = editProfileRequestCodeList.indexOf(AuthManager.EditProfileRequestCode.BIRTH_DATE);
                    if (index >= 1) {
                        xDateOfBirthFragment.setPrevEditProfileRequestCode(editProfileRequestCodeList.get(index - 1));
                    } else {
                        xDateOfBirthFragment.setPrevEditProfileRequestCode(null);
                    }
                }

            }
        }

        // No following step means the skipped step was last, so whatever was collected is
        // submitted.
        if (nextRequestCode == null) {
            // update profile here
            updateProfile();

        } else {

            //- go to next fragment
            int index = editProfileRequestCodeList.indexOf(nextRequestCode);

            nextIndex = index + 1;
            AuthManager.EditProfileRequestCode xRequestCode = null;
            if (nextIndex < requestCodeListSize) {
                xRequestCode = editProfileRequestCodeList.get(nextIndex);
            }

            AuthManager.EditProfileRequestCode xPrevRequestCode = null;
            if (index >= 1) {
                xPrevRequestCode = editProfileRequestCodeList.get(index - 1);
            }

            // Only IMAGE and BIRTH_DATE have a branch here. If the following step is any other,
            // nothing is mounted.
            if (nextRequestCode == AuthManager.EditProfileRequestCode.IMAGE) {
                UploadImageFragment targetFragment = UploadImageFragment.getInstance(xRequestCode, xPrevRequestCode);
                AccountUtils.mountFragmentUploadImage(getSupportFragmentManager(), targetFragment);
            } else if (nextRequestCode == AuthManager.EditProfileRequestCode.BIRTH_DATE) {
                DateOfBirthFragment targetFragment = DateOfBirthFragment.getInstance(xRequestCode, xPrevRequestCode);
                AccountUtils.mountFragmentDateOfBirth(getSupportFragmentManager(), targetFragment);
            }

        }

    }

    /**
     * Returns the live list itself, so callers see removals made by later skips.
     */
    public List<AuthManager.EditProfileRequestCode> getEditProfileRequestCodeList() {
        return editProfileRequestCodeList;
    }

    public int getEditProfileRequestCodeListSize() {
        // Returns the cached count set in onCreate and reset after each skip that finds its step.
        return requestCodeListSize;
    }

    public String getGenderFemaleRequestValueInApi() {
        return genderFemaleRequestValue;
    }

    public String getGenderMaleRequestValueInApi() {
        return genderMaleRequestValue;
    }

    public String getMainAppName() {
        return mainAppName;
    }

    public String getMainAppsBaseUrl() {
        return mainAppsBaseUrl;
    }

    public Integer getTopFromPrefixSumCollectedBitsStack() {
        // peek throws EmptyStackException on an empty stack. onCreate's push keeps it non-empty
        // unless pops remove that bottom entry.
        return prefixSumCollectedBitsStack.peek();
    }

    public boolean isFirstTime() {
        // True only when steps remain and the first is NAME. The two log lines are diagnostic and
        // do not affect the result.
        boolean isFirstTime = false;
        if (editProfileRequestCodeList.size() > 0) {
            Log.e(logTag, "editProfileRequestCodeList.get(0) == AuthManager.EditProfileRequestCode.NAME " + (editProfileRequestCodeList.get(0) == AuthManager.EditProfileRequestCode.NAME));
            Log.e(logTag, "mapToBeUpdatedForProfile.get(AuthManager.EditProfileRequestCode.NAME)" + mapToBeUpdatedForProfile.get(AuthManager.EditProfileRequestCode.NAME));
            if (editProfileRequestCodeList.get(0) == AuthManager.EditProfileRequestCode.NAME) {
                isFirstTime = true;
            }
        }
        return isFirstTime;
    }

    @Override
    public void onBackPressed() {
        // Back presses are consumed here and super is never called. Only a visible, added fragment
        // tagged "CameraFragment" causes a back-stack pop; otherwise the press does nothing.
        Fragment tempFragment = getSupportFragmentManager().findFragmentByTag("CameraFragment");
        if (tempFragment instanceof CameraFragment) {
            CameraFragment cameraFragment = (CameraFragment) tempFragment;
            if (cameraFragment.isVisible() && cameraFragment.isAdded()) {
                getSupportFragmentManager().popBackStack();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /** hide status bar */
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.P) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        setContentView(R.layout.normeno_account_activity_edit_profile);

        // Seeds the bits stack. A missing extra pushes 0, so the stack always has one entry before
        // any fragment can peek it.
        int collectedBits = getIntent().getIntExtra("REFERRAL_BITS", 0);
        prefixSumCollectedBitsStack.push(collectedBits);

        String mainAppsBaseUrlFromIntent = getIntent().getStringExtra("main_apps_base_url");
        if (mainAppsBaseUrlFromIntent != null) {
            mainAppsBaseUrl = mainAppsBaseUrlFromIntent;
        }
        genderMaleRequestValue = getIntent().getStringExtra("key_name_for_gender_male_for_edit_profile");
        genderFemaleRequestValue = getIntent().getStringExtra("key_name_for_gender_female_for_edit_profile");
        if (genderMaleRequestValue == null) {
            genderMaleRequestValue = "1";
        }
        if (genderFemaleRequestValue == null) {
            genderFemaleRequestValue = "0";
        }
        shouldUseBroadcast = getIntent().getBooleanExtra("should_use_broadcast_in_edit_profile_activity", true);
        // Unchecked cast of the serializable extra. If it is null, the list stays empty and the
        // count stays 0, so no step fragment is mounted.
        requestedFragmentMap = (Map<AuthManager.EditProfileRequestCode, String>) getIntent().getSerializableExtra("key_name_edit_profile_activity_requested_fragment_map");

        if (requestedFragmentMap != null) {
            // The count comes from the map's size, including keys whose value is null.
            requestCodeListSize = requestedFragmentMap.size();
            // Steps are appended in this fixed order. For example, a map with IMAGE and NAME gives
            // the list [NAME, IMAGE].
            if (requestedFragmentMap.get(AuthManager.EditProfileRequestCode.NAME) != null) {
                editProfileRequestCodeList.add(AuthManager.EditProfileRequestCode.NAME);
            }

            if (requestedFragmentMap.get(AuthManager.EditProfileRequestCode.GENDER) != null) {
                editProfileRequestCodeList.add(AuthManager.EditProfileRequestCode.GENDER);
            }

            if (requestedFragmentMap.get(AuthManager.EditProfileRequestCode.IMAGE) != null) {
                editProfileRequestCodeList.add(AuthManager.EditProfileRequestCode.IMAGE);
            }

            if (requestedFragmentMap.get(AuthManager.EditProfileRequestCode.BIRTH_DATE) != null) {
                editProfileRequestCodeList.add(AuthManager.EditProfileRequestCode.BIRTH_DATE);
            }

        }
        final View mainContainerView = (View) findViewById(R.id.mainContainer);
        SystemUiUtilsKt.hideSystemUiSimplified(EditProfileActivity.this, mainContainerView, ContextCompat.getColor(EditProfileActivity.this, R.color.normenoAccountSolidWhite), true);
        // The callback body is empty, so keyboard visibility changes trigger nothing in this
        // class.
        KeyboardUtilsKt.onKeyboardOpenOrClose(this, mainContainerView, true, new KeyboardStateCallback() {
            @Override
            public void onStateChange(boolean isVisible) {
            }
        });

        // get main app name
        try {
            // Reads the manifest meta-data's APP_NAME, keeping "Main App" when the key is absent.
            // Only NameNotFoundException is caught.
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            mainAppName = appInfo.metaData.getString("APP_NAME", "Main App");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        // Views are looked up before hideErrorViews, which dereferences each of them.
        successView = (NormenoSuccessView) findViewById(R.id.normenoSuccessView);
        errorImageView = (ImageView) findViewById(R.id.errorImgView);
        errorTitleView = (TextView) findViewById(R.id.errorTitle);
        errorSubTitleView = (TextView) findViewById(R.id.errorSubTitle);
        retryButton = (TextView) findViewById(R.id.retry);

        hideErrorViews();


        // Mounts the first step's fragment with the second step as its next link and null as its
        // previous link. For example, [GENDER, BIRTH_DATE] mounts a gender fragment whose next
        // link is BIRTH_DATE.
        if (requestCodeListSize >= 1) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            if (editProfileRequestCodeList.get(0) == AuthManager.EditProfileRequestCode.NAME) {
                EnterNameFragment mainFragment;
                if (requestCodeListSize >= 2) {
                    mainFragment = EnterNameFragment.getInstance(editProfileRequestCodeList.get(1));
                } else {
                    mainFragment = EnterNameFragment.getInstance(null);
                }
                AccountUtils.mountEnterNameFragment(fragmentManager, mainFragment);
            } else if (editProfileRequestCodeList.get(0) == AuthManager.EditProfileRequestCode.GENDER) {
                SelectGenderFragment mainFragment;
                if (requestCodeListSize >= 2) {
                    mainFragment = SelectGenderFragment.getInstance(editProfileRequestCodeList.get(1), null);
                } else {
                    mainFragment = SelectGenderFragment.getInstance(null, null);
                }
                AccountUtils.mountFragmentSelectGender(fragmentManager, mainFragment);
            } else if (editProfileRequestCodeList.get(0) == AuthManager.EditProfileRequestCode.IMAGE) {
                UploadImageFragment mainFragment;
                if (requestCodeListSize >= 2) {
                    mainFragment = UploadImageFragment.getInstance(editProfileRequestCodeList.get(1), null);
                } else {
                    mainFragment = UploadImageFragment.getInstance(null, null);
                }
                AccountUtils.mountFragmentUploadImage(fragmentManager, mainFragment);
            } else if (editProfileRequestCodeList.get(0) == AuthManager.EditProfileRequestCode.BIRTH_DATE) {
                DateOfBirthFragment mainFragment;
                if (requestCodeListSize >= 2) {
                    mainFragment = DateOfBirthFragment.getInstance(editProfileRequestCodeList.get(1), null);
                } else {
                    mainFragment = DateOfBirthFragment.getInstance(null, null);
                }
                AccountUtils.mountFragmentDateOfBirth(fragmentManager, mainFragment);
            }
        }

    }


    @Override
    public void onClick(View view) {

    }

    /**
     * Static with the activity passed in, so the callback lambdas can call it. Code -1 shows the
     * generic failure texts and -2 the no-internet texts. Any other code shows the views and retry
     * button with whatever image and text they last held.
     */
    public static void showErrorState(EditProfileActivity editProfileActivity, int errorCode) {
        editProfileActivity.errorImageView.setVisibility(View.VISIBLE);
        editProfileActivity.errorTitleView.setVisibility(View.VISIBLE);
        editProfileActivity.errorSubTitleView.setVisibility(View.VISIBLE);
        editProfileActivity.retryButton.setVisibility(View.VISIBLE);
        editProfileActivity.retryButton.setOnClickListener(editProfileActivity.retryClickListener);
        if (errorCode == -1) {
            // custom error
            editProfileActivity.errorImageView.setImageResource(R.drawable.normeno_account_ic_sth_went_wrong);
            editProfileActivity.errorTitleView.setText("Failed to update your profile");
            editProfileActivity.errorSubTitleView.setText("There was an error while updating your profile. Please try again.");

        } else if (errorCode == -2) {
            // no internet
            editProfileActivity.errorImageView.setImageResource(R.drawable.normeno_account_ic_no_internet);
            editProfileActivity.errorTitleView.setText("No internet");
            editProfileActivity.errorSubTitleView.setText("There is no internet. Please check your internet connection and try again.");

        }
    }


    public void addToPrefixSumCollectedBitsStack(int xCollectedBits) {
        // Pushes the previous top plus the amount. For example, top 15 plus 5 pushes 20. Throws
        // EmptyStackException if the stack is empty.
        int topValue = prefixSumCollectedBitsStack.peek();
        topValue += xCollectedBits;
        prefixSumCollectedBitsStack.push(topValue);
    }

    public void onUpdateProfileFinishActivity(final JsonObject updateProfileResponse) {
        // Finishes a successful update: announces it by local broadcast, saves the response into
        // preferences, then returns RESULT_OK.
        String responsJsonString = updateProfileResponse.toString();

        if (shouldUseBroadcast) {

            // Bits are reported as 0 unless AuthManager enables showing them, in which case the
            // current running total is sent.
            Integer showCollectedBits = 0;
            if (AuthManager.getInstance(this).isShowBits()) {
                showCollectedBits = prefixSumCollectedBitsStack.peek();
            }


            LocalBroadcastManager.getInstance(getApplicationContext())
                    .sendBroadcast(new Intent()
                            .setAction("edit_profile_finished_action_success")
                            .putExtra("extra_json_string_from_edit_profile", responsJsonString)
                            .putExtra("BROADCAST_RECEIVER_INTENT_COLLECTED_BITS", showCollectedBits)
                    );
        } else {
            // Without broadcasts enabled, completion is announced as a login success marked
            // "fromOnBoardOnly".
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.normeno.account.LOGIN_SUCCESS")
                    .putExtra("login_response", "fromOnBoardOnly")
            );
        }

        // update user data to preferences
        AccountUtils.updateInPrefAfterProfileUpdate(updateProfileResponse, getApplicationContext());

        Intent intent = new Intent();

        setResult(RESULT_OK, intent);
        finish();

    }

    public void popPrefixSumCollectedBitsStack() {
        // Discards the latest running total. Throws EmptyStackException when nothing is left.
        prefixSumCollectedBitsStack.pop();
    }


    public void resetAndAddToPrefixSumCollectedBitsStack(int xCollectedBits) {
        // Keeps only the bottom entry, the initial referral bits, and builds one new total on it.
        // For example, [10, 15, 18] reset with 4 becomes [10, 14]. If the stack is empty, get(0)
        // throws, the catch sets the base to 0, and the result is [0, 4].
        Integer initialValue = 0;
        try {
            initialValue = prefixSumCollectedBitsStack.get(0);
        } catch (ArrayIndexOutOfBoundsException e) {
            initialValue = 0;
            e.printStackTrace();
        } catch (Exception e) {
            initialValue = 0;
            e.printStackTrace();
        }
        prefixSumCollectedBitsStack.clear();
        prefixSumCollectedBitsStack.push(initialValue);

        addToPrefixSumCollectedBitsStack(xCollectedBits);
    }

    public void updateMapToBeUpdatedForProfile(AuthManager.EditProfileRequestCode requestCode, String valueToUpdate) {
        // Stores the value under the step's API field name, so a second call for the same step
        // overwrites the first. A step missing from the field map yields a null key, which HashMap
        // accepts.
        mapToBeUpdatedForProfile.put(requestedFragmentMap.get(requestCode), valueToUpdate);
    }

    /**
     * Submits the collected values. It hides errors and shows loading, clears the fragment back
     * stack, then either finishes at once when nothing was entered or sends the update request.
     */
    public void updateProfile() {
        String mainAppsBaseUrlFromIntent = getIntent().getStringExtra("main_apps_base_url");
        if (mainAppsBaseUrlFromIntent != null) {
            mainAppsBaseUrl = mainAppsBaseUrlFromIntent;
        }
        hideErrorViews();
        successView.onLoading();

        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // Pops every back-stack entry, including the first, before the result is shown.
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }

        // With nothing collected, for example when every step was skipped, a "nothing" broadcast
        // (or a login success with an empty response) is sent and the activity finishes with
        // RESULT_OK.
        if (mapToBeUpdatedForProfile.size() == 0) {

            if (shouldUseBroadcast) {
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("edit_profile_finished_action_on_nothing"));
            } else {
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.normeno.account.LOGIN_SUCCESS")
                        .putExtra("login_response", "")
                );
            }

            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();

            return;
        }

        // The API service is built for the main app's version code from AuthManager.
        AuthApi api = ApiClient.getAPIService(AuthManager.getInstance(getApplicationContext()).getMainAppVersionCode());
        String userMeEndPointUrl = AccountUtils.getUserMeEndPointUrl(mainAppsBaseUrl);

        Log.e(logTag, "mainAppBaseUrl = " + mainAppsBaseUrl);
        Log.e(logTag, "userMeEndPointUrl = " + userMeEndPointUrl);

        String authApiToken = null;
        // Endpoints under the auth base from the system property get "JWT " plus the single
        // sign-on token. Any other endpoint gets the app's own authentication token.
        if (userMeEndPointUrl.startsWith(System.getProperty("boitoi.auth.url", "https://accounts.example/"))) {
            // coming from the single sign-on service
            authApiToken = "JWT " + AuthManager.getInstance(getApplicationContext()).getmSsoToken();
        } else {
            authApiToken = AuthManager.getInstance(EditProfileActivity.this).getAuthenticationToken();
        }

        // enqueue runs the request off the main thread, and Retrofit on Android delivers the
        // callbacks on the main thread. Each outcome is handed to the success view, which runs the
        // given Kotlin lambda afterwards; Unit.INSTANCE is the lambda's return value.
        api.updateUserProfile(userMeEndPointUrl, authApiToken, mapToBeUpdatedForProfile)
                .enqueue(new UpdateProfileCallback(this) {
                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        // Any transport failure, whatever the Throwable, is shown as the
                        // no-internet state.
                        successView.onFailure(() -> {
                            showErrorState(EditProfileActivity.this, -2);
                            return Unit.INSTANCE;
                        });
                    }

                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        // A success status with a body finishes the activity. A success status
                        // with an empty body shows the generic error.
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                successView.onSuccess(() -> {
                                    onUpdateProfileFinishActivity(response.body());
                                    return Unit.INSTANCE;
                                });
                            } else {
                                successView.onFailure(() -> {
                                    showErrorState(EditProfileActivity.this, -1);
                                    return Unit.INSTANCE;
                                });
                            }

                        } else {
                            successView.onFailure(() -> {
                                try {
                                    int statusCode = response.code();
                                    String errorMsg = null;

                                    // Only 400 and 403 show the snackbar and error views. For 401
                                    // and every other status the lambda shows nothing here.
                                    if (statusCode == 401) {

                                        // AuthManager is told about the unauthorized response and
                                        // reports whether the app handled it.
                                        boolean isHandledByApp = AuthManager.getInstance(EditProfileActivity.this).onApiResponseUnauthorized();
                                        if (isHandledByApp) {
                                            errorMsg = "Session expired. Please login to continue";
                                        }


                                    } else if (statusCode == 400) {
                                        // The error body is parsed as JSON. A parse failure or a
                                        // missing body lands in the catch, which shows the generic
                                        // error.
                                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                                        if (jsonObject.has("error")) {
                                            errorMsg = jsonObject.getString("error");
                                        }
                                    } else if (statusCode == 403) {
                                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                                        if (jsonObject.has("detail")) {
                                            errorMsg = jsonObject.getString("detail");
                                        }
                                    }

                                    if (statusCode == 400 || statusCode == 403) {
                                        // errorMsg stays null when the expected "error" or
                                        // "detail" key is absent.
                                        CustomSnackbar.make(mainAppName, EditProfileActivity.this, null, errorMsg, null, Snackbar.LENGTH_LONG, null).show();
                                        showErrorState(EditProfileActivity.this, -1);
                                    }


                                } catch (Exception e) {
                                    showErrorState(EditProfileActivity.this, -1);
                                    e.printStackTrace();
                                }
                                return Unit.INSTANCE;
                            });
                        }
                    }
                });


    }

    /**
     * Callback of the profile update call; ProfileUpdateResponseTask and ProfileUpdateErrorTask
     * report its outcomes on its activity.
     */
    public abstract static class UpdateProfileCallback implements Callback<JsonObject> {
        /**
         * The activity handed in at construction. The anonymous subclass in updateProfile supplies
         * both Retrofit callback methods.
         */
        public final EditProfileActivity activity;

        public UpdateProfileCallback(EditProfileActivity activity) {
            this.activity = activity;
        }
    }

    public final void hideErrorViews() {
        // Hides every error view and detaches the retry listener, so a hidden button cannot
        // resubmit. It runs in onCreate and at the start of each submit.
        errorImageView.setVisibility(View.GONE);
        errorTitleView.setVisibility(View.GONE);
        errorSubTitleView.setVisibility(View.GONE);
        retryButton.setOnClickListener(null);
        retryButton.setVisibility(View.GONE);
    }


}

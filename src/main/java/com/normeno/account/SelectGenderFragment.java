/*
 * Lets the user pick one of two genders as a step of the EditProfileActivity profile flow, with
 * arrows to go forward or back and a skip link. getInstance puts the next and previous step codes
 * into the arguments. onCreateView reads them, copies the step list from the activity and makes
 * this fragment the click listener for all five controls. onClick then toggles the images, or
 * records the choice and either submits or mounts the following step, or returns to the name step,
 * or passes a skip to the activity.
 */
package com.normeno.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.resources.AccountLayoutIds;
import app.resources.DrawableResources;
import app.resources.StringRes;
import app.resources.ViewIds;

import java.util.List;

import account.helpers.AccountUtils;

public class SelectGenderFragment extends Fragment implements View.OnClickListener {

    public View rootView;
    public ImageView arrowNext, arrowPrev;
    /**
     * Either code can be null: a null next code makes this the final step, and a null previous
     * code hides the back arrow.
     */
    public AuthManager.EditProfileRequestCode nextRequestCode, prevRequestCode;
    public EditProfileActivity activity;
    /**
     * Stays null until an image is tapped; it holds the API value of the gender, not a display
     * label.
     */
    public String selectedGender = null;
    public ImageView maleImage, femaleImage;
    public List<AuthManager.EditProfileRequestCode> editProfileList;
    public int editProfileListSize;
    /**
     * Static, so these values are shared by all instances; each onCreateView overwrites them from
     * the current activity.
     */
    public static String maleGenderValue;
    public static String femaleGenderValue;
    public TextView skipText;


    /**
     * Both codes may be null; onCreateView reads them back under the same keys.
     */
    public static SelectGenderFragment getInstance(AuthManager.EditProfileRequestCode nextEditProfileRequestCode, AuthManager.EditProfileRequestCode prevEditProfileRequestCode) {
        SelectGenderFragment selectGenderFragment = new SelectGenderFragment();
        Bundle args = new Bundle();
        args.putSerializable("next_class", nextEditProfileRequestCode);
        args.putSerializable("prev_class", prevEditProfileRequestCode);
        selectGenderFragment.setArguments(args);
        return selectGenderFragment;
    }

    /**
     * The list and its size feed the index arithmetic in the next-arrow branch.
     */
    public void getEditProfileList() {
        editProfileList = activity.getEditProfileRequestCodeList();
        editProfileListSize = activity.getEditProfileRequestCodeListSize();
    }

    public AuthManager.EditProfileRequestCode getNextEditProfileRequestCode() {
        return nextRequestCode;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == maleImage.getId()) {
            // Each selection swaps both backgrounds and both icons, so exactly one image looks
            // selected; tapping the same image again just re-applies that state.
            selectedGender = maleGenderValue;
            maleImage.setBackground(ContextCompat.getDrawable(activity, DrawableResources.normeno_account_circular_image_background_selected));
            femaleImage.setBackground(ContextCompat.getDrawable(activity , DrawableResources.normeno_account_circular_image_background_non_selected));
            maleImage.setImageDrawable(ContextCompat.getDrawable(activity, DrawableResources.normeno_account_male_selected));
            femaleImage.setImageDrawable(ContextCompat.getDrawable(activity, DrawableResources.normeno_account_female_non_selected));
        } else if (view.getId() == femaleImage.getId()) {
            selectedGender = femaleGenderValue;
            femaleImage.setBackground(ContextCompat.getDrawable(activity, DrawableResources.normeno_account_circular_image_background_selected));
            maleImage.setBackground(ContextCompat.getDrawable(activity, DrawableResources.normeno_account_circular_image_background_non_selected));
            femaleImage.setImageDrawable(ContextCompat.getDrawable(activity, DrawableResources.normeno_account_female_selected));
            maleImage.setImageDrawable(ContextCompat.getDrawable(activity, DrawableResources.normeno_account_male_non_selected));
        } else if (view.getId() == arrowNext.getId()) {
            // Pressing next with no selection shows a toast and stays on this step.
            if (selectedGender != null) {
                // The value is recorded under GENDER before any branching, so both the submit path
                // and the forward path carry it.
                activity.updateMapToBeUpdatedForProfile(AuthManager.EditProfileRequestCode.GENDER , selectedGender);
                if (nextRequestCode == null) {
                    activity.updateProfile();
                } else {
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    // Finds the step two places after GENDER, so the mounted fragment knows its
                    // own next step. With [NAME, GENDER, IMAGE, BIRTH_DATE] (size 4), GENDER is at
                    // 1, 1+2=3 < 4, and BIRTH_DATE is chosen. With [GENDER, IMAGE], 0+2=2 is not <
                    // 2, so the result is null and IMAGE becomes the last step.
                    AuthManager.EditProfileRequestCode nextRequestCode2 = null;
                    if (editProfileList.indexOf(AuthManager.EditProfileRequestCode.GENDER) + 2 < editProfileListSize) {
                        nextRequestCode2 = editProfileList.get(editProfileList.indexOf(AuthManager.EditProfileRequestCode.GENDER) + 2);
                    }
                    // The mounted fragment gets GENDER as its previous code, so its back arrow can
                    // return here. Only IMAGE and BIRTH_DATE mount a fragment in this branch.
                    if (nextRequestCode.equals(AuthManager.EditProfileRequestCode.IMAGE)) {
                        AccountUtils.mountFragmentUploadImage(fragmentManager, UploadImageFragment.getInstance(nextRequestCode2, AuthManager.EditProfileRequestCode.GENDER));
                    } else if (nextRequestCode.equals(AuthManager.EditProfileRequestCode.BIRTH_DATE)) {
                        AccountUtils.mountFragmentDateOfBirth(fragmentManager, DateOfBirthFragment.getInstance(nextRequestCode2, AuthManager.EditProfileRequestCode.GENDER));
                    }
                }
            } else {
                Toast.makeText(activity.getApplicationContext(), getResources().getString(StringRes.normeno_account_please_select_a_gender), Toast.LENGTH_SHORT).show();
            }
        } else if (view.getId() == arrowPrev.getId()) {
            // Going back acts only when the previous step is NAME, and it mounts the name fragment
            // with a null argument.
            if (prevRequestCode != null && prevRequestCode.equals(AuthManager.EditProfileRequestCode.NAME)) {
                AccountUtils.mountEnterNameFragment(activity.getSupportFragmentManager(), null);
            }
        } else if (view.getId() == skipText.getId()) {
            // Skip handling is left to the activity, which is told that the GENDER step was
            // skipped.
            activity.doTaskOnSkipClickedInFragment(AuthManager.EditProfileRequestCode.GENDER);
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the view.
        rootView = inflater.inflate(AccountLayoutIds.normeno_account_fragment_select_gender, container, false);
        activity = (EditProfileActivity) getActivity();
        // getArguments() is non-null only for instances built through getInstance.
        nextRequestCode = (AuthManager.EditProfileRequestCode) getArguments().getSerializable("next_class");
        prevRequestCode = (AuthManager.EditProfileRequestCode) getArguments().getSerializable("prev_class");
        getEditProfileList();
        // Both gender values come from the activity in the form the API expects.
        maleGenderValue = activity.getGenderMaleRequestValueInApi();
        femaleGenderValue = activity.getGenderFemaleRequestValueInApi();
        arrowNext = (ImageView) rootView.findViewById(ViewIds.arrowNext);
        arrowPrev = (ImageView) rootView.findViewById(ViewIds.arrowPrev);
        maleImage = (ImageView) rootView.findViewById(ViewIds.ivMale);
        femaleImage = (ImageView) rootView.findViewById(ViewIds.ivFeMale);
        skipText = (TextView) rootView.findViewById(ViewIds.tvSkipInGender);
        arrowNext.setOnClickListener(this);
        arrowPrev.setOnClickListener(this);
        maleImage.setOnClickListener(this);
        femaleImage.setOnClickListener(this);
        skipText.setOnClickListener(this);
        // INVISIBLE rather than GONE keeps the arrow's space, so the layout does not shift.
        if (prevRequestCode == null) {
            arrowPrev.setVisibility(View.INVISIBLE);
        }
        return rootView;
    }

    /**
     * onCreateView reassigns this field from the arguments, so a value set before the view is
     * created is overwritten.
     */
    public void setNextEditProfileRequestCode(AuthManager.EditProfileRequestCode nextRequestCode) {
        this.nextRequestCode = nextRequestCode;
    }

}

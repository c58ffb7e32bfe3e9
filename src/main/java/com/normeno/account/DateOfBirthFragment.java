/*
 * Collects a date of birth as one step of a multi-step profile-editing flow hosted by
 * EditProfileActivity. The factory stores the next and previous step codes in the argument bundle,
 * and onCreateView reads them back, binds the views and sends every click to onClick. Tapping the
 * date area opens a DatePickerDialog seeded from the shared Calendar, and onDateSet writes the
 * chosen date back into that Calendar and into the three text views. The next arrow reads those
 * texts, records them in the activity's update map under BIRTH_DATE, and submits the profile only
 * when there is no next step; the previous arrow mounts the previous step's fragment, and skip
 * hands control to the activity.
 */
package com.normeno.account;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.resources.AccountLayoutIds;
import app.resources.StringRes;
import app.resources.ViewIds;

import account.helpers.AccountUtils;

import com.normeno.account.AuthManager.EditProfileRequestCode;

import java.util.Calendar;
import java.util.List;

import static com.normeno.account.AuthManager.EditProfileRequestCode.BIRTH_DATE;

public class DateOfBirthFragment extends Fragment implements View.OnClickListener, DatePickerDialog.OnDateSetListener
{
    public ImageView nextArrow;
    public ImageView prevArrow;
    public TextView skipText;
    /**
     * Starts at the current date (set in onCreateView) and is updated by onDateSet, so reopening
     * the picker shows the last chosen date.
     */
    public Calendar calendar;
    public TextView monthText;
    public TextView yearText;
    public TextView dayText;
    public EditProfileActivity activity;
    public View rootView;
    /**
     * Null marks this as the last step of the flow, which makes the next arrow submit the profile.
     */
    public EditProfileRequestCode nextRequestCode;
    /**
     * Null marks this as the first step; the previous arrow is then hidden.
     */
    public EditProfileRequestCode prevRequestCode;
    public List<EditProfileRequestCode> editProfileRequestCodes;
    public View dateOfBirthView;

    /**
     * The keys "next_class" and "prev_class" must match those read in onCreateView, and values
     * kept in the argument bundle survive fragment recreation.
     */
    public static DateOfBirthFragment getInstance(EditProfileRequestCode nextEditProfileRequestCode, EditProfileRequestCode prevEditProfileRequestCode)
    {
        DateOfBirthFragment dateOfBirthFragment = new DateOfBirthFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("next_class", nextEditProfileRequestCode);
        bundle.putSerializable("prev_class", prevEditProfileRequestCode);
        dateOfBirthFragment.setArguments(bundle);

        return dateOfBirthFragment;
    }

    /**
     * Reads through activity, so it must run after activity is assigned in onCreateView.
     */
    public void getEditProfileList()
    {
        editProfileRequestCodes = activity.getEditProfileRequestCodeList();
        activity.getEditProfileRequestCodeListSize();
    }

    public EditProfileRequestCode getNextEditProfileRequestCode()
    {
        return nextRequestCode;
    }

    public EditProfileRequestCode getPrevEditProfileRequestCode()
    {
        return prevRequestCode;
    }

    @Override
    public void onClick(View view)
    {
        int id = view.getId();

        if (id == nextArrow.getId())
        {
            String day = dayText.getText().toString().trim();
            String month = monthText.getText().toString().trim();
            String year = yearText.getText().toString().trim();

            if (!TextUtils.isEmpty(day) && !TextUtils.isEmpty(month) && !TextUtils.isEmpty(year))
            {
                // Joins the parts day first with hyphens, e.g. "05", "03", "1990" gives
                // "05-03-1990".
                String DOB = day + "-" + month + "-" + year;
                activity.updateMapToBeUpdatedForProfile(BIRTH_DATE, DOB);
                // With no next step this is the final screen, so the accumulated update map is
                // sent.
                if (nextRequestCode == null)
                {
                    activity.updateProfile();
                }
            }
            else
            {
                Toast.makeText(activity.getApplicationContext(), getResources().getString(StringRes.normeno_account_please_select_birth_day), Toast.LENGTH_SHORT).show();
            }
        }
        else if (id == prevArrow.getId())
        {
            // Only NAME, GENDER and IMAGE lead anywhere; any other code, or null, leaves the arrow
            // without effect.
            if (prevRequestCode != null)
            {
                if (prevRequestCode.equals(EditProfileRequestCode.NAME))
                {
                    AccountUtils.mountEnterNameFragment(activity.getSupportFragmentManager(), null);
                }
                else if (prevRequestCode.equals(EditProfileRequestCode.GENDER))
                {
                    AccountUtils.mountFragmentSelectGender(activity.getSupportFragmentManager(), null);
                }
                else if (prevRequestCode.equals(EditProfileRequestCode.IMAGE))
                {
                    AccountUtils.mountFragmentUploadImage(activity.getSupportFragmentManager(), null);
                }

            }
        }
        else if (id == skipText.getId())
        {
            activity.doTaskOnSkipClickedInFragment(BIRTH_DATE);
        }
        else if (id == dateOfBirthView.getId())
        {
            // Calendar.MONTH is zero-based, which is also what DatePickerDialog expects, so no
            // adjustment is needed here.
            DatePickerDialog datePickerDialog = new DatePickerDialog(activity,
                    DateOfBirthFragment.this
                    , calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));

            datePickerDialog.show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle)
    {
        rootView = layoutInflater.inflate(AccountLayoutIds.normeno_account_fragment_date_of_birth, viewGroup, false);

        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        activity = (EditProfileActivity) getActivity();

        // Assumes the fragment was built through getInstance; without arguments, getArguments()
        // returns null and this line throws.
        nextRequestCode = (EditProfileRequestCode) getArguments().getSerializable("next_class");
        prevRequestCode = (EditProfileRequestCode) getArguments().getSerializable("prev_class");

        getEditProfileList();

        calendar = Calendar.getInstance();

        nextArrow = rootView.findViewById(ViewIds.arrowNext);
        prevArrow = rootView.findViewById(ViewIds.arrowPrev);
        skipText = rootView.findViewById(ViewIds.tvSkipInDateOfBirth);
        dateOfBirthView = rootView.findViewById(ViewIds.viewDateOfBirth);
        // The three date fields are looked up inside dateOfBirthView, so they must be its
        // descendants in the layout.
        dayText = dateOfBirthView.findViewById(ViewIds.etDateInDateOfBirth);
        monthText = dateOfBirthView.findViewById(ViewIds.etMonthInDateOfBirth);
        yearText = dateOfBirthView.findViewById(ViewIds.etYearInDateOfBirth);

        nextArrow.setOnClickListener(this);
        prevArrow.setOnClickListener(this);
        skipText.setOnClickListener(this);
        dateOfBirthView.setOnClickListener(this);

        if (prevRequestCode == null)
        {
            prevArrow.setVisibility(View.INVISIBLE);
        }

        return rootView;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);

        String dayText1, monthText1;

        // Pads single-digit days to two characters, e.g. 7 becomes "07" while 12 stays "12".
        if (day <= 9) {
            dayText1 = "0" + day;
        } else {
            dayText1 = String.valueOf(day);
        }

        // the picker's month is zero-based, the shown month is not
        if (month + 1 <= 9) {
            // For example, January arrives as 0 and is shown as "01", and December arrives as 11
            // and is shown as "12".
            monthText1 = "0" + (month + 1);
        } else {
            monthText1 = String.valueOf(month + 1);
        }

        dayText.setText(dayText1);
        monthText.setText(monthText1);
        yearText.setText(String.valueOf(year));

        // Clears only the right padding and keeps the other three sides, once a month value is
        // displayed.
        monthText.setPadding(monthText.getPaddingLeft(), monthText.getPaddingTop(), 0, monthText.getPaddingBottom());
    }

    /**
     * Changes only the field and not the argument bundle, so the next onCreateView overwrites it
     * with the bundled value.
     */
    public void setNextEditProfileRequestCode(EditProfileRequestCode code)
    {
        nextRequestCode = code;
    }

    public void setPrevEditProfileRequestCode(EditProfileRequestCode code)
    {
        prevRequestCode = code;
    }
}

// Stand-in for com.facebook.bolts.f_2, an obfuscated merged-lambda class of the shipped build (the
// Facebook SDK is not served on Maven Central). It is a delayed step of several account screens
// and of the notification topic list and the home content cache.
package com.facebook.bolts;

import app.otp.ui.GoogleLoginFragment;

import androidx.fragment.app.FragmentManager;

import com.normeno.account.AuthManager;
import com.normeno.account.DateOfBirthFragment;
import com.normeno.account.EditProfileActivity;
import com.normeno.account.EnterNameFragment;
import com.normeno.account.SelectGenderFragment;
import com.normeno.account.UploadImageFragment;

import java.util.List;

import account.helpers.AccountUtils;
import app.model.SubscribedItem;
import app.repository.HomeContentRepository;
import ui.NotificationListFragment;

public final class f_2 implements Runnable {
    private final Object host;

    public f_2(GoogleLoginFragment host) {
        this.host = host;
    }

    public f_2(EnterNameFragment host) {
        this.host = host;
    }

    public f_2(UploadImageFragment host) {
        this.host = host;
    }

    public f_2(NotificationListFragment host) {
        this.host = host;
    }

    public f_2(HomeContentRepository host) {
        this.host = host;
    }

    @Override
    public void run() {
        if (host instanceof GoogleLoginFragment) {
            ((GoogleLoginFragment) host).closeActivity();
        } else if (host instanceof EnterNameFragment) {
            goToStepAfterName((EnterNameFragment) host);
        } else if (host instanceof UploadImageFragment) {
            ((UploadImageFragment) host).shakeUploadHint();
        } else if (host instanceof NotificationListFragment) {
            // the subscribed topics are read off the main thread, then shown in the list
            NotificationListFragment fragment = (NotificationListFragment) host;
            List<SubscribedItem> items = fragment.subscriptionDao.getUserAllSubscriptions();
            fragment.mainActivity.runOnUiThread(() -> fragment.adapter.setData(items));
        } else if (host instanceof HomeContentRepository) {
            // the cached home JSON is read from the database and posted to the home screen
            HomeContentRepository repository = (HomeContentRepository) host;
            repository.homeContentJson = repository.homeContentDao.getHomeJsonContent();
            if (repository.homeContentLive != null) {
                repository.homeContentLive.postValue(repository.homeContentJson);
            }
        }
    }

    /**
     * The name step's "next": the full name goes into the profile map, then the next requested
     * step is mounted, or the profile is sent when the name was the last step.
     */
    private static void goToStepAfterName(EnterNameFragment fragment) {
        EditProfileActivity activity = fragment.activity;
        String name = (fragment.firstNameEditText.getText().toString().trim() + " "
                + fragment.lastNameEditText.getText().toString().trim()).trim();
        activity.updateMapToBeUpdatedForProfile(AuthManager.EditProfileRequestCode.NAME, name);
        AuthManager.EditProfileRequestCode next = fragment.nextEditProfileRequestCode;
        if (next == null) {
            activity.updateProfile();
            return;
        }
        fragment.getEditProfileList();
        List<AuthManager.EditProfileRequestCode> list = fragment.editProfileList;
        AuthManager.EditProfileRequestCode nextOfNext = null;
        int nameIndex = list.indexOf(AuthManager.EditProfileRequestCode.NAME);
        if (nameIndex + 2 < fragment.editProfileListSize) {
            nextOfNext = list.get(nameIndex + 2);
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (next.equals(AuthManager.EditProfileRequestCode.GENDER)) {
            AccountUtils.mountFragmentSelectGender(fragmentManager, SelectGenderFragment.getInstance(nextOfNext, AuthManager.EditProfileRequestCode.NAME));
        } else if (next.equals(AuthManager.EditProfileRequestCode.IMAGE)) {
            AccountUtils.mountFragmentUploadImage(fragmentManager, UploadImageFragment.getInstance(nextOfNext, AuthManager.EditProfileRequestCode.NAME));
        } else if (next.equals(AuthManager.EditProfileRequestCode.BIRTH_DATE)) {
            AccountUtils.mountFragmentDateOfBirth(fragmentManager, DateOfBirthFragment.getInstance(nextOfNext, AuthManager.EditProfileRequestCode.NAME));
        }
    }
}

// Stand-in for com.facebook.bolts.f_2, an obfuscated merged-lambda class of the shipped build (the
// Facebook SDK is not served on Maven Central). It is a delayed step of several account screens,
// of the notification topic list and the home content cache, and of the book detail, checkout and
// profile screens.
package com.facebook.bolts;

import app.otp.ui.GoogleLoginFragment;

import androidx.fragment.app.FragmentManager;

import com.normeno.account.AuthManager;
import com.normeno.account.DateOfBirthFragment;
import com.normeno.account.EditProfileActivity;
import com.normeno.account.EnterNameFragment;
import com.normeno.account.SelectGenderFragment;
import com.normeno.account.UploadImageFragment;

import android.graphics.PorterDuff;

import com.normeno.app.epub.model.UserInfoInProfileShowingNumbers;
import com.normeno.app.epub.ui.CheckoutFragment;

import java.util.List;

import account.helpers.AccountUtils;
import app.background.DeferredTaskRunnable;
import app.dialog.DialogHelper;
import app.model.SubscribedItem;
import app.repository.HomeContentRepository;
import app.session.UserSessionManager;
import normeno.boitoi.R;
import ui.AppTokenCallbacks;
import ui.BookDetailFragment;
import ui.BookDetailObserver;
import ui.NotificationListFragment;
import ui.ProfileFragment;
import ui.TopicSubscribeCallback;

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

    public f_2(BookDetailFragment host) {
        this.host = host;
    }

    public f_2(CheckoutFragment.CheckoutBookViewHolder host) {
        this.host = host;
    }

    public f_2(ProfileFragment host) {
        this.host = host;
    }

    public f_2(TopicSubscribeCallback host) {
        this.host = host;
    }

    public f_2(AppTokenCallbacks host) {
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
        } else if (host instanceof BookDetailFragment) {
            // billing is connected: the book's Play product id is read from remote config under
            // its dollar price, and BookDetailObserver's product step queries its details
            BookDetailFragment fragment = (BookDetailFragment) host;
            fragment.bookViewModel.getProductFromFirebaseForDollarPrice(fragment.bookDetails.getPriceAndroid(), fragment.mainActivity)
                    .observe(fragment, new BookDetailObserver(fragment, 5));
        } else if (host instanceof CheckoutFragment.CheckoutBookViewHolder) {
            // the server kept the book in the cart: the row is put back as included
            CheckoutFragment.CheckoutBookViewHolder holder = (CheckoutFragment.CheckoutBookViewHolder) host;
            holder.isDeleteToggled = false;
            holder.deleteBackground.getBackground().setColorFilter(holder.fragment.getResources()
                    .getColor(R.color.grey_background_of_delete_icon_on_checkout_items), PorterDuff.Mode.MULTIPLY);
            holder.deleteIcon.setTextColor(holder.fragment.getResources().getColor(R.color.app_color_secondary_grey_for_text));
            holder.rowView.setAlpha(1.0F);
            holder.cartListener.includeThisBook(holder.getAdapterPosition());
        } else if (host instanceof ProfileFragment) {
            // the shelf's book count is read off the main thread, then shown on the profile card
            ProfileFragment fragment = (ProfileFragment) host;
            UserInfoInProfileShowingNumbers numbers = new UserInfoInProfileShowingNumbers();
            numbers.setUserId(String.valueOf(UserSessionManager.getInstance().getUserID()));
            numbers.setBooksCount(fragment.viewModel.getTotalBookCountOfAUser());
            fragment.activity.runOnUiThread(new DeferredTaskRunnable(fragment, numbers));
        } else if (host instanceof TopicSubscribeCallback) {
            // the topic is subscribed: the row's item is stored as a subscription
            TopicSubscribeCallback callback = (TopicSubscribeCallback) host;
            callback.holder.subscriptionDao.insert(callback.holder.item);
        } else if (host instanceof AppTokenCallbacks) {
            // the session can't be renewed: the user is told and signed out
            DialogHelper.showWarningDialogForTokenExpiredAndLogout(((AppTokenCallbacks) host).activity, false, false, false);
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

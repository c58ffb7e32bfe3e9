// Stand-in for com.facebook.d_2, an obfuscated merged-lambda class of the shipped build (the
// Facebook SDK is not served on Maven Central). It is the click handler of several account
// screens; each constructor takes the screen whose button it serves.
package com.facebook;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.normeno.account.EnterNameFragment;
import com.normeno.account.activitykt.NormenoAccount2Activity;
import com.normeno.account.fragments.ContactUsFragment;
import com.normeno.account.fragments.CrossSignInFragment2;
import com.normeno.account.fragments.FeedBackResponseFragment;
import com.normeno.account.fragments.WelcomeSignInFragment;
import com.normeno.account.model.ContactUsModel;
import com.normeno.app.epub.ui.activity.login.LoginActivity;

import app.observers.ObserverDispatcher;
import app.resources.ViewIds;

public final class d_2 implements View.OnClickListener {
    private final Object host;

    public d_2(LoginActivity host) {
        this.host = host;
    }

    public d_2(EnterNameFragment host) {
        this.host = host;
    }

    public d_2(ContactUsFragment host) {
        this.host = host;
    }

    public d_2(FeedBackResponseFragment host) {
        this.host = host;
    }

    public d_2(WelcomeSignInFragment host) {
        this.host = host;
    }

    public d_2(CrossSignInFragment2 host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        if (host instanceof LoginActivity) {
            // the warning dialog's okay button
            ((LoginActivity) host).warningDialog.dismiss();
        } else if (host instanceof EnterNameFragment) {
            EnterNameFragment fragment = (EnterNameFragment) host;
            EnterNameFragment.EnterNameFbLoginFragment loginFragment = new EnterNameFragment.EnterNameFbLoginFragment();
            Bundle arguments = new Bundle();
            arguments.putString("LOGIN", "connect");
            loginFragment.setArguments(arguments);
            fragment.fbLoginController.fbLogin((AppCompatActivity) view.getContext(), loginFragment, ViewIds.flForEditProfileFragmentMount);
        } else if (host instanceof ContactUsFragment) {
            ContactUsFragment fragment = (ContactUsFragment) host;
            ContactUsModel model = new ContactUsModel(
                    fragment.binding.phoneEditText.getText().toString(),
                    fragment.binding.emailEditText.getText().toString(),
                    fragment.binding.feedBackEditText.getText().toString(),
                    null);
            fragment.viewModel.submitFeedBack(model).observe(fragment.getViewLifecycleOwner(), new ObserverDispatcher(fragment));
        } else if (host instanceof FeedBackResponseFragment) {
            ((FeedBackResponseFragment) host).requireActivity().onBackPressed();
        } else if (host instanceof WelcomeSignInFragment) {
            ((WelcomeSignInFragment) host).skipPhoneAndLogin();
        } else if (host instanceof CrossSignInFragment2) {
            // signing in another way goes back to the phone sign-in screen
            ((NormenoAccount2Activity) ((CrossSignInFragment2) host).requireActivity()).signInOptions(null);
        }
    }
}

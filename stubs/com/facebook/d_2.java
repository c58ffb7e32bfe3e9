// Stand-in for com.facebook.d_2, an obfuscated merged-lambda class of the shipped build (the
// Facebook SDK is not served on Maven Central). It is the click handler of several account
// screens, of the store, profile and commerce screens and of the audiobook chapter list named
// below; each constructor takes the screen whose button it serves.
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

import com.normeno.app.epub.ui.BackupSettingsActivity;
import com.normeno.app.epub.ui.CheckoutFragment;
import com.normeno.app.epub.ui.custom.BackupListItem;

import app.observers.ObserverDispatcher;
import app.ui.listeners.ChapterListAdapter;
import app.resources.ViewIds;
import normeno.boitoi.R;
import ui.BestSellersFragment;
import ui.BookCategoriesBottomSheet;
import ui.CategoryBestSellersFragment;
import ui.DailyGoalSheet;
import ui.FollowingFragment2;
import ui.GiftSentFragment;
import ui.PreOrderInfoDialogFragment;
import ui.PurchasedBooksFragment;
import ui.ResultObserver;
import ui.RewardHistoryFragment;
import ui.SeeReviewsFragment;
import ui.WishListFragment;

/**
 * Serves as one click listener for many screens: each constructor stores its screen as the host,
 * and onClick picks a branch by the host's runtime type. Most branches close a screen or dialog,
 * go back, or load more of a list. Others save the daily reading goal and post a fragment result,
 * switch the checkout receiver input between phone number and user id, submit the contact form and
 * observe the reply, or start a Facebook connect from the name step.
 */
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

    public d_2(BackupSettingsActivity host) {
        this.host = host;
    }

    public d_2(DailyGoalSheet host) {
        this.host = host;
    }

    public d_2(BackupListItem.ClickListener host) {
        this.host = host;
    }

    public d_2(CheckoutFragment host) {
        this.host = host;
    }

    public d_2(GiftSentFragment host) {
        this.host = host;
    }

    public d_2(PreOrderInfoDialogFragment host) {
        this.host = host;
    }

    public d_2(PurchasedBooksFragment host) {
        this.host = host;
    }

    public d_2(WishListFragment host) {
        this.host = host;
    }

    public d_2(RewardHistoryFragment host) {
        this.host = host;
    }

    public d_2(BestSellersFragment host) {
        this.host = host;
    }

    public d_2(CategoryBestSellersFragment host) {
        this.host = host;
    }

    public d_2(SeeReviewsFragment host) {
        this.host = host;
    }

    public d_2(FollowingFragment2 host) {
        this.host = host;
    }

    public d_2(ChapterListAdapter.ChapterViewHolder host) {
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
        } else if (host instanceof BackupSettingsActivity) {
            ((BackupSettingsActivity) host).onBackPressed();
        } else if (host instanceof DailyGoalSheet) {
            // save: the goal is stored, the screens listening for the result reload, the sheet closes
            DailyGoalSheet sheet = (DailyGoalSheet) host;
            sheet.goalManager.setDailyReadingGoal(sheet.dailyGoal);
            Bundle result = new Bundle();
            result.putBoolean("has_changed_reading_goal", true);
            sheet.getParentFragmentManager().setFragmentResult("reading_goal_change_req_key", result);
            sheet.dismiss();
        } else if (host instanceof BackupListItem.ClickListener) {
            ((BackupListItem.ClickListener) host).onChangeEmailClick();
        } else if (host instanceof CheckoutFragment) {
            // the gift receiver is entered by phone number or by user id
            CheckoutFragment fragment = (CheckoutFragment) host;
            fragment.isPhoneMode = !fragment.isPhoneMode;
            fragment.switchIdNumberText.setText(fragment.getText(fragment.isPhoneMode ? R.string.use_id : R.string.use_number));
            fragment.receiverNumberInput.setInputType(fragment.isPhoneMode ? 3 : 1);
            fragment.receiverNumberInput.setHint(fragment.getText(fragment.isPhoneMode ? R.string.enter_number_with_country_code : R.string.enter_user_id));
        } else if (host instanceof GiftSentFragment) {
            ((GiftSentFragment) host).requireActivity().onBackPressed();
        } else if (host instanceof PreOrderInfoDialogFragment) {
            ((PreOrderInfoDialogFragment) host).dismiss();
        } else if (host instanceof PurchasedBooksFragment) {
            // retry of the next page
            PurchasedBooksFragment fragment = (PurchasedBooksFragment) host;
            fragment.paginationProgressBar.setVisibility(View.VISIBLE);
            fragment.viewModel.getAllPurchasedItemFromServer(fragment.pageNumber, null)
                    .observe(fragment, new ResultObserver(fragment, 1));
        } else if (host instanceof WishListFragment) {
            WishListFragment fragment = (WishListFragment) host;
            fragment.paginationProgressBar.setVisibility(View.VISIBLE);
            fragment.fetchWishList();
        } else if (host instanceof RewardHistoryFragment) {
            ((RewardHistoryFragment) host).loadRewardHistory();
        } else if (host instanceof BestSellersFragment) {
            BestSellersFragment fragment = (BestSellersFragment) host;
            BookCategoriesBottomSheet.Companion.newInstance(fragment.getCategoryId()).show(fragment.getChildFragmentManager(), null);
        } else if (host instanceof CategoryBestSellersFragment) {
            ((CategoryBestSellersFragment) host).requireActivity().onBackPressed();
        } else if (host instanceof SeeReviewsFragment) {
            ((SeeReviewsFragment) host).requireActivity().onBackPressed();
        } else if (host instanceof FollowingFragment2) {
            ((FollowingFragment2) host).loadNextPage();
        } else if (host instanceof ChapterListAdapter.ChapterViewHolder) {
            // the audiobook chapter's download progress: stops the download
            ((ChapterListAdapter) ((ChapterListAdapter.ChapterViewHolder) host).getBindingAdapter()).getStopDownload().invoke();
        }
    }
}

/*
 * Routes each value emitted by a LiveData to screen-specific handling: a constructor records the
 * receiving object in target and a fixed case number in type, and onChanged switches on that
 * number, casts target back and reacts to the value. Each screen gets its values in a few shapes,
 * such as null for a network failure, a GenericApiError for a server error, a model for success,
 * or an enum or string status, and each case tests them in a fixed order. Handlers update views,
 * show toasts or dialogs, write preferences or the local database, log events and navigate.
 * Several cases keep paging or load state on their screen between emissions, so they depend on
 * values arriving one page or one result at a time.
 */
package app.observers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.normeno.account.AuthManager;
import com.normeno.account.EditProfileActivity;
import com.normeno.account.FbLoginController;
import com.normeno.account.activitykt.NormenoAccount2Activity;
import com.normeno.account.fragments.ContactUsFragment;
import com.normeno.account.model.DataModel;
import com.normeno.account.model.SkipPhoneModel;
import com.normeno.account.EnterNameFragment.EnterNameFbLoginFragment;
import com.normeno.account.UploadImageFragment.FbLoginStatusFragment;
import com.normeno.app.audio_book.model.AudioBookInDb;
import com.normeno.app.audio_book.view.AudioBookActivity;
import com.normeno.app.epub.db.RidmeDatabase;
import com.normeno.app.epub.db.entity.UnpublishedShortStoryBookInfoModel;
import com.normeno.app.epub.model.EachChapterItemInStoryInList;
import com.normeno.app.epub.model.ListOfChapterItemInStory;
import com.normeno.app.epub.model.api.AdminModelForUserValidity;
import com.normeno.app.epub.model.api.ApiGetModelForStoryBookItem;
import com.normeno.app.epub.model.api.ApiRedeemModel;
import com.normeno.app.epub.model.api.ApiStorybookListModel;
import com.normeno.app.epub.model.api.CreditAddObject;
import com.normeno.app.epub.model.api.EachStoryBookModelFromApi;
import com.normeno.app.epub.model.api.GenericApiError;
import com.normeno.app.epub.model.api.ShortStoryUserChapterContentApiModel;
import com.normeno.app.epub.model.api.StoryPostApiModel;
import com.normeno.app.epub.model.ui.RedeemSuccessListener;
import com.normeno.app.epub.model.ui.StoryBookInfoChangeListener;
import com.normeno.app.epub.ui.AppMainActivity;
import com.normeno.app.epub.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONObject;

import normeno.boitoi.R;

import timber.log.Timber;

import ui.AddCreditFragment;
import ui.AddPromoFragment;
import ui.AppPreferences;
import ui.BackNavigationFragment;
import ui.BestSellersFragment;
import ui.BookCategoriesBottomSheet;
import ui.BookCollectionDetailFragment;
import ui.BookCoverUploadCallback;
import ui.MultiCallbackAdapter;
import ui.QuoteShareFragment;
import ui.ReadingProblemFragment;
import ui.RedeemFragment;
import ui.RewardHistoryFragment;
import ui.ScrollDirectionTouchListener;
import ui.SeeReviewsFragment;
import ui.ShortStoryCategoryFragment;
import ui.StoryChapterListFragment;
import ui.StoryEditorBookListFragment;
import ui.StoryNameEditFragment;
import ui.StoryReadingFragment;
import ui.ToastHelper;
import ui.UserInfoByAdminFragment;

import app.adapters.BestSellerBookAdapter;
import app.adapters.QuoteBackgroundAdapter;
import app.analytics.AnalyticsManager;
import api.RedeemCodes;
import app.api.ResponseCodes;
import app.binding.CreateQuoteBottomSheetDialogBinding;
import app.common.AppConstants;
import app.auth.repo.ContactUsRepository;
import app.converter.ModelConverter;
import app.databinding.ContactUsFragmentBinding;
import app.dialog.BookUtils;
import app.dialog.DialogHelper;
import auth.google.GoogleLoginRepository;
import app.camera.ui.NavigationClickListener;
import app.otp.ui.GoogleLoginFragment;
import app.otp.ui.HideProgressAction;
import app.otp.ui.HideProgressShowErrorAction;
import app.otp.ui.HideProgressShowNoInternetAction;
import app.otp.ui.ShowFeedbackAction;
import app.ui.listeners.ActionClickListener;
import app.resources.StringRes;
import com.google.gson.JsonObject;
import okhttp3.ResponseBody;
import app.listeners.ScrollListener;
import app.session.UserSessionManager;
import login.SocialLoginViewModel;

// One LiveData observer shared by many screens; "type" selects the screen's handler for "target".
public final class ObserverDispatcher implements Observer {
    /**
     * Selects the switch case in onChanged. Each value from 0 to 23 is set by exactly one
     * constructor, and 23 has no explicit case, so it is handled by the default branch. The cast
     * of target in each case relies on this pairing being fixed at construction.
     */
    public final int type;
    /**
     * The screen, callback or LiveData that receives the emissions. It is stored as Object and
     * cast back to the class its constructor took, so the observer holds a strong reference to it
     * for as long as the observer stays registered.
     */
    public final Object target;

    /**
     * Each constructor pairs one receiver class with its case number. The numbers do not follow
     * constructor order, so find a screen's handler by the value assigned here, not by position.
     */
    public ObserverDispatcher(NormenoAccount2Activity.Companion.SocialFbLoginFragment socialFbLoginFragment) {
        this.type = 4;
        this.target = socialFbLoginFragment;
    }

    public ObserverDispatcher(NormenoAccount2Activity normenoAccount2Activity) {
        this.type = 3;
        this.target = normenoAccount2Activity;
    }

    public ObserverDispatcher(EnterNameFbLoginFragment enterNameFbLoginFragment) {
        this.type = 1;
        this.target = enterNameFbLoginFragment;
    }

    public ObserverDispatcher(FbLoginStatusFragment fbLoginStatusFragment) {
        this.type = 2;
        this.target = fbLoginStatusFragment;
    }

    public ObserverDispatcher(ContactUsFragment contactUsFragment) {
        this.type = 5;
        this.target = contactUsFragment;
    }

    public ObserverDispatcher(AudioBookActivity audioBookActivity) {
        this.type = 7;
        this.target = audioBookActivity;
    }

    public ObserverDispatcher(GoogleLoginFragment googleLoginFragment) {
        this.type = 6;
        this.target = googleLoginFragment;
    }

    /**
     * Case 0 turns this observer into a relay: each emitted value is copied into the given
     * MutableLiveData, which then delivers it to its own observers.
     */
    public ObserverDispatcher(MutableLiveData observableLiveData) {
        this.type = 0;
        this.target = observableLiveData;
    }

    public ObserverDispatcher(BookCoverUploadCallback bookCoverUploadCallback) {
        this.type = 17;
        this.target = bookCoverUploadCallback;
    }

    public ObserverDispatcher(UserInfoByAdminFragment userInfoByAdminFragment) {
        this.type = 18;
        this.target = userInfoByAdminFragment;
    }

    public ObserverDispatcher(StoryChapterListFragment storyChapterListFragment) {
        this.type = 21;
        this.target = storyChapterListFragment;
    }

    public ObserverDispatcher(StoryNameEditFragment storyNameEditFragment) {
        this.type = 15;
        this.target = storyNameEditFragment;
    }

    public ObserverDispatcher(RedeemFragment redeemFragment) {
        this.type = 19;
        this.target = redeemFragment;
    }

    public ObserverDispatcher(BookCollectionDetailFragment bookCollectionDetailFragment) {
        this.type = 12;
        this.target = bookCollectionDetailFragment;
    }

    public ObserverDispatcher(BestSellersFragment bestSellersFragment) {
        this.type = 8;
        this.target = bestSellersFragment;
    }

    public ObserverDispatcher(ReadingProblemFragment readingProblemFragment) {
        this.type = 20;
        this.target = readingProblemFragment;
    }

    public ObserverDispatcher(StoryEditorBookListFragment storyEditorBookListFragment) {
        this.type = 22;
        this.target = storyEditorBookListFragment;
    }

    public ObserverDispatcher(AddCreditFragment addCreditFragment) {
        this.type = 13;
        this.target = addCreditFragment;
    }

    public ObserverDispatcher(AddPromoFragment addPromoFragment) {
        this.type = 14;
        this.target = addPromoFragment;
    }

    public ObserverDispatcher(BookCategoriesBottomSheet bookCategoriesBottomSheet) {
        this.type = 9;
        this.target = bookCategoriesBottomSheet;
    }

    public ObserverDispatcher(SeeReviewsFragment seeReviewsFragment) {
        this.type = 10;
        this.target = seeReviewsFragment;
    }

    /**
     * 23 has no case label of its own; onChanged handles it in the default branch.
     */
    public ObserverDispatcher(StoryReadingFragment storyReadingFragment) {
        this.type = 23;
        this.target = storyReadingFragment;
    }

    public ObserverDispatcher(QuoteShareFragment quoteShareFragment) {
        this.type = 11;
        this.target = quoteShareFragment;
    }

    public ObserverDispatcher(RewardHistoryFragment rewardHistoryFragment) {
        this.type = 16;
        this.target = rewardHistoryFragment;
    }

    /**
     * LiveData calls this on the main thread with each new value. obj is null whenever the source
     * set null, and several cases read that as a network failure. Several cases cast obj before
     * testing it, so a value of an unexpected class throws ClassCastException there rather than
     * being skipped. Cases that test with instanceof instead simply fall through to their last
     * branch.
     */
    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                ((MutableLiveData) this.target).setValue(obj);
                return;
            case 1: {
                // Handles the result of social login at the name-entry step: analytics first, then
                // navigation. obj is either a JsonObject profile response or a
                // FbLoginController.LoginState value.
                EnterNameFbLoginFragment enterNameFragment = (EnterNameFbLoginFragment) this.target;
                // The analytics block is wrapped so that a failure in requireContext or in the
                // event logger cannot stop the navigation below. The caught exception is only
                // printed.
                try {
                    // FB_SUCCESS logs continue_tapped. FB_CANCEL and FB_ERROR log cancel_tapped.
                    // Other states and JsonObject values log no tap event.
                    if (Objects.equals(obj, FbLoginController.LoginState.FB_SUCCESS)) {
                        AuthManager.getInstance(enterNameFragment.requireContext()).getSingleEventLogger().invoke("v2_onboard_enter_name_tap_facebook", "action", "continue_tapped");
                    } else if (Objects.equals(obj, FbLoginController.LoginState.FB_CANCEL) || Objects.equals(obj, FbLoginController.LoginState.FB_ERROR)) {
                        AuthManager.getInstance(enterNameFragment.requireContext()).getSingleEventLogger().invoke("v2_onboard_enter_name_tap_facebook", "action", "cancel_tapped");
                    }
                    // An JsonObject counts as a connect result of 200. The RP failure states
                    // count as 400. FB_CANCEL and FB_ERROR are logged only as a tap and never as a
                    // connect result.
                    if (obj instanceof JsonObject) {
                        AuthManager.getInstance(enterNameFragment.requireContext()).getSingleEventLogger().invoke("v2_onboard_enter_name_social_connect_result", "status", 200);
                    } else if (Objects.equals(obj, FbLoginController.LoginState.RP_FAILURE) || Objects.equals(obj, FbLoginController.LoginState.RP_ERROR)) {
                        AuthManager.getInstance(enterNameFragment.requireContext()).getSingleEventLogger().invoke("v2_onboard_enter_name_social_connect_result", "status", 400);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A JsonObject means the profile update returned data. The host activity must be
                // an EditProfileActivity, or the cast throws ClassCastException.
                if (obj instanceof JsonObject) {
                    JsonObject response = (JsonObject) obj;
                    EditProfileActivity editProfileActivity = (EditProfileActivity) enterNameFragment.requireActivity();
                    // The remote config value for "name" is cast to Integer, and only a positive
                    // value is passed on. For example, null, 0 or -3 all reset the stack with 0,
                    // while 5 resets it with 5. The response is handed to
                    // onUpdateProfileFinishActivity only after the stack is set.
                    Integer remoteConfigValueByKey = (Integer) AuthManager.getInstance(enterNameFragment.requireActivity()).getRemoteConfigData().get("name");
                    if (remoteConfigValueByKey != null && remoteConfigValueByKey.intValue() > 0) {
                        editProfileActivity.resetAndAddToPrefixSumCollectedBitsStack(remoteConfigValueByKey);
                    } else {
                        editProfileActivity.resetAndAddToPrefixSumCollectedBitsStack(0);
                    }
                    editProfileActivity.onUpdateProfileFinishActivity(response);
                } else if (Objects.equals(obj, FbLoginController.LoginState.RP_FAILURE) || Objects.equals(obj, FbLoginController.LoginState.RP_ERROR) || Objects.equals(obj, FbLoginController.LoginState.FB_ERROR) || Objects.equals(obj, FbLoginController.LoginState.FB_CANCEL)) {
                    enterNameFragment.requireActivity().getSupportFragmentManager().popBackStack();
                    SocialLoginViewModel socialLoginViewModel = enterNameFragment.getSocialLoginViewModel();
                    if (socialLoginViewModel != null) {
                        socialLoginViewModel.resetLiveFbStatus();
                    }
                }
                return;
            }
            case 2: {
                // Mirrors case 1 for the image-upload step, with its own event names. The two
                // differ in how the remote config value is applied.
                FbLoginStatusFragment uploadImageFragment = (FbLoginStatusFragment) this.target;
                try {
                    if (Objects.equals(obj, FbLoginController.LoginState.FB_SUCCESS)) {
                        AuthManager.getInstance(uploadImageFragment.requireContext()).getSingleEventLogger().invoke("v2_onboard_upload_image_tap_facebook", "action", "continue_tapped");
                    } else if (Objects.equals(obj, FbLoginController.LoginState.FB_CANCEL) || Objects.equals(obj, FbLoginController.LoginState.FB_ERROR)) {
                        AuthManager.getInstance(uploadImageFragment.requireContext()).getSingleEventLogger().invoke("v2_onboard_upload_image_tap_facebook", "action", "cancel_tapped");
                    }
                    if (obj instanceof JsonObject) {
                        AuthManager.getInstance(uploadImageFragment.requireContext()).getSingleEventLogger().invoke("v2_onboard_upload_image_social_connect_result", "status", 200);
                    } else if (Objects.equals(obj, FbLoginController.LoginState.RP_FAILURE) || Objects.equals(obj, FbLoginController.LoginState.RP_ERROR)) {
                        AuthManager.getInstance(uploadImageFragment.requireContext()).getSingleEventLogger().invoke("v2_onboard_upload_image_social_connect_result", "status", 400);
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                if (obj instanceof JsonObject) {
                    // A missing "photo_camera" value becomes 0. Any other value, negative
                    // included, is passed unchanged. Unlike case 1, this step calls
                    // addToPrefixSumCollectedBitsStack rather than the reset variant; for example,
                    // a config value of 4 is passed as 4.
                    Integer remoteConfigValueByKey2 = (Integer) AuthManager.getInstance(uploadImageFragment.requireActivity()).getRemoteConfigData().get("photo_camera");
                    if (remoteConfigValueByKey2 == null) {
                        remoteConfigValueByKey2 = 0;
                    }
                    EditProfileActivity editProfileActivity2 = (EditProfileActivity) uploadImageFragment.requireActivity();
                    editProfileActivity2.addToPrefixSumCollectedBitsStack(remoteConfigValueByKey2);
                    editProfileActivity2.onUpdateProfileFinishActivity((JsonObject) obj);
                } else if (Objects.equals(obj, FbLoginController.LoginState.RP_FAILURE) || Objects.equals(obj, FbLoginController.LoginState.RP_ERROR) || Objects.equals(obj, FbLoginController.LoginState.FB_ERROR) || Objects.equals(obj, FbLoginController.LoginState.FB_CANCEL)) {
                    uploadImageFragment.requireActivity().getSupportFragmentManager().popBackStack();
                    SocialLoginViewModel socialLoginViewModel2 = uploadImageFragment.getSocialLoginViewModel();
                    if (socialLoginViewModel2 != null) {
                        socialLoginViewModel2.resetLiveFbStatus();
                    }
                }
                return;
            }
            case 3: {
                // obj is cast to String. null, or any string other than the three tested below, is
                // ignored, and an object of another class throws ClassCastException.
                NormenoAccount2Activity accountActivity = (NormenoAccount2Activity) this.target;
                String str = (String) obj;
                if (Objects.equals(str, "SUCCESS")) {
                    // On SUCCESS, a local broadcast carrying login_response=social_connected goes
                    // to in-process receivers first. Then the activity sets RESULT_OK (-1) with an
                    // empty Intent and finishes. The broadcast is sent while the activity is still
                    // alive.
                    LocalBroadcastManager instance = LocalBroadcastManager.getInstance(accountActivity);
                    Intent intent = new Intent("com.normeno.account.LOGIN_SUCCESS");
                    intent.putExtra("login_response", "social_connected");
                    instance.sendBroadcast(intent);
                    Intent intent2 = new Intent();
                    accountActivity.setResult(-1, intent2);
                    accountActivity.finish();
                } else if (Objects.equals(str, "ERROR")) {
                    accountActivity.onBackPressed();
                } else if (Objects.equals(str, "FAILURE")) {
                    accountActivity.onBackPressed();
                }
                return;
            }
            case 4: {
                // Checks run in a fixed order: model classes first, then LoginState values.
                // DataModel leads to establishUserSession(true), and SkipPhoneModel is handed to
                // signInOptions. LiveData hands its latest value again to an observer that becomes
                // active again, so each handled success here is followed by the view model's reset
                // call.
                NormenoAccount2Activity.Companion.SocialFbLoginFragment fbLoginFragment = (NormenoAccount2Activity.Companion.SocialFbLoginFragment) this.target;
                if (obj instanceof DataModel) {
                    ((NormenoAccount2Activity) fbLoginFragment.requireActivity()).establishUserSession(true);
                    SocialLoginViewModel socialLoginViewModel3 = fbLoginFragment.getSocialLoginViewModel();
                    if (socialLoginViewModel3 != null) {
                        socialLoginViewModel3.resetLiveFbStatus();
                    }
                } else if (obj instanceof SkipPhoneModel) {
                    ((NormenoAccount2Activity) fbLoginFragment.requireActivity()).signInOptions((SkipPhoneModel) obj);
                    SocialLoginViewModel socialLoginViewModel4 = fbLoginFragment.getSocialLoginViewModel();
                    if (socialLoginViewModel4 != null) {
                        socialLoginViewModel4.resetLiveFbStatus();
                    }
                } else if (Objects.equals(obj, FbLoginController.LoginState.RP_SUCCESS_EXISTING_USER_CONNECT)) {
                    // A connected existing user gets a short toast (0 is LENGTH_SHORT), then
                    // establishUserSession(false), unlike the true passed for DataModel. The toast
                    // text is null when the fragment has no context.
                    Log.e("FbLoginFragment", "connected existing user");
                    Context context = fbLoginFragment.getContext();
                    Context messageContext = fbLoginFragment.getContext();
                    Toast.makeText(context, messageContext != null ? messageContext.getString(StringRes.successfully_connected_fb_account) : null, 0).show();
                    ((NormenoAccount2Activity) fbLoginFragment.requireActivity()).establishUserSession(false);
                    SocialLoginViewModel socialLoginViewModel5 = fbLoginFragment.getSocialLoginViewModel();
                    if (socialLoginViewModel5 != null) {
                        socialLoginViewModel5.resetLiveFbStatus();
                    }
                } else if (Objects.equals(obj, FbLoginController.LoginState.RP_SUCCESS_NEW_USER)) {
                    // RP_SUCCESS_NEW_USER hands control to crossSignInOrNormalSignIn. Unlike the
                    // neighbouring success branches, it does not reset the live FB status.
                    Log.e("FbLoginFragment", "doAfterSuccessNewUserCallBack");
                    ((NormenoAccount2Activity) fbLoginFragment.requireActivity()).crossSignInOrNormalSignIn();
                } else if (Objects.equals(obj, FbLoginController.LoginState.CONNECTED_TO_ANOTHER_ACCOUNT_ERROR)) {
                    // The account is already tied to another FB account: show a short toast, then
                    // back out. The CONNECT_ERROR branch below logs the same message, so the log
                    // alone cannot tell these two apart.
                    Log.e("FbLoginFragment", "doAfterConnectedToAnotherAccountError");
                    Context context = fbLoginFragment.getContext();
                    Context messageContext = fbLoginFragment.getContext();
                    Toast.makeText(context, messageContext != null ? messageContext.getString(StringRes.normeno_account_connected_to_another_fb_account) : null, 0).show();
                    ((NormenoAccount2Activity) fbLoginFragment.requireActivity()).onBackPressed();
                } else if (Objects.equals(obj, FbLoginController.LoginState.CONNECT_ERROR)) {
                    Log.e("FbLoginFragment", "doAfterConnectedToAnotherAccountError");
                    Context context = fbLoginFragment.getContext();
                    Context messageContext = fbLoginFragment.getContext();
                    Toast.makeText(context, messageContext != null ? messageContext.getString(StringRes.normeno_account_connnect_to_fb_account_failed) : null, 0).show();
                    // Before backing out, CONNECT_ERROR sets SHOW_SKIP_BUTTON_IN_MAIN_APP to true
                    // in the named preferences file (mode 0 is MODE_PRIVATE). apply updates memory
                    // at once and writes to disk in the background. Without a context the flag is
                    // not written, but the back press still happens.
                    Context prefsContext = fbLoginFragment.getContext();
                    SharedPreferences sharedPreferences;
                    if (prefsContext != null) {
                        sharedPreferences = prefsContext.getSharedPreferences("ACCKIT_LIBRARY_040147", 0);
                    } else {
                        sharedPreferences = null;
                    }
                    if (sharedPreferences != null) {
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        if (editor != null) {
                            SharedPreferences.Editor putBoolean = editor.putBoolean("SHOW_SKIP_BUTTON_IN_MAIN_APP", true);
                            if (putBoolean != null) {
                                putBoolean.apply();
                            }
                        }
                    }
                    ((NormenoAccount2Activity) fbLoginFragment.requireActivity()).onBackPressed();
                } else if (Objects.equals(obj, FbLoginController.LoginState.RP_FAILURE) || Objects.equals(obj, FbLoginController.LoginState.FB_ERROR) || Objects.equals(obj, FbLoginController.LoginState.RP_ERROR) || Objects.equals(obj, FbLoginController.LoginState.FB_CANCEL)) {
                    Log.e("FbLoginFragment", "doAfterFailureCallBack");
                    ((NormenoAccount2Activity) fbLoginFragment.requireActivity()).onBackPressed();
                }
                return;
            }
            case 5: {
                ContactUsFragment contactUsFragment = (ContactUsFragment) this.target;
                // status is compared with equals, so a null emission throws NullPointerException.
                // Each branch logs first, then touches the binding and the logger only while the
                // fragment has a context and is added.
                String status = (String) obj;
                ContactUsRepository.ContactStatusCompanion statuses = ContactUsRepository.companion;
                if (status.equals(statuses.getINITIAL())) {
                    Log.e(ContactUsFragment.TAG, "response is initial");
                    if (contactUsFragment.getContext() != null && contactUsFragment.isAdded()) {
                        ContactUsFragmentBinding contactUsFragmentBinding = contactUsFragment.binding;
                        // Intrinsics.checkNotNull throws a NullPointerException if the binding is
                        // null, even after the attach check.
                        Intrinsics.checkNotNull(contactUsFragmentBinding);
                        // INITIAL hides the progress overlay (8 is GONE) and resets the success
                        // view to its starting state.
                        contactUsFragmentBinding.progressBackgroundView.setVisibility(8);
                        ContactUsFragmentBinding contactUsFragmentBinding2 = contactUsFragment.binding;
                        Intrinsics.checkNotNull(contactUsFragmentBinding2);
                        contactUsFragmentBinding2.normenoSuccessView.onReset();
                    }
                } else if (status.equals(statuses.getLOADING())) {
                    Log.e(ContactUsFragment.TAG, "response is loading");
                    if (contactUsFragment.getContext() != null && contactUsFragment.isAdded()) {
                        ContactUsFragmentBinding contactUsFragmentBinding3 = contactUsFragment.binding;
                        Intrinsics.checkNotNull(contactUsFragmentBinding3);
                        // LOADING shows the overlay (0 is VISIBLE), gives it a fixed click
                        // listener, and then starts the success view's loading state.
                        contactUsFragmentBinding3.progressBackgroundView.setVisibility(0);
                        ContactUsFragmentBinding contactUsFragmentBinding4 = contactUsFragment.binding;
                        Intrinsics.checkNotNull(contactUsFragmentBinding4);
                        contactUsFragmentBinding4.progressBackgroundView.setOnClickListener(NavigationClickListener.CONTACT_US_ALT);
                        ContactUsFragmentBinding contactUsFragmentBinding5 = contactUsFragment.binding;
                        Intrinsics.checkNotNull(contactUsFragmentBinding5);
                        contactUsFragmentBinding5.normenoSuccessView.onLoading();
                    }
                } else if (status.equals(statuses.getSUCCESS())) {
                    Log.e(ContactUsFragment.TAG, "response is successful");
                    if (contactUsFragment.getContext() != null && contactUsFragment.isAdded()) {
                        // SUCCESS logs its event and passes a ShowFeedbackAction bound to the
                        // fragment to onSuccess.
                        AuthManager.getInstance(contactUsFragment.requireContext()).getSingleEventLogger().invoke("v2_onboard_contact_us_page_feedback_sent_successfully", "submit_status", "success");
                        ContactUsFragmentBinding contactUsFragmentBinding6 = contactUsFragment.binding;
                        Intrinsics.checkNotNull(contactUsFragmentBinding6);
                        contactUsFragmentBinding6.normenoSuccessView.onSuccess(new ShowFeedbackAction(contactUsFragment));
                    }
                } else if (status.equals(statuses.getERROR())) {
                    Log.e(ContactUsFragment.TAG, "sth went wrong");
                    if (contactUsFragment.getContext() != null && contactUsFragment.isAdded()) {
                        // ERROR, FAILURE and TIMEOUT each end in onFailure, each with a different
                        // action. ERROR logs its own error event. FAILURE and TIMEOUT log the same
                        // failed event, so analytics cannot tell those two apart.
                        AuthManager.getInstance(contactUsFragment.requireContext()).getSingleEventLogger().invoke("v2_onboard_contact_us_page_feedback_sent_error", "submit_status", "error");
                        ContactUsFragmentBinding contactUsFragmentBinding7 = contactUsFragment.binding;
                        Intrinsics.checkNotNull(contactUsFragmentBinding7);
                        contactUsFragmentBinding7.normenoSuccessView.onFailure(new HideProgressAction(contactUsFragment));
                    }
                } else if (status.equals(statuses.getFAILURE())) {
                    Log.e(ContactUsFragment.TAG, "on failure");
                    if (contactUsFragment.getContext() != null && contactUsFragment.isAdded()) {
                        AuthManager.getInstance(contactUsFragment.requireContext()).getSingleEventLogger().invoke("v2_onboard_contact_us_page_feedback_sent_failed", "submit_status", "failed");
                        ContactUsFragmentBinding contactUsFragmentBinding8 = contactUsFragment.binding;
                        Intrinsics.checkNotNull(contactUsFragmentBinding8);
                        contactUsFragmentBinding8.normenoSuccessView.onFailure(new HideProgressShowErrorAction(contactUsFragment));
                    }
                } else if (status.equals(statuses.getTIMEOUT())) {
                    // TIMEOUT reuses the "on failure" log text and the failed event; only
                    // HideProgressShowNoInternetAction sets it apart.
                    Log.e(ContactUsFragment.TAG, "on failure");
                    if (contactUsFragment.getContext() != null && contactUsFragment.isAdded()) {
                        AuthManager.getInstance(contactUsFragment.requireContext()).getSingleEventLogger().invoke("v2_onboard_contact_us_page_feedback_sent_failed", "submit_status", "failed");
                        ContactUsFragmentBinding contactUsFragmentBinding9 = contactUsFragment.binding;
                        Intrinsics.checkNotNull(contactUsFragmentBinding9);
                        contactUsFragmentBinding9.normenoSuccessView.onFailure(new HideProgressShowNoInternetAction(contactUsFragment));
                    }
                }
                return;
            }
            case 6: {
                GoogleLoginFragment googleLoginFragment = (GoogleLoginFragment) this.target;
                // obj is cast to LoginStatus. A null passes the cast and matches no branch, so it
                // is only logged on the line below.
                GoogleLoginRepository.LoginStatus loginStatus = (GoogleLoginRepository.LoginStatus) obj;
                Log.i("GoogleLoginFragment", "inside liveGoogleStatus line1: status = " + loginStatus);
                // Success branches run only while the fragment has an activity, and each ends by
                // resetting the live Google status. The error branches below show a toast and
                // close without that guard.
                if (Objects.equals(loginStatus, GoogleLoginRepository.LoginStatus.SUCCESS_NEW_USER)) {
                    if (googleLoginFragment.getActivity() != null) {
                        NormenoAccount2Activity activity = (NormenoAccount2Activity) googleLoginFragment.requireActivity();
                        SocialLoginViewModel googleViewModel = googleLoginFragment.googleViewModel;
                        Intrinsics.checkNotNull(googleViewModel);
                        // A new user is sent to sign-in options with the skip-phone model the view
                        // model built for Google login. checkNotNull throws if googleViewModel is
                        // null.
                        activity.signInOptions(googleViewModel.getSkipPhoneModelForGoogleLogin());
                        SocialLoginViewModel googleViewModel2 = googleLoginFragment.googleViewModel;
                        Intrinsics.checkNotNull(googleViewModel2);
                        googleViewModel2.resetLiveGoogleStatus();
                    }
                } else if (Objects.equals(loginStatus, GoogleLoginRepository.LoginStatus.SUCCESS_EXISTING_USER)) {
                    if (googleLoginFragment.getActivity() != null) {
                        ((NormenoAccount2Activity) googleLoginFragment.requireActivity()).establishUserSession(true);
                        SocialLoginViewModel googleViewModel = googleLoginFragment.googleViewModel;
                        Intrinsics.checkNotNull(googleViewModel);
                        googleViewModel.resetLiveGoogleStatus();
                    }
                } else if (Objects.equals(loginStatus, GoogleLoginRepository.LoginStatus.SUCCESS_EXISTING_USER_CONNECT)) {
                    if (googleLoginFragment.getActivity() != null) {
                        // An existing user who connected the account gets a short toast, then
                        // establishUserSession(false), the same pairing case 4 uses for its
                        // connect state.
                        Context context = googleLoginFragment.getContext();
                        Context messageContext = googleLoginFragment.getContext();
                        Toast.makeText(context, messageContext != null ? messageContext.getString(StringRes.successfully_connected_google_account) : null, 0).show();
                        ((NormenoAccount2Activity) googleLoginFragment.requireActivity()).establishUserSession(false);
                        SocialLoginViewModel googleViewModel = googleLoginFragment.googleViewModel;
                        Intrinsics.checkNotNull(googleViewModel);
                        googleViewModel.resetLiveGoogleStatus();
                    }
                } else if (Objects.equals(loginStatus, GoogleLoginRepository.LoginStatus.CONNECTED_TO_ANOTHER_ACCOUNT_ERROR)) {
                    // The Google account is already linked elsewhere: show a toast, then close the
                    // activity.
                    Context context = googleLoginFragment.getContext();
                    Context messageContext = googleLoginFragment.getContext();
                    Toast.makeText(context, messageContext != null ? messageContext.getString(StringRes.normeno_account_connected_to_another_google_account) : null, 0).show();
                    googleLoginFragment.closeActivity();
                    Log.i("GoogleLoginFragment", "exit from connected to another account error");
                } else if (Objects.equals(loginStatus, GoogleLoginRepository.LoginStatus.CONNECT_ERROR)) {
                    Log.i("GoogleLoginFragment", "status = " + loginStatus);
                    // This Toast.makeText overload takes the string resource id directly instead
                    // of resolving the text through a context first.
                    Toast.makeText(googleLoginFragment.getContext(), StringRes.normeno_account_connnect_to_google_account_failed, 0).show();
                    Log.i("GoogleLoginFragment", "exit from 2");
                    // Like CONNECT_ERROR in case 4, this sets SHOW_SKIP_BUTTON_IN_MAIN_APP in the
                    // same preferences file before the activity closes.
                    Context prefsContext = googleLoginFragment.getContext();
                    SharedPreferences sharedPreferences;
                    if (prefsContext != null) {
                        sharedPreferences = prefsContext.getSharedPreferences("ACCKIT_LIBRARY_040147", 0);
                    } else {
                        sharedPreferences = null;
                    }
                    if (sharedPreferences != null) {
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        if (editor != null) {
                            SharedPreferences.Editor putBoolean = editor.putBoolean("SHOW_SKIP_BUTTON_IN_MAIN_APP", true);
                            if (putBoolean != null) {
                                putBoolean.apply();
                            }
                        }
                    }
                    googleLoginFragment.closeActivity();
                } else if (Objects.equals(loginStatus, GoogleLoginRepository.LoginStatus.ERROR) || Objects.equals(loginStatus, GoogleLoginRepository.LoginStatus.FAILURE)) {
                    Log.i("GoogleLoginFragment", "status = " + loginStatus);
                    Toast.makeText(googleLoginFragment.getContext(), StringRes.normeno_account_login_failed, 0).show();
                    Log.i("GoogleLoginFragment", "exit from 2");
                    googleLoginFragment.closeActivity();
                }
                return;
            }
            case 7: {
                // audioBookLoaded makes the load happen once. After the first successful load,
                // later database emissions are only logged. Before that, a null row, null data or
                // empty data finishes the activity.
                AudioBookActivity audioBookActivity = (AudioBookActivity) this.target;
                AudioBookInDb audioBookInDb = (AudioBookInDb) obj;
                Timber.i("AudioBookFromDb: " + audioBookInDb);
                if (!audioBookActivity.audioBookLoaded) {
                    if (audioBookInDb != null) {
                        String audioBookData = audioBookInDb.getAudioBookData();
                        if (audioBookData != null) {
                            // Both tests must hold, so only an empty string finishes here.
                            // Whitespace-only data such as "  " has length 2 and goes on to load.
                            if (StringsKt.isBlank(audioBookData) && audioBookData.length() == 0) {
                                audioBookActivity.finish();
                            } else {
                                // The flag is set only after loadSecurityDataAndBook returns. If
                                // that call throws, the flag stays false for the next emission.
                                audioBookActivity.loadSecurityDataAndBook();
                                audioBookActivity.audioBookLoaded = true;
                            }
                        } else {
                            audioBookActivity.finish();
                        }
                    } else {
                        audioBookActivity.finish();
                    }
                }
                return;
            }
            case 8: {
                BestSellersFragment bestSellersFragment = (BestSellersFragment) this.target;
                // null means the request failed. The message is stored in AppConstants.searchQuery
                // and logged, and only the loading state is cleared; setContentVisible is not
                // called.
                List list = (List) obj;
                if (list == null) {
                    AppConstants.searchQuery = "NormenoLog:  failed to load best sellers in tab";
                    Timber.e("NormenoLog:  failed to load best sellers in tab");
                    bestSellersFragment.showLoading(false);
                    return;
                }
                bestSellersFragment.showLoading(false);
                // Only category 272 has its list saved as JSON through Gson into AppPreferences.
                // Other categories are shown but not stored there.
                if (bestSellersFragment.getCategoryId() == 272) {
                    AppMainActivity appMainActivity = bestSellersFragment.mActivity;
                    // This mirrors a Kotlin lateinit read: the helper throws
                    // UninitializedPropertyAccessException naming the field, and the throw null
                    // after it is never reached.
                    if (appMainActivity == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mActivity");
                        throw null;
                    }
                    new AppPreferences(appMainActivity).setDefaultBestSellerDataForTab(new Gson().toJson(list));
                }
                bestSellersFragment.setContentVisible(true);
                BestSellerBookAdapter bestSellerBookAdapter = bestSellersFragment.bestSellerBookListInACategoryAdapter;
                if (bestSellerBookAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bestSellerBookListInACategoryAdapter");
                    throw null;
                }
                // The cast requires an ArrayList; any other List implementation throws
                // ClassCastException. The "api" tag is passed to setData along with the list.
                bestSellerBookAdapter.setData((ArrayList) list, "api");
                return;
            }
            case 9: {
                BookCategoriesBottomSheet categoriesSheet = (BookCategoriesBottomSheet) this.target;
                // Categories arrive one page per emission, and the page's size decides whether
                // another page is requested.
                List list2 = (List) obj;
                // null is a failed page: the sheet shows its failed state with the retry button.
                if (list2 == null) {
                    // A null page calls showLoadingState(true) and returns before the page counter
                    // is touched, so a retry asks for the same page.
                    categoriesSheet.showLoadingState(true);
                    return;
                }
                categoriesSheet.showLoadingState(false);
                // A page of fewer than 10 items is taken as the last one. Example: with pages of
                // 10, 10 and 3 items, isDataLoaded stays false after the first two and
                // loadFeaturedCategories runs again; the third page sets the flag and the list is
                // shown. An empty page also counts as fewer than 10.
                if (list2.size() < 10) {
                    categoriesSheet.isDataLoaded = true;
                }
                // Page 1 starts a fresh categoryList, so loading again from the first page does
                // not append to an old list.
                if (categoriesSheet.getPageCount() == 1) {
                    categoriesSheet.categoryList = new ArrayList<>();
                }
                // The page counter advances before the next request is fired below, so
                // loadFeaturedCategories sees the next number.
                categoriesSheet.setPageCount(categoriesSheet.getPageCount() + 1);
                if (!list2.isEmpty()) {
                    Log.e("BookCategoriesBSheet", "dataSizeFromApi: " + list2.size());
                    categoriesSheet.populateCategories(list2);
                    // On the last page, that page is also kept as featuredCategoryList and
                    // isFirstLoad is set. The first display goes through showCategoryList while
                    // categoryAdapter is null; later displays refresh the adapter with setData.
                    if (categoriesSheet.isDataLoaded) {
                        categoriesSheet.isFirstLoad = true;
                        categoriesSheet.featuredCategoryList = list2;
                        BookCategoriesBottomSheet.BookCategoriesAdapter bookCategoriesAdapter = categoriesSheet.categoryAdapter;
                        if (bookCategoriesAdapter == null) {
                            categoriesSheet.showCategoryList(categoriesSheet.categoryList);
                        } else {
                            bookCategoriesAdapter.setData(categoriesSheet.categoryList);
                        }
                    } else {
                        categoriesSheet.loadFeaturedCategories();
                    }
                } else {
                    // An empty page passes a new empty list to showCategoryList rather than
                    // categoryList.
                    categoriesSheet.showCategoryList(new ArrayList<>());
                }
                return;
            }
            case 10: {
                // Only the outcome of a change request matters here. null and GenericApiError both
                // show the try-again toast, and any other value shows the success toast. When
                // getContext returns null, the toast text is null.
                Fragment seeReviewsFragment = (SeeReviewsFragment) this.target;
                if (obj == null) {
                    Context context3 = seeReviewsFragment.getContext();
                    Context messageContext = seeReviewsFragment.getContext();
                    ToastHelper.showCustomToastMessage(context3, messageContext != null ? messageContext.getString(R.string.something_error_and_try_again) : null, 0).show();
                } else if (obj instanceof GenericApiError) {
                    Context context4 = seeReviewsFragment.getContext();
                    Context messageContext = seeReviewsFragment.getContext();
                    ToastHelper.showCustomToastMessage(context4, messageContext != null ? messageContext.getString(R.string.something_error_and_try_again) : null, 0).show();
                } else {
                    Context context5 = seeReviewsFragment.getContext();
                    Context messageContext = seeReviewsFragment.getContext();
                    ToastHelper.showCustomToastMessage(context5, messageContext != null ? messageContext.getString(R.string.changed_successfully) : null, 0).show();
                }
                return;
            }
            case 11: {
                QuoteShareFragment quoteShareFragment = (QuoteShareFragment) this.target;
                // The loading frame is hidden on every emission, null included. The carousel and
                // the download button are set up only when a list arrives.
                ArrayList arrayList = (ArrayList) obj;
                CreateQuoteBottomSheetDialogBinding createQuoteBottomSheetDialogBinding = quoteShareFragment.binding;
                if (createQuoteBottomSheetDialogBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                createQuoteBottomSheetDialogBinding.flForLoadingData.setVisibility(8);
                if (arrayList != null) {
                    QuoteBackgroundAdapter quoteBackgroundAdapter = new QuoteBackgroundAdapter(arrayList);
                    Context context6 = quoteShareFragment.mContext;
                    if (context6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mContext");
                        throw null;
                    }
                    // Orientation 0 is HORIZONTAL and the layout is not reversed, so backgrounds
                    // scroll side by side. The indicator is then initialized with the adapter's
                    // item count.
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context6, 0, false);
                    CreateQuoteBottomSheetDialogBinding createQuoteBottomSheetDialogBinding2 = quoteShareFragment.binding;
                    if (createQuoteBottomSheetDialogBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    RecyclerView recyclerView = createQuoteBottomSheetDialogBinding2.rvCarousel;
                    recyclerView.setLayoutManager(linearLayoutManager);
                    recyclerView.setAdapter(quoteBackgroundAdapter);
                    createQuoteBottomSheetDialogBinding2.carouselIndicator.initialize(quoteBackgroundAdapter.getItemCount(), false, true);
                    SnapHelper snapHelper = new androidx.recyclerview.widget.PagerSnapHelper();
                    // attachToRecyclerView throws IllegalStateException when the RecyclerView
                    // already has an OnFlingListener. This check skips attaching on a second list
                    // emission.
                    if (createQuoteBottomSheetDialogBinding2.rvCarousel.getOnFlingListener() == null) {
                        snapHelper.attachToRecyclerView(createQuoteBottomSheetDialogBinding2.rvCarousel);
                    }
                    ScrollDirectionTouchListener scrollDirectionTouchListener = new ScrollDirectionTouchListener(createQuoteBottomSheetDialogBinding2, quoteShareFragment);
                    ScrollListener.ScrollMode scrollMode = ScrollListener.ScrollMode.NOTIFY_ON_SCROLL;
                    MultiCallbackAdapter multiCallbackAdapter = new MultiCallbackAdapter(createQuoteBottomSheetDialogBinding2, quoteShareFragment);
                    // The ScrollListener gets the snap helper, the NOTIFY_ON_SCROLL mode and a
                    // MultiCallbackAdapter holding the binding and fragment. The touch listener is
                    // built from the same binding and fragment pair.
                    ScrollListener scrollListener = new ScrollListener(snapHelper, scrollMode, multiCallbackAdapter);
                    RecyclerView recyclerView2 = createQuoteBottomSheetDialogBinding2.rvCarousel;
                    recyclerView2.addOnItemTouchListener(scrollDirectionTouchListener);
                    recyclerView2.addOnScrollListener(scrollListener);
                    CreateQuoteBottomSheetDialogBinding createQuoteBottomSheetDialogBinding3 = quoteShareFragment.binding;
                    if (createQuoteBottomSheetDialogBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The download button becomes visible only after the carousel has an adapter.
                    createQuoteBottomSheetDialogBinding3.btnDownload.setVisibility(0);
                }
                return;
            }
            case 12: {
                BookCollectionDetailFragment collectionFragment = (BookCollectionDetailFragment) this.target;
                List list3 = (List) obj;
                // null hides the loading layout, shows the list, and makes the failure layout
                // visible if it was GONE.
                if (list3 == null) {
                    collectionFragment.loadingLayout.setVisibility(8);
                    collectionFragment.recyclerView.setVisibility(0);
                    if (collectionFragment.failedResponseLayout.getVisibility() == 8) {
                        collectionFragment.failedResponseLayout.setVisibility(0);
                    }
                    return;
                }
                // A list replaces books and the adapter data, with 0 as the second argument to
                // setData. An empty list also shows the no-book layout.
                collectionFragment.books = list3;
                collectionFragment.adapter.setData(list3, 0);
                collectionFragment.loadingLayout.setVisibility(8);
                collectionFragment.recyclerView.setVisibility(0);
                if (collectionFragment.books.size() == 0) {
                    collectionFragment.noBookAvailableLayout.setVisibility(0);
                }
                return;
            }
            case 13: {
                AddCreditFragment addCreditFragment = (AddCreditFragment) this.target;
                // The error code picks the message. null is checked first, so getErrorCode is
                // never called on null. Every outcome except STATUS_OK shows an error text and
                // brings back the recharge button.
                CreditAddObject creditAddObject = (CreditAddObject) obj;
                // null, CODE_137 and STATUS_CONTINUE are treated together as generic failures.
                if (creditAddObject == null || creditAddObject.getErrorCode() == ResponseCodes.CODE_137.intValue() || creditAddObject.getErrorCode() == ResponseCodes.STATUS_CONTINUE.intValue()) {
                    addCreditFragment.showWrongCodeError(addCreditFragment.getResources().getString(R.string.something_error_and_try_again));
                    addCreditFragment.showRechargeButton();
                } else if (creditAddObject.getErrorCode() == ResponseCodes.STATUS_OK.intValue()) {
                    // On STATUS_OK, the new balance is shown through the price_of_book format, a
                    // dialog shows the added amount and balance, and the host activity saves the
                    // returned credit. Example: credit 150 with added_amount 50 shows 150 in the
                    // field and a dialog built from 50 and 150.
                    int credit = creditAddObject.getCredit();
                    addCreditFragment.creditAmount.setText(addCreditFragment.getResources().getString(R.string.price_of_book, Integer.valueOf(credit)));
                    DialogHelper.showWarningDialogAfterSuccessfulCreditAdd(addCreditFragment.hostActivity, creditAddObject.getAdded_amount(), creditAddObject.getCredit());
                    addCreditFragment.hostActivity.getAndSaveUserCredit(creditAddObject.getCredit());
                } else if (creditAddObject.getErrorCode() == ResponseCodes.STATUS_BAD_REQUEST.intValue()) {
                    addCreditFragment.showWrongCodeError(addCreditFragment.getResources().getString(R.string.recharge_code_already_added));
                    addCreditFragment.showRechargeButton();
                } else if (creditAddObject.getErrorCode() == ResponseCodes.STATUS_SERVER_ERROR.intValue()) {
                    addCreditFragment.showWrongCodeError(addCreditFragment.getResources().getString(R.string.invalid_credit_add_code));
                    addCreditFragment.showRechargeButton();
                } else if (creditAddObject.getErrorCode() == ResponseCodes.CODE_237.intValue()) {
                    addCreditFragment.showWrongCodeError(addCreditFragment.getResources().getString(R.string.too_many_try_code));
                    addCreditFragment.showRechargeButton();
                } else if (creditAddObject.getErrorCode() == ResponseCodes.CODE_37.intValue()) {
                    addCreditFragment.showWrongCodeError(addCreditFragment.getResources().getString(R.string.check_internet_connection));
                    addCreditFragment.showRechargeButton();
                } else {
                    addCreditFragment.showWrongCodeError(addCreditFragment.getResources().getString(R.string.something_error_and_try_again));
                    addCreditFragment.showRechargeButton();
                }
                return;
            }
            case 14: {
                AddPromoFragment addPromoFragment = (AddPromoFragment) this.target;
                // obj is a boxed Integer compared with equals against the ResponseCodes values, so
                // matching is by value. The mapping follows case 13, except that NO_STATUS gives
                // the connection hint here.
                Integer statusCode = (Integer) obj;
                if (statusCode == null || statusCode.equals(ResponseCodes.CODE_137) || statusCode.equals(ResponseCodes.STATUS_CONTINUE)) {
                    addPromoFragment.showWrongPromoText(addPromoFragment.getResources().getString(R.string.something_error_and_try_again));
                    addPromoFragment.resetApplyButton();
                } else if (statusCode.equals(ResponseCodes.STATUS_OK)) {
                    // STATUS_OK acts only when promoSuccessListener is set. It hides the keyboard,
                    // leaves the screen with a back press, and then asks the listener to refresh
                    // promos. Without a listener nothing happens, and the apply button is not
                    // reset either.
                    if (addPromoFragment.promoSuccessListener != null) {
                        BookUtils.hideKeyboardFrom(addPromoFragment.activity.getApplicationContext(), addPromoFragment.rootView);
                        addPromoFragment.activity.onBackPressed();
                        addPromoFragment.promoSuccessListener.updatePromoList();
                    }
                } else if (statusCode.equals(ResponseCodes.STATUS_BAD_REQUEST)) {
                    addPromoFragment.showWrongPromoText(addPromoFragment.getResources().getString(R.string.already_added));
                    addPromoFragment.resetApplyButton();
                } else if (statusCode.equals(ResponseCodes.STATUS_SERVER_ERROR)) {
                    addPromoFragment.showWrongPromoText(addPromoFragment.getResources().getString(R.string.invalid_promo_code));
                    addPromoFragment.resetApplyButton();
                } else if (statusCode.equals(ResponseCodes.NO_STATUS)) {
                    addPromoFragment.showWrongPromoText(addPromoFragment.getResources().getString(R.string.check_internet_connection));
                    addPromoFragment.resetApplyButton();
                } else {
                    addPromoFragment.showWrongPromoText(addPromoFragment.getResources().getString(R.string.something_error_and_try_again));
                    addPromoFragment.resetApplyButton();
                }
                return;
            }
            case 15: {
                StoryNameEditFragment storyNameEditFragment = (StoryNameEditFragment) this.target;
                // null reads as no connection; GenericApiError and unknown values read as a
                // generic failure. Each of these hides the loading overlay so the user can retry.
                if (obj == null) {
                    ToastHelper.showCustomToastMessage(storyNameEditFragment.activity, storyNameEditFragment.getResources().getString(R.string.check_internet_connection), 0).show();
                    storyNameEditFragment.hideLoadingOverlay();
                } else if (obj instanceof GenericApiError) {
                    ToastHelper.showCustomToastMessage(storyNameEditFragment.activity, storyNameEditFragment.getResources().getString(R.string.something_error_and_try_again), 0).show();
                    storyNameEditFragment.hideLoadingOverlay();
                } else if (obj instanceof StoryPostApiModel) {
                    // A StoryPostApiModel passes its title to the optional change listener, shows
                    // a success toast, and goes back without hiding the overlay.
                    StoryBookInfoChangeListener storyBookInfoChangeListener = storyNameEditFragment.changeListener;
                    if (storyBookInfoChangeListener != null) {
                        storyBookInfoChangeListener.changedBookName(((StoryPostApiModel) obj).getTitle());
                    }
                    Activity activity = storyNameEditFragment.activity;
                    ToastHelper.showCustomToastMessage(activity, activity.getResources().getString(R.string.book_title_updated_successfully), 0).show();
                    storyNameEditFragment.activity.onBackPressed();
                } else {
                    ToastHelper.showCustomToastMessage(storyNameEditFragment.activity, storyNameEditFragment.getResources().getString(R.string.something_error_and_try_again), 0).show();
                    storyNameEditFragment.hideLoadingOverlay();
                }
                return;
            }
            case 16: {
                RewardHistoryFragment rewardHistoryFragment = (RewardHistoryFragment) this.target;
                // Reward history is loaded in pages. On page 1, a null result shows the network
                // retry layout. On later pages, the loaded list stays, and an indefinite Snackbar
                // (-2) offers retry through an action object built from the fragment.
                if (obj == null) {
                    if (rewardHistoryFragment.currentPage == 1) {
                        rewardHistoryFragment.hideLoader();
                        AppUtils.showRetryLayoutForNetworkError(rewardHistoryFragment.failureLayout, rewardHistoryFragment.errorTextView, rewardHistoryFragment.errorMessageView);
                    } else {
                        rewardHistoryFragment.paginationProgressBar.setVisibility(8);
                        View rootView = rewardHistoryFragment.rootView;
                        Snackbar.make(rootView, rootView.getResources().getString(R.string.something_error), -2).setAction(rewardHistoryFragment.rootView.getResources().getString(R.string.retry_on_snackbar), new com.facebook.d_2(rewardHistoryFragment)).show();
                    }
                } else if (obj instanceof GenericApiError) {
                    // GenericApiError goes to the shared API error display with three true flags.
                    // Unlike the null case, it does not check the page or hide the pagination bar.
                    rewardHistoryFragment.hideLoader();
                    AppUtils.showingProperMessageInApiError(obj, rewardHistoryFragment.failureLayout, rewardHistoryFragment.errorTextView, rewardHistoryFragment.errorMessageView, rewardHistoryFragment.activity, true, true, true);
                } else if (obj instanceof List) {
                    List list4 = (List) obj;
                    int size = list4.size();
                    // Page 1 replaces the adapter data and toggles the no-history view by size.
                    // Later pages append through insertOnScrolled.
                    if (rewardHistoryFragment.currentPage == 1) {
                        rewardHistoryFragment.hideLoader();
                        rewardHistoryFragment.historyAdapter.setData(list4);
                        if (size == 0) {
                            rewardHistoryFragment.noHistoryView.setVisibility(0);
                        } else {
                            rewardHistoryFragment.noHistoryView.setVisibility(8);
                        }
                    } else {
                        rewardHistoryFragment.paginationProgressBar.setVisibility(8);
                        rewardHistoryFragment.historyAdapter.insertOnScrolled(list4);
                    }
                    // currentPage advances after every list, empty or not. A page shorter than 20
                    // sets isLoading, and nothing in this handler clears it. Example: pages of 20,
                    // 20 and 7 items leave currentPage at 4, with isLoading true after the third.
                    rewardHistoryFragment.currentPage++;
                    if (size < 20) {
                        rewardHistoryFragment.isLoading = true;
                    }
                }
                return;
            }
            case 17: {
                BookCoverUploadCallback uploadCallback = (BookCoverUploadCallback) this.target;
                // Handles the cover-upload result for publishing a story; every branch hides the
                // owner's loading state. null gives a long (1) toast about the connection.
                if (obj == null) {
                    ShortStoryCategoryFragment publishFragment = uploadCallback.owner;
                    publishFragment.hideLoading();
                    Activity activity = uploadCallback.owner.activity;
                    ToastHelper.showCustomToastMessage(activity, activity.getString(R.string.check_internet_connection), 1).show();
                } else if (obj instanceof GenericApiError) {
                    GenericApiError apiError = (GenericApiError) obj;
                    ShortStoryCategoryFragment publishFragment = uploadCallback.owner;
                    publishFragment.hideLoading();
                    // GenericApiError code 1 launches the session activity through
                    // UserSessionManager, code 2 shows the token-expired dialog, and any other
                    // code shows a generic long toast.
                    int error = apiError.getError();
                    if (error == 1) {
                        UserSessionManager.getInstance().launchActivity(uploadCallback.owner.activity, null);
                    } else if (error == 2) {
                        DialogHelper.showWarningDialogForTokenExpiredAndLogout(uploadCallback.owner.activity, false, false, false);
                    } else {
                        ShortStoryCategoryFragment errorFragment = uploadCallback.owner;
                        ToastHelper.showCustomToastMessage(errorFragment.activity, errorFragment.getResources().getString(R.string.something_error_and_try_again), 1).show();
                    }
                } else if (obj instanceof StoryPostApiModel) {
                    ShortStoryCategoryFragment publishFragment = uploadCallback.owner;
                    // Order matters here: the draft is deleted from the local database under the
                    // old bookId before bookId is replaced with the server id. Swapping these
                    // lines would delete by the new id instead.
                    RidmeDatabase.getDatabase(publishFragment.activity).storyDraftItemDao().deleteUnpublishedBookAfterPublishing(publishFragment.bookId);
                    uploadCallback.owner.bookId = ((StoryPostApiModel) obj).getId();
                    // The chapter list fragment is found by its tag and told the new id only if it
                    // exists and has that class. findFragmentByTag returns null when no fragment
                    // has the tag, and instanceof is false for null.
                    Fragment chapterListFragment = uploadCallback.owner.activity.getSupportFragmentManager().findFragmentByTag("story_editor_chapter_list_fragment_tag");
                    if (chapterListFragment instanceof StoryChapterListFragment) {
                        ((StoryChapterListFragment) chapterListFragment).updateBookIdAfterPublishingUnpublishedBookInServer(uploadCallback.owner.bookId);
                    }
                    // The local cover file is deleted before publishBook runs and before the
                    // loading state is hidden.
                    AppUtils.deleteFile(uploadCallback.owner.imageUrl);
                    uploadCallback.owner.publishBook();
                    uploadCallback.owner.hideLoading();
                } else {
                    ShortStoryCategoryFragment publishFragment = uploadCallback.owner;
                    publishFragment.hideLoading();
                }
                return;
            }
            case 18: {
                UserInfoByAdminFragment userInfoFragment = (UserInfoByAdminFragment) this.target;
                // The search button's text is restored first, on every result. null gives a
                // generic toast, and an errorMessage of "not-exist" gives a long user-not-found
                // toast. Anything else fills the user panel.
                AdminModelForUserValidity validity = (AdminModelForUserValidity) obj;
                ViewTextHelper.setText(userInfoFragment, R.string.search_text, userInfoFragment.searchButton);
                if (validity == null) {
                    ToastHelper.showCustomToastMessage(userInfoFragment.rootView.getContext(), userInfoFragment.getResources().getString(R.string.something_error_and_try_again), 0).show();
                } else if (!TextUtils.isEmpty(validity.getErrorMessage()) && validity.getErrorMessage().equals("not-exist")) {
                    ToastHelper.showCustomToastMessage(userInfoFragment.rootView.getContext(), userInfoFragment.getResources().getString(R.string.user_does_not_exist), 1).show();
                } else {
                    BookUtils.hideKeyboardFrom(userInfoFragment.rootView.getContext(), userInfoFragment.rootView);
                    AdminModelForUserValidity.User user = validity.getUser();
                    // User fields are filled only when a user object exists, but the devices and
                    // the panel are shown either way. An empty name shows a placeholder string
                    // resource, and credit uses the price_of_book format.
                    if (user != null) {
                        if (!TextUtils.isEmpty(user.getUserName())) {
                            userInfoFragment.userName.setText(user.getUserName());
                        } else {
                            ViewTextHelper.setText(userInfoFragment, R.string.dummy_reviewer_long_name_1, userInfoFragment.userName);
                        }
                        // The join date is turned into display text by AppUtils and shown in the
                        // logInTime field.
                        String joinedDate = AppUtils.convertLocalTimeToString(user.getDateJoined());
                        userInfoFragment.logInTime.setText(joinedDate);
                        userInfoFragment.creditAmount.setText(userInfoFragment.getResources().getString(R.string.price_of_book, Integer.valueOf(user.getCredit())));
                        if (validity.isEligible()) {
                            ViewTextHelper.setText(userInfoFragment, R.string.yes_text, userInfoFragment.eligible);
                        } else {
                            ViewTextHelper.setText(userInfoFragment, R.string.no_text, userInfoFragment.eligible);
                        }
                    }
                    userInfoFragment.deviceAdapter.setData(validity.getDevices());
                    userInfoFragment.userInfoView.setVisibility(0);
                }
                return;
            }
            case 19: {
                // null, an Integer error code and an ApiRedeemModel each restore the redeem button
                // text. Values of other classes are ignored and leave the button unchanged.
                RedeemFragment redeemFragment = (RedeemFragment) this.target;
                if (obj == null) {
                    ToastHelper.showCustomToastMessage(redeemFragment.activity, redeemFragment.getResources().getString(R.string.check_internet_connection), 0).show();
                    redeemFragment.redeemButton.setText(redeemFragment.getResources().getString(R.string.redeem_now));
                } else if (obj instanceof Integer) {
                    // The Integer is compared by value against NOT_ENOUGH_POINTS; all other codes
                    // share the generic message.
                    if (((Integer) obj).equals(RedeemCodes.Errors.NOT_ENOUGH_POINTS)) {
                        ToastHelper.showCustomToastMessage(redeemFragment.activity, redeemFragment.rootView.getResources().getString(R.string.not_enough_points), 0).show();
                    } else {
                        ToastHelper.showCustomToastMessage(redeemFragment.activity, redeemFragment.rootView.getResources().getString(R.string.something_error_and_try_again), 0).show();
                    }
                    redeemFragment.redeemButton.setText(redeemFragment.getResources().getString(R.string.redeem_now));
                } else if (obj instanceof ApiRedeemModel) {
                    // On success, a dialog shows the redeem result, the optional listener updates
                    // the coin screen, and the activity saves the returned credit.
                    ApiRedeemModel apiRedeemModel = (ApiRedeemModel) obj;
                    redeemFragment.redeemButton.setText(redeemFragment.getResources().getString(R.string.redeem_now));
                    DialogHelper.showWarningDialogOnConvertingPoint(redeemFragment.activity, apiRedeemModel);
                    RedeemSuccessListener redeemSuccessListener = redeemFragment.redeemSuccessListener;
                    if (redeemSuccessListener != null) {
                        redeemSuccessListener.updateCoinFragment(apiRedeemModel);
                    }
                    redeemFragment.activity.getAndSaveUserCredit(apiRedeemModel.getCredit());
                }
                return;
            }
            case 20: {
                ReadingProblemFragment readingProblemFragment = (ReadingProblemFragment) this.target;
                // Failures (null, GenericApiError or any other value) reset the submit button and
                // show a toast; both reads of mContext go through the lateinit check. A
                // ResponseBody means the report was accepted.
                if (obj == null) {
                    readingProblemFragment.resetSubmitButton();
                    Context context7 = readingProblemFragment.mContext;
                    if (context7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mContext");
                        throw null;
                    }
                    Context context8 = readingProblemFragment.mContext;
                    if (context8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mContext");
                        throw null;
                    }
                    ToastHelper.showCustomToastMessage(context7, context8.getString(R.string.check_internet_connection), 0).show();
                } else if (obj instanceof GenericApiError) {
                    readingProblemFragment.resetSubmitButton();
                    Context context9 = readingProblemFragment.mContext;
                    if (context9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mContext");
                        throw null;
                    }
                    Context context10 = readingProblemFragment.mContext;
                    if (context10 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mContext");
                        throw null;
                    }
                    ToastHelper.showCustomToastMessage(context9, context10.getString(R.string.something_error_and_try_again), 0).show();
                } else if (obj instanceof ResponseBody) {
                    // The success screen is added over the report screen in the main activity's
                    // general container and pushed to the back stack under the same tag, so a back
                    // press removes only that screen. fragmentActivity must be an AppMainActivity,
                    // or the cast throws.
                    BackNavigationFragment newInstance = BackNavigationFragment.companion.newInstance();
                    Context context11 = readingProblemFragment.fragmentActivity;
                    if (context11 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("fragmentActivity");
                        throw null;
                    }
                    FragmentManager supportFragmentManager = ((AppMainActivity) context11).getSupportFragmentManager();
                    supportFragmentManager.beginTransaction().add(R.id.flOnMainActivityForGeneralFragment, newInstance, "report_a_problem_success_tag").addToBackStack("report_a_problem_success_tag").commit();
                } else {
                    readingProblemFragment.resetSubmitButton();
                    Context context12 = readingProblemFragment.mContext;
                    if (context12 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mContext");
                        throw null;
                    }
                    Context context13 = readingProblemFragment.mContext;
                    if (context13 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mContext");
                        throw null;
                    }
                    ToastHelper.showCustomToastMessage(context12, context13.getString(R.string.something_error_and_try_again), 0).show();
                }
                return;
            }
            case 21: {
                // null shows the retry layout, and GenericApiError shows the API error display
                // with the last flag false. A non-null chapter list is copied into a fresh
                // draftChapters ArrayList and loadedFromServer is set.
                StoryChapterListFragment chapterListFragment = (StoryChapterListFragment) this.target;
                if (obj == null) {
                    chapterListFragment.hideLoadingAnimation();
                    AppUtils.showRetryLayoutForNetworkError(chapterListFragment.responseFailedContainer, chapterListFragment.errorText, chapterListFragment.errorMessageText);
                } else if (obj instanceof GenericApiError) {
                    chapterListFragment.hideLoadingAnimation();
                    AppUtils.showingProperMessageInApiError(obj, chapterListFragment.responseFailedContainer, chapterListFragment.errorText, chapterListFragment.errorMessageText, chapterListFragment.activity, true, true, false);
                } else if (obj instanceof ListOfChapterItemInStory) {
                    ListOfChapterItemInStory listOfChapterItemInStory = (ListOfChapterItemInStory) obj;
                    if (listOfChapterItemInStory.getList() != null) {
                        chapterListFragment.loadedFromServer = true;
                        ArrayList<EachChapterItemInStoryInList> arrayList2 = new ArrayList<>();
                        chapterListFragment.draftChapters = arrayList2;
                        arrayList2.addAll(listOfChapterItemInStory.getList());
                        chapterListFragment.hideLoadingAnimation();
                        // Chapters are merged and shown here only when skipDbRefresh is already
                        // true; otherwise the server list is only stored.
                        if (chapterListFragment.skipDbRefresh) {
                            chapterListFragment.mergeAndShowChapters();
                        }
                    }
                } else {
                    chapterListFragment.hideLoadingAnimation();
                }
                return;
            }
            case 22: {
                // Paged list of the user's story books: pageNumber 1 builds the full list, and
                // later pages append to it.
                StoryEditorBookListFragment bookListFragment = (StoryEditorBookListFragment) this.target;
                if (obj == null) {
                    // On page 1, a null result shows the retry layout. On later pages, it only
                    // hides the pagination bar, so the items already shown stay.
                    if (bookListFragment.pageNumber == 1) {
                        bookListFragment.stopLoadingAnimation();
                        AppUtils.showRetryLayoutForNetworkError(bookListFragment.flForResponseFailed, bookListFragment.tvError, bookListFragment.tvErrorMessage);
                    } else {
                        bookListFragment.paginationProgressBar.setVisibility(8);
                    }
                } else if (obj instanceof GenericApiError) {
                    bookListFragment.stopLoadingAnimation();
                    AppUtils.showingProperMessageInApiError(obj, bookListFragment.flForResponseFailed, bookListFragment.tvError, bookListFragment.tvErrorMessage, bookListFragment.activity, true, true, false);
                } else if (obj instanceof ApiStorybookListModel) {
                    // pageNumber advances on each page before that page's items are placed.
                    int currentPage = bookListFragment.pageNumber;
                    if (currentPage == 1) {
                        bookListFragment.pageNumber = currentPage + 1;
                        ApiStorybookListModel apiStorybookListModel = (ApiStorybookListModel) obj;
                        bookListFragment.totalCount = apiStorybookListModel.getCount();
                        // The first page also reads the current user's unpublished drafts from the
                        // local database and places them ahead of the server books. Example: 2
                        // drafts and 5 server books give 7 items, drafts first. totalCount takes
                        // the server's count unchanged.
                        List<UnpublishedShortStoryBookInfoModel> allUnpublishedBooksOfAUser = RidmeDatabase.getDatabase(bookListFragment.activity.getApplicationContext()).storyDraftItemDao().getAllUnpublishedBooksOfAUser(UserSessionManager.getInstance().getUserID());
                        ArrayList<EachStoryBookModelFromApi> arrayList3 = new ArrayList<>();
                        if (allUnpublishedBooksOfAUser.size() > 0) {
                            arrayList3.addAll(ModelConverter.convertEachUnpublishedBookToEachStoryBookModelFromApi(allUnpublishedBooksOfAUser));
                        }
                        Timber.i("unpublishedBooks: %s", Integer.valueOf(allUnpublishedBooksOfAUser.size()));
                        // The write-new-book button is shown whenever either source has books. The
                        // empty view is hidden if it was ever inflated.
                        if ((apiStorybookListModel.getBookList() != null && apiStorybookListModel.getBookList().size() > 0) || allUnpublishedBooksOfAUser.size() > 0) {
                            if (apiStorybookListModel.getBookList() != null && apiStorybookListModel.getBookList().size() > 0) {
                                arrayList3.addAll(apiStorybookListModel.getBookList());
                            }
                            bookListFragment.fabWriteNewBook.setVisibility(0);
                            bookListFragment.bookListAdapter.setData(arrayList3);
                            View view = bookListFragment.mViewListLoadingIndicatorParent;
                            if (view != null) {
                                view.setVisibility(8);
                            }
                        } else {
                            bookListFragment.fabWriteNewBook.setVisibility(8);
                            // ViewStub.inflate can run only once, because the stub removes itself
                            // from the layout. The inflated view is therefore kept in
                            // mViewListLoadingIndicatorParent and reused, and its text gets the
                            // fragment as click listener.
                            if (bookListFragment.mViewListLoadingIndicatorParent == null) {
                                ViewStub viewStub = (ViewStub) bookListFragment.mainView.findViewById(R.id.viewForRootViewOnNoBookInEditor);
                                bookListFragment.mViewListLoadingIndicatorParent = viewStub.inflate();
                                TextView textView = (TextView) bookListFragment.mViewListLoadingIndicatorParent.findViewById(R.id.tvAddNewBookOnNoBook);
                                bookListFragment.tvViewListLoadingIndicator = textView;
                                textView.setOnClickListener(bookListFragment);
                            }
                            bookListFragment.mViewListLoadingIndicatorParent.setVisibility(0);
                            bookListFragment.mViewListLoadingIndicatorParent.bringToFront();
                        }
                        bookListFragment.stopLoadingAnimation();
                    } else {
                        // Later pages advance pageNumber and append getBookList; drafts are added
                        // only on the first page.
                        bookListFragment.pageNumber = currentPage + 1;
                        ApiStorybookListModel apiStorybookListModel2 = (ApiStorybookListModel) obj;
                        bookListFragment.paginationProgressBar.setVisibility(8);
                        bookListFragment.bookListAdapter.insertOnScrolled(apiStorybookListModel2.getBookList());
                    }
                } else {
                    // Any other value stops both loading indicators without changing the list.
                    bookListFragment.stopLoadingAnimation();
                    bookListFragment.paginationProgressBar.setVisibility(8);
                }
                return;
            }
            default: {
                // Covers type 23: shows one chapter of a short story. Each failure shape shows a
                // toast. While initialLoad is still true, the screen is then popped; after a
                // chapter has loaded, only the loader is hidden.
                StoryReadingFragment readingFragment = (StoryReadingFragment) this.target;
                if (obj == null) {
                    ToastHelper.showCustomToastMessage(readingFragment.activity, readingFragment.getResources().getString(R.string.check_internet_connection), 0).show();
                    if (readingFragment.initialLoad) {
                        readingFragment.activity.getSupportFragmentManager().popBackStack();
                    } else {
                        readingFragment.hideLoader();
                    }
                } else if (obj instanceof GenericApiError) {
                    ToastHelper.showCustomToastMessage(readingFragment.activity, readingFragment.getResources().getString(R.string.something_error_and_try_again), 0).show();
                    if (readingFragment.initialLoad) {
                        readingFragment.activity.getSupportFragmentManager().popBackStack();
                    } else {
                        readingFragment.hideLoader();
                    }
                } else if (obj instanceof ShortStoryUserChapterContentApiModel) {
                    // The first successful chapter clears initialLoad, so later failures keep the
                    // screen and only hide the loader.
                    if (readingFragment.initialLoad) {
                        readingFragment.initialLoad = false;
                    }
                    readingFragment.hideLoader();
                    ShortStoryUserChapterContentApiModel shortStoryUserChapterContentApiModel = (ShortStoryUserChapterContentApiModel) obj;
                    if (shortStoryUserChapterContentApiModel.getData() != null) {
                        // The view event sits inside try because JSONObject.put declares
                        // JSONException. A failure is printed and the chapter still displays.
                        try {
                            AnalyticsManager.getInstance(readingFragment.getContext()).sendEvent("short_story_reader_view_screen", new JSONObject().put("id", readingFragment.bookId).put("book_name", readingFragment.bookTitle).put("chapter_name", shortStoryUserChapterContentApiModel.getTitle()).put("is_paid", readingFragment.isPaid).put("is_ad_supported", readingFragment.isAdSupported).put("has_bought", readingFragment.hasBought));
                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }
                        // Chapter data is a JSON string turned into editor items for the adapter.
                        // When getData is null, nothing happens beyond hiding the loader.
                        List<Object> convertJsonStringToEditorData = AppUtils.convertJsonStringToEditorData(shortStoryUserChapterContentApiModel.getData());
                        ApiGetModelForStoryBookItem next = shortStoryUserChapterContentApiModel.getNext();
                        JSONObject completedEvent = null;
                        if (next != null) {
                            ApiGetModelForStoryBookItem nextItem = shortStoryUserChapterContentApiModel.getNext();
                            readingFragment.nextItemView.setVisibility(0);
                            float measuredHeight = (float) readingFragment.nextItemView.getMeasuredHeight();
                            float y = readingFragment.nextItemView.getY();
                            // Record the next-chapter bar's positions only once, on first layout.
                            if (readingFragment.nextItemHiddenY == -1.0f) {
                                readingFragment.nextItemHiddenY = y;
                                readingFragment.nextItemShownY = y + measuredHeight;
                                // Resources.getSystem gives the full display height. Example:
                                // display 2000, bar 120 and top bar 80 give a limit of 1800. A
                                // 1700-pixel list calls onScroll with -9999, while a 1900-pixel
                                // list calls it with nextItemShownY.
                                if (readingFragment.recyclerView.getHeight() <= Resources.getSystem().getDisplayMetrics().heightPixels - (measuredHeight + ((float) readingFragment.topBar.getHeight()))) {
                                    readingFragment.onScroll(-9999.0f, "globalLayout initTopY");
                                } else {
                                    readingFragment.onScroll(readingFragment.nextItemShownY, "globalLayout Else");
                                }
                            }
                            // The bar is bound to the next item, and its click listener carries
                            // that same item.
                            readingFragment.nextItemViewHolder.customBind(nextItem);
                            readingFragment.nextItemView.setOnClickListener(new ActionClickListener(readingFragment, nextItem));
                        } else {
                            // Without a next item, the bar is hidden and nextItemViewHolder is
                            // cleared.
                            readingFragment.nextItemView.setVisibility(8);
                            readingFragment.nextItemViewHolder = null;
                        }
                        readingFragment.adapter.setData(convertJsonStringToEditorData);
                        // On the last chapter, a completed-book event is sent, with the id as a
                        // String here, while the view event above puts bookId as is. If building
                        // the JSON fails, completedEvent stays null and no event is sent.
                        if (readingFragment.isAtLastChapter) {
                            try {
                                completedEvent = new JSONObject().put("book_name", readingFragment.bookTitle).put("id", String.valueOf(readingFragment.bookId));
                            } catch (Exception e4) {
                                e4.printStackTrace();
                            }
                            if (completedEvent != null) {
                                AnalyticsManager.getInstance(readingFragment.activity).sendEvent("action_completed_book_read", completedEvent);
                            }
                        }
                    }
                } else {
                    // Any other value class is treated as a generic failure, with the same
                    // pop-or-hide rule as the failures above.
                    ToastHelper.showCustomToastMessage(readingFragment.activity, readingFragment.getResources().getString(R.string.something_error_and_try_again), 0).show();
                    if (readingFragment.initialLoad) {
                        readingFragment.activity.getSupportFragmentManager().popBackStack();
                    } else {
                        readingFragment.hideLoader();
                    }
                }
                return;
            }
        }
    }
}

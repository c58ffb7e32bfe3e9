/*
 * Talks to the promo and referral endpoints and publishes each outcome through a new LiveData. The
 * two fetches post the body on success, a GenericApiError on a missing body or HTTP error, and
 * null on network failure, so observers of LiveData<Object> must check the type. addPromoCode
 * reduces every outcome to a ResponseCodes value. createDynamicLinkForReferAFriend reuses a
 * referral link cached in AppPreferences for the same user, or otherwise asks Firebase Dynamic
 * Links for a new short link.
 */
package app.data.store;

import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonParser;
import com.normeno.app.epub.ReaderApplication;
import com.normeno.app.epub.model.api.EachPromoItemFromApi;
import com.normeno.app.epub.model.api.GenericApiError;
import com.normeno.app.epub.model.api.UserReferCountFromApi;
import com.normeno.app.epub.util.AppUtils;

import app.api.EpubApiService;
import app.api.ResponseCodes;
import app.common.AppConstants;
import observers.DriveWarningListener;
import app.session.UserSessionManager;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.JsonArray;

import retrofit2.Callback;

import app.normeno.callback.GpayProductDetailsListener;

import retrofit2.Call;
import retrofit2.Response;

import ui.AppPreferences;

import logging.Logger;

public class PromoRepository {
    public static volatile PromoRepository instance;

    public EpubApiService apiService;

    /**
     * Lazily creates one shared instance under a class lock; only the first caller's context is
     * used.
     */
    public static PromoRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (PromoRepository.class) {
                if (instance == null) {
                    instance = new PromoRepository(context);
                }
            }
        }
        return instance;
    }

    /**
     * Requires the application object to be a ReaderApplication in order to obtain the API
     * service.
     */
    public PromoRepository(Context context) {
        if(apiService == null) {
            apiService = ((ReaderApplication) context.getApplicationContext()).getApiService();
        }
    }

    public LiveData<Object> getReferCount() {
        final MutableLiveData<Object> liveData =
                new MutableLiveData<Object>();

        Call<UserReferCountFromApi> call = apiService.getReferCount();
        call.enqueue(new Callback<UserReferCountFromApi>() {
            @Override
            public void onResponse(Call<UserReferCountFromApi> call, Response<UserReferCountFromApi> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        AppConstants.searchQuery = "AppLog: response body: ";
                        AppConstants.searchQuery += response.body().toString();
                        Logger.i(AppConstants.searchQuery);
                        liveData.postValue(response.body());
                    } else {
                        AppConstants.searchQuery = "AppLog: response == null || response.body() == null";
                        Logger.e(AppConstants.searchQuery);
                        // A missing body is reported as error level 3, distinct from the parsed
                        // server error posted for unsuccessful responses.
                        ApiErrorPoster.postGenericApiError(3, liveData);
                    }
                } else {
                    AppConstants.searchQuery = "AppLog: Api hit: /getting_refer_count_of_a_user,  "
                            + " result: !response.isSuccessful()";
                    Logger.e(AppConstants.searchQuery);

                    // The error body is turned into a GenericApiError by
                    // AppUtils.generateApiErrorFromResponseWithAuth, so observers get an error
                    // object rather than null.
                    GenericApiError mGenericApiError = AppUtils.generateApiErrorFromResponseWithAuth(response.errorBody());
                    liveData.postValue(mGenericApiError);
                }
            }

            @Override
            public void onFailure(Call<UserReferCountFromApi> call, Throwable t) {
                AppConstants.searchQuery = "AppLog: Fail !!! Could not get refer count of a user'";
                Logger.e(t, AppConstants.searchQuery);
                // Network failures post null rather than a GenericApiError, which lets observers
                // tell them apart from server errors.
                liveData.postValue(null);
            }
        });

        return liveData;
    }

    /**
     * Follows the same outcome scheme as getReferCount, with the promo list as the success value.
     */
    public LiveData<Object> getActivePromoListOfAUser() {
        final MutableLiveData<Object> liveData =
                new MutableLiveData<Object>();

        Call<List<EachPromoItemFromApi>> call = apiService.getActivePromoListOfAUser();
        call.enqueue(new Callback<List<EachPromoItemFromApi>>() {
            @Override
            public void onResponse(Call<List<EachPromoItemFromApi>> call, Response<List<EachPromoItemFromApi>> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        AppConstants.searchQuery = "AppLog: response body: ";
                        AppConstants.searchQuery += response.body().toString();
                        Logger.i(AppConstants.searchQuery);
                        liveData.postValue(response.body());
                    } else {
                        AppConstants.searchQuery = "AppLog: response == null || response.body() == null";
                        Logger.e(AppConstants.searchQuery);
                        ApiErrorPoster.postGenericApiError(3, liveData);
                    }
                } else {
                    AppConstants.searchQuery = "AppLog: Api hit: /getting_active_promo_list_of_a_user,  "
                            + " result: !response.isSuccessful()";
                    Logger.e(AppConstants.searchQuery);

                    GenericApiError mGenericApiError = AppUtils.generateApiErrorFromResponseWithAuth(response.errorBody());
                    liveData.postValue(mGenericApiError);
                }
            }

            @Override
            public void onFailure(Call<List<EachPromoItemFromApi>> call, Throwable t) {
                AppConstants.searchQuery = "AppLog: Fail !!! Could not get active promo list of a user'";
                Logger.e(t, AppConstants.searchQuery);
                liveData.postValue(null);
            }
        });

        return liveData;
    }

    public LiveData<String> createDynamicLinkForReferAFriend(final AppPreferences appPreferences) {

        final MutableLiveData<String> liveData =
                new MutableLiveData<String>();

        final String mUserLinkToReferWithUserId = appPreferences.getUserLinkToReferWithUserId();

        // the stored value is "<link>_normeno_user_id_<user id>"; reuse it only for the same user
        if (!TextUtils.isEmpty(mUserLinkToReferWithUserId)) {
            // 17 is the length of the marker "_normeno_user_id_", so the id starts right after it.
            // Example: "L_normeno_user_id_42" yields link "L" and creator id 42.
            final String userLinkToShare = mUserLinkToReferWithUserId.substring(0,
                    mUserLinkToReferWithUserId.indexOf("_normeno_user_id_"));
            final String userIdWhoHasCreatedLink = mUserLinkToReferWithUserId.substring(
                    mUserLinkToReferWithUserId.indexOf("_normeno_user_id_") + 17);
            int currentUserId = UserSessionManager.getInstance().getUserID();
            // Integer.parseInt throws NumberFormatException if the text after the marker is not a
            // plain integer.
            final int userIdWhoHasCreatedLinkInnt = Integer.parseInt(userIdWhoHasCreatedLink);

            // A cached link made for a different user is not reused; control falls through to
            // build a new one.
            if (currentUserId == userIdWhoHasCreatedLinkInnt) {
                liveData.postValue(userLinkToShare);

                Logger.d("showing user referrer link from shared pref");
                return liveData;
            }
        }

        // The invitedby parameter carries the current user id, so each user gets a distinct target
        // link.
        String referUrl = "https://books.example/?invitedby="
                + UserSessionManager.getInstance().getUserID();

        // On this path the LiveData is returned without a value; it is handed to the success and
        // failure listeners, the success one also getting appPreferences, which receive the
        // outcome of the asynchronous link build.
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLink(Uri.parse(referUrl))
                .setDomainUriPrefix("https://link.books.example")
                .setAndroidParameters(new DynamicLink.AndroidParameters.Builder("example.reader")
                        .setMinimumVersion(10)
                        .build())
                .setIosParameters(new DynamicLink.IosParameters.Builder("example.reader")
                        .setAppStoreId("APP_STORE_ID")
                        .setMinimumVersion("0.0.1")
                        .build())
                .buildShortDynamicLink(2)
                .addOnSuccessListener(new DriveWarningListener(liveData, appPreferences))
                .addOnFailureListener(new GpayProductDetailsListener(liveData));

        return liveData;
    }

    public LiveData<Integer> addPromoCode(String promoCode) {
        final MutableLiveData<Integer> liveData =
                new MutableLiveData<Integer>();

        // Maps outcomes to codes: a body gives STATUS_OK, a missing body STATUS_CONTINUE, an error
        // body whose first JSON array element is "already-added" STATUS_BAD_REQUEST, any other
        // error body STATUS_SERVER_ERROR, and a network failure NO_STATUS.
        Call<String> call = apiService.addPromo(promoCode);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        AppConstants.searchQuery = "AppLog: response body: ";
                        AppConstants.searchQuery += response.body().toString();
                        Logger.i(AppConstants.searchQuery);
                        liveData.postValue(ResponseCodes.STATUS_OK);
                    } else {
                        AppConstants.searchQuery = "AppLog: response == null || response.body() == null";
                        Logger.e(AppConstants.searchQuery);
                        liveData.postValue(ResponseCodes.STATUS_CONTINUE);
                    }
                } else {
                    AppConstants.searchQuery = "AppLog: Api hit: /adding_promo_of_a_user,  "
                            + " result: !response.isSuccessful()";
                    Logger.e(AppConstants.searchQuery);

                    // The error body is read as a JSON array of strings; any read or parse
                    // exception is caught and leaves array null, which falls to the server-error
                    // branch. Example: ["already-added"] gives STATUS_BAD_REQUEST, while ["x"] or
                    // [] gives STATUS_SERVER_ERROR.
                    JsonArray array = null;
                    try {
                        array = new JsonParser().parse(response.errorBody().string()).getAsJsonArray();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (array != null && array.size() > 0) {
                        final String error = array.get(0).getAsString();
                        Logger.e(Intrinsics.stringPlus("Promo add error message : ", error));
                        if (!TextUtils.isEmpty(error)) {
                            if (error.equals("already-added")) {
                                liveData.postValue(ResponseCodes.STATUS_BAD_REQUEST);
                            } else {
                                liveData.postValue(ResponseCodes.STATUS_SERVER_ERROR);
                            }
                        } else {
                            liveData.postValue(ResponseCodes.STATUS_SERVER_ERROR);
                        }
                    } else {
                        Logger.e("Promo add error message : errorBody has no content");
                        liveData.postValue(ResponseCodes.STATUS_SERVER_ERROR);
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                AppConstants.searchQuery = "AppLog: Fail !!! Could not add promo of a user'";
                Logger.e(t, AppConstants.searchQuery);
                // NO_STATUS marks a request that never got an HTTP response.
                liveData.postValue(ResponseCodes.NO_STATUS);
            }
        });

        return liveData;
    }
}

/*
 * Declares the account service calls as Retrofit methods. Each method returns an unexecuted Call
 * that the caller must execute or enqueue, parsed into JsonObject, a model class or a raw
 * ResponseBody. Paths in the annotation resolve against the Retrofit base URL, while methods with
 * an @Url parameter take their target at call time. Form-encoded methods send their fields as
 * application/x-www-form-urlencoded. Authorization values are sent exactly as passed, so callers
 * add any scheme prefix themselves.
 */
package account.network;

import com.normeno.account.model.DataModel;
import com.normeno.account.model.RefreshTokenResponse;
import com.normeno.account.model.RequestOtpResponse;

import java.util.Map;

import com.google.gson.JsonObject;
import okhttp3.ResponseBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

import retrofit2.http.PATCH;
public interface AuthApi {
    /**
     * The url argument replaces any path from the base URL, and auth goes into the Authorization
     * header unchanged.
     */
    @GET
    Call<JsonObject> getUserMe(@Url String url, @Header("Authorization") String auth);

    /**
     * Every map entry becomes one form field. Retrofit throws on a null key or a null value in a
     * FieldMap.
     */
    @FormUrlEncoded
    @PATCH
    Call<JsonObject> updateUserProfile(
            @Url String url,
            @Header("Authorization") String authToken,
            @FieldMap Map<String, String> fields
    );

    @FormUrlEncoded
    @PATCH
    Call<JsonObject> setPassword(@Url String url,@Header("Authorization") String authToken,@Field("password") String password,@Field("old_password") String oldPassword);
    /**
     * This and the OTP login post to the same login/ path, and differ only in the fields sent. The
     * int native0 is sent as decimal text.
     */
    @FormUrlEncoded
    @POST("login/")
    Call<DataModel> postRequestForLoginViaPassword(
            @Field("phone") String phone,
            @Field("password") String password,
            @Field("token") String token,
            @Field("native") int native0,
            @Field("api_key") String apiKey
    );

    /**
     * socialToken and socialMedia may be null, in which case those fields are left out of the
     * form.
     */
    @FormUrlEncoded
    @POST("login/")
    Call<DataModel> postRequestForLoginViaOTP(
            @Field("phone") String phone,
            @Field("otp") String otp,
            @Field("token") String token,
            @Field("native") int native0,
            @Field("social_token") String socialToken,
            @Field("social_media") String socialMedia
    );

    /**
     * The type argument becomes the body's media type and must parse as one, otherwise Retrofit
     * throws. requestBody is sent as given.
     */
    @POST
    Call<JsonObject> uploadProfilePicture(
            @Url String url,
            @Header("Authorization") String auth,
            @Header("Content-Type") String type,
            @Body RequestBody requestBody
    );

    /**
     * dryRun is sent as the text "true" or "false".
     */
    @FormUrlEncoded
    @POST("native/request_otp/")
    Call<RequestOtpResponse> postRequestForOTP(
            @Field("phone") String phone,
            @Field("time") String time,
            @Field("token") String token,
            @Field("api_key") String apiKey,
            @Field("dry_run") boolean dryRun
    );

    /**
     * Uses only the social token, with no phone or OTP. skipPhone travels as "true" or "false".
     */
    @FormUrlEncoded
    @POST("login/social/")
    Call<JsonObject> requestSocialLogin(
            @Field("social_token") String auth,
            @Field("social_media") String socialMedia,
            @Field("api_key") String apiKey,
            @Field("skip_phone") boolean skipPhone
    );

    /**
     * Overloaded with the next method. Both post sso_token to the caller's URL, and this one also
     * adds each map entry as a form field.
     */
    @FormUrlEncoded
    @POST
    Call<JsonObject> establishUserSessionUsingSSOToken(
            @Url String url,
            @Field("sso_token") String auth,
            @FieldMap Map<String, String> fields
    );

    @FormUrlEncoded
    @POST
    Call<JsonObject> establishUserSessionUsingSSOToken(
            @Url String url,
            @Field("sso_token") String auth
    );

    /**
     * Same pair of overloads as the SSO ones, but the token goes in the access_token field.
     */
    @FormUrlEncoded
    @POST
    Call<JsonObject> establishUserSession(
            @Url String url,
            @Field("access_token") String auth,
            @FieldMap Map<String, String> fields
    );

    @FormUrlEncoded
    @POST
    Call<JsonObject> establishUserSession(
            @Url String url,
            @Field("access_token") String auth
    );

    /**
     * Fixed path under the base URL. refreshToken below sends the same token field to a
     * caller-chosen URL and parses the same response type.
     */
    @FormUrlEncoded
    @POST("api/users/v1/token/refresh/")
    Call<RefreshTokenResponse> refreshSsoToken(@Field("token") String refreshToken);

    @POST
    Call<DataModel> establishUserSessionForPrevLoggedInAppUser(
            @Header("Authorization") String auth,
            @Url String url
    );

    /**
     * The fourth argument is sent as the api_key field.
     */
    @FormUrlEncoded
    @POST("connect/social/")
    Call<JsonObject> requestConnectSocial(
            @Header("Authorization") String auth,
            @Field("social_token") String socialToken,
            @Field("social_media") String socialMedia,
            @Field("api_key") String someThing
    );

    @FormUrlEncoded
    @POST
    Call<RefreshTokenResponse> refreshToken(@Url String url, @Field("token") String refreshToken);

    /**
     * Like uploadProfilePicture, contentType sets the media type of requestBody.
     */
    @POST("feedback/")
    Call<ResponseBody> submitFeedBack(@Header("Content-Type") String contentType, @Body RequestBody requestBody);


}

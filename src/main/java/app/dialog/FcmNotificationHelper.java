/*
 * Registers this device with a remote notification server through Retrofit, and creates
 * notification channels. retrieveAndSendCurrentFcmToken asks Firebase Messaging for the current
 * token and passes it to sendFcmTokenToServer. That method posts the device model, the token and a
 * language flag. On success it stores the device id from the JSON reply and a ping timestamp in
 * AppPreferences. pingCommonNotificationServerWithDeviceId later re-sends that stored id and
 * refreshes the timestamp. Both calls go through getApiServiceForNotification, which builds a new
 * Retrofit service on a new OkHttp client each time, and their results arrive asynchronously in
 * enqueue callbacks.
 */
package app.dialog;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.normeno.account.AuthManager;
import com.normeno.app.epub.model.api.DeviceIdFromCommonNotificationServerModel;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import app.api.EpubApiService;
import app.common.AppConstants;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.Callback;
import interceptor.AuthInterceptor;
import interceptor.HeaderInterceptor;
import interceptor.CacheInterceptor;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import ui.AppPreferences;

public class FcmNotificationHelper {

    /**
     * Returns true only when the manager accepted the channel. Below API level O nothing is
     * created and false is returned, so false covers both an old platform and a thrown exception.
     */
    public static boolean createNotificationChannel(Context context, String name, String channelId, String channelDescription, int importance, String groupId) {
        boolean isSuccess = false;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, name, importance);
            channel.setDescription(channelDescription);
            channel.setGroup(groupId);
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            // Any exception here is caught and reported as false, including a NullPointerException
            // if getSystemService gave no manager.
            try {
                notificationManager.createNotificationChannel(channel);
                isSuccess = true;
            } catch (Exception e) {
                isSuccess = false;
            }
        }
        return isSuccess;
    }

    /**
     * A new Retrofit instance is built on every call. The base URL comes from a system property
     * and falls back to the built-in default when the property is unset. Retrofit tries converter
     * factories in the order they are added, so Gson is consulted before the scalars converter.
     */
    public static EpubApiService getApiServiceForNotification(Context context) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(System.getProperty("boitoi.notification.url", "https://notification.service.example/api/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .client(provideOkHttpClient(context));

        Retrofit retrofit = builder.build();
        return retrofit.create(EpubApiService.class);
    }

    /**
     * Does nothing when getDeviceId returns null; the id is saved by sendFcmTokenToServer after a
     * successful reply. Only a successful response updates the last ping time. Error bodies are
     * logged, and onFailure leaves preferences untouched.
     */
    public static void pingCommonNotificationServerWithDeviceId(Context context) {
        AppPreferences appPreferences = new AppPreferences(context);
        String deviceId = appPreferences.getDeviceId();

        int appLanguage = appPreferences.getAppLanguage();
        boolean isBanglaNotification = false;
        // The flag sent to the server is 1 when the stored language equals AppConstants.firstLevel
        // and 0 for any other value.
        if (appLanguage == AppConstants.firstLevel) {
            isBanglaNotification = true;

        }
        if (deviceId != null) {
            // The auth token is read from AuthManager when the call is built, not when it runs.
            Call<ResponseBody> pingDeviceIdCall = getApiServiceForNotification(context).pingWithDeviceIdIntoCommonNotificationServer(AuthManager.getInstance(context).getAuthenticationToken(),
                    176, "Android", 2, deviceId, isBanglaNotification ? 1 : 0);
            pingDeviceIdCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                        AppPreferences appPreferences = new AppPreferences(context);
                        appPreferences.updateLastDeviceIdPingTime(System.currentTimeMillis());
                        Log.i("DeviceId", "DeviceId pinged successfully to common notification server");
                    } else {
                        try {
                            // Reading the error body can throw. The catch logs the trace so the
                            // callback returns normally.
                            String string = response.errorBody().string();
                            Log.e("notificationServerError", string);
                        } catch (Exception err) {
                            err.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, @NonNull Throwable throwable) {

                }
            });
        }
    }

    /**
     * Connect, read and write timeouts are each 20 seconds. The header and auth interceptors are
     * application interceptors, run in the order added, once per call. The cache interceptor is a
     * network interceptor, so it sees each actual network request.
     */
    public static OkHttpClient provideOkHttpClient(Context context) {
        OkHttpClient.Builder client = new OkHttpClient.Builder();

        int connectTimeout = 20;
        int readTimeout = 20;
        int writeTimeout = 20;

        client.connectTimeout(connectTimeout, TimeUnit.SECONDS);
        client.readTimeout(readTimeout, TimeUnit.SECONDS);
        client.writeTimeout(writeTimeout, TimeUnit.SECONDS);

        HeaderInterceptor headerInterceptor = new HeaderInterceptor();
        // The auth interceptor gets the application context, so the client does not hold on to a
        // shorter-lived context such as an activity.
        AuthInterceptor authInterceptor = new AuthInterceptor(context.getApplicationContext());
        CacheInterceptor networkInterceptor = new CacheInterceptor();

        // Configured but never added to the client
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        client.addInterceptor(headerInterceptor);
        client.addInterceptor(authInterceptor);
        client.addNetworkInterceptor(networkInterceptor);

        return client.build();
    }

    /**
     * Both listeners are attached to the same token task. On failure the complete listener sees an
     * unsuccessful task and does nothing, and the failure listener logs the message. Only a
     * successful task forwards its token.
     */
    public static void retrieveAndSendCurrentFcmToken(Context context) {
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        sendFcmTokenToServer(context, task.getResult());
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.e("fcm error", e.getMessage());
                    }
                });
    }

    /**
     * Sends the same fixed arguments and language flag as the ping, but with the model and token
     * instead of the device id. A successful reply with a body is parsed with Gson. The method
     * then marks that a token was sent once, saves the returned device id and records the ping
     * time, which lets later pings run.
     */
    public static void sendFcmTokenToServer(Context context, String token) {
        String model = Build.MODEL;
        model = (model != null) ? model : "";
        // Null-safe truncation: a 60-character Build.MODEL keeps its first 50 characters, and one
        // of 50 or fewer is kept as is.
        model = model.length() > 50 ? model.substring(0, 50) : model;
        AppPreferences appPreferences = new AppPreferences(context);
        int appLanguage = appPreferences.getAppLanguage();
        boolean isBanglaNotification = false;
        if (appLanguage == AppConstants.firstLevel) {
            isBanglaNotification = true;
        }
        Call<ResponseBody> sendFcmTokenToServerCall = getApiServiceForNotification(context).sendFCMTokenToCommonNotificationServer(
                AuthManager.getInstance(context).getAuthenticationToken(),
                176, "Android", 2,
                model, token, isBanglaNotification ? 1 : 0);
        sendFcmTokenToServerCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    Log.e("Fcm token", "Successfully sent token to server");
                    // The body is read as a string once and parsed. Only an IOException from
                    // reading it is caught here.
                    if (response.body() != null) {
                        try {
                            String responseString = response.body().string();
                            DeviceIdFromCommonNotificationServerModel deviceIdFromCommonNotificationServerModel = new Gson().fromJson(responseString, DeviceIdFromCommonNotificationServerModel.class);
                            AppPreferences appPreferences = new AppPreferences(context);
                            appPreferences.setHasGottenFcmTokenOnce(true);
                            appPreferences.saveDeviceId(deviceIdFromCommonNotificationServerModel.getDeviceId());

                            AppPreferences appPreferences2 = new AppPreferences(context);
                            appPreferences2.updateLastDeviceIdPingTime(System.currentTimeMillis());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    try {
                        // Reading the error body can throw. The catch keeps the callback from
                        // propagating it.
                        String string = response.errorBody().string();
                        Log.e("Fcm error", string);
                    } catch (Exception err) {
                        err.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, @NonNull Throwable throwable) {

            }
        });
    }

}

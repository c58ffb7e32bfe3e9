/*
 * Keeps one shared Retrofit instance and one AuthApi proxy built on it, each created lazily under
 * double-checked locking on the class lock. createRetrofit takes the base URL from a system
 * property with a fallback, adds the header interceptor carrying the app version, posts callbacks
 * to the main looper and parses bodies with Gson. getAPIService builds through createRetrofit, so
 * the appVersion given on the first call of either method is the one every later request carries.
 */
package account.network;

import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.Retrofit;

public class ApiClient {

    public static Retrofit retrofit;

    /**
     * The appVersion argument only matters on the first call. Once retrofit is set, later calls
     * return it unchanged whatever version they pass.
     */
    public static Retrofit createRetrofit(final String appVersion) {
        if (retrofit == null) {
            synchronized (ApiClient.class) {
                if (retrofit == null) {
                    // Retrofit rejects a base URL whose path does not end in "/", so any value set
                    // in the property must keep that trailing slash.
                    Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                            .baseUrl(System.getProperty("boitoi.auth.url", "https://accounts.example/"));

                    OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

                    // Add app version and platform headers
                    httpClient.addInterceptor(new AuthHeaderInterceptor(appVersion));

                    // Build Retrofit
                    // the logging interceptor is configured but never added to the client
                    HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
                    logging.setLevel(HttpLoggingInterceptor.Level.BODY);

                    retrofitBuilder
                            .client(httpClient.build())
                            // callbacks run on the main thread, as Retrofit's Android platform does
                            .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                            .addConverterFactory(GsonConverterFactory.create());

                    retrofit = retrofitBuilder.build();
                }
            }
        }
        return retrofit;
    }

    public static AuthApi getAPIService(final String appVersion) {
        if (apiService == null) {
            synchronized (ApiClient.class) {
                if (apiService == null) {
                    // The proxy is bound to whichever Retrofit instance exists, so it shares that
                    // client's interceptor and callback executor.
                    apiService = createRetrofit(appVersion).create(AuthApi.class);
                }
            }
        }
        return apiService;
    }

    public static AuthApi apiService;
}

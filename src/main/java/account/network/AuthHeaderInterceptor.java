/*
 * Copies each request passing through the OkHttp client and adds the app version and an "Android"
 * platform header. header() replaces any existing value with the same name instead of adding a
 * second one.
 */
package account.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class AuthHeaderInterceptor implements Interceptor {
    public final String appVersion;

    public AuthHeaderInterceptor(String appVersion) {
        this.appVersion = appVersion;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request original = chain.request();

        Request.Builder requestBuilder = original.newBuilder()
                .header("X-App-Version", appVersion)
                .header("X-App-Platform", "Android");

        return chain.proceed(requestBuilder.build());
    }

}

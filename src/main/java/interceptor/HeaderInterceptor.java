package interceptor;

import java.io.IOException;

import normeno.boitoi.BuildConfig;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the app version and platform headers to every request of the client.
 */
public final class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .header("X-App-Version", BuildConfig.VERSION_NAME)
                .header("X-App-Platform", "Android")
                .build();
        return chain.proceed(request);
    }
}

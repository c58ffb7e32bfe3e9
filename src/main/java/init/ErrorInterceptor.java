package init;

import java.io.IOException;

import logging.Logger;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs every response that is not a success, with its method and URL; the response itself goes
 * back to the caller unchanged.
 */
public final class ErrorInterceptor implements Interceptor {
    public static final ErrorInterceptor INSTANCE = new ErrorInterceptor();

    private ErrorInterceptor() {
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        if (!response.isSuccessful()) {
            Logger.e("HTTP %d for %s %s", response.code(), request.method(), request.url());
        }
        return response;
    }
}

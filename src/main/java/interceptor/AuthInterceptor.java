package interceptor;

import android.content.Context;

import java.io.IOException;

import app.session.UserSessionManager;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the session token to the requests that the API marks with
 * "ridme_api_custom_header: auth_required"; without a session the request goes out as it is.
 */
public final class AuthInterceptor implements Interceptor {
    public final Context context;

    public AuthInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        if (request.headers().values("ridme_api_custom_header").contains("auth_required")) {
            String token = UserSessionManager.getInstance().getServerSessionToken();
            if (token != null) {
                request = request.newBuilder().header("Authorization", "JWT " + token).build();
            }
        }
        return chain.proceed(request);
    }
}

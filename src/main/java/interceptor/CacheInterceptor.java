package interceptor;

import com.normeno.app.epub.util.AppUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Network interceptor: a response to a request marked "ridme_api_custom_header: load_from_cache"
 * is made cacheable for ten minutes, whatever cache headers the server sent. Other responses pass
 * unchanged.
 */
public final class CacheInterceptor implements Interceptor {

    private static final int MAX_AGE_SECONDS = 600;

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        if (!AppUtils.isCustomCacheHeaderIsInRequest(request)) {
            return response;
        }
        return response.newBuilder()
                .removeHeader("Pragma")
                .header("Cache-Control", "public, max-age=" + MAX_AGE_SECONDS)
                .build();
    }
}

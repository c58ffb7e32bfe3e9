/*
 * Implements ExoPlayer's DataSource.Factory, so the player can ask for a new source for each load.
 * Each call builds an EncryptedHttpDataSource over a new OkHttpClient, passing the stored key, IV,
 * user agent, content-type filter, transfer listener and local-proxy flag.
 */
package streaming;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Predicate;
import com.normeno.app.audio_book.helper.EncryptedHttpDataSource;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.OkHttpClient;

/**
 * Builds data sources that fetch the audio over HTTP (from the server, or from the local server
 * for downloaded files) and decrypt it as it is read.
 */
public class DecryptingDataSourceFactory implements DataSource.Factory {

    private final boolean useLocalProxy;
    private final Cipher cipher;
    private final SecretKeySpec secretKey;
    private final IvParameterSpec ivSpec;
    private final TransferListener listener;
    private final String userAgent;
    private final Predicate<String> contentTypeFilter;

    public DecryptingDataSourceFactory(boolean useLocalProxy, Cipher cipher, SecretKeySpec secretKey,
                                       IvParameterSpec ivSpec, TransferListener listener, String userAgent,
                                       Predicate<String> contentTypeFilter) {
        this.useLocalProxy = useLocalProxy;
        this.cipher = cipher;
        this.secretKey = secretKey;
        this.ivSpec = ivSpec;
        this.listener = listener;
        this.userAgent = userAgent;
        this.contentTypeFilter = contentTypeFilter;
    }

    @Override
    public DataSource createDataSource() {
        // useLocalProxy is passed as the last argument, while the true and null in between are
        // fixed for every source this factory creates.
        return new EncryptedHttpDataSource(new OkHttpClient(), userAgent, contentTypeFilter, listener, true,
                null, secretKey, ivSpec, useLocalProxy);
    }
}

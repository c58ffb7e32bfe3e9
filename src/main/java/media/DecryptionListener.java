/*
 * A TransferListener that writes a debug line when a read of a data source is being set up, when
 * it starts and when it ends, naming the requested DataSpec each time. It keeps no state and never
 * affects the transfer itself.
 */
package media;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;

import timber.log.Timber;

/**
 * Logs the transfers of the decrypting data source.
 */
public class DecryptionListener implements TransferListener {

    @Override
    public void onTransferInitializing(DataSource source, DataSpec dataSpec, boolean isNetwork) {
        // The DataSpec's text form carries the requested location and range, which is all that is
        // logged.
        Timber.d("transfer initializing: %s", dataSpec);
    }

    @Override
    public void onTransferStart(DataSource source, DataSpec dataSpec, boolean isNetwork) {
        Timber.d("transfer start: %s", dataSpec);
    }

    /**
     * Left empty: this callback fires for each chunk read, so only the three boundary events are
     * written.
     */
    @Override
    public void onBytesTransferred(DataSource source, DataSpec dataSpec, boolean isNetwork, int bytesTransferred) {
    }

    @Override
    public void onTransferEnd(DataSource source, DataSpec dataSpec, boolean isNetwork) {
        // Pairs with the start line above; a start with no end line points to a read that never
        // finished.
        Timber.d("transfer end: %s", dataSpec);
    }
}

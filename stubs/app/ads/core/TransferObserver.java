// Stand-in for the media player's TransferListener as the Mobile Ads SDK copy names it.
package app.ads.core;

import com.google.android.gms.internal.ads.j0_2;

public interface TransferObserver {
    void onTransferOpening(j0_2 source, TransferSpec spec, boolean isNetwork);

    void onTransferStart(j0_2 source, TransferSpec spec, boolean isNetwork);

    void onBytesTransferred(j0_2 source, TransferSpec spec, boolean isNetwork, int bytes);

    void onTransferEnd(j0_2 source, TransferSpec spec, boolean isNetwork);
}

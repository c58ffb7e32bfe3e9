// Stand-in for the Mobile Ads SDK's signal listing the requested keys in the request Bundle.
package app.ads.core;

import android.os.Bundle;

import java.util.ArrayList;

public final class RequestedKeysSignal implements Signal<Bundle> {
    public final ArrayList<String> keys;

    public RequestedKeysSignal(ArrayList<String> keys) {
        this.keys = keys;
    }

    @Override
    public void applyTo(Bundle bundle) {
        bundle.putStringArrayList("requested_keys", keys);
    }
}

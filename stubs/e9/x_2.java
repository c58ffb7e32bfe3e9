// Stand-in for play-services-base's client availability check (obfuscated e9.x_2): 0 when a client can connect,
// else a Play services status code. Play services are not part of the app, so a client that needs them gets
// SERVICE_MISSING.
package e9;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.api.a_2;

public final class x_2 {
    public final GoogleApiAvailabilityLight availability;

    public x_2(GoogleApiAvailabilityLight availability) {
        this.availability = availability;
    }

    public int zab(Context context, a_2.f_2 client) {
        return client.requiresGooglePlayServices() ? ConnectionResult.SERVICE_MISSING : 0;
    }
}

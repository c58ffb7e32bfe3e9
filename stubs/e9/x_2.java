// Stand-in for play-services-base's client availability check (obfuscated e9.x_2): 0 when a client can connect,
// else the Play services status code.
package e9;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.api.a_2;

public final class x_2 {
    private final GoogleApiAvailabilityLight availability;

    public x_2(GoogleApiAvailabilityLight availability) {
        this.availability = availability;
    }

    public int zab(Context context, a_2.f_2 client) {
        if (!client.requiresGooglePlayServices()) {
            return 0;
        }
        return availability.isGooglePlayServicesAvailable(context);
    }
}

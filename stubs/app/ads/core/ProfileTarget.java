// Stand-in for the Mobile Ads SDK's target that takes a registrar.
package app.ads.core;

import com.google.android.gms.internal.ads.r4_2;

public interface ProfileTarget {
    void applyRegistrar(r4_2 registrar);
}

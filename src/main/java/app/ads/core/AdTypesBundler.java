/*
 * Writes a stored list into a Bundle under the key "ad_types"; the list reference is kept exactly
 * as passed to the constructor.
 */
package app.ads.core;

import android.os.Bundle;

import java.util.ArrayList;

public final class AdTypesBundler implements BundleWriter {
    public final ArrayList adTypes;

    public AdTypesBundler(ArrayList adTypes) {
        this.adTypes = adTypes;
    }

    /**
     * The argument must be a Bundle, otherwise the cast throws ClassCastException.
     */
    @Override
    public final void applyTo(Object bundle) {
        ArrayList arrayList = this.adTypes;
        ((Bundle) bundle).putStringArrayList("ad_types", arrayList);
    }
}

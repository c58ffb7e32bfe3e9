package bundle;

import android.os.Bundle;

/**
 * Builds a bundle that starts with one string entry.
 */
public final class BundleUtils {
    public static Bundle bundleOf(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }
}

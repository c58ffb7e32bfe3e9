/*
 * Pairs an ApiKey with a Feature as a value. Two instances with equal key and feature are equal
 * and hash alike, so they can serve as hash map or set keys.
 */
package app.apiclient;

/**
 * Key made of an API key and a feature.
 */
public final class FeatureKey {

    public final com.google.android.gms.common.Feature feature;
    public final ApiKey<?> key;

    public FeatureKey(ApiKey key, com.google.android.gms.common.Feature feature) {
        this.key = key;
        this.feature = feature;
    }

    @Override
    public final boolean equals(Object objForComparison) {
        // The instanceof test already rejects null. Objects.equal compares each field null-safely,
        // so two keys with null features are still equal.
        if (objForComparison == null || !(objForComparison instanceof FeatureKey)) {
            return false;
        }

        FeatureKey otherKey = (FeatureKey) objForComparison;
        return com.google.android.gms.common.internal.Objects.equal(key, otherKey.key) && com.google.android.gms.common.internal.Objects.equal(feature, otherKey.feature);
    }

    @Override
    public final int hashCode() {
        return com.google.android.gms.common.internal.Objects.hashCode(key, feature);
    }

    @Override
    public final String toString() {
        return com.google.android.gms.common.internal.Objects.toStringHelper(this)
                .add("key", key)
                .add("feature", feature)
                .toString();
    }
}

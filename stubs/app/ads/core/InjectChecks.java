// Stand-in for Dagger's Preconditions as the Mobile Ads SDK copy names it: provisions must not be null.
package app.ads.core;

public final class InjectChecks {
    private InjectChecks() {}

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return reference;
    }
}

// Stand-in for the Mobile Ads SDK's flag definitions: each flag has a name and a default.
package app.ads.core;

public final class ConfigFlags {
    public static final Flag<Boolean> storeSignalsEnabled = new Flag<>("storeSignalsEnabled", false);

    private ConfigFlags() {}

    /** One flag and its default value. */
    public static final class Flag<T> {
        public final String name;
        public final T defaultValue;

        public Flag(String name, T defaultValue) {
            this.name = name;
            this.defaultValue = defaultValue;
        }
    }
}

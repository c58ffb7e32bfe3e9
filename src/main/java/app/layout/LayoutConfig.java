/*
 * Pairs an int variant with a LayoutOptions. clone copies both fields and makes a new
 * LayoutOptions, while fromLayoutOptions keeps the given options object itself and leaves variant
 * at 0.
 */
package app.layout;

public class LayoutConfig {
    public int variant;
    public LayoutOptions options;

    public static LayoutConfig clone(LayoutConfig config) {
        LayoutConfig newConfig = new LayoutConfig();
        newConfig.variant = config.variant;
        // A null options field makes LayoutOptions.clone throw NullPointerException.
        newConfig.options = LayoutOptions.clone(config.options);
        return newConfig;
    }

    public static LayoutConfig fromLayoutOptions(LayoutOptions options) {
        LayoutConfig config = new LayoutConfig();
        config.options = options;
        return config;
    }

}

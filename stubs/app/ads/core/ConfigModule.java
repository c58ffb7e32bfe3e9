// Stand-in for the Mobile Ads SDK's Dagger module providing the request configuration.
package app.ads.core;

public class ConfigModule implements InstanceProvider<Result> {
    private final Result config;

    public ConfigModule(Result config) {
        this.config = config;
    }

    public Result config() {
        return config;
    }

    @Override
    public Result get() {
        return config;
    }
}

// Stand-in for the Dagger-generated holder of the shared BannerSizeProvider.
package app.ads.core;

final class BannerSizeProviderHolder {
    static final BannerSizeProvider INSTANCE = new BannerSizeProvider();
}

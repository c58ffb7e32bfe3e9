// Stand-in for the Dagger-generated holder of the shared RandomNonceProvider.
package app.ads.core;

final class RandomNonceProviderHolder {
    static final RandomNonceProvider INSTANCE = new RandomNonceProvider();
}

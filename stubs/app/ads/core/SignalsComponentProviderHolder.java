// Stand-in for the Dagger-generated holder of the shared SignalsComponentProvider.
package app.ads.core;

final class SignalsComponentProviderHolder {
    static final SignalsComponentProvider INSTANCE = new SignalsComponentProvider();
}

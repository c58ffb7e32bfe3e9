// Stand-in for one of the Mobile Ads SDK's Dagger modules (no state read here).
package app.ads.core;

public class ListenerModule {
}

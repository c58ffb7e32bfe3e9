// Stand-in for the Mobile Ads SDK's tracking module (Dagger module, no state read here).
package app.ads.core;

public class TrackingModule {
}

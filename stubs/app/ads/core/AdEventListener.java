// Stand-in for the Mobile Ads SDK's ad event listener marker interface.
package app.ads.core;

public interface AdEventListener {
}

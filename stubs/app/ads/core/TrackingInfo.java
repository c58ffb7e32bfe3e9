// Stand-in for the Mobile Ads SDK's tracking info object.
package app.ads.core;

public class TrackingInfo {
}

// Stand-in for the Mobile Ads SDK's ad loader (loads one ad of type AdT).
package app.ads.core;

public interface AsyncLoader<AdT> {
}

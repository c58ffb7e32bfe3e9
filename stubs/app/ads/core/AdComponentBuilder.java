// Stand-in for the Mobile Ads SDK's Dagger component builder interface.
package app.ads.core;

public interface AdComponentBuilder {
}

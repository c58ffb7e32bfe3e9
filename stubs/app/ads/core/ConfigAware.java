// Stand-in for the Mobile Ads SDK's marker of holders of an ad configuration.
package app.ads.core;

public interface ConfigAware {
}

// Stand-in for the Mobile Ads SDK's owner of pipeline stages.
package app.ads.core;

public interface StageOwner {
}

// Stand-in for one of the Mobile Ads SDK's Dagger subcomponents.
package app.ads.core;

public interface RequestComponent {
}

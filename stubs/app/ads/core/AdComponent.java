// Stand-in for the Mobile Ads SDK's ad Dagger component.
package app.ads.core;

public interface AdComponent {
}

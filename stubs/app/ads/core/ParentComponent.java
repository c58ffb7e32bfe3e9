// Stand-in for the Mobile Ads SDK's parent Dagger component.
package app.ads.core;

public interface ParentComponent {
}

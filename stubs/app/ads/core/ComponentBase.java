// Stand-in for the Mobile Ads SDK's Dagger component base.
package app.ads.core;

public abstract class ComponentBase {
}

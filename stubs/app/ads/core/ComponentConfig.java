// Stand-in for the Mobile Ads SDK's ad component configuration.
package app.ads.core;

public class ComponentConfig {
}

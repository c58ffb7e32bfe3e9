// Stand-in for a part of the Mobile Ads SDK's combined ad configuration.
package app.ads.core;

public class ConfigSource {
}

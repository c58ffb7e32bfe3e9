// Stand-in for the Mobile Ads SDK's configuration signal.
package app.ads.core;

public class ConfigSignal {
}

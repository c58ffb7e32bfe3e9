// Stand-in for one of the Mobile Ads SDK's per-ad registries/collectors (no state read here).
package app.ads.core;

public class EventCollector {
}

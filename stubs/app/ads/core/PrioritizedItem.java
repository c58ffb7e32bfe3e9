// Stand-in for the Mobile Ads SDK's prioritized entry (ordered by priority).
package app.ads.core;

public class PrioritizedItem {
    public int priority;
}

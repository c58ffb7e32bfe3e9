// Stand-in for the Mobile Ads SDK's action applied to a profile target.
package app.ads.core;

public interface ProfileAction {
    void apply(ProfileTarget target);
}

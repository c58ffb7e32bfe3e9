// Stand-in for the Mobile Ads SDK's signal that writes itself into a request Bundle.
package app.ads.core;

public interface BundleWriter {
    void applyTo(Object bundle);
}

// Stand-in for the Mobile Ads SDK's MessageLite.Builder marker interface.
package app.ads.core;

public interface ProtoBuilder {
}

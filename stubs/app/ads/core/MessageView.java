// Stand-in for the Mobile Ads SDK's MessageLiteOrBuilder marker interface.
package app.ads.core;

public interface MessageView {
}

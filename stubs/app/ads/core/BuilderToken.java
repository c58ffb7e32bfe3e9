// Stand-in for the Mobile Ads SDK's builder-constructor marker (never dereferenced).
package app.ads.core;

public final class BuilderToken {
}

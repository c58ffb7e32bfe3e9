// Stand-in for the Mobile Ads SDK's object description (the simple class name of an object).
package app.ads.core;

public final class ObjectInfo {
    public final String name;

    public ObjectInfo(String name) {
        this.name = name;
    }
}

/*
 * Builds an ObjectInfo from the simple class name of the given object.
 */
package app.ads.core;

public final class ObjectInfoFactory {
    public static ObjectInfo forObject(Object obj) {
        return new ObjectInfo(obj.getClass().getSimpleName());
    }
}

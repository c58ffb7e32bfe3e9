/*
 * Exposes a Callable as the function internal.appMetadata. Each call runs the callable and
 * converts its result to an Event, and any exception gives UNDEFINED instead.
 */
package app.measurement;

import java.util.List;
import java.util.concurrent.Callable;

public final class AppMetadataFunction extends BaseFunction {

    public final Callable callable;

    public AppMetadataFunction(String name, Callable callable) {
        super("internal.appMetadata");
        this.callable = callable;
    }

    @Override
    public final Event call(EventStore eventStore, List list) {
        try {
            // convertObject maps null to Event.NULL and throws IllegalArgumentException for
            // unsupported types; the catch below also turns that into UNDEFINED.
            return ValueConverter.convertObject(this.callable.call());
        } catch (Exception e) {
            return Event.UNDEFINED;
        }
    }
}

// Stand-in for the measurement script runtime's "unmonitored" holder of internal.logger (carries its own log function).
package app.measurement;

import java.util.List;

public final class UnmonitoredFunction extends BaseFunction {
    public UnmonitoredFunction() {
        super("unmonitored");
    }

    @Override
    public Event call(EventStore store, List params) {
        return UNDEFINED;
    }
}

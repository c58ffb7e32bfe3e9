// Stand-in for the measurement script runtime's "silent" holder of internal.logger (carries its own log function).
package app.measurement;

import java.util.List;

public final class SilentFunction extends BaseFunction {
    public SilentFunction() {
        super("silent");
    }

    @Override
    public Event call(EventStore store, List params) {
        return UNDEFINED;
    }
}

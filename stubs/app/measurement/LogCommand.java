// Stand-in for the measurement script runtime's log function of internal.logger (silent / monitored switches).
package app.measurement;

import java.util.List;

public final class LogCommand extends BaseFunction {
    public final InternalLogger owner;
    public final boolean silent;
    public final boolean monitored;

    public LogCommand(InternalLogger owner, boolean silent, boolean monitored) {
        super("log");
        this.owner = owner;
        this.silent = silent;
        this.monitored = monitored;
    }

    @Override
    public Event call(EventStore store, List params) {
        return UNDEFINED;
    }
}

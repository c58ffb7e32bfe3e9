/*
 * Function object named internal.logger whose own call yields UNDEFINED. Its work lives in its
 * properties: a log command, plus silent and unmonitored sub-objects that each hold their own log
 * command.
 */
package app.measurement;

import java.util.List;

public final class InternalLogger extends BaseFunction {

	public final LogSink logger;

    public InternalLogger(LogSink logger) {
        super("internal.logger");
        this.logger = logger;
		
        // The two LogCommand flags differ per entry: (false, true) here, (true, true) under silent
        // and (false, false) under unmonitored.
        properties.put("log", new LogCommand(this, false, true));
		
        // Each sub-object must be stored before the next line reads it back and casts it to
        // BaseFunction to add its log entry.
        this.properties.put("silent", new SilentFunction());
		
        ((BaseFunction) this.properties.get("silent")).putValue("log", new LogCommand(this, true, true));
		
        this.properties.put("unmonitored", new UnmonitoredFunction());
		
        ((BaseFunction) this.properties.get("unmonitored")).putValue("log", new LogCommand(this, false, false));
		
    }

    @Override
	public Event call(EventStore eventStore, List list)
	{
        return Event.UNDEFINED;
    }
	
}

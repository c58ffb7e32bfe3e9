/*
 * User-defined function that captures a scope when built and keeps parameter names and a list of
 * body expressions. A call creates a child of the captured scope and binds each parameter to its
 * evaluated argument. It then evaluates the body in order and returns early when a DelayedRunnable
 * appears. zzd makes a copy that shares the scope but gets its own lists.
 */
package app.measurement;

import java.util.ArrayList;
import java.util.List;

public final class MacroFunction extends BaseFunction {

    public final List<String> parameterNames;

    public final List<Event> expressions;

    public EventStore scope;

    public MacroFunction(String name, List<Event> parameters, List<Event> parameterNames1, EventStore eventStore) {
        super(name);
        this.parameterNames = new ArrayList();
        this.scope = eventStore;
        if (!parameters.isEmpty()) {
            for (Event event : parameters) {
                // Stores zzi() of each parameter Event as that parameter's name, keeping
                // declaration order.
                this.parameterNames.add(event.zzi());
            }
        }
        this.expressions = new ArrayList(parameterNames1);
    }

    /**
     * Copies both lists into new ArrayLists but keeps the same scope reference as the source.
     */
    public MacroFunction(MacroFunction macroFunction) {
        super(macroFunction.name);
        this.parameterNames = new ArrayList(macroFunction.parameterNames.size());
        this.parameterNames.addAll(macroFunction.parameterNames);
        this.expressions = new ArrayList(macroFunction.expressions.size());
        this.expressions.addAll(macroFunction.expressions);
        this.scope = macroFunction.scope;
    }

    @Override
	public Event call(EventStore parameters, List expressions1)
	{
		
        EventStore localScope = this.scope.createChild();
		
		
        for (int i = 0; i < this.parameterNames.size(); i++)
		{
		
			Event arguments;
			
            if (i < expressions1.size())
			{
                // Arguments are evaluated in the caller's store, not in the new local scope, so
                // they see the caller's bindings.
                arguments = parameters.evaluate((Event) expressions1.get(i));
            } else {
                // A missing argument becomes UNDEFINED, and arguments beyond the parameter count
                // are never evaluated; with two parameters and one argument, the second parameter
                // is bound to UNDEFINED.
                arguments = Event.UNDEFINED;
            }
			
			
            localScope.assign((String) this.parameterNames.get(i), arguments);
			
        }
		
		
        for (Event next : this.expressions)
		{
		
            Event result = localScope.evaluate(next);
			
			
            // A result of this type causes the same expression to be evaluated a second time in
            // the local scope.
            if (result instanceof OuterViewHolderForBookDetailsActions)
			{
                result = localScope.evaluate(next);
            }
			
            // A DelayedRunnable ends the body and its unwrapped value becomes the call's result;
            // if none appears, the call returns UNDEFINED.
            if (result instanceof DelayedRunnable)
                return ((DelayedRunnable) result).unwrap();
			
        }
		
        return Event.UNDEFINED;
    }

    @Override
    public Event zzd() {
        return new MacroFunction(this);
    }
}

package app.apiclient;

/**
 * Base class for a task that performs a single action.
 */
public abstract class AbstractCallback {

    /**
     * The single action a subclass performs when the task runs.
     */
    public abstract void execute();
}

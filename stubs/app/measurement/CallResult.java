// Stand-in for the measurement script runtime's result of a callable: the event data it was read from.
package app.measurement;

public final class CallResult {
    public final Object value;

    public CallResult(Object value) {
        this.value = value;
    }
}

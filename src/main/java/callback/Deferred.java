/*
 * Callback contract: a registered Listener receives the Value once available.
 */
package callback;

public interface Deferred<T> {
    public interface Listener<T> {
        void handle(Value<T> value);
    }
    void whenAvailable(Listener<T> handler);
}

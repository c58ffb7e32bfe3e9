// Stand-in for the reactive library's on-subscribe handler (a library-internal copy, unserved), under the
// name the code uses.
package reactive;

public interface Handler {
    void subscribe(Emitter emitter);
}

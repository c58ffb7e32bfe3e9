// Stand-in for the reactive library's emitter (a library-internal copy, unserved), under the name the code uses.
package reactive;

public interface Emitter {
}

// Stand-in for the reactive library's Action (a library-internal copy, unserved), under the name the code uses.
package reactive;

public interface Callback {
    void run();
}

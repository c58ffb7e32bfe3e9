// Stand-in for a library-internal callback type (unserved library internals), under the name the code
// uses; no caller calls through it.
package functions;

public interface ThrowingConsumer {
}

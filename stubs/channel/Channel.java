// Stand-in for a library-internal message channel (unserved library internals), under the name the
// code uses.
package channel;

public interface Channel {
}

// Stand-in for AndroidAsync's AsyncSocket (com.koushikdutta.async.AsyncSocket): an accepted connection.
package socket;

public interface Connection {
}

// Stand-in for AndroidAsync's AsyncServerSocket (com.koushikdutta.async.AsyncServerSocket): a listening socket.
package socket;

public interface ServerSocket {
}

package net.calralio;

import socket.Connection;
import socket.ServerSocket;

///
/// SocketCallbacks is a simple interface that serves as a callback for
/// listening and accepted connections.
///
public interface SocketCallbacks extends CompletionListener
{
    ///
    /// Called when a ServerSocket begins listening for connections.
    ///
    /// @param socket - the socket that started listening.
    void onListening(ServerSocket socket);

    ///
    /// Called when a new connection is accepted.
    ///
    /// @param connection - the accepted connection.
    void onAccepted(Connection connection);
}

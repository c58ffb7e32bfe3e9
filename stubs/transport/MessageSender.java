// Stand-in for a library-internal message sender (unserved library internals).
package transport;

import channel.ChannelMessage;

public interface MessageSender {
    void send(ChannelMessage message);
}

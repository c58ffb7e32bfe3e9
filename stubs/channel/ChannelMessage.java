// Stand-in for a library-internal channel message (unserved library internals): one data frame.
package channel;

public final class ChannelMessage {
    public final byte[] data;

    private ChannelMessage(byte[] data) {
        this.data = data;
    }

    public static ChannelMessage ofData(byte[] data) {
        return new ChannelMessage(data);
    }
}

package net.calralio;

import stream.Buffer;
import stream.Packet;

public interface DataListener
{
    ///
    /// Called when data is available to consume.
    ///
    /// @param packet - Packet that represents this data instance.
    /// @param data   - Buffer object of the packed data.
    void onDataAvailable(Packet packet, Buffer data);

    ///
    /// Default listener that recycles the buffer.
    ///
    class RecyclingDataListener implements DataListener
    {
        /**
         * Consumes nothing and only returns the buffer, so packets delivered here are discarded.
         */
        @Override
        public void onDataAvailable(Packet packet, Buffer data)
        {
            data.recycle();
        }
    }
}

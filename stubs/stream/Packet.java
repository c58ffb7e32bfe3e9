// Stand-in for AndroidAsync's DataEmitter (com.koushikdutta.async.DataEmitter): a source that pushes data, then ends.
package stream;

import net.calralio.CompletionListener;
import net.calralio.DataListener;

public interface Packet {
    void setDataCallback(DataListener callback);

    void setEndCallback(CompletionListener callback);

    String charset();

    void close();
}

// Stand-in for CameraX's set of capture callbacks (CameraX is not served on Maven Central), under the
// name the code uses: each listener with the executor it is called on.
package cameraimpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public final class ListenerRegistry {
    public final Entries entries = new Entries();

    public static final class Entries {
        public final List<ResultListener> listeners = new ArrayList<>();
        public final Map<ResultListener, Executor> executors = new HashMap<>();
    }
}

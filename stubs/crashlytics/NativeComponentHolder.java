// Stand-in for Crashlytics' native component holder (firebase-crashlytics is not served on Maven Central),
// under the name the code uses.
package crashlytics;

import java.util.concurrent.atomic.AtomicReference;

public class NativeComponentHolder {
    public final AtomicReference<NativeComponent> nativeComponent = new AtomicReference<>();
}

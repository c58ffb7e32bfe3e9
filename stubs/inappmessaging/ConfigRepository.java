// Stand-in for a Firebase-internal config repository (unserved library internals), under the name the
// code uses; only its callback type is referenced.
package inappmessaging;

public class ConfigRepository {
    public interface Callback {
    }
}

// Stand-in for a Firebase-internal deferred value holder (unserved library internals), under the name
// the code uses.
package inappmessaging;

public class DialogUtils {
    public volatile Object value;
}

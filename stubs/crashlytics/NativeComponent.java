// Stand-in for Crashlytics' native component (firebase-crashlytics is not served on Maven Central), under
// the name the code uses.
package crashlytics;

public interface NativeComponent {
}

// Stand-in for Crashlytics' report persistence (firebase-crashlytics is not served on Maven Central), under
// the name the code uses.
package crashreports;

public class ReportPersistence {
}

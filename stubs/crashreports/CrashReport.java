// Stand-in for a Crashlytics report with its session and file (firebase-crashlytics is not served on
// Maven Central), under the name the code uses.
package crashreports;

import java.io.File;

public class CrashReport {
    private final String sessionId;
    private final File reportFile;

    public CrashReport(String sessionId, File reportFile) {
        this.sessionId = sessionId;
        this.reportFile = reportFile;
    }

    public String getSessionId() {
        return sessionId;
    }

    public File getReportFile() {
        return reportFile;
    }
}

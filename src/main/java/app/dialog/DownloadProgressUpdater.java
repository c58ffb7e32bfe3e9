/*
 * Writes one progress snapshot to a text view and a progress bar. The polling tasks create one on
 * each pass and run it on the UI thread.
 */
package app.dialog;

import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.DecimalFormat;

public final class DownloadProgressUpdater implements Runnable {
    public final int variant;
    public final int totalSize;
    public final int bytesSoFar;
    public final TextView textView;
    public final ProgressBar progressBar;

    public DownloadProgressUpdater(int totalSize, int bytesSoFar, TextView txt, ProgressBar progress, int variant) {
        this.variant = variant;
        this.totalSize = totalSize;
        this.bytesSoFar = bytesSoFar;
        this.textView = txt;
        this.progressBar = progress;
    }

    @Override
    public void run() {
        int total = totalSize;
        int soFar = bytesSoFar;
        TextView txt = textView;
        ProgressBar progressBar1 = progressBar;
        // A total of zero or less is skipped, which also keeps the divisions below from dividing
        // by zero.
        if (total > 0) {
            DecimalFormat twoDecimals = new DecimalFormat(".##");
            double t = (double) total / (1024 * 1024);
            double s = (double) soFar / (1024 * 1024);
            // Example: total 5242880 and soFar 2621440 give "2.5/5 MB".
            txt.setText(twoDecimals.format(s) + "/" + twoDecimals.format(t) + " MB");
            // Multiplying as float keeps soFar*100 from overflowing int for downloads past about
            // 21 million bytes. The same example gives 50.
            progressBar1.setProgress((int) (((float) soFar * 100) / total));
        }
    }
}

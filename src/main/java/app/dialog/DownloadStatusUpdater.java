/*
 * UI-thread reset of a book's download views, chosen by variant. Variant 0 restores the cover to
 * full opacity, hides and clears the progress views and shows the info view; any other value hands
 * the same four views to BookDownloader.resetProgressViews. BookDownloadPollingTask posts it with
 * variant 0 when a download fails.
 */
package app.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class DownloadStatusUpdater implements Runnable {
    public final int variant;
    public final ImageView imageView;
    public final ProgressBar progressBar;
    public final TextView textView;
    public final TextView infoView;

    public DownloadStatusUpdater(ImageView iv, ProgressBar pb, TextView tv, TextView tvInfo, int variant) {
        this.variant = variant;
        this.imageView = iv;
        this.progressBar = pb;
        this.textView = tv;
        this.infoView = tvInfo;
    }

    @Override
    public void run() {
        switch (variant) {
            case 0:
                // restore the cover, hide the progress views and show the info view
                imageView.setImageAlpha(255);
                progressBar.setVisibility(View.GONE);
                textView.setVisibility(View.GONE);
                textView.setText("");
                infoView.setVisibility(View.VISIBLE);
                return;
            default:
                BookDownloader.resetProgressViews(imageView, progressBar,textView, infoView);
        }
    }
}

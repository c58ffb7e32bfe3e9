/*
 * UI-thread step that the polling tasks post when a download succeeds. It shows the
 * download-completed toast and returns the cover and progress views to their idle state.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import normeno.boitoi.R;

import ui.ToastHelper;

public final class DownloadCompleteUpdater implements Runnable {
    public final int variant;
    public final Context context;
    public final ImageView imageView;
    public final ProgressBar progressBar;
    public final TextView textView;

    public DownloadCompleteUpdater(Context ctx, ImageView imageView, ProgressBar progress, TextView txt, int variant) {
        this.variant = variant;
        this.context = ctx;
        this.imageView = imageView;
        this.progressBar = progress;
        this.textView = txt;
    }

    @Override
    public void run() {
        Context ctx = context;
        ImageView icon = imageView;
        ProgressBar pb = progressBar;
        TextView txt = textView;
        Toast toast = ToastHelper.showCustomToastMessage(ctx, ctx.getResources().getString(R.string.download_completed), Toast.LENGTH_SHORT);
        toast.show();
        // 255 is full opacity, which undoes any dimming of the cover while the download ran.
        icon.setImageAlpha(255);
        pb.setVisibility(View.GONE);
        txt.setVisibility(View.GONE);
        // Text is cleared as well as hidden, so old "x/y MB" progress cannot reappear if the view
        // is shown again.
        txt.setText("");
    }
}

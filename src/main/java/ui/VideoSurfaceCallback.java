/*
 * Ties the scanner camera to the preview surface. The BarcodeScanFragment's cameraSource starts
 * when the surface is created and stops when it is destroyed; size changes are ignored.
 */
package ui;

import android.view.SurfaceHolder;

import com.normeno.app.epub.ui.BarcodeScanFragment;

public class VideoSurfaceCallback implements SurfaceHolder.Callback{
    public final BarcodeScanFragment videoPlayer;


    public VideoSurfaceCallback(BarcodeScanFragment videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        try {
            // Starts on the preview's own holder rather than the callback argument. Any exception
            // is printed, and then the host activity's back handling runs.
            videoPlayer.cameraSource.start(videoPlayer.cameraPreview.getHolder());
        } catch (Exception e) {
            e.printStackTrace();
            videoPlayer.activity.onBackPressed();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        videoPlayer.cameraSource.stop();
    }
}

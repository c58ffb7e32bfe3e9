/*
 * Ties the barcode fragment's camera source to its preview surface: the camera starts on the
 * fragment's preview holder when the surface is created and stops when it is destroyed, and size
 * changes are ignored.
 */
package ui;

import android.view.SurfaceHolder;

import com.normeno.app.epub.ui.BarcodeScanFragment;

public class PlayerSurfaceCallback implements SurfaceHolder.Callback
{
    public final BarcodeScanFragment player;

    public PlayerSurfaceCallback(BarcodeScanFragment player)
    {
        this.player = player;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder)
    {
        try
        {
            // The fragment's own preview holder is used, not the holder passed in.
            player.cameraSource.start(player.cameraPreview.getHolder());
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // If the camera cannot start, back navigation leaves the screen.
            player.activity.onBackPressed();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
    {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder)
    {
        player.cameraSource.stop();
    }
}

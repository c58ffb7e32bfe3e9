/*
 * Ties the drawing thread's lifetime to the view's surface: the thread starts when the surface is
 * created and is stopped and joined when the surface is destroyed.
 */
package animation;

import android.view.SurfaceHolder;

public class AnimationSurfaceCallback implements SurfaceHolder.Callback {
    public final AnimationView view;

    public AnimationSurfaceCallback(AnimationView view) {
        this.view = view;

    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
    }

    public void surfaceCreated(SurfaceHolder holder) {
        view.renderThread.setRunning(true);

        int w = view.getHeight();
        w = view.getWidth();
        // A Thread can be started only once, so a second surfaceCreated on the same view would
        // throw IllegalThreadStateException.
        view.renderThread.start();

    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        view.renderThread.setRunning(false);
        view.release_resource();
        boolean retry = true;
        // Repeats join until it completes without interruption, so this callback returns only
        // after the drawing thread has ended.
        while (retry) {
            try {
                view.renderThread.join();
                retry = false;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

    }
}

/*
 * Plays an EPUB's embedded audio or video in one of two VideoViews inside the activity's media
 * panel, keeping the other one hidden. showVideo picks the view through hideOthers, starts the
 * stream and attaches a MediaController once the player is prepared. The controller's back key and
 * stopPlayBack tear playback down again. The activity is held weakly and dereferenced on every
 * call without a null check, so each method assumes the activity is still alive.
 */
package reader2;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.VideoView;

import java.lang.ref.WeakReference;

import org.readium.sdk.android.launcher.WebViewActivity;

import normeno.boitoi.R;

import logging.Logger;

public class EpubMediaHandler {

    public EpubMediaHandler(WebViewActivity activity) {
        activityRef = new WeakReference<WebViewActivity> (activity);
    }

    /**
     * Weak so this handler does not keep a finished activity in memory; get() returns null once
     * the activity is collected.
     */
    public WeakReference<WebViewActivity> activityRef;

    /**
     * Shows the media panel, then makes only the view whose id equals the argument visible and
     * sets the other to GONE; an id outside viewIds hides both.
     */
    public void hideOthers(int view) {
        int viewIds[] = {R.id.vv_media_video, R.id.vv_media_audio};
        activityRef.get ().findViewById (R.id.epub_media)
                .setVisibility (View.VISIBLE);
        for (int i = 0; i < viewIds.length; i++)
            if (viewIds[i] == view)
                activityRef.get ().findViewById (view).setVisibility (View.VISIBLE);
            else
                activityRef.get ().findViewById (viewIds[i]).setVisibility (View.GONE);
    }

    public void showVideo(String url, boolean audio) {
        final VideoView videoView;
        if (audio) {
            hideOthers (R.id.vv_media_audio);
            videoView = (VideoView) activityRef.get ().findViewById (R.id.vv_media_audio);
            ViewGroup.LayoutParams params = videoView.getLayoutParams ();
            // LayoutParams height is in pixels, so the audio view becomes a fixed-height strip
            // whatever the screen density.
            params.height = 50;
            videoView.setLayoutParams (params);
        } else {
            hideOthers (R.id.vv_media_video);
            videoView = (VideoView) activityRef.get ().findViewById (R.id.vv_media_video);
        }
        // Any open popup is closed before the panel is shown.
        activityRef.get ().closePopup ();
        activityRef.get ().findViewById (R.id.epub_media).setVisibility (View.VISIBLE);
        videoView.setVideoURI (Uri.parse (url));
        MediaController mc = new MediaController (activityRef.get ()) {
            @Override
            public boolean dispatchKeyEvent(KeyEvent event) {
                // Back is consumed here: playback stops, the controller hides and the whole media
                // panel is hidden, so the key never reaches the activity.
                if (event.getKeyCode () == KeyEvent.KEYCODE_BACK) {
                    Logger.e ("LL : here");
                    stopPlayBack ();
                    super.hide ();
                    activityRef.get ().hide (activityRef.get ().findViewById (R.id.epub_media));
                    return true;
                }
                return super.dispatchKeyEvent (event);
            }

            // MediaController normally hides itself after a timeout; for audio this override
            // ignores that, so the controls stay on screen.
            @Override
            public void hide() {
                // Audio keeps its controls visible
                if (!audio)
                    super.hide ();
            }
        };
        final MediaController mediaController = mc;
        final VideoView capturedView = videoView;
        // The controller is attached and anchored only after the player is prepared, so it is
        // first shown once the stream can be controlled.
        videoView.setOnPreparedListener (new MediaPlayer.OnPreparedListener () {
            @Override
            public void onPrepared(MediaPlayer mp) {
                capturedView.setMediaController (mediaController);
                mediaController.setAnchorView (capturedView);
                mediaController.show ();
            }
        });
        videoView.start ();
    }

    public void stopPlayBack() {
        // Audio takes precedence: if the audio view is visible it is stopped, otherwise the video
        // view only when visible; 0 means neither is shown and nothing is done.
        int playingId = 0;
        if (activityRef.get().findViewById (R.id.vv_media_audio).getVisibility () != View.VISIBLE) {
            if (activityRef.get().findViewById (R.id.vv_media_video).getVisibility () == View.VISIBLE)
                playingId = R.id.vv_media_video;
        } else
            playingId = R.id.vv_media_audio;
        if (playingId != 0) {
            VideoView videoView = (VideoView) activityRef.get().findViewById (playingId);
            videoView.stopPlayback ();
            videoView.setVisibility (View.GONE);
            // Clearing the URI and controller detaches the stream, so the next showVideo call sets
            // both again from scratch.
            videoView.setVideoURI (null);
            videoView.setMediaController (null);
        }
    }
}

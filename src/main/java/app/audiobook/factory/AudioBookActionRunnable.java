/*
 * Runs one of several actions on the audio book screen, chosen by an integer code fixed at
 * construction. Code 0 reschedules the progress update. Code 1 checks a finished chapter download,
 * and if that chapter is the one playing and its file is present, it posts code 2 to the UI
 * thread. Code 2 then moves playback from the remote source to the local file at about the same
 * spot. Any other code shows an error toast and closes the screen.
 */
package app.audiobook.factory;

import android.app.Activity;
import android.widget.Toast;

import com.normeno.app.audio_book.view.AudioBookActivity;

import logging.Logger;

import normeno.boitoi.R;

import ui.ToastHelper;

public final class AudioBookActionRunnable implements Runnable {
    public final AudioBookActivity activity;
    public final int action;

    public AudioBookActionRunnable(AudioBookActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:

                AudioBookActivity activity = this.activity;
                // Removing first keeps at most one progress update pending, so each run only
                // pushes the next tick out to one second from now.
                activity.mainHandler.removeCallbacks(activity.progressRunnable);
                activity.mainHandler.postDelayed(activity.progressRunnable, 1000);
                break;
            case 1:

                AudioBookActivity downloadActivity = this.activity;

                // Nothing happens unless the chapter that just finished downloading is the one
                // being played.
                if (downloadActivity.audioBookChapterAdapter.isJustDownloadedChapterPlaying(downloadActivity.downloadIndex)) {
                    if (downloadActivity.audioBookViewModel.isChapterLocallyAvailable(downloadActivity.downloadIndex)) {
                        // file found, play from local
                        Logger.i("downloadCompleteStartPlayFromLocal: " + downloadActivity.downloadIndex);
                        downloadActivity.runOnUiThread(new AudioBookActionRunnable(downloadActivity, 2));
                    } else {
                        Logger.i("Download complete but file not found. Shouldn't happen");
                    }
                }
                break;
            case 2:

                AudioBookActivity playerActivity = this.activity;
                int audioStartPos = playerActivity.mediaPlayer.getAudioProgress();
                // Scales the current progress by 1000 and adds 1000, e.g. a progress of 42 gives
                // 43000.
                playerActivity.audioStartPositionForLocalSwitch = audioStartPos * 1000 + 1000; //adding 1 seconds
                Logger.i("audioStartPosForSwitchingFromRemoteToLocal: " + playerActivity.audioStartPositionForLocalSwitch);

                // The local flag is set before playNewChapter so the chapter is loaded from storage.
                playerActivity.audioBookViewModel.setShouldPlayFromLocal(true);
                playerActivity.playNewChapter(playerActivity.downloadIndex);
                playerActivity.updatePlayingChapterIndicator(true);
                playerActivity.playingChapterIndex = playerActivity.downloadIndex;
                break;
            default:

                // any other action: report an error and close the screen
                Activity hostActivity = this.activity;
                ToastHelper.showCustomToastMessage(
                        hostActivity,
                        hostActivity.getBaseContext().getResources().getString(R.string.something_error_and_try_again),
                        Toast.LENGTH_LONG
                ).show();
                hostActivity.finish();
                break;
        }
    }
}

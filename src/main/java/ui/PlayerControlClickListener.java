/*
 * Handles clicks on AppMainActivity's mini audio player, with the action code given at
 * construction choosing the behaviour. Codes 0 to 2 toggle play or pause, fast-forward and rewind
 * by sending a mini-player event and a local broadcast. Code 3 opens the full player for the book
 * id and cover path read from AudioBookStorage. Code 4 toggles the speed menu and highlights the
 * option matching the current speed label. Codes 5 to 8, and any other value, set a fixed speed:
 * they update the label, toggle the menu and broadcast the rate.
 */
package ui;

import android.content.Intent;
import android.view.View;

import app.audiobook.storage.AudioBookStorage;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.normeno.app.epub.ui.AppMainActivity;

import normeno.boitoi.R;

public final  class PlayerControlClickListener implements View.OnClickListener {
    /**
     * The mapping is 0 play or pause, 1 fast-forward, 2 rewind, 3 open player, 4 speed menu, and 5
     * to 8 for speeds 1x, 2x, 1.5x and 0.75x; every other value sets 0.5x.
     */
    public final int action;
    public final AppMainActivity activity;


    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                AppMainActivity appMainActivity = activity;
                // audioPaused flips on every tap, even when audio focus is refused and nothing is
                // sent.
                appMainActivity.audioPaused = !appMainActivity.audioPaused;
                // The choice follows the service's real playing state, not audioPaused. Playing
                // audio is paused; otherwise resume is broadcast only after audio focus is
                // granted.
                if (appMainActivity.mediaPlayerService.isMediaPlaying()) {
                    appMainActivity.sendMiniPlayerEvent("pause");
                    Intent pauseIntent = new Intent("normeno.boitoi.PauseAudio");
                    LocalBroadcastManager.getInstance(appMainActivity.getApplicationContext()).sendBroadcast(pauseIntent);
                } else if (appMainActivity.mediaPlayerService.requestAudioFocus()) {
                    appMainActivity.sendMiniPlayerEvent("play");
                    Intent resumeIntent = new Intent("normeno.boitoi.ResumeAudio");
                    LocalBroadcastManager.getInstance(appMainActivity.getApplicationContext()).sendBroadcast(resumeIntent);
                }

                // This runs in all three outcomes, so the icon is refreshed even when focus was
                // refused.
                appMainActivity.updatePlayPauseIcon();
                return;
            case 1:
                AppMainActivity tmpActivity = activity;
                int i = AppMainActivity.pageCount;
                tmpActivity.sendMiniPlayerEvent("fast_forward");
                // Fast-forward and rewind share one action and differ only in the
                // audio_seek_direction extra.
                Intent fastForwardIntent = new Intent("normeno.boitoi.SeekAudio");
                fastForwardIntent.putExtra("audio_seek_direction", "normeno.boitoi.ACTION_FAST_FORWARD");
                LocalBroadcastManager.getInstance(tmpActivity.getApplicationContext()).sendBroadcast(fastForwardIntent);
                return;
            case 2:
                AppMainActivity appMainActivity2 = activity;
                int i2 = AppMainActivity.pageCount;
                appMainActivity2.sendMiniPlayerEvent("rewind");
                Intent rewindIntent = new Intent("normeno.boitoi.SeekAudio");
                rewindIntent.putExtra("audio_seek_direction", "normeno.boitoi.ACTION_REWIND");
                LocalBroadcastManager.getInstance(appMainActivity2.getApplicationContext()).sendBroadcast(rewindIntent);
                return;
            case 3:
                AppMainActivity appMainActivity3 = activity;
                int i3 = AppMainActivity.pageCount;
                appMainActivity3.sendMiniPlayerEvent("view_detail_player");

                AudioBookStorage audioBookStorage = new AudioBookStorage(appMainActivity3);
                // The book id and cover path come from the values last saved in AudioBookStorage,
                // not from the clicked view.
                int bookId = audioBookStorage.loadCurrentBookId();
                String coverPath = audioBookStorage.loadCoverPath();
                appMainActivity3.openAudioBookActivity(bookId, coverPath);
                return;
            case 4:
                AppMainActivity appMainActivity4 = activity;
                int i4 = AppMainActivity.pageCount;
                appMainActivity4.sendMiniPlayerEvent("change_playback_speed");
                appMainActivity4.toggleSpeedOptionsVisibility();
                // The highlight is chosen by comparing the label with each speed string resource.
                // One matching option gets the selected colour and the other four the normal
                // colour; a label that matches none changes no colours.
                String speedText = appMainActivity4.playbackSpeedText.getText().toString();
                if (appMainActivity4.getString(R.string.one_x).equals(speedText)) {
                    appMainActivity4.setSpeedOptionSelectedColor(appMainActivity4.speedOneXText);
                    appMainActivity4.setSpeedOptionNormalColor(appMainActivity4.speedTwoXText);
                    appMainActivity4.setSpeedOptionNormalColor(appMainActivity4.speedOnePointFiveXText);
                    appMainActivity4.setSpeedOptionNormalColor(appMainActivity4.speedPointSevenFiveXText);
                    appMainActivity4.setSpeedOptionNormalColor(appMainActivity4.speedPointFiveXText);
                    return;
                } else if (appMainActivity4.getString(R.string.two_x).equals(speedText)) {
                    appMainActivity4.setSpeedOptionSelectedColor(appMainActivity4.speedTwoXText);
                    appMainActivity4.setSpeedOptionNormalColor(appMainActivity4.speedOneXText);
                    appMainActivity4.setSpeedOptionNormalColor(appMainActivity4.speedOnePointFiveXText);
                    appMainActivity4.setSpeedOptionNormalColor(appMainActivity4.speedPointSevenFiveXText);
                    appMainActivity4.setSpeedOptionNormalColor(appMainActivity4.speedPointFiveXText);
                    return;
                } else if (appMainActivity4.getString(R.string.one_point_five_x).equals(speedText)) {
                    appMainActivity4.setSpeedOptionSelectedColor(appMainActivity4.speedOnePointFiveXText);
                    appMainActivity4.setSpeedOptionNormalColor(appMainActivity4.speedTwoXText);
                    appMainActivity4.setSpeedOptionNormalColor(appMainActivity4.speedOneXText);
                    appMainActivity4.setSpeedOptionNormalColor(appMainActivity4.speedPointSevenFiveXText);
                    appMainActivity4.setSpeedOptionNormalColor(appMainActivity4.speedPointFiveXText);
                    return;
                } else if (appMainActivity4.getString(R.string.point_seven_five_x).equals(speedText)) {
                    appMainActivity4.setSpeedOptionSelectedColor(appMainActivity4.speedPointSevenFiveXText);
                    appMainActivity4.setSpeedOptionNormalColor(appMainActivity4.speedTwoXText);
                    appMainActivity4.setSpeedOptionNormalColor(appMainActivity4.speedOneXText);
                    appMainActivity4.setSpeedOptionNormalColor(appMainActivity4.speedOnePointFiveXText);
                    appMainActivity4.setSpeedOptionNormalColor(appMainActivity4.speedPointFiveXText);
                    return;
                } else if (appMainActivity4.getString(R.string.point_five_x).equals(speedText)) {
                    appMainActivity4.setSpeedOptionSelectedColor(appMainActivity4.speedPointFiveXText);
                    appMainActivity4.setSpeedOptionNormalColor(appMainActivity4.speedTwoXText);
                    appMainActivity4.setSpeedOptionNormalColor(appMainActivity4.speedOneXText);
                    appMainActivity4.setSpeedOptionNormalColor(appMainActivity4.speedOnePointFiveXText);
                    appMainActivity4.setSpeedOptionNormalColor(appMainActivity4.speedPointSevenFiveXText);
                    return;
                } else {
                    return;
                }
            case 5:
                AppMainActivity appMainActivity5 = activity;
                int i5 = AppMainActivity.pageCount;
                // Each fixed-speed case sets the label first, so a later tap with code 4
                // highlights this option. For example, code 7 shows the 1.5x string and broadcasts
                // 1.5f.
                appMainActivity5.playbackSpeedText.setText(appMainActivity5.getString(R.string.one_x));
                appMainActivity5.toggleSpeedOptionsVisibility();
                appMainActivity5.sendPlaybackSpeedBroadcast(1.0f);
                return;
            case 6:
                AppMainActivity appMainActivity6 = activity;
                int i6 = AppMainActivity.pageCount;
                appMainActivity6.playbackSpeedText.setText(appMainActivity6.getString(R.string.two_x));
                appMainActivity6.toggleSpeedOptionsVisibility();
                appMainActivity6.sendPlaybackSpeedBroadcast(2.0f);
                return;
            case 7:
                AppMainActivity appMainActivity7 = activity;
                int i7 = AppMainActivity.pageCount;
                appMainActivity7.playbackSpeedText.setText(appMainActivity7.getString(R.string.one_point_five_x));
                appMainActivity7.toggleSpeedOptionsVisibility();
                appMainActivity7.sendPlaybackSpeedBroadcast(1.5f);
                return;
            case 8:
                AppMainActivity appMainActivity8 = activity;
                int i8 = AppMainActivity.pageCount;
                appMainActivity8.playbackSpeedText.setText(appMainActivity8.getString(R.string.point_seven_five_x));
                appMainActivity8.toggleSpeedOptionsVisibility();
                appMainActivity8.sendPlaybackSpeedBroadcast(0.75f);
                return;
            default:
                AppMainActivity appMainActivity9 = activity;
                int i9 = AppMainActivity.pageCount;
                appMainActivity9.playbackSpeedText.setText(appMainActivity9.getString(R.string.point_five_x));
                appMainActivity9.toggleSpeedOptionsVisibility();
                appMainActivity9.sendPlaybackSpeedBroadcast(0.5f);
                return;
        }
    }

    /**
     * The switch has only a default branch, so every code stores the same activity; the code's
     * meaning is decided only in onClick.
     */
    public PlayerControlClickListener(AppMainActivity appMainActivity, int i) {
        this.action = i;
        switch (i) {
            default:
                this.activity = appMainActivity;
                return;
        }
    }
}

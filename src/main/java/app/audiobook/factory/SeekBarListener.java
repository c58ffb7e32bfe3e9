/*
 * Turns user drags on the playback seek bar into seek broadcasts. Each user change updates the
 * played-time label and compares the new progress with the last value kept in a shared IntRef to
 * choose forward or rewind. It then sends a local broadcast carrying that direction and a start
 * position from the view model, and stores the new progress.
 */
package app.audiobook.factory;

import android.content.Intent;
import android.widget.SeekBar;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.normeno.app.audio_book.view.AudioBookActivity;

import kotlin.jvm.internal.Ref;

import logging.Logger;

import bitmap.NumberLocalizer;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final AudioBookActivity activity;
    /**
     * A shared mutable holder, so the code that created it sees the progress this listener last
     * sent.
     */
    public final Ref.IntRef progressHolder;

    public SeekBarListener(AudioBookActivity activity, Ref.IntRef progressHolder) {
        this.activity = activity;
        this.progressHolder = progressHolder;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress changes made in code are ignored, so playback ticks do not trigger seeks.
        if (fromUser) {
            this.activity.sendControlEvent("seek", "detail_player");
            this.activity.binding.tvAudioBookPlayedDuration.setText(NumberLocalizer.Companion.getFormattedTimeInString(progress));

            // E.g. with a last value of 30, a new 45 sends fast forward and a new 20 sends rewind;
            // in both cases the holder then takes the new value.
            if (progress > progressHolder.element) {
                //seek forward
                Intent intent = new Intent("normeno.boitoi.SeekAudio");
                intent.putExtra("audio_seek_direction", "normeno.boitoi.ACTION_FAST_FORWARD");
                intent.putExtra("audio_start_position", this.activity.audioBookViewModel.getSoughtAudioPosition(progress, fromUser, false));
                LocalBroadcastManager.getInstance(this.activity.getApplicationContext()).sendBroadcast(intent);
                progressHolder.element = progress;
            } else if (progress < progressHolder.element) {
                //seek backward
                Intent intent = new Intent("normeno.boitoi.SeekAudio");
                intent.putExtra("audio_seek_direction", "normeno.boitoi.ACTION_REWIND");
                intent.putExtra("audio_start_position", this.activity.audioBookViewModel.getSoughtAudioPosition(progress, fromUser, false));
                LocalBroadcastManager.getInstance(this.activity.getApplicationContext()).sendBroadcast(intent);
                progressHolder.element = progress;
            } else {
                // An unchanged progress sends no broadcast and leaves the holder as it is.
                Logger.w("last progress and curr progress difference is not in range. Shouldn't happen");
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}

/*
 * Seeds AudioBookStorage with one chapter holding one audio file, plus its indices, book name,
 * file path and decryption key. It then starts MediaPlayerService and drives it with the pause and
 * play actions. Every store call comes before the first startCommand, since the service reads what
 * to play from that storage when it starts. Each later startCommand passes a new intent and start
 * id to the same service instance.
 */
package com.normeno.app.audio_book.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.normeno.app.audio_book.model.AudioBookChapter;
import com.normeno.app.audio_book.model.AudioForChapter;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import app.audiobook.storage.AudioBookStorage;

@RunWith(RobolectricTestRunner.class)
public class AudioPlayerServiceTest {

    /** J21: the player service plays the stored chapter, pauses and resumes on the notification actions. */
    @Test
    public void playsPausesAndResumesTheStoredChapter() {
        Context context = RuntimeEnvironment.getApplication();
        AudioBookStorage storage = new AudioBookStorage(context);
        AudioForChapter audio = new AudioForChapter("https://cdn.test/ch1.mp3", Collections.emptyList(), "free", 245, true,
                "AAECAwQFBgcICQoLDA0ODw==");
        storage.storeAudioBookChapters(Collections.singletonList(new AudioBookChapter("One", Collections.singletonList(audio), false, false)));
        // Index 0 selects the only chapter and its only audio.
        storage.storeCurrentChapterIndex(0);
        storage.storeCurrentAudioIndex(0);
        storage.storeActiveAudioBookName("Book");
        storage.storeActiveAudioFilePath(audio.getFile());
        storage.storeAudioBookDecryptionKey("0123456789abcdef");

        ServiceController<MediaPlayerService> controller = Robolectric.buildService(MediaPlayerService.class, new Intent());
        // create and startCommand(0, 1) run onCreate and then onStartCommand with flags 0 and
        // start id 1; idling the main looper lets playback queued on it begin.
        MediaPlayerService service = controller.create().startCommand(0, 1).get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(service.isMediaPlaying());

        // The pause action arrives as a new start command and stops playback at once.
        controller.withIntent(new Intent("normeno.boitoi.ACTION_PAUSE")).startCommand(0, 2);
        assertFalse(service.isMediaPlaying());

        controller.withIntent(new Intent("normeno.boitoi.ACTION_PLAY")).startCommand(0, 3);
        assertTrue(service.isMediaPlaying());
        // Resuming right after the pause leaves progress at 0.
        assertEquals(0, service.getAudioProgress());
    }
}

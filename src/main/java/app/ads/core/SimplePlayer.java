/*
 * Player facade over an InternalPlayer that adds thread checking, audio focus, volume, audio
 * session, wake lock and video surface handling. The query, playback and volume methods first run
 * verifyThread and then delegate to player. Settings reach renderers as messages from
 * sendRendererMessage, which looks only at the first two entries of renderers for a matching track
 * type. Play-state changes combine the requested state with the result of
 * FocusManager.updateAudioFocus through computePlaybackState and updatePlayWhenReady.
 * analyticsCollector and the listener sets hear about video size or volume only when the value
 * actually changes.
 */
package app.ads.core;

import android.content.Context;
import android.media.AudioTrack;
import android.os.Handler;
import android.view.Surface;

import com.google.android.gms.internal.ads.ix;
import com.google.android.gms.internal.ads.jx;
import com.google.android.gms.internal.ads.o_2;
import com.google.android.gms.internal.ads.u0_2;
import com.google.android.gms.internal.ads.v0_2;
import com.google.android.gms.internal.ads.zzio;
import com.google.android.gms.internal.ads.zzjz;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.TimeoutException;

public final class SimplePlayer extends PlayerBase implements ExtendedPlayer {
    public final com.google.android.gms.internal.ads.mx analyticsCollector;
    public final FocusManager audioFocusManager;
    public final CopyOnWriteArraySet<CueListener> textOutputs;
    /**
     * Reset to an empty list at construction, in stop and in release.
     */
    public List currentCues;
    public final CopyOnWriteArraySet<VolumeListener> audioListeners;
    public PlaybackAudioAttributes audioAttributes;
    public boolean audioRendererFlag;
    public int audioSessionId;
    public AudioTrack audioTrack;
    /**
     * Must hold at least two entries, because the message loops read indices 0 and 1 directly.
     */
    public final com.google.android.gms.internal.ads.jx[] renderers;
    public final InternalPlayer player;
    public final com.google.android.gms.internal.ads.t0_2 threadGuard;
    /**
     * Starts true in the constructor, so verifyThread throws on a wrong thread unless this is
     * turned off.
     */
    public boolean throwOnWrongThread;
    /**
     * Set after the first wrong-thread log, so only that first log carries an
     * IllegalStateException.
     */
    public boolean warnedWrongThread;
    public final CopyOnWriteArraySet<PlaybackListener> videoListeners;
    /**
     * Last output passed to setVideoSurfaceInternal; it is compared by identity to decide whether
     * the old output must be waited on and released.
     */
    public Object videoOutput;
    /**
     * Released and cleared in release, or when it is the videoOutput being replaced.
     */
    public Surface surface;
    /**
     * Last size reported through notifyVideoSize, kept so repeated reports of the same size can be
     * skipped.
     */
    public int videoHeight;
    public int videoWidth;
    public int streamType;
    public final WakeLockController wakeLockManager;
    public VolumeRange volumeRange;
    /**
     * Starts at 1.0 and holds the value after setVolume's v0_2.zzz call; updateVolume multiplies
     * it by the focus manager's multiplier before sending it.
     */
    public float volume;

    public SimplePlayer(PlayerBuilder builder) {
        // Created before the try so that both exit paths below can call threadGuard.zza.
        this.threadGuard = new com.google.android.gms.internal.ads.t0_2(SystemClockSource.DEFAULT);
        // Any Throwable is rethrown after threadGuard.zza, and the same call follows normal
        // completion, so it runs once on either path.
        try {
            final Context applicationContext = builder.context.getApplicationContext();
            this.analyticsCollector = builder.analyticsCollector;
            this.audioAttributes = builder.audioAttributes;
            this.streamType = 1;
            this.audioRendererFlag = false;
            // One ComponentListener serves as all four renderer listeners. It is also the listener
            // for the player, the noisy handler, the focus manager and the wake lock controller.
            ComponentListener componentListener = new ComponentListener(this);
            FrameMetadataListener frameMetadataListener = new FrameMetadataListener();
            this.videoListeners = new CopyOnWriteArraySet<>();
            this.audioListeners = new CopyOnWriteArraySet<>();
            new CopyOnWriteArraySet();
            new CopyOnWriteArraySet();
            this.textOutputs = new CopyOnWriteArraySet<>();
            Handler handler = new Handler(builder.looper);
            // builder.renderersFactory must be a DefaultRendererSource or this cast throws; the
            // renderers are given handler, which runs on builder.looper.
            this.renderers = ((DefaultRendererSource) builder.renderersFactory).createRenderers(handler, componentListener, componentListener, componentListener, componentListener);
            this.volume = 1.0f;
            // When v0_2.a is below 21, the session id comes from a kept AudioTrack. A held track
            // with a nonzero session id is released first, then a new one is made if none is held.
            // In the constructor audioTrack is still null, so a new track is always created here.
            if (v0_2.a < 21) {
                AudioTrack audioTrack = this.audioTrack;
                if (audioTrack != null && audioTrack.getAudioSessionId() != 0) {
                    this.audioTrack.release();
                    this.audioTrack = null;
                }
                if (this.audioTrack == null) {
                    this.audioTrack = new AudioTrack(3, 4000, 4, 2, 2, 0, 0);
                }
                this.audioSessionId = this.audioTrack.getAudioSessionId();
            } else {
                // Otherwise the id is generated from the application context and no AudioTrack is
                // kept.
                this.audioSessionId = MediaConstants.generateAudioSessionId(applicationContext);
            }
            this.currentCues = Collections.emptyList();
            this.throwOnWrongThread = true;
            CommandsBuilder commandsBuilder = new CommandsBuilder();
            // Commands 16 through 23 form the CommandSet handed to the InternalPlayer constructor.
            commandsBuilder.addAll(16, 17, 18, 19, 20, 21, 22, 23);
            CommandSet commands = commandsBuilder.build();
            InternalPlayer internalPlayer =
                    new InternalPlayer(this.renderers, builder.trackSelector, builder.mediaSourceFactory, builder.loadControl, builder.bandwidthMeter, this.analyticsCollector, true, builder.seekParameters, builder.speedControl, 500L, false, builder.clock, builder.looper, this, commands, null);
            this.player = internalPlayer;
            // The same listener is registered through both addListener and addOffloadListener.
            internalPlayer.addListener(componentListener);
            internalPlayer.addOffloadListener(componentListener);
            Handler handler2 = handler;
            new BecomingNoisyHandler(builder.context, handler2, componentListener);
            this.audioFocusManager = new FocusManager(builder.context, handler2, componentListener);
            v0_2.zzc(null, null);
            this.wakeLockManager = new WakeLockController(builder.context, handler2, componentListener);
            // A null audioAttributes from the builder fails here with NullPointerException, before
            // it is sent to the renderers below.
            Objects.requireNonNull(this.audioAttributes);
            this.wakeLockManager.setStreamType(3);
            new WakeLockHolder(builder.context);
            new WifiLockHolder(builder.context);
            // The bounds are read from the wake lock controller after setStreamType(3) has been
            // applied; the first argument is 0.
            this.volumeRange = new VolumeRange(0, this.wakeLockManager.getMinVolume(), this.wakeLockManager.getMaxVolume());
            EventFlags eventFlags = EventFlags.EMPTY;
            // Initial renderer settings. The session id goes with message 102 to track types 1 and
            // 2, the attributes with 3 to type 1, and the stream type with 4 to type 2. The flag
            // goes with 101 to type 1, and the frame listener with 6 and 7 to types 2 and 6. A
            // type reaches a renderer only if one of the first two reports it.
            sendRendererMessage(1, 102, Integer.valueOf(this.audioSessionId));
            sendRendererMessage(2, 102, Integer.valueOf(this.audioSessionId));
            sendRendererMessage(1, 3, this.audioAttributes);
            sendRendererMessage(2, 4, Integer.valueOf(this.streamType));
            sendRendererMessage(1, 101, Boolean.valueOf(this.audioRendererFlag));
            sendRendererMessage(2, 6, frameMetadataListener);
            sendRendererMessage(6, 7, frameMetadataListener);
        } catch (Throwable th) {
            this.threadGuard.zza();
            throw th;
        }
        this.threadGuard.zza();
    }

    public static void resetIfReady(SimplePlayer player) {
        // Proceeds only for playback states 2 and 3; getPlaybackState already performs the thread
        // check before the early return.
        int playbackState = player.getPlaybackState();
        if (playbackState != 2 && playbackState != 3) {
            return;
        }
        player.verifyThread();
        player.player.isSleepingForOffload();
        player.isPlaying();
        player.isPlaying();
    }

    public final void setVideoSurfaceInternal(Object surface) {
        // Collects the messages sent, so they can be awaited when an old output is replaced.
        ArrayList arrayList = new ArrayList();
        // Only the first two renderers are addressed.
        for (int i = 0; i < 2; i++) {
            jx renderer = this.renderers[i];
            // Only those of the first two renderers whose zza() returns 2 get message type 1 with
            // the new surface.
            if (renderer.zza() == 2) {
                ix message = this.player.createMessage(renderer);
                message.zzb(1);
                message.zzd(surface);
                message.zzg();
                arrayList.add(message);
            }
        }
        Object obj = this.videoOutput;
        // Waiting happens only when a different previous output exists; a first assignment, or
        // passing the same object again, skips it.
        if (obj != null && obj != surface) {
            try {
                Iterator it = arrayList.iterator();
                // Each message is awaited with zzk(2000L), and the first failure ends the loop. An
                // interrupt re-sets the thread's interrupt flag, and a TimeoutException stops the
                // player through stopWithError(false, ...) with a zzjz(3) error.
                while (it.hasNext()) {
                    ((ix) it.next()).zzk(2000L);
                }
            } catch (InterruptedException unused) {
                Thread.currentThread().interrupt();
            } catch (TimeoutException unused2) {
                this.player.stopWithError(false, zzio.zzb(new zzjz(3)));
            }
            Object obj2 = this.videoOutput;
            Surface surface2 = this.surface;
            // The old output is released only when it is the Surface held in surface.
            if (obj2 == surface2) {
                surface2.release();
                this.surface = null;
            }
        }
        this.videoOutput = surface;
    }

    public final void notifyVideoSize(int width, int height) {
        // Only a real change updates the fields and notifies analyticsCollector and every video
        // listener; for example, reporting 0×0 twice notifies only once.
        if (width != this.videoWidth || height != this.videoHeight) {
            this.videoWidth = width;
            this.videoHeight = height;
            this.analyticsCollector.zzU(width, height);
            Iterator<PlaybackListener> it = this.videoListeners.iterator();
            while (it.hasNext()) {
                it.next().onSizeChanged(width, height);
            }
        }
    }

    public final void updateVolume() {
        // Sent to track type 1 as message 2; for example, volume 0.5 with multiplier 0.2 sends
        // 0.1.
        sendRendererMessage(1, 2, this.volume * this.audioFocusManager.getVolumeMultiplier());
    }

    public final void updatePlayWhenReady(final boolean playWhenReady, final int focusResult, final int reason) {
        // Worked cases: playWhenReady true with focusResult 0 gives (true, 1), with 1 gives (true,
        // 0), and with -1 gives (false, 0). playWhenReady false always gives (false, 0).
        this.player.setPlayWhenReady(playWhenReady && focusResult != -1, (!playWhenReady || focusResult == -1 || focusResult == 1) ? 0 : 1, reason);
    }

    public final void verifyThread() {
        // threadGuard.zzd runs on every call, before the thread comparison.
        this.threadGuard.zzd();
        // The expected thread is the one owning the player's application looper.
        if (Thread.currentThread() != this.player.getApplicationLooper().getThread()) {
            String warning = com.google.android.gms.internal.ads.v0_2.zzv("Player is accessed on the wrong thread.\nCurrent thread: '%s'\nExpected thread: '%s'\nSee https://exoplayer.dev/issues/player-accessed-on-wrong-thread", Thread.currentThread().getName(), this.player.getApplicationLooper().getThread().getName());
            // In log-only mode the warning is logged through u0_2.zza, with an
            // IllegalStateException attached only the first time.
            if (!this.throwOnWrongThread) {
                u0_2.zza("SimpleExoPlayer", warning, this.warnedWrongThread ? null : new IllegalStateException());
                this.warnedWrongThread = true;
                return;
            }
            throw new IllegalStateException(warning);
        }
    }

    public final void sendRendererMessage(int trackType, int messageType, Object payload) {
        // Only the first two renderers are addressed.
        for (int i = 0; i < 2; i++) {
            jx renderer = this.renderers[i];
            if (renderer.zza() == trackType) {
                ix message = this.player.createMessage(renderer);
                message.zzb(messageType);
                message.zzd(payload);
                message.zzg();
            }
        }
    }

    @Override
    public final int getCurrentAdIndexInAdGroup() {
        verifyThread();
        this.player.getCurrentAdIndexInAdGroup();
        return -1;
    }

    @Override
    public final long getContentPosition() {
        verifyThread();
        return this.player.getContentPosition();
    }

    @Override
    public final MediaTimeline getCurrentTimeline() {
        verifyThread();
        return this.player.getCurrentTimeline();
    }

    @Override
    public final int getRendererCount() {
        verifyThread();
        this.player.getRendererCount();
        return 2;
    }

    public final void setVideoSurface(Surface surface) {
        verifyThread();
        setVideoSurfaceInternal(surface);
        // A null surface reports size 0×0 and any other surface -1×-1 through notifyVideoSize.
        int size = surface == null ? 0 : -1;
        notifyVideoSize(size, size);
    }

    public final void setVolume(float value) {
        verifyThread();
        // The value is passed through v0_2.zzz with 0.0f and 1.0f before the comparison below.
        float clampedVolume = v0_2.zzz(value, 0.0f, 1.0f);
        // An unchanged value returns early, so the renderers, analyticsCollector and listeners
        // hear only real changes.
        if (this.volume == clampedVolume) {
            return;
        }
        this.volume = clampedVolume;
        updateVolume();
        this.analyticsCollector.zzT(clampedVolume);
        Iterator<VolumeListener> it = this.audioListeners.iterator();
        while (it.hasNext()) {
            it.next().onVolumeChanged(clampedVolume);
        }
    }

    public final void addAnalyticsListener(PlaybackAnalyticsListener listener) {
        this.analyticsCollector.zzN(listener);
    }

    @Override
    public final int getPlaybackState() {
        verifyThread();
        return this.player.getPlaybackState();
    }

    public final void removeAnalyticsListener(PlaybackAnalyticsListener listener) {
        this.analyticsCollector.zzO(listener);
    }

    public final void prepare() {
        verifyThread();
        boolean playing = isPlaying();
        // Uses the current isPlaying() as the requested state and 2 as the second argument. Focus
        // and play-when-ready are updated before player.prepare runs.
        int focusResult = this.audioFocusManager.updateAudioFocus(playing, 2);
        int playbackState = computePlaybackState(playing, focusResult);
        updatePlayWhenReady(playing, focusResult, playbackState);
        this.player.prepare();
    }

    @Override
    public final void setPlaying(boolean playWhenReady) {
        verifyThread();
        // Passes the current playback state as the second argument to updateAudioFocus.
        int focusResult = this.audioFocusManager.updateAudioFocus(playWhenReady, getPlaybackState());
        updatePlayWhenReady(playWhenReady, focusResult, computePlaybackState(playWhenReady, focusResult));
    }

    public final void setMediaSource(o_2 source) {
        verifyThread();
        this.player.setMediaSources(Collections.singletonList(source), true);
    }

    public final boolean isPlaying() {
        verifyThread();
        return this.player.isPlaying();
    }

    @Override
    public final void seekTo(final int windowIndex, final long positionMs) {
        verifyThread();
        // analyticsCollector.zzS runs before the seek reaches the player.
        this.analyticsCollector.zzS();
        this.player.seekTo(windowIndex, positionMs);
    }

    @Override
    public final void stop(final boolean reset) {
        verifyThread();
        // Focus is updated with the current playing state and 1 before the player stops; cues are
        // cleared afterwards.
        this.audioFocusManager.updateAudioFocus(isPlaying(), 1);
        this.player.stopWithError(false, null);
        this.currentCues = Collections.emptyList();
    }

    @Deprecated
    public final void setThrowsWhenUsingWrongThread(boolean throwsWhenUsingWrongThread) {
        this.throwOnWrongThread = false;
    }

    @Override
    public final void release() {
        verifyThread();
        // The AudioTrack kept for the session id is released only in the branch where v0_2.a is
        // below 21, matching where the constructor created it.
        if (v0_2.a < 21) {
            AudioTrack audioTrack = this.audioTrack;
            if (audioTrack != null) {
                audioTrack.release();
                this.audioTrack = null;
            }
        }
        // The wake lock and focus helpers are released before the player, and
        // analyticsCollector.zzQ runs after it.
        this.wakeLockManager.release();
        this.audioFocusManager.release();
        this.player.release();
        this.analyticsCollector.zzQ();
        // The held surface is released and then nulled, so it is not released twice.
        Surface surface = this.surface;
        if (surface != null) {
            surface.release();
            this.surface = null;
        }
        this.currentCues = Collections.emptyList();
    }

    @Override
    public final int getCurrentWindowIndex() {
        verifyThread();
        return this.player.getCurrentWindowIndex();
    }

    @Override
    public final int getCurrentPeriodIndex() {
        verifyThread();
        return this.player.getCurrentPeriodIndex();
    }

    @Override
    public final long getDuration() {
        verifyThread();
        return this.player.getDuration();
    }

    @Override
    public final long getCurrentPosition() {
        verifyThread();
        return this.player.getCurrentPosition();
    }

    @Override
    public final long getBufferedPosition() {
        verifyThread();
        return this.player.getBufferedPosition();
    }

    @Override
    public final long getTotalBufferedDuration() {
        verifyThread();
        return this.player.getTotalBufferedDuration();
    }

    @Override
    public final boolean isPlayingAd() {
        verifyThread();
        return this.player.isPlayingAd();
    }

    @Override
    public final int getCurrentAdGroupIndex() {
        verifyThread();
        return this.player.getCurrentAdGroupIndex();
    }

    public static int computePlaybackState(boolean playWhenReady, int focusResult) {
        // Returns 2 only when playWhenReady is true and focusResult is not 1. (true, 0) gives 2,
        // (true, 1) gives 1, and false gives 1 for any focusResult.
        if (playWhenReady && focusResult != 1) {
            return 2;
        }
        return 1;
    }

    @Override
    @Deprecated
    public final void prepareSource(o_2 source) {
        throw null;
    }

    @Override
    public final com.google.android.gms.internal.ads.ix createMessage(com.google.android.gms.internal.ads.hx target) {
        throw null;
    }

    @Override
    public final void addListener(PlayerListener listener) {
        throw null;
    }

    @Override
    public final void removeListener(PlayerListener listener) {
        throw null;
    }
}

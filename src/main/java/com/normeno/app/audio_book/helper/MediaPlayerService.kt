/*
 * Plays encrypted audiobook audio in an Android service that clients can both start and bind to.
 * onStartCommand loads the chapter list and the current chapter and audio indices from
 * AudioBookStorage, requests audio focus, and builds the media session. It then builds an
 * ExoPlayer whose source is read through DecryptingDataSourceFactory, using a stored AES key and
 * the current audio's Base64 IV. Commands arrive three ways: local broadcasts handled by
 * controlReceiver, MediaSessionCompat callbacks, and notification PendingIntents that re-enter
 * onStartCommand and are forwarded to the transport controls. Every path shares chapters,
 * chapterIndex, audioIndex, resumePosition and player, and most methods need audioBookPref, which
 * only onStartCommand initializes. When a track ends, onPlaybackStateChanged persists the next
 * indices and file path, rebuilds the player and refreshes the notification.
 */
package com.normeno.app.audio_book.helper

import android.Manifest
import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.session.MediaSessionManager
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.os.RemoteException
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.telephony.PhoneStateListener
import android.telephony.TelephonyCallback
import android.telephony.TelephonyManager
import android.util.Base64
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.media.app.NotificationCompat.MediaStyle
import androidx.media.session.MediaButtonReceiver
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes as ExoAudioAttributes
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.normeno.app.audio_book.model.AudioBookChapter
import com.normeno.app.epub.db.RidmeDatabase
import com.normeno.app.epub.util.AppUtils
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import app.audiobook.dao.AudioBookDao
import media.DecryptionListener
import normeno.boitoi.R
import app.session.UserSessionManager
import app.audiobook.storage.AudioBookStorage
import streaming.DecryptingDataSourceFactory
import streaming.LocalServer
import timber.log.Timber
import ui.AppPreferences
import ui.ToastHelper
import java.io.File
import java.nio.charset.Charset
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Listens to ExoPlayer so playback state changes and errors reach onPlaybackStateChanged and
 * onPlayerError. It also listens for audio focus, so the focus requests made in requestAudioFocus,
 * on either API path, report changes to onAudioFocusChange.
 */
class MediaPlayerService : Service(), Player.EventListener,
    AudioManager.OnAudioFocusChangeListener {
    /**
     * Also acts as the "session already built" flag. initMediaSession returns early while it is
     * non-null, and onStartCommand only builds the session and player while it is null. Setting it
     * to null, as the override branch of onStartCommand does, forces both to be rebuilt on that
     * start.
     */
    private var mediaSessionManager: MediaSessionManager? = null
    private var mediaSession: MediaSessionCompat? = null
    /**
     * Taken from the session's own controller. onStartCommand forwards notification actions
     * through it, so they reach the MediaSessionCompat.Callback installed in initMediaSession.
     */
    private var transportControls: MediaControllerCompat.TransportControls? = null
    /**
     * Base64 IV string of the current audio. isChapterDownloaded passes it to the DAO as part of
     * the lookup, so it must be set to the audio being checked before that call.
     */
    private var initializationVector: String? = null

    /**
     * Set only through setExitCompletely. Once true, the end of a track no longer advances to the
     * next audio and state logging stops.
     */
    private var exitCompletely = false
    /**
     * Created lazily the first time preparePlayer runs with local-storage playback, then reused
     * for the rest of the service's life. onTaskRemoved stops it.
     */
    private var localServer: LocalServer? = null

    private var audioBookDao: AudioBookDao? = null
    private lateinit var audioBookPref: AudioBookStorage
    private var localFileUri: String = ""
    /**
     * Updated by isChapterDownloaded only when the DAO returns a record. When no record is found
     * it keeps the value from the previous lookup.
     */
    private var isChapterInLocalStorage = false

    private var player: SimpleExoPlayer? = null
    /**
     * The cipher, secretKey and ivSpec fields are rebuilt in preparePlayer for each new player and
     * handed to DecryptingDataSourceFactory.
     */
    private var cipher: Cipher? = null
    private var secretKey: SecretKeySpec? = null
    private var ivSpec: IvParameterSpec? = null

    private var audioManager: AudioManager? = null
    /**
     * A playback position in milliseconds. Pauses, seek broadcasts, start intents and notification
     * fast-forward or rewind all write it. resetAndPrepare sets it to 0 so a new audio starts from
     * its beginning.
     */
    private var resumePosition = 0
    /**
     * Marks a pause caused by phone call state, so that only such a pause is undone when the call
     * goes idle.
     */
    private var pausedByCall = false

    private var phoneStateListener: PhoneStateListener? = null
    private var telephonyManager: TelephonyManager? = null
    private val binder: IBinder = ServiceBinder()
    /**
     * Replaced wholesale from storage on every onStartCommand. The indices below address
     * chapters[chapterIndex].audios[audioIndex], and -1 means no selection; they are range-checked
     * in onStartCommand and playAudioFromStart.
     */
    private var chapters: ArrayList<AudioBookChapter> = ArrayList()
    private var chapterIndex = -1
    private var audioIndex = -1
    /**
     * Registered through LocalBroadcastManager in onCreate, so it reacts to this action only when
     * it is broadcast inside the app process. preparePlayer also turns on ExoPlayer's own noisy
     * handling.
     */
    private val noisyReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            //pause audio on ACTION_AUDIO_BECOMING_NOISY
            pauseIfPlaying()
            try {
                //Update playback status
                setPlaybackStatus(PlaybackState.PAUSED, "becomingNoisyReceiver")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    /**
     * One-shot start offset for the next prepared player. preparePlayer seeks here instead of to
     * resumePosition when it is 0 or more, then resets it to -1 so later rebuilds start normally.
     */
    private var switchStartPosition = -1
    /**
     * Handles the local control broadcasts whose actions onCreate registers. Some of them are also
     * sent by this service itself, for example through broadcastPauseOrResume, so they loop back
     * into this receiver.
     */
    private val controlReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "normeno.boitoi.PlayNewAudio" -> {
                    switchStartPosition =
                        intent.getIntExtra("audio_start_position_for_switching_from_remote_to_local", -1)

                    // playAudioFromStart rereads the indices and rebuilds the player. Because
                    // resetAndPrepare zeroes resumePosition, the offset stored just above is the
                    // only way this action can start mid-audio.
                    playAudioFromStart()
                }

                "normeno.boitoi.PauseAudio" -> {
                    Timber.i("BroadCast: PAUSE_AUDIO")
                    //pause audio
                    pauseIfPlaying()
                    try {
                        //Update playback status
                        setPlaybackStatus(PlaybackState.PAUSED, "pauseAudioFromButton")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                "normeno.boitoi.ResumeAudio" -> {
                    //resume position has to be broadcast via intent
                    resumePosition =
                        intent.getIntExtra("normeno.boitoi.ACTION_RESUME", resumePosition)
                    Timber.i("BroadCast:: RESUME_AUDIO: $resumePosition")
                    playAudio()
                    try {
                        //Update playback status
                        setPlaybackStatus(PlaybackState.PLAYING, "resumeAudio")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                "normeno.boitoi.StopAudioBook" -> {
                    Timber.i("BroadCast: PAUSE_AUDIO")
                    // Clears the notification and mini-player flag and stops a playing player
                    // before asking the service to stop. onDestroy then releases the player.
                    removeNotification()
                    stopPlayer()
                    stopSelf()
                }

                "normeno.boitoi.SeekAudio" -> {
                    val seekDirection = intent.getStringExtra("audio_seek_direction")
                    Timber.i("seekDirection: $seekDirection")

                    // With a direction and no explicit amount, the position moves by the
                    // fast-forward/rewind preference in seconds. For example, a preference of 10
                    // and a current position of 65000 ms give 75000 forward or 55000 backward. An
                    // explicit amount wins over the preference. Without a direction, the extra is
                    // an absolute position, or resumePosition if it is absent.
                    val startPosition =
                        if (seekDirection != null) {
                            val audioSeekAmount =
                                intent.getIntExtra("audio_start_position", -1) // -1 means amount was not defined
                            if (audioSeekAmount == -1) {
                                val fastForwardRewindTime =
                                    AppPreferences(context).audioBookFastForwardRewindPref * 1000 // convert seconds to millis
                                val seekMilli = if (seekDirection == "normeno.boitoi.ACTION_FAST_FORWARD") {
                                    (player?.currentPosition?.toInt() ?: 0) + fastForwardRewindTime
                                } else {
                                    (player?.currentPosition?.toInt() ?: 0) - fastForwardRewindTime
                                }
                                seekMilli
                            } else {
                                audioSeekAmount
                            }
                        } else {
                            intent.getIntExtra("audio_start_position", resumePosition)
                        }

                    resumePosition = startPosition
                    Timber.i("resumePos: $resumePosition")
                    // seekAudioAndBuildNotification seeks to resumePosition, so resumePosition
                    // must be assigned first, as it is just above.
                    seekAudioAndBuildNotification("broadcastSeekAudio")
                }

                "normeno.boitoi.ResetPlaybackSpeed" -> {
                    val newPlayBackSpeed =
                        intent.getFloatExtra("audio_book_playback_speed", 1.0f)
                    Timber.i("newPlaybackSpeed: $newPlayBackSpeed")
                    // reset playback speed only when the player exists
                    if (player != null) {
                        player!!.playbackParameters = PlaybackParameters(newPlayBackSpeed)
                        // The speed reported to the media session comes from getPlaybackSpeed,
                        // which reads the stored label rather than the value just applied. The
                        // next STATE_READY also reapplies the stored speed.
                        updatePlaybackState()
                    }
                }

                "normeno.boitoi.ReadPhoneStatePermission" -> {
                    // A false or missing extra is ignored. registerPhoneStateListener itself
                    // broadcasts this same action without the extra when it needs the UI to ask
                    // for the permission, and that broadcast also lands here.
                    val isPermissionGranted =
                        intent.getBooleanExtra("phone_state_read_permission", false)
                    if (isPermissionGranted) {
                        registerPhoneStateListener()
                    }
                }
            }
        }
    }
    /**
     * Passed to setOngoing in sendNotification: true after a PLAYING status, false after PAUSED,
     * so a paused notification can be swiped away.
     */
    private var ongoing = false

    /**
     * Set by onStartCommand when it builds the session. The next sendNotification promotes the
     * service to the foreground once with the built notification, then clears the flag.
     */
    private var needsForeground = false
    /**
     * Together with playPauseAction below, this describes the middle notification button.
     * setPlaybackStatus swaps both to pause while playing and to play while paused.
     */
    private var playPauseIcon = R.drawable.ic_pause_white
    private var playPauseAction: PendingIntent? = null
    private lateinit var notification: Notification


    /**
     * Whole seconds, by integer division. For example, 125900 ms gives 125, and the value is 0
     * when no player exists.
     */
    val audioProgress: Int
        get() = if (player != null) {
            (player!!.currentPosition.toInt() / 1000)
        } else 0

    /**
     * Seeks to the current resumePosition. Callers set resumePosition first; the label is only
     * passed on for logging.
     */
    private fun seekAudioAndBuildNotification(soughtAudioFrom: String) {
        seekTo(resumePosition, "seekAudioAndBuildNotification: $soughtAudioFrom")
    }

    /**
     * Builds an intent that restarts this service with an action string, which onStartCommand
     * matches and forwards to the transport controls. Codes map as 0 play, 1 pause, 2 fast forward
     * and 3 rewind; any other code yields null. The code is also used as the request code, so the
     * four PendingIntents never replace one another.
     */
    private fun getPlaybackActionIntent(playBackAction: Int): PendingIntent? {
        Timber.i("playBackAction: $playBackAction")
        val playbackAction = Intent(this, MediaPlayerService::class.java)
        // On Android S and later a PendingIntent must declare its mutability, so it is made
        // immutable there; older versions pass no flags.
        val pendingIntentFlags =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE
            else 0

        return when (playBackAction) {
            0 -> {
                // Play
                playbackAction.action = "normeno.boitoi.ACTION_PLAY"
                PendingIntent.getService(this, playBackAction, playbackAction, pendingIntentFlags)
            }

            1 -> {
                // Pause
                playbackAction.action = "normeno.boitoi.ACTION_PAUSE"
                PendingIntent.getService(this, playBackAction, playbackAction, pendingIntentFlags)
            }

            2 -> {
                // Fast Forward
                playbackAction.action = "normeno.boitoi.ACTION_FAST_FORWARD"
                PendingIntent.getService(this, playBackAction, playbackAction, pendingIntentFlags)
            }

            3 -> {
                // Rewind
                playbackAction.action = "normeno.boitoi.ACTION_REWIND"
                PendingIntent.getService(this, playBackAction, playbackAction, pendingIntentFlags)
            }

            else -> {
                null
            }
        }
    }

    /**
     * Receives the outcome of the image load started in setPlaybackStatus. Both success and
     * failure end in sendNotification, with the bundled player background used on failure, so
     * every status change ends with a rebuilt notification.
     */
    private var bitmapTarget: Target = object : Target {
        override fun onPrepareLoad(placeHolderDrawable: Drawable) {
            // nothing to do before the image is loaded
        }

        override fun onBitmapFailed(e: Exception, errorDrawable: Drawable?) {
            ContextCompat.getDrawable(
                this@MediaPlayerService,
                R.drawable.bg_audio_book_player
            )?.let { sendNotification(it.toBitmap()) }
        }

        override fun onBitmapLoaded(loadedImage: Bitmap, from: Picasso.LoadedFrom) {
            sendNotification(loadedImage)
        }
    }

    /**
     * First pushes the session playback state, then sets the middle button and ongoing flag, then
     * starts an asynchronous image load. The notification itself is only posted later, from
     * bitmapTarget. Statuses other than PLAYING and PAUSED only refresh the session state and the
     * image.
     */
    fun setPlaybackStatus(playbackStatus: PlaybackState, calledFrom: String) {
        Timber.e("playbackStatus: $playbackStatus, calledFrom: $calledFrom")
        updatePlaybackState()
        when (playbackStatus) {
            PlaybackState.PLAYING -> {
                // show the pause button while playing
                playPauseIcon = R.drawable.ic_pause_white
                ongoing = true
                // Leaves the foreground while keeping the current notification. The service
                // re-enters the foreground only through needsForeground in sendNotification.
                stopForeground(false)
                playPauseAction = getPlaybackActionIntent(1)
            }

            PlaybackState.PAUSED -> {
                // show the play button while paused
                stopForeground(true)
                ongoing = false
                playPauseIcon = R.drawable.ic_play_white
                playPauseAction = getPlaybackActionIntent(0)
            }

            else -> {}
        }

        // load the background image of the current audio for the notification
        try {
            // Built from the indices stored in audioBookPref, not from the fields, plus the stored
            // background-image index: the book path, a separator, then that image's name. Any
            // missing preference or out-of-range index throws here, and the catch loads the
            // bundled background instead.
            val currentImagePath = audioBookPref.loadActiveAudioBookPath() + File.separator +
                    chapters[audioBookPref.loadCurrentChapterIndex("getCurrentImagePath")]
                        .audios[audioBookPref.loadCurrentAudioIndex("getCurrentImagePath")]
                        .images[audioBookPref.loadCurrentBgImageIndex()].image
            Timber.e("currImagePath: $currentImagePath")
            Picasso.get().load(currentImagePath).placeholder(R.drawable.place_holder_for_book)
                .into(bitmapTarget)
        } catch (e: Exception) {
            Picasso.get().load(R.drawable.bg_audio_book_player)
                .placeholder(R.drawable.place_holder_for_book).into(bitmapTarget)
            e.printStackTrace()
        }
    }

    /**
     * Uses the same id that sendNotification posts to. The channel is created only on O and later,
     * so only IMPORTANCE_LOW ever reaches it.
     */
    private fun createNotificationChannel2() {
        val importance =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) NotificationManager.IMPORTANCE_LOW
            else NotificationManager.IMPORTANCE_NONE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel("media_playback_channel", "Media playback", importance)
            channel.description = "Media playback controls"
            channel.setShowBadge(true)
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * Does nothing until onStartCommand has initialized audioBookPref. The content text is the
     * current chapter title, or blank when chapterIndex is out of range, for example -1.
     */
    private fun sendNotification(loadedImage: Bitmap) {
        val channelId = "media_playback_channel"

        if (::audioBookPref.isInitialized) {
            val currentAudioTitle =
                try {
                    chapters[chapterIndex].title
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }

            // Create a new Notification
            notification =
                NotificationCompat.Builder(
                    this, channelId
                )
                    .setShowWhen(false)
                    // Set the Notification style
                    .setStyle(
                        MediaStyle() // Attach our MediaSession token
                            .setMediaSession(mediaSession?.sessionToken)
                            .setShowActionsInCompactView(0, 1, 2)
                    ) // Set the Notification color
                    .setColor(
                        ContextCompat.getColor(this, R.color.red_background_of_delete_icon_on_checkout_items)
                    )
                    // Set the large and small icons
                    .setLargeIcon(loadedImage)
                    .setSmallIcon(
                        R.drawable.ic_speaker_for_audio_book_common
                    )
                    // Set Notification content information
                    .setContentText(currentAudioTitle) // Set the chapter title
                    .setContentTitle(
                        audioBookPref.loadActiveAudioBookName()
                    ) // Set book title
                    .setOngoing(ongoing) // Set whether the notification is ongoing
                    // Add some playback controls
                    .addAction(
                        R.drawable.ic_fast_rewind_white, "rewind",
                        getPlaybackActionIntent(3)
                    ) // rewind
                    .addAction(playPauseIcon, "pause", playPauseAction)
                    .addAction(
                        R.drawable.ic_fast_forward_white, "fast_forward",
                        getPlaybackActionIntent(2)
                    ) // fast_forward
                    .build()

            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            // The same NOTIFICATION_ID is used on every call, so each status change replaces the
            // one notification instead of adding another.
            notificationManager.notify(NOTIFICATION_ID, notification)
            if (needsForeground) {
                startForeground(NOTIFICATION_ID, notification)
                needsForeground = false
            }
        }
    }


    /**
     * Only informs the UI of the direction through a boolean extra. The service has already seeked
     * before this is sent.
     */
    private fun sendSeekBroadcastToActivity(isFastForward: Boolean) {
        val broadCastSeekButtonAction = Intent("normeno.boitoi.SeekAudio")
        broadCastSeekButtonAction.putExtra(
            "normeno.boitoi.ACTION_FAST_FORWARD",
            isFastForward
        )

        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(broadCastSeekButtonAction)
    }

    //Used to pause/resume MediaPlayer
    @Throws(RemoteException::class)
    private fun initMediaSession() {
        // Makes the method idempotent. onStartCommand resets mediaSessionManager to null when it
        // needs a fresh session.
        if (mediaSessionManager != null) return  //mediaSessionManager exists
        mediaSessionManager =
            getSystemService(MEDIA_SESSION_SERVICE) as MediaSessionManager

        // On S and later the session is given an explicit media-button receiver component and an
        // immutable broadcast PendingIntent. The inner version check is therefore always true in
        // that branch.
        mediaSession =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val mbrCompatComponent =
                    MediaButtonReceiver.getMediaButtonReceiverComponent(applicationContext)
                val mediaSessionFlag =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0
                // Create a new MediaSessionCompat.
                MediaSessionCompat(
                    applicationContext,
                    "AudioPlayer",
                    mbrCompatComponent,
                    PendingIntent.getBroadcast(
                        applicationContext,
                        0,
                        Intent(Intent.ACTION_MEDIA_BUTTON).setComponent(mbrCompatComponent),
                        mediaSessionFlag
                    )
                )
            } else {
                // Create a new MediaSessionCompat.
                MediaSessionCompat(
                    applicationContext,
                    "AudioPlayer"
                )
            }

        // Get MediaSessions transport controls.
        transportControls = mediaSession!!.controller?.transportControls

        // Set MediaSession -> ready to receive media commands.
        mediaSession!!.isActive = true

        // Indicate that the MediaSession handles transport control commands
        // through its MediaSessionCompat.Callback.
        mediaSession!!.setFlags(MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS)

        // The notification action path ends here: PendingIntent, then onStartCommand, then
        // transportControls, then this callback.
        mediaSession!!.setCallback(object : MediaSessionCompat.Callback() {
            override fun onPlay() {
                super.onPlay()
                Timber.i("mediaSessionCallback: onPlay")
                // Playback only resumes if audio focus is granted; otherwise the request is logged
                // and nothing changes.
                if (requestAudioFocus()) {
                    try {
                        playAudio()
                        setPlaybackStatus(PlaybackState.PLAYING, "mediaSession onPlay callback")
                        // controlReceiver is registered for ResumeAudio, so this broadcast also
                        // re-enters it. That runs playAudio and setPlaybackStatus a second time
                        // while leaving resumePosition unchanged, since no resume extra is
                        // attached.
                        broadcastPauseOrResume(shouldPause = false)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    Timber.w("Requesting Audio Focus Failed")
                }
            }

            override fun onPause() {
                super.onPause()
                Timber.i("mediaSessionCallback: onPause")
                try {
                    pauseIfPlaying()
                    setPlaybackStatus(PlaybackState.PAUSED, "mediaSession onPause callback")
                    // The PauseAudio broadcast also reaches controlReceiver, which calls
                    // pauseIfPlaying again. That call finds the player already paused and does
                    // nothing.
                    broadcastPauseOrResume(shouldPause = true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onStop() {
                super.onStop()
                Timber.i("mediaSessionCallback: onStop")
                // Stopping only removes the notifications and ends the service. onDestroy is what
                // stops and releases the player.
                removeNotification()
                //Stop the service
                stopSelf()
            }

            override fun onSeekTo(pos: Long) {
                super.onSeekTo(pos)
                Timber.i("mediaSessionCallback: onSeekTo")
                // Marks the status as PLAYING after any seek, whatever the player was doing
                // before.
                seekTo(pos.toInt(), "mediaSessionCallback")
                setPlaybackStatus(PlaybackState.PLAYING, "mediaSession onSeekTo callback")
            }

            // Next and previous are used as fast forward and rewind. onStartCommand sets
            // resumePosition to the target before calling skipToNext or skipToPrevious, and the
            // seek here jumps to it.
            override fun onSkipToNext() {
                super.onSkipToNext()
                Timber.i("mediaSessionCallback: onSkipToNext[AKA FastForward]")
                seekAudioAndBuildNotification("onSkipToNext")
                sendSeekBroadcastToActivity(true)
            }

            override fun onSkipToPrevious() {
                super.onSkipToPrevious()
                Timber.i("mediaSessionCallback: onSkipToPrevious[AKA Rewind]")
                seekAudioAndBuildNotification("onSkipToPrevious")
                sendSeekBroadcastToActivity(false)
            }
        })
    }

    @Suppress("DEPRECATION")
    inner class CallStateCallback : TelephonyCallback(), TelephonyCallback.CallStateListener {
        override fun onCallStateChanged(state: Int) {
            handleIncomingCall(state)
        }
    }

    /**
     * Created only on S and later. registerPhoneStateListener and onDestroy both check it for null
     * before use.
     */
    private val telephonyCallback: CallStateCallback? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) CallStateCallback()
        else null

    /**
     * Ringing or off-hook pauses playback and sets pausedByCall whenever a player exists. The next
     * idle state clears the flag and calls playAudio only if the flag was set.
     */
    private fun handleIncomingCall(callState: Int) {
        when (callState) {
            TelephonyManager.CALL_STATE_RINGING,
            TelephonyManager.CALL_STATE_OFFHOOK -> {
                if (player != null) {
                    pauseIfPlaying()
                    pausedByCall = true
                }
            }

            TelephonyManager.CALL_STATE_IDLE -> {
                if (player != null) {
                    //Incoming Call ended
                    if (pausedByCall) {
                        //resume playback
                        pausedByCall = false
                        playAudio()
                    }
                }
            }
        }
    }

    /**
     * Called from onCreate, and again when the UI broadcasts that READ_PHONE_STATE was granted. On
     * S and later, registration happens only with that permission; otherwise the UI is asked to
     * request it. Before S a PhoneStateListener is registered unconditionally.
     */
    @SuppressLint("MissingPermission")
    @Suppress("DEPRECATION")
    fun registerPhoneStateListener() {
        telephonyManager = getSystemService(TELEPHONY_SERVICE) as TelephonyManager

        phoneStateListener = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            object : PhoneStateListener() {
                override fun onCallStateChanged(state: Int, phoneNumber: String) {
                    handleIncomingCall(state)
                }
            }
        } else null

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED
            ) {
                // Listen for call state changes
                if (telephonyCallback != null) {
                    telephonyManager?.registerTelephonyCallback(
                        mainExecutor, telephonyCallback
                    )
                }
            } else {
                // ask the UI to request the phone state permission
                val permissionIntent = Intent("normeno.boitoi.ReadPhoneStatePermission")
                // This broadcast carries no permission extra, so when controlReceiver receives its
                // own copy the boolean defaults to false and nothing is registered.
                LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(permissionIntent)
            }
        } else {
            if (phoneStateListener != null) {
                //Listen for new Phone Calls
                telephonyManager!!.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE)
            }
        }
    }

    // OnAudioFocusChangeListener: AudioFocus
    override fun onAudioFocusChange(focusState: Int) {
        // Both permanent and transient focus loss pause a playing player in the same order:
        // PauseAudio is broadcast, then the paused notification is built, then the player is
        // paused. Ducking sets the volume to full (1.0f) and keeps playing. Focus gain has no
        // branch, so playback does not resume automatically.
        when (focusState) {
            AudioManager.AUDIOFOCUS_LOSS ->             //Lost focus for an unbounded amount of time: pause playback
                if (player != null) {
                    if (player!!.isPlaying) {
                        broadcastPauseOrResume(true)
                        setPlaybackStatus(PlaybackState.PAUSED, "audioFocusLossDueToAnotherAppGainingAudioFocusMaybe")
                        player!!.pause()
                    }
                }

            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT ->             //Lost focus for a short time, but we have to stop
                //playback. We don't release the media player because playback is likely to resume
                if (player != null) {
                    if (player!!.isPlaying) {
                        broadcastPauseOrResume(true)
                        setPlaybackStatus(PlaybackState.PAUSED, "headphoneClick")
                        player!!.pause()
                    }
                }

            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK ->             //Lost focus for a short time, but it's ok to keep playing
                if (player != null) {
                    if (player!!.isPlaying) player!!.volume = 1.0f
                }
        }
    }

    /**
     * Every bind returns the same ServiceBinder, which hands clients this instance for direct
     * calls such as setExitCompletely or audioProgress.
     */
    override fun onBind(intent: Intent?): IBinder {
        Timber.e("onBind")
        return binder
    }

    /**
     * Registers both receivers before the service starts itself. The start runs onStartCommand
     * even when the service was only bound. On O and later the platform expects startForeground
     * soon after startForegroundService; here that happens in sendNotification once
     * needsForeground is set and the notification image has loaded.
     */
    override fun onCreate() {
        super.onCreate()
        Timber.e("onCreate")

        // Manage incoming phone calls during playback.
        //Pause MediaPlayer on incoming call, Resume on hang up.
        registerPhoneStateListener()

        // Pause when the audio becomes noisy -- BroadcastReceiver
        val becomingNoisyFilter = IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
        LocalBroadcastManager.getInstance(applicationContext).registerReceiver(
            noisyReceiver, becomingNoisyFilter
        )

        // Listen for playback controls -- BroadcastReceiver
        val controlsIntentFilter = IntentFilter()
        controlsIntentFilter.addAction("normeno.boitoi.PlayNewAudio")
        controlsIntentFilter.addAction("normeno.boitoi.PauseAudio")
        controlsIntentFilter.addAction("normeno.boitoi.StopAudioBook")
        controlsIntentFilter.addAction("normeno.boitoi.ResumeAudio")
        controlsIntentFilter.addAction("normeno.boitoi.SeekAudio")
        controlsIntentFilter.addAction("normeno.boitoi.ResetPlaybackSpeed")
        controlsIntentFilter.addAction(
            "normeno.boitoi.ReadPhoneStatePermission"
        )
        LocalBroadcastManager.getInstance(applicationContext).registerReceiver(
            controlReceiver,
            controlsIntentFilter
        )

        val intent = Intent(this, MediaPlayerService::class.java)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent)
        } else {
            startService(intent)
        }
    }

    /**
     * stopPlayer only stops a playing player, so stop and release are called again unconditionally
     * before the reference is dropped.
     */
    override fun onDestroy() {
        super.onDestroy()
        Timber.e("onDestroy")

        if (player != null) {
            stopPlayer()
            player?.stop()
            player?.release()
            player = null
        }
        //drop the audioFocus
        audioManager?.abandonAudioFocus(this)

        //Disable the PhoneStateListener
        if (phoneStateListener != null) {
            // Before S the listener is detached with LISTEN_NONE; on S and later the callback is
            // unregistered. Whichever mechanism was not used stays null and is skipped.
            telephonyManager?.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            //Unregister the TelephonyCallback
            if (telephonyCallback != null) {
                telephonyManager?.unregisterTelephonyCallback(telephonyCallback)
            }
        }

        removeNotification()
        //unregister BroadcastReceivers
        try {
            // Both receivers are unregistered inside one try, so an exception from the first
            // leaves the second registered.
            LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(noisyReceiver)
            LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(controlReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (::audioBookPref.isInitialized) {
            // Clears the audiobook data cached in storage, and only when onStartCommand ever
            // initialized it.
            audioBookPref.clearCachedAudioBookData()
        }
    }

    /**
     * Maps the stored speed label to a float by comparing it with the five string resources. Any
     * other value, including an unset one, gives 1.0f. Because it reads the lateinit
     * audioBookPref, it throws before onStartCommand has run, which is why most setPlaybackStatus
     * callers catch exceptions.
     */
    private fun getPlaybackSpeed(): Float {
        val playbackSpeed = audioBookPref.loadCurrentAudioPlaybackSpeed()
        return when (playbackSpeed) {
            applicationContext.getString(R.string.point_five_x) ->            //0.5x
                0.5f

            applicationContext.getString(R.string.point_seven_five_x) ->            //0.75x
                0.75f

            applicationContext.getString(R.string.one_x) ->            //1.0x
                1.0f

            applicationContext.getString(R.string.one_point_five_x) ->            //1.5x
                1.5f

            applicationContext.getString(R.string.two_x) ->            //2.0x
                2.0f

            else ->            //default speed
                1.0f
        }
    }

    /**
     * Runs in this order: build a new player, build the cipher from the stored key and the current
     * audio's IV, start the local server if needed, wrap the stored file URI in a decrypting
     * source, publish metadata, set the source, seek, prepare and start. The active file path and
     * indices must already be stored before this is called.
     */
    private fun preparePlayer(calledFrom: String) {
        Timber.e("calledFrom: $calledFrom")
        val audioAttributes = ExoAudioAttributes.Builder()
            .setUsage(C.USAGE_MEDIA)
            .setContentType(C.CONTENT_TYPE_MUSIC)
            .build()

        player = SimpleExoPlayer.Builder(this).build()
        with(player!!) {

            setHandleAudioBecomingNoisy(true)
            // Passing false means ExoPlayer does not manage focus itself; requestAudioFocus and
            // onAudioFocusChange handle it.
            setAudioAttributes(audioAttributes, false)
            addListener(this@MediaPlayerService)

        }

        // create cipher when the player is created
        try {
            val decryptionKeyString = audioBookPref.loadAudioBookDecryptionKey()
            // The key is the stored string's UTF-8 bytes. If the key is missing, SecretKeySpec
            // throws, the outer catch skips cipher setup, and the old cipher fields stay in place.
            secretKey = SecretKeySpec(decryptionKeyString?.toByteArray(Charset.forName("UTF-8")), "AES")
            initializationVector = chapters[chapterIndex].audios[audioIndex].initializationVectorString

            // Decode the Base64 IV to bytes
            val iv = Base64.decode(initializationVector, Base64.DEFAULT)
            // Initialize IvParameterSpec with the bytes
            ivSpec = IvParameterSpec(iv)

            try {
                // CTR mode with no padding decrypts as a stream, which lets the decrypting source
                // start at arbitrary offsets. It requires the decoded IV to be exactly one AES
                // block, 16 bytes.
                cipher = Cipher.getInstance("AES/CTR/NoPadding")
                cipher?.init(Cipher.DECRYPT_MODE, secretKey, ivSpec)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // stop the player if it is playing
        player?.stop(true)


        // prepare the player with a new audio file url
        try {
            val audioFileUri = Uri.parse(audioBookPref.loadActiveAudioFilePath())
            Timber.e("audioFileUri: $audioFileUri")
            Timber.i("playFromLocalStorage: ${audioBookPref.playFromLocalStorage()}")

            // The loopback server on port 44570 is started only for local-storage playback, and
            // only once per service instance.
            if (audioBookPref.playFromLocalStorage())
            {
                if (localServer == null) {
                    localServer = LocalServer("127.0.0.1", port = 44570, this@MediaPlayerService.applicationContext)
                    localServer!!.startServer()
                } else {
                    Timber.w("server already running")
                }
            }


            val dataSourceFactory: DataSource.Factory =
                DecryptingDataSourceFactory(audioBookPref.playFromLocalStorage(), cipher, secretKey, ivSpec, DecryptionListener(), "This", null)



            val extractor = DefaultExtractorsFactory()
            val audioSource: MediaSource = ExtractorMediaSource(audioFileUri, dataSourceFactory, extractor, null, null)

            updateMediaMetadata()

            with(player!!) {
                player!!.setMediaSource(audioSource)
                // Seeks before prepare. A pending switchStartPosition takes priority and is
                // consumed; otherwise resumePosition is used, which is 0 after resetAndPrepare.
                if (switchStartPosition >= 0) {
                    this@MediaPlayerService.seekTo(switchStartPosition, calledFrom)
                    switchStartPosition = -1
                } else {
                    this@MediaPlayerService.seekTo(resumePosition, calledFrom)
                }
                prepare()
                setPlayWhenReady(true)
            }

            Timber.e("decryptionKey: ${secretKey?.encoded}")

        } catch (e: Exception) {

            e.printStackTrace()
            // Any failure in building the source or preparing the player ends the service.
            stopSelf()
        }
    }

    /**
     * Stops only a player that is playing. A paused or missing player is left as it is.
     */
    fun stopPlayer() {
        player?.apply {
            if (isPlaying) {
                stop()
            }
        } ?: return
    }

    private fun broadcastPlayNewAudio() {
        // notify the listeners that a new audio has started
        val broadcastIntent = Intent("normeno.boitoi.PlayNewAudio")

        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(broadcastIntent)
    }

    private fun broadcastControlsEnabled(shouldEnable: Boolean) {
        //send Enable, Disable broadcast
        val broadCastControlsEnabledIntent = Intent(
            "normeno.boitoi.ReceiveEnableDisableControls"
        )
        broadCastControlsEnabledIntent.putExtra(
            "normeno.boitoi.ACTION_ENABLE_DISABLE_CONTROLS",
            shouldEnable
        )

        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(
            broadCastControlsEnabledIntent
        )
    }

    /**
     * controlReceiver handles these actions. It ignores the ACTION_PAUSE extra, and for resume it
     * reads a different extra key, so resumePosition keeps its current value.
     */
    fun broadcastPauseOrResume(shouldPause: Boolean) {
        //send an intent to the PauseAudio or ResumeAudio BroadcastReceiver
        val broadcastIntent = Intent(
            if (shouldPause) "normeno.boitoi.PauseAudio" else "normeno.boitoi.ResumeAudio"
        )

        broadcastIntent.putExtra("normeno.boitoi.ACTION_PAUSE", shouldPause)

        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(broadcastIntent)
    }

    private fun playAudioFromStart() {
        Timber.i("BroadCast: PlayNewAudio")
        if (!::audioBookPref.isInitialized) return
        // load the current chapter and audio indices
        chapterIndex = audioBookPref.loadCurrentChapterIndex("playAudioFromStart")
        audioIndex = audioBookPref.loadCurrentAudioIndex("playAudioFromStart")

        // Beyond the range checks, the selected audio's status must be exactly "available"; any
        // other status stops the service before a player is built.
        if (chapterIndex == -1 || audioIndex == -1 || (chapterIndex >= chapters.size) ||
            (audioIndex >= chapters[chapterIndex].audios.size)
        ) stopSelf() else if (chapters[chapterIndex].audios[audioIndex]?.status != "available") {
            //Invalid audio file
            stopSelf()
            return
        } else {
            initializationVector =
                this.chapters[chapterIndex].audios[audioIndex].initializationVectorString
        }

        // Rebuilds the player from position 0, or from switchStartPosition if controlReceiver set
        // one.
        resetAndPrepare()

        try {
            // Update playback status
            setPlaybackStatus(PlaybackState.PLAYING, "playAudioFromStart")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Resumes from wherever the player currently is. It does not seek to resumePosition and does
     * nothing without a player.
     */
    private fun playAudio() {
        player?.apply {
            play()

            playbackState
        } ?: return
    }

    /**
     * The position is recorded only when the player was actually playing, so repeated calls keep
     * the first saved position.
     */
    fun pauseIfPlaying() {
        player?.apply {
            if (isPlaying) {
                pause()

                playbackState

                //save resume position
                resumePosition = currentPosition.toInt()
            }
        }
    }

    /**
     * Used when the network is missing or a source error occurs. It re-enables the UI controls,
     * then shows the paused notification if any audio has played, or removes the notification
     * entirely when the position is still 0.
     */
    private fun pausePlayback() {
        broadcastPauseOrResume(shouldPause = true)
        pauseIfPlaying()
        broadcastControlsEnabled(true)
        player?.apply {
            if (currentPosition > 0) {
                //save status as paused
                try {
                    setPlaybackStatus(
                        PlaybackState.PAUSED,
                        "pauseAudioFromButton"
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                removeNotification()
            }
        }
    }

    /**
     * Treats a missing player, or any exception while querying it, as not playing.
     */
    fun isMediaPlaying(): Boolean {
        return try {
            player?.isPlaying == true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Publishes playing or paused, the player position (or resumePosition without a player) and
     * the stored speed. Only seeking is advertised as an allowed action; it returns early before
     * initMediaSession has run.
     */
    fun updatePlaybackState() {
        if (mediaSession == null) return
        val builder = PlaybackStateCompat.Builder()
        builder.setState(
            if (isMediaPlaying()) PlaybackStateCompat.STATE_PLAYING
            else PlaybackStateCompat.STATE_PAUSED,
            player?.currentPosition ?: resumePosition.toLong(),
            getPlaybackSpeed()
        )

        builder.setActions(PlaybackStateCompat.ACTION_SEEK_TO)
        mediaSession?.setPlaybackState(builder.build())
    }

    /**
     * On O and later, delayed focus gain is accepted, but only AUDIOFOCUS_REQUEST_GRANTED counts
     * as success here. A delayed or failed result makes onStartCommand stop the service.
     */
    fun requestAudioFocus(): Boolean {
        audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        val result: Int =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //Focus gain
                val audioFocusGain =
                    AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN).run {
                        setAudioAttributes(AudioAttributes.Builder().run {
                            setUsage(AudioAttributes.USAGE_MEDIA)
                            setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            build()
                        })
                        setAcceptsDelayedFocusGain(true)
                        setOnAudioFocusChangeListener(this@MediaPlayerService)
                        build()
                    }
                audioManager!!.requestAudioFocus(audioFocusGain)
            } else {
                audioManager!!.requestAudioFocus(
                    this,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN
                )
            }
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            //Focus gained
            return true
        }
        //Could not gain focus
        return false
    }

    /**
     * Looks up the DAO record by book id, user id, IV and chapter index. It returns true only when
     * the record's stored file exists, and as side effects it updates isChapterInLocalStorage and
     * localFileUri. A null IV or DAO returns false without touching them.
     */
    private fun isChapterDownloaded(): Boolean {
        Timber.i(
            "chapterIndex: $chapterIndex, " +
                    "bookId: ${audioBookPref.loadCurrentBookId()}, " +
                    "userId: ${UserSessionManager.getInstance().getUserID()}, " +
                    "iv: $initializationVector"
        )

        val chapter = if (initializationVector != null && audioBookDao != null) {
            audioBookDao!!.getAChapter(
                audioBookPref.loadCurrentBookId(),
                UserSessionManager.getInstance().getUserID(),
                initializationVector!!,
                chapterIndex
            )
        } else null


        return if (chapter != null) {
            val audioFilePathInLocalStorage = chapter.audioFilePathInStorage
            val isFileInLocalStorage = File(audioFilePathInLocalStorage).exists()
            isChapterInLocalStorage = isFileInLocalStorage
            if (isFileInLocalStorage) {
                localFileUri = "file://$audioFilePathInLocalStorage"
                Timber.i("File is in local storage")
                true
            } else {
                Timber.i("File not in local storage")
                false
            }
        } else {
            Timber.i("File not downloaded")
            false
        }
    }

    /**
     * At the end of a track it plays the next audio in the chapter, or else the first audio of the
     * next chapter, or else finishes the book. For example, with 3 audios in a chapter and
     * audioIndex 2, it moves to chapterIndex + 1 and audioIndex 0.
     */
    override fun onPlaybackStateChanged(state: Int) {
        super.onPlaybackStateChanged(state)
        // Implement player status here: [PLAYING, PAUSED, BUFFERING_STATE, READY_TO_PLAY]
        if (player != null && !exitCompletely) {
            Timber.i("state: $state")
            Timber.i("resumePos: ${resumePosition.toLong()}")
            Timber.i("currPos: ${player?.currentPosition}")
            Timber.i("trackDuration: ${player?.duration}")
        }

        if (state == Player.STATE_ENDED && !exitCompletely) {
            // Every advance branch reports PLAYING, because the rebuilt player is set to play when
            // ready.
            val playbackStatus = PlaybackState.PLAYING
            // When player is complete, advance track  and broadcast
            if (audioIndex < chapters[chapterIndex].audios.size - 1) {
                //play next audio of the selected chapter
                audioIndex++
                if (isChapterDownloaded()) {
                    // Order matters here. saveLocalPlaybackFlag refreshes the local-file state,
                    // storeActiveAudioFilePath writes the path from that state, and only then does
                    // resetAndPrepare read the stored path to build the new player.
                    saveAudioIndex()
                    initializationVector =
                        chapters[chapterIndex].audios[audioIndex].initializationVectorString

                    saveLocalPlaybackFlag()
                    storeActiveAudioFilePath()
                    resetAndPrepare()
                    setPlaybackStatus(playbackStatus, "nextLocalAudio")

                    // broadcast play new audio from beginning
                    broadcastPlayNewAudio()
                } else if (AppUtils.isInternetAvailable(this)) {
                    saveAudioIndex()
                    initializationVector =
                        chapters[chapterIndex].audios[audioIndex].initializationVectorString

                    saveLocalPlaybackFlag()
                    storeActiveAudioFilePath()
                    resetAndPrepare()

                    setPlaybackStatus(playbackStatus, "nextRemoteAudio")

                    // broadcast play new audio from beginning
                    broadcastPlayNewAudio()
                } else {
                    // Offline with a remote audio, the index is moved back and playback pauses.
                    // Nothing was saved to storage in this branch, so the stored indices still
                    // point at the finished audio.
                    ToastHelper.showCustomToastMessage(
                        this,
                        getString(R.string.connect_to_the_internet),
                        0
                    ).show()

                    // go back to the previous audio
                    audioIndex--

                    // pause playback if the user does not have internet connection
                    pausePlayback()
                }
            } else if (chapterIndex < chapters.size - 1) {
                //play the first audio of next chapter
                audioIndex = 0
                // The IV is assigned before isChapterDownloaded because the DAO lookup is keyed on
                // it. The chapter index is also persisted, which the same-chapter branch does not
                // need.
                chapterIndex++
                initializationVector =
                    chapters[chapterIndex].audios[audioIndex].initializationVectorString

                if (isChapterDownloaded()) {
                    saveAudioIndex()
                    audioBookPref.storeCurrentChapterIndex(
                        chapterIndex
                    )

                    saveLocalPlaybackFlag()
                    storeActiveAudioFilePath()
                    resetAndPrepare()
                    setPlaybackStatus(playbackStatus, "nextLocalChapter")

                    // broadcast play new audio from beginning
                    broadcastPlayNewAudio()
                } else if (AppUtils.isInternetAvailable(this)) {
                    saveAudioIndex()
                    audioBookPref.storeCurrentChapterIndex(
                        chapterIndex
                    )

                    saveLocalPlaybackFlag()
                    storeActiveAudioFilePath()
                    resetAndPrepare()
                    setPlaybackStatus(playbackStatus, "nextRemoteChapter")

                    // broadcast play new audio from beginning
                    broadcastPlayNewAudio()
                } else {
                    // The in-memory chapterIndex is stepped back. The stored indices were not
                    // written in this branch.
                    ToastHelper.showCustomToastMessage(
                        this,
                        getString(R.string.connect_to_the_internet),
                        0
                    ).show()

                    // go back to the previous chapter
                    chapterIndex--
                    initializationVector =
                        chapters[chapterIndex].audios[audioIndex].initializationVectorString

                    // pause playback if the user does not have internet connection
                    pausePlayback()
                }
            } else {
                // End of the book, so stop the service
                audioManager?.abandonAudioFocus(this)

                removeNotification()
                stopSelf()
                val broadcastIntent = Intent(
                    "normeno.boitoi.PlaybackFinished"
                )
                LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(broadcastIntent)
            }
        }

        if (state == Player.STATE_BUFFERING) {
            // Buffering a remote file with no connection pauses playback. Otherwise the UI
            // controls are disabled until STATE_READY enables them again.
            if (!audioBookPref.playFromLocalStorage() && !AppUtils.isInternetAvailable(
                    this
                )
            ) {
                ToastHelper.showCustomToastMessage(
                    this,
                    getString(R.string.connect_to_the_internet),
                    0
                ).show()

                pausePlayback()
            } else broadcastControlsEnabled(false)
        }
        if (state == Player.STATE_READY) {
            updatePlaybackState()
            broadcastControlsEnabled(true)
            // Applies the stored speed each time the player becomes ready, so a speed set only on
            // the player through ResetPlaybackSpeed is replaced by the stored label's value.
            player?.playbackParameters = PlaybackParameters(getPlaybackSpeed())
        }
    }

    override fun onPlayerError(error: ExoPlaybackException) {
        super.onPlayerError(error)
        // Only source errors pause playback and update the notification; the other types are only
        // logged.
        when (error.type) {
            ExoPlaybackException.TYPE_SOURCE -> {
                Timber.e("currPosition: " + player?.currentPosition)
                Timber.e("MediaPlayerError: TYPE_SOURCE:  " + error.sourceException.message)
                pausePlayback()
            }

            ExoPlaybackException.TYPE_RENDERER -> Timber.e("MediaPlayerError: TYPE_RENDERER: " + error.sourceException.message)
            ExoPlaybackException.TYPE_UNEXPECTED -> Timber.e("MediaPlayerError: TYPE_UNEXPECTED: " + error.sourceException.message)
            ExoPlaybackException.TYPE_REMOTE -> Timber.e("MediaPlayerError: TYPE_REMOTE: " + error.sourceException.message)
        }

    }

    /**
     * Runs on every start, including notification button taps. It refreshes the DAO, position,
     * storage and indices, then requests focus. It builds the session and player only while
     * mediaSessionManager is null, that is on the first start or after an override, and finally
     * forwards any notification action.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        Timber.e("onStartCommand")

        try {

            audioBookDao = RidmeDatabase.getDatabase(this).audioBookDao()

            if (intent != null) {
                // Without the extra, resumePosition keeps its current value.
                val startPositionFromIntentExtra = intent.getIntExtra("audio_start_position", resumePosition)
                Timber.i("startPositionFromIntentExtra: $startPositionFromIntentExtra")
                resumePosition = startPositionFromIntentExtra
            }

            if (intent != null) {

                val isNewAudioOverPlayingAudio =
                    intent.getBooleanExtra("is_new_audio_over_playing_audio", false)
                Timber.i("startPositionFromIntentExtra: $isNewAudioOverPlayingAudio")
                // if the user is playing an audio and clicked on another audio,
                // then we pause the current playback and reset the media session
                if (isNewAudioOverPlayingAudio) {
                    setPlaybackStatus(PlaybackState.PAUSED, "override audio")
                    stopPlayer()
                    mediaSessionManager = null
                }
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createNotificationChannel2()
            }

            val applicationContext = applicationContext
            this.audioBookPref = AudioBookStorage(
                applicationContext
            )

            // Chapters and indices are reloaded on every start, so storage written by the UI
            // before starting the service decides which audio plays.
            chapters = audioBookPref.loadAudioBookChapters()

            chapterIndex = audioBookPref.loadCurrentChapterIndex("onStartCommand")

            audioIndex = audioBookPref.loadCurrentAudioIndex("onStartCommand")
            Timber.i("chapterIndex: $chapterIndex, audioIndex: $audioIndex, initializationVector: $initializationVector")


            // An unset or out-of-range chapter or audio index stops the service.
            if (chapterIndex == -1 || chapterIndex >= chapters.size ||
                audioIndex == -1 || audioIndex >= chapters[chapterIndex].audios.size
            ) stopSelf() else {
                val currentAudio = chapters[chapterIndex].audios[audioIndex]
            }


        } catch (e: Exception) {
            e.printStackTrace();
            stopSelf();
        }

        // Focus is requested on every start; if it is not granted the service is asked to stop.
        if (!requestAudioFocus()) {
            //Could not gain focus
            stopSelf()
        }
        if (mediaSessionManager == null) {
            try {
                initMediaSession()
                preparePlayer("onStartCommand")
            } catch (e: RemoteException) {
                e.printStackTrace()
                Timber.e("$Unit")
                stopSelf()
            }
            try {
                // Makes the first notification built after this start promote the service to the
                // foreground.
                needsForeground = true
                setPlaybackStatus(PlaybackState.PLAYING, "onStartCommand mediaSessionManager null")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        //Handle intent actions from the notification controls
        if (intent != null && intent.action != null) {
            val notificationAction = intent.action!!
            Timber.i("notificationAction: $notificationAction")
            when {
                // Actions are compared ignoring case and forwarded to the session controller, so
                // they reach the same callback used by other media controllers.
                notificationAction.equals("normeno.boitoi.ACTION_PLAY", ignoreCase = true) -> {
                    transportControls?.play()
                }

                notificationAction.equals("normeno.boitoi.ACTION_PAUSE", ignoreCase = true) -> {
                    transportControls?.pause()
                }

                notificationAction.equals("normeno.boitoi.ACTION_FAST_FORWARD", ignoreCase = true) -> {
                    // The target position is computed here, and onSkipToNext seeks to it. For
                    // example, 30000 ms with a 15-second preference gives 45000 ms; with no player
                    // the target is 0.
                    resumePosition = player?.let {
                        it.currentPosition.toInt() + AppPreferences(
                            applicationContext
                        ).audioBookFastForwardRewindPref * 1000
                    } ?: 0

                    transportControls?.skipToNext()
                }

                notificationAction.equals("normeno.boitoi.ACTION_REWIND", ignoreCase = true) -> {
                    // Rewind subtracts the preference the same way, for example 30000 ms minus 15
                    // seconds gives 15000 ms.
                    resumePosition = player?.let {
                        it.currentPosition.toInt() - AppPreferences(
                            applicationContext
                        ).audioBookFastForwardRewindPref * 1000
                    } ?: 0

                    transportControls?.skipToPrevious()
                }

                notificationAction.equals("normeno.boitoi.ACTION_STOP", ignoreCase = true) -> {
                    transportControls?.stop()
                }
            }
        }

        Timber.i("intent: $intent, flags: $flags, startId: $startId")
        // START_STICKY lets the system recreate the service with a null intent, which the intent
        // null checks above allow for.
        return START_STICKY
    }

    /**
     * When the app's task is removed, it stops the local server, resets the stored speed to the 1x
     * label, hides the mini player and stops the service.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        Timber.i("onTaskRemoved")
        localServer?.stop()
        if (::audioBookPref.isInitialized) {
            audioBookPref.setCurrentAudioPlaybackSpeed(
                applicationContext.getString(R.string.one_x)
            )
            audioBookPref.setShouldShowMiniAudioPlayer(false)
        }
        val intent = Intent(this, MediaPlayerService::class.java)
        stopService(intent)
        super.onTaskRemoved(rootIntent)
    }

    /**
     * Gives bound clients direct access to this service instance.
     */
    inner class ServiceBinder : Binder() {
        val service: MediaPlayerService
            get() = this@MediaPlayerService
    }

    /**
     * Takes milliseconds and does nothing when no player exists; the label is only logged.
     */
    fun seekTo(mSec: Int, soughtAudioFrom: String) {
        Timber.i("mSec: $mSec, soughtAudioFrom: $soughtAudioFrom")
        player?.seekTo(mSec.toLong())
    }

    /**
     * Zeroes resumePosition, then stops, resets and releases the old player before preparePlayer
     * builds a new one from the stored path and the current indices.
     */
    private fun resetAndPrepare() {
        // Do not play the last position for the new audio
        resumePosition = 0

        // stop the player if it is playing, so that we can set the new path
        stopPlayer()

        // release the player so that a new one is prepared with the new path
        player?.stop(true)
        player?.release()
        player = null
        preparePlayer("stopResetInit")
    }

    private fun saveAudioIndex() {
        // store current audio index
        audioBookPref.storeCurrentAudioIndex(
            audioIndex
        )
    }

    /**
     * Uses the local file URI when the last lookup found the file; otherwise it joins the active
     * book path, a separator and the audio's file name. isChapterInLocalStorage must be fresh,
     * which saveLocalPlaybackFlag ensures when it is called just before.
     */
    private fun storeActiveAudioFilePath() {
        // decide whether to play the audio from local storage
        val activeAudioFilePath =
            if (isChapterInLocalStorage) {
                localFileUri
            } else {
                val nextAudioFileName = chapters[chapterIndex].audios[audioIndex].file

                // build the file path for next audio
                "${audioBookPref.loadActiveAudioBookPath()}${File.separator}$nextAudioFileName"
            }

        // store current file path
        audioBookPref.storeActiveAudioFilePath(activeAudioFilePath)
    }

    /**
     * Runs the DAO lookup again, which refreshes isChapterInLocalStorage and localFileUri. It then
     * stores the result for preparePlayer and the buffering check to read through
     * playFromLocalStorage.
     */
    private fun saveLocalPlaybackFlag() {
        // check if the chapter/audio in the local storage and play from there
        audioBookPref.setShouldPlayChapterFromLocalStorage(isChapterDownloaded())
    }

    /**
     * Cancels every notification this app has posted, not only NOTIFICATION_ID, and hides the mini
     * player. It does nothing before audioBookPref is initialized.
     */
    fun removeNotification() {
        if (::audioBookPref.isInitialized) {
            // cancel all the notifications from the status bar
            audioBookPref.setShouldShowMiniAudioPlayer(false)
            NotificationManagerCompat.from(this).cancelAll()
        }
    }

    @SuppressLint("WrongConstant")
    private fun updateMediaMetadata() {
        // The stored duration is in seconds and is converted to the milliseconds
        // MediaMetadataCompat expects, for example 312 becomes 312000.
        Timber.i("audioChapterDuration: ${chapters[chapterIndex].audios[audioIndex].duration * 1000L}")

        // Update and set the media metadata.
        mediaSession?.setMetadata(
            MediaMetadataCompat.Builder()
                .putString(
                    MediaMetadataCompat.METADATA_KEY_TITLE,
                    audioBookPref.loadActiveAudioBookName()
                )
                .putString(
                    MediaMetadataCompat.METADATA_KEY_ARTIST,
                    chapters[chapterIndex].title
                )
                .putLong(
                    MediaMetadataCompat.METADATA_KEY_DURATION,
                    chapters[chapterIndex].audios[audioIndex].duration * 1000L
                )
                .build()
        )

    }

    /**
     * Stops automatic advancing at the end of a track from then on; nothing here sets it back to
     * false.
     */
    fun setExitCompletely() {
        exitCompletely = true
    }

    companion object {
        /**
         * Shared by notify and startForeground, so both refer to the same notification.
         */
        private const val NOTIFICATION_ID = 101
    }
}

/*
 * Runs the audiobook player screen: it reads the launch extras, loads the book, and attaches
 * listener objects that call back into its public methods. The book comes either from observing
 * the local database or, when the playback service already plays the same book, by binding to that
 * service. Playback runs in MediaPlayerService; the activity starts and binds it, sends it local
 * broadcasts, and handles the service's broadcasts in its receiver. Chapter downloads go through
 * DownloadManager, and downloadHandler chains to the next chapter while a full-book download is
 * running. The current chapter, audio, image index and scroll range are kept in AudioBookStorage
 * between calls.
 */
package com.normeno.app.audio_book.view

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Fade

import com.google.android.material.appbar.AppBarLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.normeno.app.audio_book.helper.MediaPlayerService
import com.normeno.app.audio_book.model.HeardAudioBookModel
import com.normeno.app.epub.ReaderApplication
import com.normeno.app.epub.db.RidmeDatabase
import com.normeno.app.epub.model.api.BookDownloadResponseError
import com.normeno.app.epub.model.api.DownloadBookResponse
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import app.ui.listeners.ChapterListAdapter

import app.analytics.AnalyticsManager
import app.analytics.EventJsonBuilder

import app.background.DeferredTaskRunnable

import ui.AppPreferences
import com.normeno.app.epub.util.AppUtils
import ui.ReaderViewModel
import ui.RewardHistoryViewModelFactory
import ui.ToastHelper

import app.common.AppConstants

import app.binding.ActivityAudioBookBinding

import app.dialog.BookUtils
import app.dialog.DialogHelper

import app.audiobook.factory.AppBarOffsetListener
import app.audiobook.factory.AudioBookActionRunnable
import app.audiobook.factory.PlaybackControlClickListener
import app.audiobook.factory.AudioBookInfoViewModelFactory
import app.audiobook.factory.ChapterSelectHandler
import app.audiobook.factory.DownloadChapterClickHandler
import app.audiobook.factory.SeekBarListener
import app.audiobook.factory.StopDownloadAction

import logging.Logger

import retrofit2.Callback

import app.observers.ObserverDispatcher

import com.dalralia.libui.BookDownloadIntentService

import app.session.UserSessionManager

import app.audiobook.storage.AudioBookStorage

import bitmap.NumberLocalizer
import util.TimeFormatter.setImageFromLocalPath
import util.TimeFormatter.setImageFromServer
import util.TimeFormatter.setMargins
import util.TimeFormatter.setVisibleAndGoneTransition
import util.TimeFormatter.setVisibleAndInvisibleTransition

import app.audiobook.viewmodel.AudioBookViewModel

import java.io.File

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject
import org.readium.sdk.android.launcher.ReaderDatabase

import retrofit2.Call
import retrofit2.Response

import normeno.boitoi.R

class AudioBookActivity : AppCompatActivity() {

    lateinit var binding: ActivityAudioBookBinding
    /**
     * Created in onCreate through AudioBookInfoViewModelFactory; every chapter, duration, name and
     * path lookup below goes through it.
     */
    lateinit var audioBookViewModel: AudioBookViewModel
    /**
     * Set only when the launch extras carry "cover_image_path"; otherwise it stays null and null
     * is what gets stored in AudioBookStorage.
     */
    private var coverImagePath: String? = null
    /**
     * In preview mode the download button and the next-chapter bar stay hidden, and the adapter is
     * told about the mode.
     */
    private var isPreview = false
    @JvmField
    var bookId = -1
    /**
     * The book id stored by an earlier session, loaded only when the service is already running;
     * comparing it with bookId decides whether to reuse the playback.
     */
    private var currentBookId = -1
    /**
     * Taken from the "ServiceState" launch extra; false when there are no extras.
     */
    private var isServiceRunning = false
    /**
     * Chooses between server and local loading of the background image in loadBackgroundImage; the
     * default is true when the extra is missing.
     */
    var isStream = true
    @JvmField
    var expandedImageSize = 0
    @JvmField
    var collapsedImageSize = 0
    @JvmField
    var scrollRange = 0
    private var imageRange = 0
    @JvmField
    var imageRatio = 0f
    /**
     * Download byte counters read by downloadHandler for message 1; with totalProgress at 0, no
     * percentage is computed.
     */
    var totalProgress = 0
    var currentProgress = 0
    @JvmField
    var playingChapterIndex = 0
    @JvmField
    var isDownloadingFullBook = false
    @JvmField
    var shouldShowDownloadToast = false
    @JvmField
    var isDownloadCompleted = false

    /**
     * Resume point from the launch extras; loadBook uses it only on "initialOpen" when
     * hasHeardPreviously is true.
     */
    private var lastHeardChapterIndex = 0

    private var lastHeardAudioPosition = 0

    private var hasHeardPreviously = false
    /**
     * Set by the PlaybackFinished broadcast; once true, progressRunnable stops rescheduling
     * itself.
     */
    private var isPlaybackFinished = false
    /**
     * Set once the book read from the local database is set up, so later emissions are ignored.
     */
    @JvmField var audioBookLoaded = false

    // Start position passed to the service when playback switches from remote to local file
    @JvmField
    var audioStartPositionForLocalSwitch = 0

    @JvmField
    val context = this

    /**
     * Binding hands over the service instance; isServiceBound then makes playAudio broadcast to
     * the running service instead of starting a new one.
     */
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            val binder = service as MediaPlayerService.ServiceBinder
            mediaPlayer = binder.service
            isServiceBound = true

            Logger.i("Service Bounded")
        }

        // Only the flag is cleared; mediaPlayer keeps the last reference.
        override fun onServiceDisconnected(name: ComponentName) {
            Logger.e("serviceDisconnected")
            isServiceBound = false
        }
    }
    @JvmField
    var mediaPlayer: MediaPlayerService? = null
    private var isServiceBound = false
    @JvmField
    var isPaused = true
    @JvmField
    var isPausedFromNotification = false

    @JvmField
    val mainHandler: Handler = Handler(Looper.myLooper() ?: Looper.getMainLooper())

    @JvmField
    val progressRunnable: Runnable = object : Runnable {
        override fun run() {

            // If reading the service progress throws, the tick shows 0.
            val currentProgress = if (mediaPlayer != null) {
                try {
                    mediaPlayer!!.audioProgress
                } catch (e: Exception) {
                    0
                }
            } else {
                0
            }

            // Any one of finishing, paused or playback finished ends the loop; removeCallbacks
            // also drops a copy that may already be queued.
            if (!isFinishing && !isPaused && !isPlaybackFinished) {

                binding.sbAudioBookProgress.progress = currentProgress

                binding.tvAudioBookPlayedDuration.text =
                    NumberLocalizer.getFormattedTimeInString(currentProgress)

                try {
                    if (audioBookViewModel.isImageIndexInRange()) {
                        // The change time is truncated to an Int and compared by exact equality,
                        // so 45.7 matches only when the progress is exactly 45.
                        if (currentProgress == audioBookViewModel.getNextImageChangeTime().toDouble()
                                .toInt()
                        ) {
                            // The next image index is stored before loadBackgroundImage runs,
                            // because that method reads the path for the stored index.
                            audioBookViewModel.updateCurrentBgImageIndexInSharedPref(
                                audioBookViewModel.getCurrentImageIndex() + 1
                            )
                            loadBackgroundImage("imageChangeRunnable")
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                mainHandler.postDelayed(this, 1000)
            } else {
                mainHandler.removeCallbacks(this)
            }
        }
    }

    @JvmField
    var downloadIndex = 0
    /**
     * Created at the start of onCreate, before any id or cover path is stored.
     */
    lateinit var audioBookPref: AudioBookStorage
    @JvmField
    var downloadManager: DownloadManager? = null
    @JvmField
    var downloadId: Long = 0
    @JvmField
    var isActivityDestroying: Boolean = false

    /**
     * Message codes: 1 reports progress, 0 marks a chapter as finished, 2 marks a failure, and any
     * other code is only logged; downloadChapter itself sends 0 when a full-book run ends.
     */
    val downloadHandler: Handler = object : Handler(Looper.myLooper() ?: Looper.getMainLooper()) {

        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> if (totalProgress > 0) {
                    // Converting to float before multiplying by 100 keeps large byte counts from
                    // overflowing Int; 3,000,000 of 12,000,000 gives 25.0.
                    val progress: Double = (currentProgress.toFloat() * 100 / totalProgress).toDouble()
                    updateProgressInChapter(progress)
                }
                0 -> {
                    if (isDownloadCompleted) {
                        ToastHelper.showCustomToastMessage(
                            context,
                            context.resources.getString(R.string.download_completed),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    // The progress bar of the finished row is hidden before downloadIndex moves
                    // on, so the old row is the one cleared.
                    showHideChapterDownloadProgress(false, false, "dLoadCompleted")

                    if (isDownloadingFullBook) {
                        // Each completion moves to the next chapter; downloadChapter skips over
                        // chapters already stored and finishes the run after the last one.
                        downloadIndex++
                        if (audioBookViewModel.isCurrentChapterToDownloadIsLessThanTotalChapter(downloadIndex)) {
                            try {
                                shouldShowDownloadToast = false
                                downloadChapter(
                                    bookId.toString(),
                                    audioBookViewModel.getAudioFilePathFromServerOrStorage(
                                        downloadIndex,
                                        audioBookViewModel.isChapterLocallyAvailable(downloadIndex)
                                    ),
                                    "progressHandlerDownloadComplete"
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            isDownloadingFullBook = false
                        }
                    }
                }
                // On failure the progress bar is hidden while the stop button stays visible.
                2 -> showHideChapterDownloadProgress(
                    false,
                    true,
                    "dloadFailed"
                )
                else -> {
                    // The message is also written to the shared AppConstants.searchQuery string
                    // before it is logged.
                    AppConstants.searchQuery = "NormenoLog: unknown case while downloading book"
                    Logger.e("NormenoLog: unknown case while downloading book")
                }
            }
        }
    }

    /**
     * The blurred cover, kept so that closing the chapter list can restore it as the root
     * background.
     */
    private var backgroundDrawable: BitmapDrawable? = null

    /**
     * Forwards to setDownloadProgressVisibility for the row at downloadIndex.
     */
    fun showHideChapterDownloadProgress(isProgressVisible: Boolean, stopButtonVisibility: Boolean, from: String) {
        setDownloadProgressVisibility(isProgressVisible, stopButtonVisibility)
    }

    private fun updateProgressInChapter(progress: Double) {
        // When the row is not laid out, the holder is null and the safe cast turns the update into
        // a no-op.
        val holder =
            binding.rvAudioBookChapters.findViewHolderForLayoutPosition(downloadIndex)

        (holder as? ChapterListAdapter.ChapterViewHolder)?.setDownloadProgress(progress.toInt())
    }

    /**
     * Registered in loadBook, so broadcasts from the service are handled only after loadBook has
     * run.
     */
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "normeno.boitoi.PlaybackFinished" -> {
                    // Only the flags change; progressRunnable sees them on its next tick and
                    // stops.
                    isPaused = true

                    isPlaybackFinished = true
                }
                "normeno.boitoi.ReadPhoneStatePermission" -> if (!isFinishing) {

                    DialogHelper.showDialogForReadPhoneStatePermissionWarning(this@AudioBookActivity)
                }
                "normeno.boitoi.PauseAudio" -> {
                    isPaused = true
                    sendControlEvent("pause", "notification")
                    isPausedFromNotification = true
                    updatePlayPauseIcon("mediaActionReceiver")
                    refreshPlaybackUi()
                    updatePlayingChapterIndicator(force = false)
                }
                "normeno.boitoi.ResumeAudio" -> {
                    isPaused = false
                    sendControlEvent("play", "notification")
                    isPausedFromNotification = false
                    updatePlayPauseIcon("mediaActionReceiver")
                    refreshPlaybackUi()
                    updatePlayingChapterIndicator(force = true)
                }
                "normeno.boitoi.SeekAudio" -> {
                    // A fast-forward request calls fastForward(true), which only moves the seek
                    // bar here; otherwise rewind runs with "notification" as its source.
                    val isFastForward = intent.getBooleanExtra("normeno.boitoi.ACTION_FAST_FORWARD", false)
                    Logger.i("isFastForward: $isFastForward")
                    if (isFastForward) fastForward(true) else rewind("notification")
                }
                "normeno.boitoi.ReceiveEnableDisableControls" -> {
                    // Controls stay enabled when the extra is missing.
                    val shouldEnableControls =
                        intent.getBooleanExtra("normeno.boitoi.ACTION_ENABLE_DISABLE_CONTROLS", true)
                    Logger.i("shouldEnableControls: $shouldEnableControls")
                    setControlsEnabled(shouldEnableControls)
                }
                "normeno.boitoi.PlayNewAudio" -> {
                    // The service has started another audio, so the chapters, image and labels are
                    // refreshed from the view model and the playing index is taken from
                    // AudioBookStorage.
                    audioBookViewModel.reInitAudioBookChaptersIfNeeded()
                    loadBackgroundImage("newAudioPlay")
                    updatePlayerUi()
                    refreshPlaybackUi()
                    updatePlayingChapterIndicator(force = true)
                    setPreviouslyPlayedChapterPos(audioBookPref.loadCurrentChapterIndex("ReceiveBroadcast_NEW_AUDIO_PLAY_STARTED"))
                }
            }
        }
    }

    /**
     * Kept in a field because Picasso holds targets only weakly; a local target could be collected
     * before the cover loads.
     */
    private val bitmapTarget: Target = object : Target {
        override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom) {
            val resource: Bitmap? = bitmap

            if (resource != null) {
                binding.ivBookBg.setImageBitmap(resource)

                // The overlay color is drawn first and the result is blurred with radius 9.0; this
                // becomes the root background, while ivBookBg shows the unblurred bitmap.
                val blurBitmap = BookUtils.drawColorOverBitmap(
                    resource,
                    context,
                    R.color.blurOverlayColor
                )

                backgroundDrawable = BitmapDrawable(
                    context.resources,
                    BookUtils.blur(
                        blurBitmap,
                        context,
                        9.0f
                    )
                )

                binding.root.background = backgroundDrawable
            } else {
                // A null bitmap and a failed load both show the same placeholder.
                binding.ivBookBg.setImageDrawable(
                    AppCompatResources.getDrawable(
                        context,
                        R.drawable.place_holder_for_book
                    )
                )
            }
        }

        override fun onBitmapFailed(e: Exception, errorDrawable: Drawable?) {
            binding.ivBookBg.setImageDrawable(
                AppCompatResources.getDrawable(
                    context,
                    R.drawable.place_holder_for_book
                )
            )
        }

        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAudioBookBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Clear the light status bar and light navigation bar flags
        val decorView = window.decorView
        val flags = decorView.systemUiVisibility
        // AND with each inverted mask clears only those two bits and keeps every other flag in
        // decorView.systemUiVisibility.
        decorView.systemUiVisibility = flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv() and
                View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()

        audioBookPref = AudioBookStorage(context)

        val extras = intent.extras
        if (extras != null) {
            isServiceRunning = extras.getBoolean("ServiceState", false)
        }
        if (extras != null) {
            isPaused = extras.getBoolean("normeno.boitoi.ACTION_PAUSE", false)
        }
        Logger.i("serviceRunning: $isServiceRunning")
        // bookId comes from the extras either way; only when the service is running is the
        // previous book id loaded first, for the comparison below.
        if (!isServiceRunning) {
            if (extras != null) {
                bookId = extras.getInt("book_id", -1)
            }
        } else {
            currentBookId = audioBookPref.loadCurrentBookId()
            if (extras != null) {
                bookId = extras.getInt("book_id", -1)
            }
        }
        if (extras != null) {
            val coverPath = extras.getString("cover_image_path", null)
            if (coverPath != null) {
                coverImagePath = coverPath
                // The large image URL of the cover loads into bitmapTarget, which sets the plain
                // and the blurred background.
                Picasso.get().load(BookUtils.getImageUrlLarge(coverPath))
                    .placeholder(R.drawable.place_holder_for_book)
                    .into(bitmapTarget)
            }
        }
        if (extras != null) {
            isStream = extras.getBoolean("is_stream", true)
        }
        if (extras != null) {
            isPreview = extras.getBoolean("is_preview", false)
            // The download button visibility is set here only when extras exist; otherwise the
            // layout default stays.
            binding.ivDownloadBook.visibility = if (isPreview) View.GONE else View.VISIBLE
        }

        if (extras != null) {
            // With no such extras, getBoolean and getInt return false and 0, so a missing history
            // starts at chapter 0, position 0.
            hasHeardPreviously = extras.getBoolean("has_heard_previously")
            lastHeardChapterIndex = extras.getInt("last_heard_chapter_index")
            extras.getInt("last_heard_audio_index")
            lastHeardAudioPosition = extras.getInt("last_heard_audio_position")
            """
                heardPreviously: ${extras.getBoolean("has_heard_previously")}
                lastHeardChapterIndex: ${extras.getInt("last_heard_chapter_index")}
                lastHeardAudioIndex: ${extras.getInt("last_heard_audio_index")}
                lastHeardAudioPosition: ${extras.getInt("last_heard_audio_position")}
            """.trimIndent().also { message ->
                Logger.e(message)
            }
        }

        Logger.i("bookId: $bookId, isStream: $isStream")
        // Stored after currentBookId was read, so the comparison below still sees the previous
        // book's id.
        audioBookPref.storeCurrentBookId(bookId)
        audioBookPref.storeCoverPath(coverImagePath)
        Logger.i("TEXT: ${binding.tvAudioBookPlayedDuration.text}")
        audioBookViewModel = ViewModelProvider(this, AudioBookInfoViewModelFactory(this))
            .get(AudioBookViewModel::class.java)

        // No running service, or a different book, means loading through the database observer;
        // the same book means reusing the service and binding to it for its progress.
        if (!isServiceRunning) {
            Logger.i("serviceNotRunning")
            observeAudioBook()
        } else {
            "currentBookId: $currentBookId, newBookId: $bookId".also {
                Logger.e(it)
            }
            if (currentBookId != bookId) {
                observeAudioBook()
            } else {
                Logger.i("serviceRunning")
                // Any source other than "initialOpen" keeps loadBook from starting playback, so
                // the running audio is not restarted.
                loadBook("serviceRunning")
                val playerIntent = Intent(context, MediaPlayerService::class.java)
                bindService(playerIntent, serviceConnection, Context.BIND_AUTO_CREATE)
                Logger.i("isPause: $isPaused")
                updatePlayPauseIcon("getAudioBookInfoById")
                refreshPlaybackUi()
                setControlsEnabled(true)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Only the first grant result is checked; with a bound player the grant is forwarded
            // to the service by local broadcast, otherwise only a toast is shown.
            10003 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                val permissionIntent = Intent("normeno.boitoi.ReadPhoneStatePermission")
                if (mediaPlayer != null) {
                    permissionIntent.putExtra(
                        "phone_state_read_permission",
                        true
                    )
                    LocalBroadcastManager.getInstance(applicationContext)
                        .sendBroadcast(permissionIntent)
                } else {
                    ToastHelper.showCustomToastMessage(
                        this,
                        getString(R.string.cant_pause_audio_book_during_a_call),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    /**
     * Passes the index the activity thinks is playing and the index stored in AudioBookStorage, so
     * the adapter can move the indicator from one to the other.
     */
    fun updatePlayingChapterIndicator(force: Boolean) {
        audioBookChapterAdapter.updatePlayingChapterIndicatorAndDownloadButton(
            playingChapterIndex,
            audioBookPref.loadCurrentChapterIndex("updatePlayingChapterIndicator"),
            force
        )
    }

    fun refreshPlaybackUi() {
        // Posts AudioBookActionRunnable with code 0 to the UI thread, so callers on other threads
        // can use it.
        runOnUiThread(AudioBookActionRunnable(this, 0))
    }

    fun updatePlayPauseIcon(
        from: String
    ) {
        Logger.i("changeFabPlayPauseIcon: From: $from")
        if (!isPaused) {
            binding.fabPlayPause.setImageResource(R.drawable.ic_pause_white)
        } else {
            binding.fabPlayPause.setImageResource(R.drawable.ic_play_white)
        }
    }

    private var isPlaybackSpeedOptionsVisible: Boolean = false

    lateinit var audioBookChapterAdapter: ChapterListAdapter

    /**
     * The chapters are rebuilt first because the image, labels and adapter below all read them
     * from the view model.
     */
    fun loadBook(
        from: String
    ) {
        audioBookViewModel.reInitAudioBookChaptersIfNeeded()

        loadBackgroundImage("doRequiredWork")

        updatePlayerUi()

        expandedImageSize =
            resources.getDimensionPixelSize(
                R.dimen.audio_book_small_bg_expanded_size
            )
        collapsedImageSize =
            resources.getDimensionPixelSize(
                R.dimen.audio_book_small_bg_collapsed_size
            )

        // Only a range above 25 replaces the stored value; a range of 0 leaves, for example, a
        // stored 640 in place for scrollRange.
        val totalRange = binding.appBarLayout.totalScrollRange

        if (totalRange > 25) {
            audioBookPref.storeTotalScrollRange(totalRange)
        }

        scrollRange = audioBookPref.loadTotalScrollRange()

        imageRange = expandedImageSize - collapsedImageSize
        // Float division: with a stored scroll range of 0 the ratio becomes Infinity, or NaN when
        // imageRange is 0 as well.
        imageRatio =
            imageRange.toFloat() / scrollRange

        Logger.e("expandedImageSize: $expandedImageSize")
        Logger.e("collapsedImageSize: $collapsedImageSize")
        Logger.e("imageIncreaseDecreaseRange: $imageRange")
        Logger.e("scrollRange: $scrollRange")
        Logger.e("ratio: $imageRatio")

        binding.appBarLayout.addOnOffsetChangedListener(AppBarOffsetListener(this))

        // A mutable int box that SeekBarListener can update between its callbacks.
        val offsetTracker = Ref.IntRef()

        binding.sbAudioBookProgress.setOnSeekBarChangeListener(SeekBarListener(this, offsetTracker))

        // The numeric codes pick the action inside PlaybackControlClickListener; each view needs its own
        // code.
        binding.fabChapter.setOnClickListener(PlaybackControlClickListener(this, 0))

        binding.fabPlayPause.setOnClickListener(PlaybackControlClickListener(this, 4))
        binding.fabFastForward.setOnClickListener(PlaybackControlClickListener(this, 5))
        binding.fabRewind.setOnClickListener(PlaybackControlClickListener(this, 6))
        binding.ivBackFinal.setOnClickListener(PlaybackControlClickListener(this, 7))
        binding.ivDownloadBook.setOnClickListener(PlaybackControlClickListener(this, 8))
        binding.fabPlaybackSpeed.setOnClickListener(PlaybackControlClickListener(this, 9))
        binding.tvSpeedOneX.setOnClickListener(PlaybackControlClickListener(this, 10))
        binding.tvSpeedOnePointFiveX.setOnClickListener(PlaybackControlClickListener(this, 12))
        binding.tvSpeedTwoX.setOnClickListener(PlaybackControlClickListener(this, 11))
        binding.tvSpeedPointFiveX.setOnClickListener(PlaybackControlClickListener(this, 2))
        binding.tvSpeedPointSevenFiveX.setOnClickListener(PlaybackControlClickListener(this, 1))
        binding.clNextChapter.setOnClickListener(PlaybackControlClickListener(this, 3))

        // Vertical list with fixed size, filled from the chapters the view model holds at this
        // moment.
        binding.rvAudioBookChapters.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.rvAudioBookChapters.setHasFixedSize(true)
        audioBookChapterAdapter = ChapterListAdapter(
            context,
            audioBookViewModel.getAudioBookChapters(),
            isPreview,
            ChapterSelectHandler(this),
            DownloadChapterClickHandler(this),
            StopDownloadAction(this)
        )
        binding.rvAudioBookChapters.adapter = audioBookChapterAdapter

        // The receiver goes on the app-wide LocalBroadcastManager, the same one playAudio and the
        // service broadcasts use.
        val broadcaster = LocalBroadcastManager.getInstance(applicationContext)
        val intentFilter =
            IntentFilter().apply {
                addAction("normeno.boitoi.ResumeAudio")
                addAction("normeno.boitoi.PauseAudio")
                addAction("normeno.boitoi.SeekAudio")
                addAction("normeno.boitoi.PlayNewAudio")
                addAction("normeno.boitoi.PlaybackFinished")
                addAction("normeno.boitoi.ReceiveEnableDisableControls")
                addAction("normeno.boitoi.ReadPhoneStatePermission")
            }

        broadcaster.registerReceiver(
            receiver,
            intentFilter
        )

        // On first open the seek bar max and progress are set before playback so that playAudio
        // passes progress × 1000 as the start position; a position of 95 gives 95000.
        if (from == "initialOpen") {
            if (hasHeardPreviously) {
                audioBookViewModel.updateCurrentChapterIndexInSharedPref(lastHeardChapterIndex)
                binding.sbAudioBookProgress.max = audioBookViewModel.getCurrentChapterDuration()
                binding.sbAudioBookProgress.progress = lastHeardAudioPosition
                Logger.e("mediaplayerservice progressMax: ${binding.sbAudioBookProgress.max}")
                playChapterAtPosition(lastHeardChapterIndex)
            } else {
                playChapterAtPosition(DEFAULT_INDEX)
            }
            try {
                AnalyticsManager.getInstance(context).sendEvent(
                    "audio_book_view_screen", JSONObject()
                        .put("id", bookId)
                        .put("book_name", audioBookViewModel.audioBookName)
                )

            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else updatePlayingChapterIndicator(force = true)
    }

    /**
     * Stored security data starts key loading and opens the book; without it the key is fetched
     * from the server, stored, and this method runs again.
     */
    fun loadSecurityDataAndBook() {
        audioBookViewModel.extractAudioBookGsonFromLocalDbJsonStringAndUpdateAudioBookPref()

        val mainViewModel = ViewModelProvider(this@AudioBookActivity, RewardHistoryViewModelFactory(application))
            .get(ReaderViewModel::class.java)

        val securityDataByBookId = mainViewModel.getSecurityDataByBookId(bookId.toString())

        if (securityDataByBookId != null) {
            // The key is derived on a background coroutine with no wait, so loadBook can start
            // before the view model holds it.
            CoroutineScope(Dispatchers.IO).launch {
                DecryptionKeyLoader(securityDataByBookId, this@AudioBookActivity).load()
            }
            loadBook("initialOpen")
        } else {
            // A user who is not logged in cannot fetch the key, so the screen closes after a
            // toast.
            if (!UserSessionManager.getInstance().isLoggedIn()) {
                ToastHelper.showCustomToastMessage(
                    this,
                    resources.getString(R.string.failed_to_open_login),
                    Toast.LENGTH_LONG
                ).show()
                finish()
                return
            }

            val bookIdString = bookId.toString()

            (applicationContext as ReaderApplication).apiService
                .getDownloadInfo(bookIdString, null, "true", "false")
                .enqueue(object : Callback<DownloadBookResponse> {
                    // A network failure records the message in searchQuery, shows a connection
                    // toast and closes the screen.
                    override fun onFailure(call: Call<DownloadBookResponse>, t: Throwable) {
                        AppConstants.searchQuery =
                            "NormenoLog: getDownloadInfo() api call failed!. Details: " + t.message
                        Logger.e(t, AppConstants.searchQuery)
                        val activity = this@AudioBookActivity
                        ToastHelper.showCustomToastMessage(
                            activity,
                            activity.baseContext.resources.getString(R.string.failed_to_open_check_connection),
                            Toast.LENGTH_SHORT
                        ).show()
                        finish()
                    }

                    override fun onResponse(
                        call: Call<DownloadBookResponse>,
                        response: Response<DownloadBookResponse>
                    ) {
                        // An error body whose detail is "must-buy" gives the purchase toast; any
                        // other parsed error or parse exception gives the generic toast, and the
                        // screen always closes; an unsuccessful response without an error body
                        // falls through to the null-body check.
                        if (!response.isSuccessful && response.errorBody() != null) {
                            val activity = this@AudioBookActivity
                            try {
                                val errorElement = JsonParser().parse(response.errorBody()?.string())
                                if (errorElement != null) {
                                    val downloadResponseError: BookDownloadResponseError? =
                                        Gson().fromJson(errorElement, BookDownloadResponseError::class.java)
                                    if (downloadResponseError != null) {
                                        if (downloadResponseError.detail != null && downloadResponseError.detail == "must-buy") {
                                            ToastHelper.showCustomToastMessage(
                                                activity,
                                                activity.baseContext.resources.getString(R.string.must_buy_before_download),
                                                Toast.LENGTH_SHORT
                                            ).show()
                                        } else {
                                            ToastHelper.showCustomToastMessage(
                                                activity,
                                                activity.baseContext.resources.getString(R.string.something_error_and_try_again),
                                                Toast.LENGTH_LONG
                                            ).show()
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                ToastHelper.showCustomToastMessage(
                                    activity,
                                    activity.baseContext.resources.getString(R.string.something_error_and_try_again),
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                            finish()
                            return
                        }

                        // A null body runs AudioBookActionRunnable code 3 on the UI thread and
                        // leaves the screen open.
                        if (response.body() == null) {
                            runOnUiThread(AudioBookActionRunnable(this@AudioBookActivity, 3))
                            AppConstants.searchQuery =
                                "NormenoLog: getDownloadInfo() api call failed!. Details: response.body() == null , response.message() = " + response.message()
                            return
                        }

                        // The key is stored on an IO coroutine before the emptiness check, so an
                        // empty key is stored too, and the screen still closes below.
                        val key = response.body()?.key
                        val useMediaDrm = AppPreferences(applicationContext).useMediaDRM()

                        CoroutineScope(Dispatchers.IO).launch {
                            mainViewModel.setSecurityDataByBookId(bookIdString, key, useMediaDrm)
                        }

                        if (TextUtils.isEmpty(key)) {
                            AppConstants.searchQuery =
                                "NormenoLog: We tried to fetch decryption data from remote api for this book, but the decryption data is null or empty. Finish WebViewActivity"
                            AppConstants.searchQuery = AppConstants.searchQuery + " bookId : " + bookIdString
                            Logger.w(AppConstants.searchQuery)
                            finish()
                            return
                        }

                        // A non-empty key leads to a second call, which opens the book through the
                        // first branch when the stored data is found.
                        loadSecurityDataAndBook()
                    }
                })
        }
    }

    fun playChapterAtPosition(
        clickedChapterIndex: Int
    ) {
        // A chapter on disk plays from the local file; otherwise it streams only if the internet
        // is available, and offline the call only shows a toast and changes no state.
        if (audioBookViewModel.isChapterLocallyAvailable(clickedChapterIndex)) {

            Logger.i("rvClickedPosPlayFromLocal: $clickedChapterIndex")

            audioBookViewModel.setShouldPlayFromLocal(true)

            playNewChapter(clickedChapterIndex)

            updatePlayingChapterIndicator(force = true)

            // playingChapterIndex changes after the indicator update, so that call still receives
            // the old index next to the newly stored chapter index.
            playingChapterIndex = clickedChapterIndex
        } else {
            if (AppUtils.isInternetAvailable(context)) {

                Logger.i("rvClickedPosPlayFromRemote: $clickedChapterIndex")

                audioBookViewModel.setShouldPlayFromLocal(false)

                playNewChapter(clickedChapterIndex)

                updatePlayingChapterIndicator(force = true)

                playingChapterIndex = clickedChapterIndex
            } else {
                ToastHelper.showCustomToastMessage(
                    context,
                    context.getString(R.string.connect_to_the_internet),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    fun playNewChapter(clickedChapterIndex: Int) {
        isPausedFromNotification = false
        // The audio and image indices return to 0 before playAudio, so the new chapter starts at
        // its first audio and its first image.
        audioBookViewModel.updateCurrentChapterIndexInSharedPref(clickedChapterIndex)
        audioBookViewModel.updateCurrentAudioIndexInSharedPref(0)
        audioBookViewModel.updateCurrentBgImageIndexInSharedPref(0)
        audioBookViewModel.storeActiveAudioFilePathInSharedPref(
            audioBookViewModel.isChapterLocallyAvailable(clickedChapterIndex)
        )
        playAudio()
        // isPaused is cleared after playAudio has sent its "play" event, and the icon, image and
        // labels then follow the new chapter.
        isPaused = false
        updatePlayPauseIcon("initRecyclerView")
        loadBackgroundImage("playNewChapter")
        updatePlayerUi()
        refreshPlaybackUi()
    }

    fun playAudio() {
        sendControlEvent("play", "detail_player")

        // Without a binding the service is started and bound with the seek-bar start position;
        // with a binding the running service is told to resume or to play new audio.
        if (!isServiceBound) {
            // A stored chapter switches playback to the local file; a remote chapter without
            // internet ends the call after a toast and starts no service.
            if (audioBookViewModel.isChapterLocallyAvailable(audioBookPref.loadCurrentChapterIndex("playAudioServiceBound"))) {
                audioBookViewModel.setShouldPlayFromLocal(true)
                audioBookViewModel.storeActiveAudioFilePathInSharedPref(true)
            } else {
                if (!AppUtils.isInternetAvailable(context)) {
                    ToastHelper.showCustomToastMessage(
                        context,
                        context.getString(R.string.connect_to_the_internet),
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                Logger.i("Internet available should try to play from server")
            }

            val playerIntent = Intent(context, MediaPlayerService::class.java)
            // The seek bar progress is multiplied by 1000 for the start-position extra; a progress
            // of 30 gives 30000.
            playerIntent.putExtra("audio_start_position", binding.sbAudioBookProgress.progress * 1000)
            // Only when an earlier session's service plays a different book is the service told
            // that this audio replaces the playing one.
            if (isServiceRunning && currentBookId != bookId) {
                playerIntent.putExtra("is_new_audio_over_playing_audio", true)
            }
            // From API 26 the service is started as a foreground service, which the platform
            // requires for starting a service from the background; earlier versions use
            // startService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ContextCompat.startForegroundService(context, playerIntent)
            } else {
                startService(playerIntent)
            }
            // Binding after starting means the service continues after unbindService in onDestroy.
            bindService(playerIntent, serviceConnection, Context.BIND_AUTO_CREATE)
        } else {
            val broadcastIntent = Intent()
            // A pause from the notification is resumed at the position derived from the seek bar;
            // any other case plays the current chapter as new audio.
            if (isPausedFromNotification) {
                broadcastIntent.action = "normeno.boitoi.ResumeAudio"
                broadcastIntent.putExtra(
                    "normeno.boitoi.ACTION_RESUME",
                    audioBookViewModel.getSoughtAudioPosition(binding.sbAudioBookProgress.progress, true, false)
                )
            } else {
                if (audioBookViewModel.isChapterLocallyAvailable(audioBookPref.loadCurrentChapterIndex("playAudioServiceNotBound"))) {
                    audioBookViewModel.setShouldPlayFromLocal(true)
                    audioBookViewModel.storeActiveAudioFilePathInSharedPref(true)
                }
                broadcastIntent.action = "normeno.boitoi.PlayNewAudio"
                // The remote-to-local switch position is attached only when it is above 0.
                if (audioStartPositionForLocalSwitch > 0) {
                    broadcastIntent.putExtra(
                        "audio_start_position_for_switching_from_remote_to_local",
                        audioStartPositionForLocalSwitch
                    )
                }
            }
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(broadcastIntent)
        }
        updatePlayingChapterIndicator(force = true)
    }

    /**
     * Enabling also hides the loader and shows the controls, but only if the loader was visible;
     * disabling only turns off the inputs and leaves visibility as it is.
     */
    fun setControlsEnabled(enabled: Boolean) {
        if (enabled) {
            if (binding.aviLoaderForAudioBook.visibility == View.VISIBLE) {
                binding.aviLoaderForAudioBook.smoothToHide()
                binding.groupAudioBookControls.visibility = View.VISIBLE
            }
            // The next-chapter bar shows only when a next chapter exists and neither the chapter
            // list nor preview mode is active; with no next chapter, the bottom margin is 10 with
            // the list open and 70 without it.
            binding.clNextChapter.visibility =
                if (audioBookViewModel.getNextChapterName() != null) {
                    if (isChapterListVisible || isPreview) View.GONE else View.VISIBLE
                } else {
                    if (isChapterListVisible) {
                        binding.clAudioPlayerControls.setMargins(
                            bottom = 10f
                        )
                    } else {
                        binding.clAudioPlayerControls.setMargins(
                            bottom = 70f
                        )
                    }

                    View.GONE
                }
        }

        binding.sbAudioBookProgress.isEnabled = enabled
        binding.tvPlaybackSpeed.isEnabled = enabled
        binding.fabRewind.isEnabled = enabled
        binding.fabPlayPause.isEnabled = enabled
        binding.fabFastForward.isEnabled = enabled
        binding.fabChapter.isEnabled = enabled
        binding.clNextChapter.isEnabled = enabled
    }

    @JvmField
    var isChapterListVisible: Boolean = false

    /**
     * Switches between the cover view and the chapter list; each direction changes the
     * next-chapter bar, the margins, the app bar height, the small cover, the background and the
     * app bar behavior together, and sends a "view_chapters" or "close_chapters" event.
     */
    fun toggleChapterList() {
        if (!isChapterListVisible) {
            sendControlEvent(
                "view_chapters",
                "detail_player"
            )

            Logger.i("rv going Visible")

            binding.clNextChapter.visibility = View.GONE
            binding.clAudioPlayerControls.setMargins(
                bottom = 10f
            )

            val transition = Fade(Fade.OUT)

            with(binding) {
                ivBookBg.setVisibleAndGoneTransition(false, ivBookBg.parent as ViewGroup, transition)
                rvAudioBookChapters.setVisibleAndInvisibleTransition(true, rvAudioBookChapters, Fade(Fade.IN))

                // Wrap-content height together with the Behavior installed below lets the app bar
                // collapse while the list scrolls.
                appBarLayout.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                appBarLayout.requestLayout()
                civBookSmall.visibility = View.VISIBLE
            }

            binding.root.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.background_color_of_audio_book_in_app
                )
            )

            isChapterListVisible = true

            val params = binding.appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
            params.behavior = AppBarLayout.Behavior()
            binding.appBarLayout.layoutParams = params

        } else {
            sendControlEvent(
                "close_chapters",
                "detail_player"
            )
            Logger.i("rv going invisible")

            // On return, a book with no next chapter, or a preview, keeps the bar hidden and uses
            // the larger bottom margin of 70.
            if (audioBookViewModel.getNextChapterName() == null || isPreview)
                binding.clAudioPlayerControls.setMargins(
                    bottom = 70f
                ) else {
                binding.clNextChapter.visibility = View.VISIBLE
                binding.clAudioPlayerControls.setMargins(
                    bottom = 10f
                )
            }

            binding.civBookSmall.visibility = View.GONE

            // The small cover is reset to its expanded size, so the next opening does not start
            // from a size left over from scrolling.
            binding.civBookSmall.layoutParams.width = expandedImageSize
            binding.civBookSmall.layoutParams.height = expandedImageSize
            binding.civBookSmall.requestLayout()
            binding.appBarLayout.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            binding.appBarLayout.requestLayout()

            binding.rvAudioBookChapters.setVisibleAndInvisibleTransition(
                false,
                binding.rvAudioBookChapters,
                Fade(Fade.OUT)
            )
            binding.ivBookBg.setVisibleAndGoneTransition(
                true,
                binding.ivBookBg.parent as ViewGroup,
                Fade(Fade.IN)
            )

            isChapterListVisible = false
            // Restores the blurred cover from bitmapTarget; while it is null, the root background
            // is cleared.
            binding.root.background = backgroundDrawable

            resetCoordinatorBehavior()
        }
    }

    fun rewind(
        from: String
    ) {
        sendControlEvent("rewind", from)

        // While the service is playing, the bar is synced to the service progress and the seek is
        // left to the service through a broadcast.
        if (mediaPlayer != null) {
            if (mediaPlayer!!.isMediaPlaying()) {
                binding.sbAudioBookProgress.progress =
                    mediaPlayer!!.audioProgress

                val seekIntent =
                    Intent("normeno.boitoi.SeekAudio")

                seekIntent.putExtra(
                    "audio_seek_direction", "normeno.boitoi.ACTION_REWIND"
                )
                LocalBroadcastManager.getInstance(applicationContext)
                    .sendBroadcast(seekIntent)
                return
            }
        }

        val currentProgress = binding.sbAudioBookProgress.progress

        // Otherwise the step is applied only to the seek bar; ProgressBar clamps the value into
        // 0..max, so 5 minus a step of 10 gives 0, and the label reads the clamped value back.
        binding.sbAudioBookProgress.progress =
            currentProgress - audioBookViewModel.getFastForwardRewindPref()

        binding.tvAudioBookPlayedDuration.text =
            NumberLocalizer.getFormattedTimeInString(
                binding.sbAudioBookProgress.progress
            )
    }

    fun fastForward(
        fromNotification: Boolean
    ) {
        sendControlEvent(
            "fast_forward",
            if (fromNotification) {
                "notification"
            } else {
                "detail_player"
            }
        )

        if (mediaPlayer != null) {
            // A call from the notification never broadcasts; it only moves the seek bar here, even
            // while audio plays.
            if (mediaPlayer!!.isMediaPlaying() && !fromNotification) {
                binding.sbAudioBookProgress.progress =
                    mediaPlayer!!.audioProgress

                val seekIntent =
                    Intent("normeno.boitoi.SeekAudio")

                seekIntent.putExtra(
                    "audio_seek_direction", "normeno.boitoi.ACTION_FAST_FORWARD"
                )
                LocalBroadcastManager.getInstance(applicationContext)
                    .sendBroadcast(seekIntent)
                return
            }
        }

        val currentProgress = binding.sbAudioBookProgress.progress

        // Moves forward one step on the seek bar; a progress of 30 with a step of 10 gives 40,
        // capped at the bar's max.
        binding.sbAudioBookProgress.progress =
            currentProgress + audioBookViewModel.getFastForwardRewindPref()

        binding.tvAudioBookPlayedDuration.text =
            NumberLocalizer.getFormattedTimeInString(
                binding.sbAudioBookProgress.progress
            )
    }

    /**
     * Every control event carries the book id, the book name and the current chapter name, along
     * with the control and its source.
     */
    fun sendControlEvent(
        controlClicked: String,
        deviceTouchedFrom: String
    ) {
        EventJsonBuilder.sendActionEventForAudioBookControls(
            context,
            controlClicked,
            deviceTouchedFrom,
            bookId,
            audioBookViewModel.audioBookName,
            audioBookViewModel.getCurrentChapterName()
        )
    }

    fun updatePlayerUi() {
        val currentPlaybackSpeed = audioBookPref.loadCurrentAudioPlaybackSpeed()

        // The speed label changes only when a speed has been stored; otherwise it keeps its
        // current text.
        if (currentPlaybackSpeed != null) {
            setSpeedText(currentPlaybackSpeed)
        }

        // The seek bar max always follows the current chapter's duration, so this must run after
        // the chapter index has changed.
        binding.sbAudioBookProgress.max = audioBookViewModel.getCurrentChapterDuration()

        binding.tvAudioBookName.text = audioBookViewModel.audioBookName
        binding.tvAudioBookChapterName.text = audioBookViewModel.getCurrentChapterName()
        binding.tvTotalAudioBookDuration.text =
            context.getString(
                R.string.audio_book_total_duration,
                NumberLocalizer.getFormattedTimeInString(audioBookViewModel.getCurrentChapterDuration())
            )

        // Without a bound player the played time shows as 0.
        val currentProgress =
            if (mediaPlayer != null) {
                NumberLocalizer.getFormattedTimeInString(mediaPlayer!!.audioProgress)
            } else {
                NumberLocalizer.getFormattedTimeInString(0)
            }

        binding.tvAudioBookPlayedDuration.text = currentProgress

        // With no next chapter, the previous label text stays; the bar itself is hidden in
        // setControlsEnabled.
        audioBookViewModel.getNextChapterName()?.let {
            binding.tvNextChapterName.text = it
        }
    }

    fun loadBackgroundImage(
        from: String
    ) {
        val ivBook = binding.ivBookBg

        try {
            val imagePath = audioBookViewModel.getCurrentImagePath()

            "ImagePath: $imagePath".also {
                Logger.i(it)
            }
            "CurrImageIndex: ${audioBookViewModel.getCurrentImageIndex()}".also {
                Logger.i(it)
            }
            // A stream loads the image from the server and, when that fails, moves the stored
            // image index back by one; local files load from disk.
            if (isStream) {
                ivBook.setImageFromServer(imagePath) { isSuccess ->
                    if (!isSuccess) audioBookViewModel.updateCurrentBgImageIndexInSharedPref(
                        audioBookViewModel.getCurrentImageIndex() - 1
                    )
                }

                binding.civBookSmall.setImageFromServer(imagePath) {}
            } else {
                ivBook.setImageFromLocalPath(imagePath) { isSuccess ->
                    if (isSuccess) {
                        audioBookChapterAdapter.notifyItemChanged(downloadIndex)
                        if (from != "newAudioPlay") downloadIndex = audioBookViewModel.getCurrentChapterIndex()
                    }
                }

                binding.civBookSmall.setImageFromLocalPath(imagePath) {}
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun observeAudioBook() {
        // Emissions are handled by ObserverDispatcher, which is tied to this activity's lifecycle.
        audioBookViewModel.audioBookFromDb.observe(this, ObserverDispatcher(this))
    }

    /**
     * contentURL is only checked for being blank; the URL actually requested is derived again from
     * downloadIndex.
     */
    fun downloadChapter(
        audioBookId: String,
        contentURL: String,
        calledFrom: String
    ) {
        "downloadIndex $downloadIndex, calledFrom: $calledFrom".also {
            Logger.i(it)
        }

        if (contentURL.isBlank()) return

        // A chapter already on disk starts no download; in full-book mode the method calls itself
        // for the next index until it finds a missing chapter or passes the last one.
        if ((audioBookViewModel.isChapterLocallyAvailable(downloadIndex))) {
            if (isDownloadingFullBook) {
                downloadIndex++
                if (audioBookViewModel.isCurrentChapterToDownloadIsLessThanTotalChapter(downloadIndex)) {
                    downloadChapter(
                        audioBookId,
                        audioBookViewModel.getAudioFilePathFromServerOrStorage(
                            downloadIndex,
                            audioBookViewModel.isChapterLocallyAvailable(downloadIndex)
                        ),
                        "recursion"
                    )
                } else {
                    // The end of the run sets the completion flag before sending message 0, so
                    // downloadHandler shows the "completed" toast.
                    isDownloadingFullBook = false
                    isDownloadCompleted = true
                    downloadHandler.sendEmptyMessage(0)
                    Logger.i("Full book download finished")
                }
            }
        } else {
            Logger.i("File not downloaded")
            // A chapter being downloaded is played from the server until the file exists.
            audioBookViewModel.setShouldPlayFromLocal(false)

            val downloadRequestUrl: String = audioBookViewModel.getAudioFilePathFromServerOrStorage(downloadIndex, false)
            val downloadUri = Uri.parse(downloadRequestUrl)

            downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

            // DownloadManager.Request rejects URIs that are not HTTP or HTTPS; such a failure is
            // recorded in Crashlytics and the download is silently skipped.
            val request: DownloadManager.Request = try {
                DownloadManager.Request(downloadUri)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                return
            }

            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
            // The last path segment becomes the file name; a URL ending in /audio/ch01 gives
            // "ch01", which becomes "42_" followed by the result of giveFileExtensionWithMP3 for
            // book 42.
            var fileName: String =
                downloadRequestUrl.substring(downloadRequestUrl.lastIndexOf('/') + 1, downloadRequestUrl.length)
            fileName = "${audioBookId}_${NumberLocalizer.giveFileExtensionWithMP3(fileName)}"
            request.setTitle("$fileName downloading")

            // The system notification is hidden; progress is shown in the chapter row and, when
            // started, by BookDownloadIntentService.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)

            if (shouldShowDownloadToast) {
                ToastHelper.showCustomToastMessage(
                    context,
                    context.getString(R.string.download_started),
                    Toast.LENGTH_SHORT
                ).show()
            }
            setDownloadProgressVisibility(true, false)

            // The relative path is the download directory, then "Audios", then the file name; it
            // is placed under the app's external "storage" files directory.
            val relativePathToStorage: String = "${AppConstants.downloadDirectory}${File.separator}Audios" + File.separator + fileName

            request.setDestinationInExternalFilesDir(
                context,
                "storage",
                relativePathToStorage
            )
            downloadId = downloadManager?.enqueue(request)!!
            // The download id is also recorded under this book's id in the shared
            // AppConstants.lastUpdateTimes map.
            AppConstants.lastUpdateTimes[bookId] = downloadId

            // Storing the download info into the database for resume.
            ReaderDatabase.getInstance(ReaderApplication.getApplicationInstance())
                .storeDownloadInfo(
                    bookId,
                    downloadId,
                    "Audio Books",
                    downloadRequestUrl,
                    1,
                    audioBookViewModel.coverImagePath
                )


            // The notification service is started only while AppConstants.showWelcome is false.
            if (!AppConstants.showWelcome) {
                // Starting DownloadService to update the notification while downloading in background
                val intentService = Intent(context, BookDownloadIntentService::class.java)
                intentService.putExtra("book_id", audioBookId.toInt())
                intentService.putExtra("download_id", downloadId)
                context.startService(intentService)
            }

            // Tracks the download progress on a separate thread
            val runnable = DeferredTaskRunnable(this, relativePathToStorage)

            // The tracking runnable gets the same relative path that the request writes to.
            Thread(runnable).start()
        }
    }

    fun setSpeedOptionDefaultColor(holder: TextView) {
        holder.setTextColor(
            ContextCompat.getColor(holder.context, R.color.audio_book_playback_speed_options_text_color)
        )
    }

    fun setSpeedSelectedColor(holder: TextView) {
        holder.setTextColor(
            ContextCompat.getColor(holder.context, R.color.audio_book_playback_speed_selected_text_color)
        )
    }

    fun setSpeedText(speedText: String) {
        binding.tvPlaybackSpeed.text = speedText
    }

    /**
     * Uses the adapter position of downloadIndex; when the row is not bound, the cast of a null
     * holder throws and the exception is printed.
     */
    fun setDownloadProgressVisibility(isProgressVisible: Boolean, stopButtonVisibility: Boolean) {
        try {
            val holder = binding.rvAudioBookChapters.findViewHolderForAdapterPosition(downloadIndex)
            (holder as ChapterListAdapter.ChapterViewHolder).setVisibilityOfDownloadProgressAndStopButton(
                isProgressVisible,
                stopButtonVisibility,
                downloadIndex
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows or hides the speed options with a fade, depending on their current visibility.
     */
    fun toggleSpeedOptions() {
        if (binding.clPlaybackSpeedOptions.visibility == View.VISIBLE) {
            binding.clPlaybackSpeedOptions.setVisibleAndGoneTransition(
                false,
                binding.clPlaybackSpeedOptions,
                Fade(Fade.OUT)
            )
        } else {
            binding.clPlaybackSpeedOptions.setVisibleAndGoneTransition(
                true,
                binding.clPlaybackSpeedOptions,
                Fade(Fade.IN)
            )
        }
    }

    /**
     * Has no effect without a bound player; the stored value is the current label text, so the
     * label must be set before this call for the stored speed to match.
     */
    fun setPlaybackSpeed(speed: Float) {
        if (mediaPlayer != null) {
            audioBookPref.setCurrentAudioPlaybackSpeed(binding.tvPlaybackSpeed.text.toString())
            val speedIntent = Intent("normeno.boitoi.ResetPlaybackSpeed")
            speedIntent.putExtra("audio_book_playback_speed", speed)
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(speedIntent)
        }
    }

    // The lateinit property already has the JVM getter getAudioBookViewModel
    @JvmName("audioBookViewModel")
    fun getAudioBookViewModel(): AudioBookViewModel {
        return audioBookViewModel
    }

    /**
     * Removing the Behavior installed when the list opened stops the app bar from reacting to list
     * scrolling.
     */
    fun resetCoordinatorBehavior() {
        val params = binding.appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
        params.behavior = null
        binding.appBarLayout.layoutParams = params
    }

    fun setPreviouslyPlayedChapterPos(chapterIndex: Int) {
        playingChapterIndex = chapterIndex
    }

    override fun onBackPressed() {
        // Back first closes an open chapter list; only a second press leaves the screen.
        if (isChapterListVisible) toggleChapterList()
        else super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        // Applied on every resume so the layout can extend under the system bars.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saved under the same "ServiceState" key that onCreate reads from the launch extras, and
        // read back in onRestoreInstanceState.
        outState.putBoolean("ServiceState", isServiceBound)
        super.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        isServiceBound = savedInstanceState.getBoolean("ServiceState")
    }

    override fun onStop() {
        Logger.i("onStop")
        super.onStop()
    }

    override fun onDestroy() {
        Logger.i("onDestroy")
        try {
            isActivityDestroying = true
            // Cleanup runs only while bound: a paused book saves its position and stops the
            // service; a playing book only unbinds, so the started service keeps playing.
            if (isServiceBound) {
                // Save the listening position only if the user has paused the audio
                if (isPaused) {
                    saveHeardAudioBook()
                }

                unbindService(serviceConnection)
                LocalBroadcastManager.getInstance(context)
                    .unregisterReceiver(receiver)

                // The service is told to exit completely and to remove its notification before
                // being stopped from both sides.
                if (isPaused) {
                    mediaPlayer!!.setExitCompletely()
                    mediaPlayer!!.apply {
                        removeNotification()
                        stopSelf()
                    }
                    stopService(
                        Intent(
                            this@AudioBookActivity,
                            MediaPlayerService::class.java
                        )
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()

        // The completion event is sent only if the JSON could be built.
        var completed: JSONObject? = null
        try {
            completed = JSONObject()
                .put("book_name", audioBookViewModel.audioBookName)
                .put("id", bookId.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (completed != null) {
            AnalyticsManager.getInstance(this).sendEvent(
                "action_completed_book_read", completed
            )
        }
        // The closing time and heard percentage are updated before BOOK_CHANGED goes out, so
        // listeners see the new values.
        audioBookViewModel.updateBookClosingTime()
        audioBookViewModel.updateBookHeardPercentage()

        LocalBroadcastManager.getInstance(applicationContext)
            .sendBroadcast(Intent("com.dalralia.reader.action.BOOK_CHANGED"))

        // The mini player is enabled only while a bound player is playing; any other case turns it
        // off.
        if (isServiceBound && mediaPlayer != null && !isPaused) {
            audioBookPref.setShouldShowMiniAudioPlayer(true)
        } else {
            audioBookPref.setShouldShowMiniAudioPlayer(false)
        }
    }

    /**
     * Runs synchronously on the calling thread, which is the main thread when called from
     * onDestroy.
     */
    fun saveHeardAudioBook() {
        // database query
        val db = RidmeDatabase.getDatabase(this)
        val heardAudioBookDao = db.heardAudioBookDao()
        val hasBookHeardPreviously = heardAudioBookDao.hasAudioBookPreviouslyHeard(
            bookId,
            UserSessionManager.getInstance().userID
        )

        // An existing row gets the stored chapter and audio indices and the service progress; a
        // new row is inserted with id 0L, and a null player gives position 0.
        if (hasBookHeardPreviously) {
            val lastHeardAudioBook = heardAudioBookDao.getLastHeardAudioBook(
                UserSessionManager.getInstance().userID, bookId
            )

            lastHeardAudioBook?.apply {
                lastHeardChapterIndex = audioBookPref.loadCurrentChapterIndex("onDestroy")
                lastHeardAudioIndex = audioBookPref.loadCurrentAudioIndex("onDestroy")
                lastHeardAudioPosition = (mediaPlayer?.audioProgress ?: 0)

                heardAudioBookDao.updateLastHeardAudioBookModel(lastHeardAudioBook)
            }
        } else {
            heardAudioBookDao.insertWithReplace(
                HeardAudioBookModel(
                    0L,
                    bookId,
                    UserSessionManager.getInstance().userID,
                    audioBookPref.loadCurrentChapterIndex("onDestroy new book"),
                    audioBookPref.loadCurrentAudioIndex("onDestroy new book"),
                    (mediaPlayer?.audioProgress ?: 0)
                )
            )
        }
    }

    companion object {
        /**
         * First chapter index, played when no listening history exists.
         */
        const val DEFAULT_INDEX = 0
    }
}

/*
 * Runs one of thirty deferred actions from a single Runnable, chosen by an integer taskId that
 * each public constructor fixes and passes to the private constructor along with a typed target
 * and argument. run() switches on taskId, casts target and argument back to the types that
 * constructor accepted, and does the work. The work ranges from completing Play Services
 * TaskCompletionSources and polling DownloadManager for book and audiobook downloads, to camera
 * setup, view updates and DAO writes. Each instance carries only its own immutable target and
 * argument, so it can be posted to a Handler, a lifecycle scope or runOnUiThread. Case 22 builds a
 * second instance (id 23) to move its result onto the UI thread.
 */
package app.background

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.Toast
import androidx.camera.extensions.ExtensionMode
import androidx.camera.extensions.ExtensionsManager
import androidx.camera.view.PreviewView
import androidx.lifecycle.lifecycleScope
import com.google.firebase.messaging.FirebaseMessaging
import com.normeno.account.UploadImageFragment
import com.normeno.account.camerax.CameraFragment
import com.normeno.account.fragments.OtpVerifyFragment2
import com.normeno.account.fragments.WelcomeSignInFragment
import com.normeno.account.ui.NormenoSuccessView
import com.normeno.app.audio_book.model.AudioBookInDb
import com.normeno.app.audio_book.view.AudioBookActivity
import com.normeno.app.comic.DownloadInfoCallback
import com.normeno.app.epub.ReaderApplication
import com.normeno.app.epub.model.GenericBookShelfModel
import com.normeno.app.epub.model.TimeSpentInDay
import com.normeno.app.epub.model.UserInfoInProfileShowingNumbers
import com.normeno.app.epub.model.api.ApiUserRewardModel
import com.normeno.app.epub.ui.AppMainActivity
import com.normeno.app.epub.ui.AppMainActivity.PurchaseCallback
import com.normeno.app.epub.ui.CheckoutFragment
import com.normeno.app.epub.ui.CheckoutFragment.CheckoutBookViewHolder
import com.normeno.app.epub.ui.HomeSection
import com.normeno.app.epub.ui.RechargeCodeDetectionProcessor
import com.normeno.app.epub.ui.firebasenotification.FirebaseNotificationService
import com.squareup.picasso.Picasso
import java.io.File
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import org.readium.sdk.android.launcher.ReaderDatabase
import ui.AppPreferences
import ui.BookDetailFragment
import ui.NotificationListFragment
import ui.ProfileFragment
import ui.RewardFragment
import ui.ShortStoryFragment
import ui.StoryEditorFragment
import ui.WishListFragment
import ui.ReaderViewModel
import ui.ReaderWebViewClient
import ui.HomeFragment.ContinueReadingReceiver
import com.google.common.util.concurrent.ListenableFuture
import app.analytics.AnalyticsManager
import app.audiobook.factory.AudioBookActionRunnable
import kotlin.jvm.functions.Function0
import app.common.AppConstants
import app.converter.ModelConverter
import app.data.store.BookRepository
import app.download.BookDownloadTask
import logging.Logger
import app.model.BookSummary
import app.model.BookGroup
import app.model.PublishItem
import app.model.PurchaseRecord
import app.model.SubscribedItem
import com.dalralia.libui.BookDownloadIntentService
import app.session.UserSessionManager
import app.util.callbacks.EventDispatchRunnable

/**
 * Instances hold three read-only values assigned once. The branch that run() takes depends only on
 * taskId, never on the runtime type of target.
 */
class DeferredTaskRunnable : Runnable {
    /**
     * Branch selector for run(). Values 0 to 28 have explicit branches, and 29, set only by the
     * FirebaseNotificationService constructor, falls through to the else branch.
     */
    val taskId: Int

    /**
     * Nullable because the id 7 constructor accepts a String? OTP as target. Every other
     * constructor passes a non-null type.
     */
    val target: Any?

    val argument: Any

    /**
     * Overloads are resolved from the static argument types, so each pairing of target and
     * argument type maps to exactly one id.
     */
    constructor(target: FirebaseMessaging, argument: com.google.android.gms.tasks.TaskCompletionSource<*>) : this(0, target, argument)

    constructor(target: com.google.firebase.messaging.e_2, argument: com.google.android.gms.tasks.TaskCompletionSource<*>) : this(1, target, argument)

    constructor(target: CameraFragment, argument: PreviewView) : this(5, target, argument)

    constructor(target: UploadImageFragment, argument: Animation) : this(3, target, argument)

    constructor(target: WelcomeSignInFragment, argument: String) : this(8, target, argument)

    constructor(target: NormenoSuccessView, argument: Function0<*>) : this(9, target, argument)

    constructor(target: AudioBookActivity, argument: String) : this(10, target, argument)

    constructor(target: DownloadInfoCallback, argument: String) : this(11, target, argument)

    constructor(target: PurchaseCallback, argument: PurchaseRecord) : this(13, target, argument)

    constructor(target: CheckoutBookViewHolder, argument: String) : this(14, target, argument)

    /**
     * Same target type as the String overload above, but the BookSummary argument selects id 15
     * (save to cart) instead of 14 (delete from cart).
     */
    constructor(target: CheckoutBookViewHolder, argument: BookSummary) : this(15, target, argument)

    constructor(target: RechargeCodeDetectionProcessor, argument: String) : this(18, target, argument)

    constructor(target: FirebaseNotificationService, argument: String) : this(29, target, argument)

    /**
     * Roles are reversed here: the future is the target and the fragment is the argument, unlike
     * the CameraFragment and PreviewView overload (id 5).
     */
    constructor(target: ListenableFuture<*>, argument: CameraFragment) : this(6, target, argument)

    constructor(target: File, argument: ImageView) : this(4, target, argument)

    /**
     * Roles are reversed here as well: the OTP text typed by the user is the target and the
     * fragment is the argument.
     */
    constructor(target: String?, argument: OtpVerifyFragment2) : this(7, target, argument)

    constructor(target: BookDownloadIntentService, argument: Intent) : this(2, target, argument)

    constructor(target: BookRepository, argument: List<*>) : this(12, target, argument)

    constructor(target: NotificationListFragment, argument: List<*>) : this(20, target, argument)

    constructor(target: ReaderWebViewClient, argument: String) : this(21, target, argument)

    constructor(target: ProfileFragment, argument: UserInfoInProfileShowingNumbers) : this(24, target, argument)

    /**
     * Of the three ProfileFragment overloads, this one (id 22) loads weekly data and then reposts
     * itself through the List overload (id 23) to the UI thread.
     */
    constructor(target: ProfileFragment, argument: WeakReference<*>) : this(22, target, argument)

    constructor(target: ProfileFragment, argument: List<*>) : this(23, target, argument)

    constructor(target: ShortStoryFragment, argument: List<*>) : this(25, target, argument)

    constructor(target: BookDetailFragment, argument: PurchaseRecord) : this(17, target, argument)

    constructor(target: WishListFragment, argument: List<*>) : this(27, target, argument)

    constructor(target: RewardFragment, argument: ApiUserRewardModel) : this(16, target, argument)

    constructor(target: StoryEditorFragment, argument: PublishItem) : this(26, target, argument)

    constructor(target: ReaderViewModel, argument: String) : this(28, target, argument)

    constructor(target: ContinueReadingReceiver, argument: Handler) : this(19, target, argument)

    /**
     * Private, so every instance's id is set by one of the typed constructors and cannot mismatch
     * the types that run() casts to.
     */
    private constructor(taskId: Int, target: Any?, argument: Any) {
        this.taskId = taskId
        this.target = target
        this.argument = argument
    }

    /**
     * Needed for the generic casts below, such as TaskCompletionSource<Any?> and
     * List<SubscribedItem>, which cannot be checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (taskId) {
            0 -> {
                val firebaseMessaging = target as FirebaseMessaging
                val taskCompletionSource2 = argument as com.google.android.gms.tasks.TaskCompletionSource<Any?>
                try {
                    // Any Exception from the call is routed into setException, so a waiter on the
                    // source's Task sees a failure rather than the exception ending the thread.
                    taskCompletionSource2.setResult(firebaseMessaging.a())
                } catch (th2: Exception) {
                    taskCompletionSource2.setException(th2)
                }
            }
            1 -> {
                val firebaseMessaging2 = target as com.google.firebase.messaging.e_2
                val taskCompletionSource3 = argument as com.google.android.gms.tasks.TaskCompletionSource<Any?>
                try {
                    // Same pattern as case 0: the value returned by blockingDownload() completes
                    // the source, and any Exception fails it.
                    taskCompletionSource3.setResult(firebaseMessaging2.blockingDownload())
                } catch (th3: Exception) {
                    taskCompletionSource3.setException(th3)
                }
            }
            2 -> {
                val downloadService = target as BookDownloadIntentService
                val intent = argument as Intent
                // "download" is the DOWNLOAD_SERVICE name, so the cast yields the system
                // DownloadManager.
                val downloadManager = downloadService.applicationContext.getSystemService("download") as DownloadManager

                // Poll the download manager until the download has succeeded or failed
                while (true) {
                    // Both extras are re-read on every pass. A missing extra gives -1 for bookId
                    // or downloadId.
                    val bookId = intent.getIntExtra("book_id", -1)
                    val downloadId = intent.getLongExtra("download_id", -1)

                    val query = DownloadManager.Query()
                    // Restricts the query to the single download this intent refers to.
                    query.setFilterById(downloadId)

                    val c = downloadManager.query(query)
                    c.moveToFirst()
                    // Success path: wait 100 ms, hand the file to BookDownloadTask, clear the
                    // pending download rows, forget the update time and stop the service.
                    if (c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
                        try {
                            Thread.sleep(100)
                        } catch (e: InterruptedException) {
                            e.printStackTrace()
                        }

                        Logger.d("Book download complete when app is in background")
                        val dbHelper = ReaderDatabase.getInstance(downloadService.applicationContext)
                        val downloadInfo = dbHelper.getDownloadInfo(downloadId)
                        val path = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)).substring("file://".length)
                        // downloadInfo is looked up by downloadId, and the !! throws a
                        // NullPointerException, ending run(), if the database has no record for
                        // it.
                        val task: BookDownloadTask =
                            BookDownloadTask(
                                downloadService,
                                downloadService.applicationContext,
                                false,
                                downloadInfo!!.bookId.toString(),
                                downloadInfo.url,
                                downloadInfo.cover,
                                false
                            )
                        // The downloaded file is the task's input. The cleanup below runs right
                        // after this call returns.
                        task.execute(File(path))

                        // Rows are keyed by the bookId read from the intent, as a String, not by
                        // downloadId.
                        ReaderDatabase.getInstance(downloadService.applicationContext).deleteAllDownloads(bookId.toString(), 1)
                        Logger.d("book has been added to db when app is in background")
                        // lastUpdateTimes is keyed by the integer bookId. Removing the entry
                        // happens on both success and failure.
                        AppConstants.lastUpdateTimes.remove(bookId)
                        c.close()
                        // Stopping the service and breaking out of the loop happen only in the
                        // success and failure branches. The loop has no other exit.
                        downloadService.stopSelf()
                        break
                    } else if (c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_FAILED) {
                        c.close()
                        ReaderDatabase.getInstance(downloadService.applicationContext).deleteAllDownloads(bookId.toString(), 1)
                        Logger.d("book download failed by download manager")
                        AppConstants.lastUpdateTimes.remove(bookId)
                        downloadService.stopSelf()
                        break
                    }
                    // Any other status (pending, running, paused) closes this cursor and queries
                    // again at once, with no pause between passes.
                    c.close()
                }
            }
            // Sets the given Animation on the cameraText view of the fragment.
            3 -> (target as UploadImageFragment).cameraText.animation = argument as Animation
            4 -> {
                target as File
                // Picasso loads the local file by its file URI into the supplied ImageView.
                Picasso.get().load(Uri.fromFile(target)).into(argument as ImageView)
            }
            5 -> {
                val cameraFragment = target as CameraFragment
                val previewView = argument as PreviewView
                // The display id comes from the preview's current display, so the PreviewView must
                // be attached to a window when this runs.
                cameraFragment.displayId = previewView.display.displayId
                try {
                    // A binding failure is only printed. The thumbnail coroutine below is still
                    // launched either way.
                    cameraFragment.bindCamera()
                } catch (e2: Exception) {
                    e2.printStackTrace()
                }
                // Runs on the IO dispatcher inside the fragment's lifecycleScope, so it is
                // cancelled when that lifecycle is destroyed.
                cameraFragment.lifecycleScope.launch(Dispatchers.IO) {
                    app.camera.ui.CameraThumbnailCoroutine(cameraFragment, null).invokeSuspend(Unit)
                }
            }
            6 -> {
                val listenableFuture = target as ListenableFuture<*>
                val cameraFragment2 = argument as CameraFragment
                // get() blocks the running thread until the future completes and rethrows its
                // failure as an ExecutionException.
                val extensionsManager = listenableFuture.get() as ExtensionsManager?
                if (extensionsManager != null) {
                    if (cameraFragment2.cameraProvider != null) {
                        // Only the HDR result drives behaviour. The println calls that follow just
                        // log every mode's availability.
                        val isExtensionAvailable = extensionsManager.isExtensionAvailable(cameraFragment2.baseSelector, ExtensionMode.HDR)
                        println("AUTO " + extensionsManager.isExtensionAvailable(cameraFragment2.baseSelector, ExtensionMode.AUTO))
                        println("HDR " + extensionsManager.isExtensionAvailable(cameraFragment2.baseSelector, ExtensionMode.HDR))
                        println("FACE RETOUCH " + extensionsManager.isExtensionAvailable(cameraFragment2.baseSelector, ExtensionMode.FACE_RETOUCH))
                        println("BOKEH " + extensionsManager.isExtensionAvailable(cameraFragment2.baseSelector, ExtensionMode.BOKEH))
                        println("NIGHT " + extensionsManager.isExtensionAvailable(cameraFragment2.baseSelector, ExtensionMode.NIGHT))
                        println("NONE " + extensionsManager.isExtensionAvailable(cameraFragment2.baseSelector, ExtensionMode.NONE))
                        // Outcomes: HDR unavailable hides the button. HDR available with
                        // hdrEnabled set shows the button and switches activeSelector to the HDR
                        // selector. HDR available with hdrEnabled false leaves both unchanged.
                        if (!isExtensionAvailable) {
                            cameraFragment2.binding.hdrButton.setVisibility(View.GONE)
                        } else if (cameraFragment2.hdrEnabled) {
                            cameraFragment2.binding.hdrButton.setVisibility(View.VISIBLE)
                            cameraFragment2.activeSelector =
                                extensionsManager.getExtensionEnabledCameraSelector(
                                    cameraFragment2.baseSelector,
                                    ExtensionMode.HDR
                                )
                        }
                    }
                }
            }
            7 -> {
                val otpEnteredFromUser = target as String?
                val otpVerifyFragment2 = argument as OtpVerifyFragment2
                try {
                    // Null or "" shows the first toast and returns, and verifyOtp is not called.
                    if (otpEnteredFromUser == null || otpEnteredFromUser.isEmpty()) {
                        Log.d(OtpVerifyFragment2.TAG, "OTP is empty, returning!")
                        Toast.makeText(otpVerifyFragment2.requireContext(), "Please enter an OTP.", Toast.LENGTH_SHORT).show()
                        return
                    } else if (otpEnteredFromUser.length != 6) {
                        Log.d(OtpVerifyFragment2.TAG, "OTP is not 6 digit long, returning!")
                        Toast.makeText(otpVerifyFragment2.requireContext(), "OTP should have 6 digits.", Toast.LENGTH_SHORT).show()
                        return
                    }
                } catch (e3: Exception) {
                    e3.printStackTrace()
                }
                // verifyOtp is a function-typed property. It is reached after both checks pass, or
                // after an exception in them.
                otpVerifyFragment2.verifyOtp.invoke()
            }
            8 -> {
                val welcomeSignInFragment = target as WelcomeSignInFragment
                val countryCode = argument as String
                try {
                    //first giving padding to left side of phone box input
                    val paddingBottom = welcomeSignInFragment.binding.phoneNumberEditText.paddingBottom
                    val paddingEnd = welcomeSignInFragment.binding.phoneNumberEditText.paddingEnd
                    val paddingTop = welcomeSignInFragment.binding.phoneNumberEditText.paddingTop
                    val width = welcomeSignInFragment.binding.onlyCountryCode.width
                    Log.e(WelcomeSignInFragment.TAG, "binding.onlyCountryCode.width = ${welcomeSignInFragment.binding.onlyCountryCode.width}")
                    welcomeSignInFragment.binding.phoneNumberEditText.setPadding(width, paddingTop, paddingEnd, paddingBottom)

                    //now appending only country code text to phone input
                    welcomeSignInFragment.binding.phoneNumberEditText.append(countryCode)
                } catch (e: Exception) {
                    // Layout or binding failures are logged and swallowed, so no padding or text
                    // is applied.
                    Log.e(WelcomeSignInFragment.TAG, e.localizedMessage)
                }
            }
            9 -> {
                val normenoSuccessView = target as NormenoSuccessView
                val action = argument as Function0<*>
                // Views are reset before the callback runs. Any exception from the callback is
                // printed, not propagated.
                normenoSuccessView.resetViews()
                try {
                    action.invoke()
                } catch (e5: IllegalStateException) {
                    e5.printStackTrace()
                } catch (e6: Exception) {
                    e6.printStackTrace()
                }
            }
            10 -> {
                val audioBookActivity = target as AudioBookActivity
                val relativeFilePath = argument as String
                // This polls without a delay until success, failure, or isActivityDestroying becomes
                // true; handler message 1 reports progress, 0 completion and 2 failure.
                while (true) {
                    // The flag is re-checked on every pass, so setting it while a download is in
                    // flight makes run() return without further messages.
                    if (!audioBookActivity.isActivityDestroying) {
                        val query = DownloadManager.Query()
                        query.setFilterById(audioBookActivity.downloadId)
                        val cursor = audioBookActivity.downloadManager!!.query(query)
                        try {
                            cursor.moveToFirst()
                            // Both byte counts are read as Int on every pass, before the status
                            // check.
                            audioBookActivity.totalProgress = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                            audioBookActivity.currentProgress = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                            // Because progress is sent before the status is read, the final
                            // successful or failed pass also emits one progress message first.
                            audioBookActivity.downloadHandler.sendEmptyMessage(1)
                            if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
                                try {
                                    try {
                                        Thread.sleep(100L)
                                    } catch (e7: InterruptedException) {
                                        e7.printStackTrace()
                                    }
                                    Logger.d("Book download complete")
                                    // The absolute path is the app's external "storage" files dir
                                    // plus the relative path passed in.
                                    val path = audioBookActivity.context.getExternalFilesDir("storage").toString() + File.separator + relativeFilePath
                                    Logger.i("filePath: $path")
                                    val file = File(path)
                                    // Append the user id and a timestamp to the downloaded file name
                                    val audioFileExtension = path.substring(path.lastIndexOf("."))
                                    val audioFileNamePrefix = path.replace(audioFileExtension, "")
                                    val newAudioFileName = audioFileNamePrefix + "_" + UserSessionManager.getInstance().getUserID() + "_" + System.currentTimeMillis() + audioFileExtension
                                    // Replacing the whole path with the new name yields the new
                                    // name, so newFile points at the renamed path.
                                    val newFile = File(path.replace(path, newAudioFileName))
                                    // A failed rename is only logged. The new name is still
                                    // written to the database below.
                                    if (file.renameTo(newFile)) {
                                        Logger.i("File renamed after download: ${newFile.name}")
                                    } else {
                                        Logger.w("Couldn't rename file")
                                    }
                                    // Records the chapter at downloadIndex under its new file
                                    // name.
                                    audioBookActivity.audioBookViewModel.insertDownloadedAudioBookChapterIntoLocalDb(audioBookActivity.downloadIndex, newAudioFileName)
                                    // A thread without a Looper falls back to the main looper. The
                                    // follow-up action with code 1 is posted after 1000 ms.
                                    val handler = Handler(Looper.myLooper() ?: Looper.getMainLooper())
                                    handler.postDelayed(
                                        AudioBookActionRunnable(audioBookActivity, 1),
                                        (1 * 1000).toLong()
                                    )
                                    // Completion message 0 is skipped if any step above threw. The
                                    // cursor is still closed and the loop ends after this block.
                                    audioBookActivity.downloadHandler.sendEmptyMessage(0)
                                } catch (e8: Exception) {
                                    e8.printStackTrace()
                                }
                                cursor.close()
                                break
                            } else if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_FAILED) {
                                // On failure the activity is told via message 2, the pending
                                // download rows for the activity's bookId are removed, and run()
                                // returns.
                                audioBookActivity.downloadHandler.sendEmptyMessage(2)
                                cursor.close()
                                ReaderDatabase.getInstance(ReaderApplication.getApplicationInstance())
                                    .deleteAllDownloads(audioBookActivity.bookId.toString(), 1)
                                Logger.d("book download failed by download manager")
                                return
                            }
                            cursor.close()
                        } catch (e9: Exception) {
                            e9.printStackTrace()
                            cursor.close()
                        }
                    } else {
                        return
                    }
                }
            }
            11 -> {
                val downloadInfoCallback = target as DownloadInfoCallback
                val downloadBookId = argument as String
                val readerActivity = downloadInfoCallback.activity
                // Passes the downloaded book's id together with the reader activity's current
                // bookKey and decryptionOffset to its view model.
                readerActivity.viewModel.setSecurityDataByBookId(
                    downloadBookId, readerActivity.bookKey,
                    readerActivity.decryptionOffset
                )
            }
            12 -> {
                val bookRepository = target as BookRepository
                val list = argument as List<Nothing>
                val convertCategoryListToGroupOtherThanBook: List<BookGroup?> =
                    ModelConverter.convertCategoryListToGroupOtherThanBook(list)

                //before inserting this category items into db, make the groupId=category_featured as default which will delete all previous category list
                bookRepository.groupOtherThanBookDao.deleteAllThisGroupId("category_featured")
                // The delete must come first. Otherwise rows under "category_featured" that are
                // absent from the new list would remain alongside it.
                bookRepository.groupOtherThanBookDao.insertListWithReplace(convertCategoryListToGroupOtherThanBook)
            }
            13 -> {
                val purchaseRecord = argument as PurchaseRecord
                (target as PurchaseCallback).activity.pendingPurchaseDao.deleteSinglePurchasedItem(purchaseRecord.getPurchasedToken())
            }
            14 -> {
                ((target as CheckoutBookViewHolder).fragment as CheckoutFragment).viewModel.deleteSingleBookFromCartTable(argument as String)
            }
            15 -> {
                val cartBookSummary = argument as BookSummary
                ((target as CheckoutBookViewHolder).fragment as CheckoutFragment).viewModel.saveCartItemInDb(cartBookSummary)
            }
            16 -> {
                val apiUserRewardModel = argument as ApiUserRewardModel
                (target as RewardFragment).activity.applicationContext.let{
                    // Stores the free_book value from the reward response in AppPreferences, built
                    // from the application context.
                    AppPreferences(it).setFreeBookReward(apiUserRewardModel.free_book)
                }
            }
            // Deletes the not-consumed purchase row matching this record's token.
            17 -> {
                (target as BookDetailFragment).notConsumedPurchaseDao.deleteSinglePurchasedItem((argument as PurchaseRecord).getPurchasedToken())
            }
            18 -> {
                val rechargeCodeDetectionProcessor = target as RechargeCodeDetectionProcessor
                val detectedValidRechargeCode = argument as String
                // Forwards the detected code to the scan fragment's listener to be shown in its
                // text view.
                rechargeCodeDetectionProcessor.scanFragment.rechargeCodeScanListener.fillRechargeCodeInTextView(detectedValidRechargeCode)
            }
            19 -> {
                val continueReadingReceiver = target as ContinueReadingReceiver
                val targetHandler = argument as Handler
                val booksFromBookShelf: List<GenericBookShelfModel?> = continueReadingReceiver.fragment.homeViewModel.bookShelfRepo.getBooksFromBookShelf(false)
                val audioBooksFromBookShelf: List<AudioBookInDb?> = continueReadingReceiver.fragment.homeViewModel.bookShelfRepo.getAudioBooksForBookShelf(false)
                val genericBookShelfModelListFinal: java.util.ArrayList<GenericBookShelfModel?> = java.util.ArrayList()
                // Books are added before audiobooks, so regular books fill the cap first.
                val concatenatedList: kotlin.collections.MutableList<GenericBookShelfModel?> = java.util.ArrayList()
                concatenatedList.addAll(booksFromBookShelf)
                concatenatedList.addAll(audioBooksFromBookShelf)

                //pick requiredNumber--MaxNumberInListNeeded items from bookshelf
                var currentFetchedNumberOfItem = 0
                // Null entries are skipped and not counted. Example: a cap of 5 with 3 books and 4
                // audiobooks keeps the 3 books and the first 2 audiobooks. The check runs after
                // incrementing, so a cap of 0 or less never stops the loop.
                for (item in concatenatedList) {
                    if (item != null) {
                        genericBookShelfModelListFinal.add(item)
                        currentFetchedNumberOfItem++
                    }
                    if (currentFetchedNumberOfItem == AppConstants.maxRetries) break
                }
                // The count and list are handed to targetHandler, so the receiver-side update runs
                // on that handler's thread rather than this one.
                targetHandler.post(EventDispatchRunnable(
                    continueReadingReceiver,
                    currentFetchedNumberOfItem,
                    genericBookShelfModelListFinal
                ))
            }
            20 -> {
                val notificationListFragment = target as NotificationListFragment
                val subscribedItemList = argument as List<SubscribedItem>
                // The adapter is updated first, so an exception while building the analytics event
                // does not affect the displayed list.
                notificationListFragment.adapter.setData(subscribedItemList)

                //builds the following JSON structure
//            {
//                "subscribed_notifications":[
//                    "New book",
//                    "Promo",
//                    "Subscribed notification item name",
//                    "Subscribed notification item name",
//                    "Subscribed notification item name"
//                ]
//            }
                try {
                    val subscribedNotificationsJSONObject = JSONObject()
                    val subscribedListJSONArray = JSONArray()
                    // Array order is "New book", then "Promo", then each subscribed item's name in
                    // list order.
                    if (notificationListFragment.newBookSubscribed) {
                        subscribedListJSONArray.put("New book");
                    }
                    if (notificationListFragment.promoSubscribed) {
                        subscribedListJSONArray.put("Promo");
                    }
                    for (subscribedItem in subscribedItemList) {
                        subscribedListJSONArray.put(subscribedItem.name);
                    }
                    subscribedNotificationsJSONObject.put("subscribed_notifications", subscribedListJSONArray);
                    AnalyticsManager.getInstance(notificationListFragment.context).sendEvent(
                        "notifications_view_screen",
                        subscribedNotificationsJSONObject
                    );
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            21 -> {
                val webPageCallback = target as ReaderWebViewClient
                val url = argument as String
                val policyFragment = webPageCallback.fragment
                // Each !! throws if the fragment or that view is null, which ends run() before the
                // web view is shown.
                policyFragment!!.loaderAnimator!!.cancel()
                policyFragment.loaderView!!.visibility = View.GONE
                policyFragment.webView!!.visibility = View.VISIBLE
                Logger.d("url loading finished with value : $url")
            }
            22 -> {
                val profileFragment = target as ProfileFragment
                // The WeakReference is reinterpreted for the view model call. Generic types are
                // erased, so no runtime check happens at that cast.
                val mainActivity: WeakReference<AppMainActivity?> = argument as WeakReference<AppMainActivity?>
                val arrayList = profileFragment.viewModel.loadDataForWeeklyReadingStatus(
                    mainActivity as WeakReference<Context>
                )
                // The data is loaded on the current thread. A new instance (List overload, id 23)
                // then pushes the result to the adapter on the UI thread.
                profileFragment.activity.runOnUiThread(DeferredTaskRunnable(profileFragment, arrayList))
            }
            23 -> {
                val profileFragment4 = target as ProfileFragment
                val weeklyStatisticsItemList = argument as List<TimeSpentInDay>
                // Fills the weekly reading status section of the profile adapter.
                profileFragment4.adapter.setData(HomeSection.WEEKLY_READING_STATUS, weeklyStatisticsItemList)
            }
            24 -> {
                val profileFragment5 = target as ProfileFragment
                val infoInProfileShowingNumbers = argument as UserInfoInProfileShowingNumbers
                // Fills the profile section of the adapter with the user's counts.
                profileFragment5.adapter.setData(HomeSection.PROFILE, infoInProfileShowingNumbers)
            }
            25 -> {
                val shortStoryFragment = target as ShortStoryFragment
                val continueReadingList = argument as List<Nothing>
                shortStoryFragment.continueReadingAdapter.reloadData(
                    continueReadingList
                )
                // An empty list hides the continue-reading layout, and any other size shows it.
                if (continueReadingList.size == 0) {
                    shortStoryFragment.continueReadingLayout.setVisibility(View.GONE)
                } else {
                    shortStoryFragment.continueReadingLayout.setVisibility(View.VISIBLE)
                }
            }
            26 -> {
                val storyEditorFragment = target as StoryEditorFragment
                val draftItem = argument as PublishItem
                // The row id returned by the insert is stored on the item before it becomes the
                // fragment's current draft.
                draftItem.rowId = storyEditorFragment.storyDraftItemDao.insertWithReplace(draftItem)
                storyEditorFragment.draftItem = draftItem
            }
            27 -> {
                val wishListFragment = target as WishListFragment
                val purchasedBooks = argument as List<Nothing>
                // Removes every book in the list from the wish list table in one call.
                wishListFragment.bookLikeDao.deleteMultipleBooksFromWishListInDb(
                    purchasedBooks
                )
            }
            28 -> {
                (target as ReaderViewModel).homeContentRepo.saveHomeJsonString(argument as String)
                (target as ReaderViewModel).pullUpDataForHomeGUI()
            }
            else -> {
                // Reached only for id 29. Picasso loads the argument string as an image source
                // into the service's bitmapTarget.
                val firebaseNotificationService = target as FirebaseNotificationService
                Picasso.get().load(argument as String).into(firebaseNotificationService.bitmapTarget)
            }
        }
    }
}

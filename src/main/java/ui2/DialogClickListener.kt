/*
 * Handles a button click in one of three dialog flows; which one is fixed by the constructor that
 * built the listener. Mode 0 routes an in-app message's action URL to a screen of the main
 * activity, reports the click and dismisses the alert. Mode 1 deletes a book from the library and
 * its security data, then broadcasts that books changed. Mode 2 records that a stream-book dialog
 * was shown and finishes the activity. Each constructor sets only the lateinit fields its mode
 * reads, and reading another mode's field throws UninitializedPropertyAccessException.
 */
package ui2

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import app.book.OfflineBook
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks
import com.normeno.app.comic.ReadingActivity
import com.normeno.app.epub.ui.AppMainActivity
import com.normeno.app.epub.ui.ProfileType
import inappmessaging.decode.InAppMessage
import org.readium.sdk.android.launcher.ReaderDatabase
import org.readium.sdk.android.launcher.StreamBookSharedPref
import org.readium.sdk.android.launcher.WebViewActivity
import normeno.boitoi.R
import ui.ReaderViewModel
import ui.RewardHistoryViewModelFactory

class DialogClickListener : View.OnClickListener {
    // Selects which of the three click actions this listener performs, set by the constructor used
    private val mode: Int
    /**
     * These four fields are set only by the mode 0 constructor for in-app messages.
     */
    private lateinit var inAppMessage: InAppMessage
    private lateinit var btnAction: TextView
    private lateinit var alertDialog: AlertDialog
    private lateinit var callbacks: FirebaseInAppMessagingDisplayCallbacks
    private lateinit var dialog: Dialog
    /**
     * The repository and the FragmentActivity are set only in mode 1; dialog and book are shared
     * with mode 2.
     */
    private lateinit var readerRepository: ReaderDatabase
    private lateinit var book: OfflineBook
    private lateinit var activity: FragmentActivity
    private lateinit var streamBookSharedPref: StreamBookSharedPref
    /**
     * Mode 2 keeps a plain Activity here, because activity must be a FragmentActivity for the
     * ViewModel lookup in mode 1.
     */
    private lateinit var mActivity: Activity

    constructor(
        inAppMessage: InAppMessage,
        btnAction: TextView,
        alertDialog: AlertDialog,
        callbacks: FirebaseInAppMessagingDisplayCallbacks
    )  {
        this.mode = 0
        this.inAppMessage = inAppMessage
        this.btnAction = btnAction
        this.alertDialog = alertDialog
        this.callbacks = callbacks
    }

    constructor(dialog: Dialog, readerRepository: ReaderDatabase, book: OfflineBook, activity: FragmentActivity){
        this.mode = 1
        this.dialog = dialog
        this.readerRepository = readerRepository
        this.book = book
        this.activity = activity
    }

    constructor(dialog: Dialog, streamBookSharedPref: StreamBookSharedPref, book: OfflineBook, activity: Activity){
        this.mode = 2
        this.dialog = dialog
        this.streamBookSharedPref = streamBookSharedPref
        this.book = book
        mActivity = activity
    }

    override fun onClick(v: View?) {
       when(mode){
           0 -> {
               // Navigation assumes the button's context is an AppMainActivity. A null or unlisted
               // action URL navigates nowhere, but the click is still reported and the alert
               // dismissed.
               when(inAppMessage.action?.actionUrl){
                    "boitoi://open_cart" -> {
                         ((btnAction.context) as AppMainActivity).goToCheckoutFragment()
                    }
                    "boitoi://open_profile" -> {
                         ((btnAction.context) as AppMainActivity).navigationClicked(((btnAction.context) as AppMainActivity).findViewById(R.id.rlProfile))
                    }
                    "boitoi://open_book" -> {
                         // The target id comes from the message's "object_id" entry; a missing
                         // entry leaves it null and skips navigation.
                         val book_id = inAppMessage.data?.get("object_id")?.toInt()
                         if (book_id != null) {
                             ((btnAction.context) as AppMainActivity).gotoBookDetailFragment(book_id, "")
                    }
                    }
                    "boitoi://open_category" -> {
                         val category_id = inAppMessage.data?.get("object_id")?.toInt()
                         if (category_id != null) {
                             ((btnAction.context) as AppMainActivity).goToCategoryDetails(category_id, "")
                         }
                    }
                    "boitoi://open_author" -> {
                         // The same "object_id" entry serves as the author's id, and ProfileType
                         // selects the author profile.
                         val category_id = inAppMessage.data?.get("object_id")?.toInt()
                         if (category_id != null) {
                             ((btnAction.context) as AppMainActivity).goToGeneralProfile(category_id, ProfileType.AUTHOR_PROFILE.toString(),"")
                         }
                    }
                    "boitoi://open_publisher" -> {
                         // Publishers reuse the author path, differing only in the profile type
                         // passed.
                         val category_id = inAppMessage.data?.get("object_id")?.toInt()
                         if (category_id != null) {
                             ((btnAction.context) as AppMainActivity).goToGeneralProfile(category_id, ProfileType.PUBLISHERS_PROFILE.toString(),"")
                         }
                    }
                    "boitoi://open_rewards" -> {
                        ((btnAction.context) as AppMainActivity).goToRewardsPage()
                    }
               }
                // The click is reported to the callbacks; reporting is skipped when
                // the message has no action.
                inAppMessage.action?.let { callbacks.messageClicked(it) }
               // The alert closes only after navigation and click reporting have run.
               alertDialog.dismiss()
            }
           1 -> {
               dialog.dismiss()
               // The dialog is closed first, then the book is removed from the library.
               readerRepository.deleteBookFromLibrary(book)
               // Security data is deleted only when the host is a WebViewActivity or a
               // ReadingActivity; any other activity skips it. The ViewModel is scoped to that
               // activity and built by a factory from its application.
               when (activity) {
                   is WebViewActivity -> {
                       val viewModel = ViewModelProviders.of(activity, RewardHistoryViewModelFactory((activity as WebViewActivity).application)).get(ReaderViewModel::class.java)
                       viewModel.deleteBookSecurityData(book.bookId)
                   }
                   is ReadingActivity -> {
                       val viewModel = ViewModelProviders.of(activity, RewardHistoryViewModelFactory((activity as ReadingActivity).application)).get(ReaderViewModel::class.java)
                       viewModel.deleteBookSecurityData(book.bookId)
                   }
               }
               // The broadcast goes out on every path, so local receivers for this action learn
               // the library changed.
               LocalBroadcastManager.getInstance(activity.applicationContext)
                   .sendBroadcast(Intent().setAction("com.dalralia.reader.action.BOOK_CHANGED"))
            }
            else -> {
                dialog.dismiss()
                // The flag is keyed by the book's status as text and set to true before the
                // activity closes.
                streamBookSharedPref.setDialogShownForStreamBook(book.status.toString(),true)
                mActivity.finish()
                // Called right after finish, this sets the exit animation: a delayed no-op for the
                // incoming screen and a fade out for this one.
                mActivity.overridePendingTransition(
                    R.anim.no_animation_with_delay,
                    R.anim.fade_out
                )
            }
        }
    }
}

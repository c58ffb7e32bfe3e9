/*
 * Routes clicks from several screens through one View.OnClickListener whose behaviour is fixed at
 * construction by an integer type. Each constructor stores its type and only the objects its
 * branch of onClick reads, so a listener must only be clicked through the branch that matches the
 * constructor that built it. The review branch opens a quote share sheet. The device-data branch
 * starts a server update, guarded by an AtomicBoolean that it shares with the result callback. The
 * payment-sheet branches call back into the sheet, and the fallback branch deletes a book and
 * closes the reading activity.
 */
package ui

import android.app.Activity
import android.app.Dialog
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import bitmap.ShareTextUtils
import com.normeno.app.comic.ReadingActivity
import com.normeno.app.epub.model.api.ReviewItem
import com.normeno.app.epub.ui.AppMainActivity
import com.normeno.app.epub.util.AppUtils
import com.wang.avi.AVLoadingIndicatorView
import app.dialog.DialogHelper
import app.dialog.PermissionHelper
import app.dialog.RegistrationResultCallback
import app.book.OfflineBook
import app.session.UserSessionManager
import org.readium.sdk.android.launcher.ReaderDatabase
import org.readium.sdk.android.launcher.WebViewActivity
import normeno.boitoi.R
import java.util.concurrent.atomic.AtomicBoolean

/**
 * One listener class that serves unrelated click actions chosen by type: 0 shares a review,
 * 1 updates device data, 2 removes a book, and on the payment sheet 3 opens the gift layout,
 * 4 continues to payment and 5 gets more credit. Only the fields set by the constructor used are
 * initialised, and the others throw if read.
 */
class ActionClickListener : View.OnClickListener {

    // Selects which of the three click actions this listener performs
    val type: Int

    /**
     * Remove-book constructor. Its type 2 has no case of its own in onClick, so it is handled by
     * the else branch.
     */
    constructor(
        titleView: TextView,
        dialog: Dialog,
        database: ReaderDatabase,
        book: OfflineBook,
        activity: Activity
    ) {
        this.type = 2
        this.titleView = titleView
        this.dialog = dialog
        this.database = database
        this.book = book
        this.activity = activity
    }

    /**
     * Review-share constructor. On click, the holder's itemView context is cast to
     * AppMainActivity, so the holder must belong to that activity.
     */
    constructor(
        reviewItem: ReviewItem, rootView: SeeReviewsFragment.ReviewsAdapter.ReviewViewHolder,
        bookName: String, authorName: String, coverImagePath: String
    ) {
        this.type = 0
        this.reviewItem = reviewItem
        this.holder = rootView
        this.bookName = bookName
        this.authorName = authorName
        this.coverImagePath = coverImagePath
    }

    /**
     * Device-data constructor. The same AtomicBoolean instance is later passed to
     * RegistrationResultCallback, so this listener and the callback read one shared loading state.
     */
    constructor(isLoadingFlag: AtomicBoolean, activity: AppMainActivity,
                amountView: TextView, loadingIndicator: AVLoadingIndicatorView, dialog: Dialog) {
        this.type = 1
        this.isLoadingFlag = isLoadingFlag
        this.activity = activity
        this.amountView = amountView
        this.loadingIndicator = loadingIndicator
        this.dialog = dialog
    }

    /**
     * kind 0 opens the gift layout, 1 continues to payment, 2 gets more credit.
     */
    constructor(sheet: PaymentBottomSheet, kind: Int) {
        // kind must stay in 0..2. For example, kind 1 gives type 4. A kind of 3 would give type 6,
        // which reaches the else branch and reads fields this constructor never sets.
        this.type = 3 + kind
        this.sheet = sheet
    }

    private lateinit var sheet: PaymentBottomSheet

    private lateinit var titleView: TextView
    private lateinit var dialog: Dialog
    private lateinit var database: ReaderDatabase
    private lateinit var book: OfflineBook
    private lateinit var activity: Activity

    private lateinit var reviewItem: ReviewItem
    private lateinit var holder: SeeReviewsFragment.ReviewsAdapter.ReviewViewHolder
    private lateinit var bookName: String
    private lateinit var authorName: String
    private lateinit var coverImagePath: String

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                // Sharing only starts for a review with text, which matches customBind hiding the
                // share button when the text is null.
                if (reviewItem.text != null) {
                    (holder.itemView.context as AppMainActivity).requestedOrientation = 1
                    val text = reviewItem.text
                    // The text is copied into a local so that the checked non-null value can be
                    // passed on. If ShareTextUtils returns null, no share fragment is shown.
                    val shareText =
                        if (text != null) ShareTextUtils.prepareCopyOrShareTextTo500Char(text) else null
                    if (shareText != null) {
                        // Uses the same placeholder reviewer name that customBind shows when the
                        // profile name is null.
                        val name = reviewItem.userProfileAPIModel.name
                            ?: holder.rootView.context.resources.getString(R.string.dummy_reviewer_long_name_1)
                        val instance = QuoteShareFragment.Companion.getInstance(
                            shareText, bookName, name, true, authorName, coverImagePath
                        )
                        instance.show(
                            (holder.itemView.context as AppMainActivity).supportFragmentManager,
                            "createQuotePage"
                        )
                    }
                }
            }
            1 -> {
                val mainActivity = activity as AppMainActivity
                // A click while the flag is still set does nothing.
                if (!isLoadingFlag.get()) {
                    if (UserSessionManager.getInstance().isLoggedIn) {
                        val canUpdate: Boolean
                        // The permission warning replaces the update only when IMEI is included in
                        // the device data and READ_PHONE_STATE still has to be asked for.
                        if (AppUtils.shouldUseIMEIInDeviceData()
                            && PermissionHelper.shouldAskPermission(
                                mainActivity,
                                "android.permission.READ_PHONE_STATE"
                            )
                        ) {
                            canUpdate = false
                            DialogHelper.showDialogForReadPhoneStatePermissionWarning(mainActivity)
                        } else {
                            canUpdate = true
                        }
                        if (canUpdate) {
                            // Pinning minWidth to the current width before clearing the text stops
                            // the view from shrinking while the loading indicator takes its place.
                            amountView.minWidth = amountView.width
                            amountView.text = ""
                            loadingIndicator.show()
                            // The flag is set before the server call, so a second click during the
                            // request is stopped by the check above.
                            isLoadingFlag.set(true)
                            mainActivity.updateDeviceDataInServer(
                                AppUtils.shouldUseIMEIInDeviceData(),
                                RegistrationResultCallback(
                                    mainActivity, dialog, loadingIndicator, amountView, isLoadingFlag
                                )
                            )
                        }
                    } else {
                        // Without a logged-in session, the dialog closes and UserSessionManager
                        // launches its activity instead of starting the update.
                        dialog.dismiss()
                        UserSessionManager.getInstance().launchActivity(mainActivity, null)
                    }
                }
            }
            3 -> sheet.showGiftLayout()
            // Nothing happens while sheet.bookDetails is null.
            4 -> {
                // Google Pay starts billing from the parent fragment; local payment and credit go
                // through the checkout page.
                sheet.bookDetails?.let { sheet.proceedToCheckout(it, sheet.pendingReceiver != "google_pay") }
            }
            5 -> {
                // The sheet is dismissed first. AddCreditFragment is then added over the main
                // activity's general container and pushed on the back stack under the same tag, so
                // Back removes it again.
                sheet.dismiss()
                (sheet.requireActivity() as AppCompatActivity).supportFragmentManager.beginTransaction()
                    .add(R.id.flOnMainActivityForGeneralFragment, AddCreditFragment.getInstance(), "frag_add_recharge_tag")
                    .addToBackStack("frag_add_recharge_tag").commit()
            }
            else -> {
                // Handles type 2, book removal. The title turns bold, the dialog closes and the
                // book is deleted from the library before its security data is cleared.
                titleView.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
                dialog.dismiss()
                database.deleteBookFromLibrary(book)
                if (activity is WebViewActivity) {
                    // The activity is used as the ViewModel owner, so that activity's existing
                    // ReaderViewModel is reused. Security data is cleared only when the host is
                    // one of these two reader activities.
                    val mainViewModel: ReaderViewModel =
                        ViewModelProviders.of(
                            activity as WebViewActivity,
                            RewardHistoryViewModelFactory((activity as WebViewActivity).application)
                        ).get(ReaderViewModel::class.java)
                    mainViewModel.deleteBookSecurityData(book.bookId)
                } else if (activity is ReadingActivity) {
                    val mainViewModel: ReaderViewModel =
                        ViewModelProviders.of(
                            activity as ReadingActivity,
                            RewardHistoryViewModelFactory((activity as ReadingActivity).application)
                        ).get(ReaderViewModel::class.java)
                    mainViewModel.deleteBookSecurityData(book.bookId)
                }
                // Calling overridePendingTransition right after finish sets the exit animation for
                // this finish.
                activity.finish()
                activity.overridePendingTransition(
                    R.anim.no_animation_with_delay,
                    R.anim.fade_out
                )
            }
        }
    }

    /**
     * Read only by type 1 and set only by the device-data constructor.
     */
    private lateinit var isLoadingFlag: AtomicBoolean
    private lateinit var amountView: TextView
    private lateinit var loadingIndicator: AVLoadingIndicatorView
}

/*
 * One View.OnClickListener serves many screens. Each constructor stores a target object, a payload
 * object and a fixed case number, and onClick switches on that number. It then casts both objects
 * back to the types that constructor took and runs the matching action. Actions include dismissing
 * a dialog and then navigating, invoking a stored lambda with a value from the payload, and
 * pushing a fragment onto AppMainActivity's container. Because the casts depend on the pairing
 * fixed in each constructor, a new case needs a constructor and a branch that use the same number
 * and the same role for each field.
 */
package app.ui.listeners

import app.adapters.BestSellerBookAdapter
import app.adapters.SelectorOptionAdapter
import app.analytics.AnalyticsManager
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentManager
import androidx.appcompat.app.AppCompatActivity
import app.binding.BookCategoriesBottomSheet
import com.normeno.app.audio_book.view.AudioBookActivity
import com.normeno.app.epub.ReaderApplication
import com.normeno.app.epub.model.CategoryObjectInRecyclerView
import com.normeno.app.epub.model.api.ApiGetModelForStoryBookItem
import com.normeno.app.epub.model.api.BestSellerBookInACategory
import com.normeno.app.epub.model.api.ReviewItem
import com.normeno.app.epub.model.ui.HelpAndFeedbackModel
import com.normeno.app.epub.model.ui.Slider
import com.normeno.app.epub.ui.AppMainActivity
import com.normeno.app.epub.ui.CustomStoryEditorView
import app.bookdetails.SliderViewHolder
import logging.Logger
import org.json.JSONObject
import org.readium.sdk.android.launcher.WebViewActivity
import normeno.boitoi.R
import app.session.UserSessionManager
import app.audiobook.storage.AudioBookStorage
import ui.BookCategoriesBottomSheet as BookCategoriesSheet
import ui.BookCollectionDetailFragment
import ui.BookDetailFragment
import ui.EditProfileFragment
import ui.FaqFragment
import ui.ProfileNameCallback
import ui.ProfileSettingsFragment
import ui.QuoteShareFragment
import ui.StoryReadingFragment
import ui.ToastHelper

class ActionClickListener : View.OnClickListener {
    /**
     * The data or second object a branch reads. Its runtime type depends entirely on methodIndex.
     */
    val intentPayload: Any
    /**
     * The object acted on: a dialog, fragment, lambda, view holder or model. Some constructors
     * store their first argument here and others their second.
     */
    val implementationTarget: Any
    /**
     * Case selector from 0 to 16, set once per constructor and read only by onClick.
     */
    val methodIndex: Int

    /**
     * Cases 2, 3 and 8 store a lambda as the target. It is later invoked with a Pair(id, name),
     * the review id, or the help type respectively.
     */
    constructor(
        onCategoryClick: Function1<*, Unit>,
        item: CategoryObjectInRecyclerView,
    ) {
        methodIndex = 2
        implementationTarget = onCategoryClick
        intentPayload = item
    }

    constructor(
        onMakeAReviewExpert: Function1<*, Unit>,
        userReviewItem: ReviewItem,
    ) {
        methodIndex = 3
        implementationTarget = onMakeAReviewExpert
        intentPayload = userReviewItem
    }

    constructor(
        onClick: Function1<*, Unit>,
        model: HelpAndFeedbackModel,
    ) {
        methodIndex = 8
        implementationTarget = onClick
        intentPayload = model
    }

    /**
     * Case 1 uses the binding bottom sheet as target, for its progressBar, and the ui sheet as
     * payload, which loads featured categories.
     */
    constructor(
        adapter: BookCategoriesBottomSheet,
        view: BookCategoriesSheet,
    ) {
        implementationTarget = adapter
        methodIndex = 1
        intentPayload = view
    }

    /**
     * Case 0 keeps the dialog to dismiss and the chapter holder, whose itemView context must be an
     * AudioBookActivity.
     */
    constructor(obj2: Dialog, obj: ChapterListAdapter.ChapterViewHolder) {
        implementationTarget = obj2
        methodIndex = 0
        intentPayload = obj
    }

    constructor(dialog: Dialog, obj: Context) {
        implementationTarget = dialog
        methodIndex = 15
        intentPayload = obj
    }

    /**
     * Case 16 has no branch of its own; it is handled by the else branch of onClick.
     */
    constructor(audioBookActivity: WebViewActivity, view: View) {
        implementationTarget = audioBookActivity
        methodIndex = 16
        intentPayload = view
    }

    /**
     * The dialog is stored as target whichever argument position it takes, so cases 4, 5, 6 and 10
     * can all dismiss implementationTarget.
     */
    constructor(
        profileSettingsFragment: ProfileSettingsFragment,
        dialog: Dialog,
    ) {
        implementationTarget = dialog
        methodIndex = 10
        intentPayload = profileSettingsFragment
    }

    constructor(
        dialog: Dialog,
        storyEditorView: CustomStoryEditorView,
    ) {
        implementationTarget = dialog
        methodIndex = 5
        intentPayload = storyEditorView
    }

    constructor(store: BookDetailFragment, dialog: Dialog) {
        implementationTarget = dialog
        methodIndex = 6
        intentPayload = store
    }

    /**
     * Case 7 captures the owner string at construction, so each click reloads the same group.
     */
    constructor(
        libraryFragment: BookCollectionDetailFragment,
        owner: String,
    ) {
        implementationTarget = libraryFragment
        methodIndex = 7
        intentPayload = owner
    }

    constructor(activity: Dialog, fragment: QuoteShareFragment) {
        implementationTarget = activity
        methodIndex = 4
        intentPayload = fragment
    }

    constructor(
        profileNameCallback: EditProfileFragment,
        oldName: View,
    ) {
        implementationTarget = profileNameCallback
        methodIndex = 9
        intentPayload = oldName
    }

    constructor(dialog: StoryReadingFragment, obj: ApiGetModelForStoryBookItem) {
        implementationTarget = dialog
        methodIndex = 11
        intentPayload = obj
    }

    /**
     * Case 12 makes the book model the target and the holder the payload. The holder's context
     * supplies the fragment manager.
     */
    constructor(book: BestSellerBookInACategory, holder: BestSellerBookAdapter.BookViewHolder) {
        implementationTarget = book
        methodIndex = 12
        intentPayload = holder
    }

    constructor(viewHolder: SelectorOptionAdapter.SelectorViewHolder, selectorOption: Pair<*, *>) {
        implementationTarget = viewHolder
        methodIndex = 13
        intentPayload = selectorOption
    }

    constructor(viewHolder: SliderViewHolder, slider: Slider) {
        implementationTarget = viewHolder
        methodIndex = 14
        intentPayload = slider
    }

    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View) {
        // Each branch casts the fields back to the types its constructor set, and a mismatch
        // throws ClassCastException. Only case 14 catches all exceptions; case 15 catches only its
        // activity cast. Case 16 falls to else, which recalculates paging on the WebViewActivity.
        when (methodIndex) {
            0 -> {
                val renew = intentPayload as ChapterListAdapter.ChapterViewHolder
                (implementationTarget as Dialog).dismiss()
                // This finishes the AudioBookActivity with result code -1 (RESULT_OK) and the
                // stored current book id as an extra, so the starter of the activity gets that id
                // back.
                val renewalDetailsElement = Intent()
                renewalDetailsElement.putExtra(
                    "preview_book_buy_now_intent_book_id_from_book",
                    AudioBookStorage(renew.itemView.context).loadCurrentBookId().toString(),
                )
                val activity = renew.itemView.context as AudioBookActivity
                activity.setResult(-1, renewalDetailsElement)
                activity.finish()
                // Called after finish so the closing uses the fade_out animation.
                activity.overridePendingTransition(R.anim.no_animation_with_delay, R.anim.fade_out)
            }

            1 -> {
                val progressBar = (implementationTarget as BookCategoriesBottomSheet).progressBar
                // 0 is View.VISIBLE, so the spinner shows while featured categories load.
                progressBar.visibility = 0
                (intentPayload as BookCategoriesSheet).loadFeaturedCategories()
            }

            2 -> {
                // The callback receives Pair(id, name) built from the category, not the category
                // object itself.
                val pair = intentPayload as CategoryObjectInRecyclerView
                (implementationTarget as (Any?) -> Unit).invoke(Pair(pair.id, pair.name))
            }

            3 -> {
                // Only the review's id is passed to the callback.
                val reviewItem = intentPayload as ReviewItem
                (implementationTarget as (Any?) -> Unit).invoke(reviewItem.getId())
            }

            4 -> {
                (implementationTarget as Dialog).dismiss()
                val qryUserIdsCallback = intentPayload as QuoteShareFragment
                val intent = Intent()
                // Opens the system app-details screen. The package: URI built from the host
                // activity's package name selects which app it shows.
                intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                intent.data = Uri.fromParts("package", qryUserIdsCallback.fragmentActivity.packageName, null as String?)
                qryUserIdsCallback.startActivity(intent)
            }

            5 -> CustomStoryEditorView.handleDialogClick(implementationTarget as Dialog, intentPayload as CustomStoryEditorView, v)
            // Dismisses the dialog, then runs back navigation on the main activity to leave the
            // detail screen.
            6 -> {
                val config = intentPayload as BookDetailFragment
                val bookDetailPageFresco = implementationTarget as Dialog
                bookDetailPageFresco.dismiss()
                val mainActivity = config.mainActivity
                mainActivity.onBackPressed()
            }

            7 -> {
                val adsLinearUi = implementationTarget as BookCollectionDetailFragment
                val group = intentPayload as String
                adsLinearUi.loadBooksPage(group)
            }

            8 -> {
                val helpAdapter = implementationTarget as (Any?) -> Unit
                helpAdapter.invoke((intentPayload as HelpAndFeedbackModel).helpType)
            }

            // Sends the edited name to updateProfile asynchronously. ProfileNameCallback receives
            // the fragment, the clicked view and the exact string sent. fragment.activity!! throws
            // if the fragment is detached when tapped.
            9 -> {
                val fragment: EditProfileFragment = (implementationTarget as EditProfileFragment?)!!
                val diffModelLinkBool = intentPayload as View
                val editText: EditText = fragment.nameEditText
                val string = editText.getText().toString()
                val readerApplication: ReaderApplication = fragment.activity!!.application as ReaderApplication
                readerApplication.apiService.updateProfile(string).enqueue(ProfileNameCallback(fragment, diffModelLinkBool, string))
            }

            // The order is dismiss, log out, toast, go back, then setWindowAfterLogOut. The host
            // activity must be an AppMainActivity or the last cast throws after logout has already
            // happened.
            10 -> {
                val fragment2 = intentPayload as ProfileSettingsFragment
                val adIds = implementationTarget as Dialog
                adIds.dismiss()
                UserSessionManager.getInstance().logout(fragment2.activity)
                ToastHelper.showCustomToastMessage(fragment2.getContext(), fragment2.getResources().getString(R.string.logged_out), 0).show()
                fragment2.activity.onBackPressed()
                val fragment3 = fragment2.activity as AppMainActivity
                fragment3.setWindowAfterLogOut()
            }

            11 -> {
                val fragment4 = implementationTarget as StoryReadingFragment
                val askType = intentPayload as ApiGetModelForStoryBookItem
                fragment4.doTaskOnNextClicked(askType)
            }

            // Adds BookDetailFragment over the main container with book_id, book_title and
            // source=best_seller_list. The same tag names the back stack entry, so back removes
            // it.
            12 -> {
                val viewHolder = implementationTarget as BestSellerBookInACategory
                val fragment5 = intentPayload as BestSellerBookAdapter.BookViewHolder
                val bookDetailFragment: BookDetailFragment = BookDetailFragment()
                val bundle = Bundle()
                bundle.putInt("book_id", viewHolder.id)
                bundle.putString("book_title", viewHolder.title)
                bundle.putString("source", "best_seller_list")
                bookDetailFragment.setArguments(bundle)
                val supportFragmentManager: FragmentManager =
                    (fragment5.itemView.context as AppMainActivity).getSupportFragmentManager()
                supportFragmentManager.beginTransaction().add(R.id.flOnMainActivityForGeneralFragment, bookDetailFragment, "book_detail_frag_tag")
                    .addToBackStack("book_detail_frag_tag").commit()
            }

            13 -> {
                val viewHolder = implementationTarget as SelectorOptionAdapter.SelectorViewHolder
                // Only the second element of the pair reaches the holder's onClick lambda.
                val pair = intentPayload as Pair<*, *>
                (viewHolder.onClick as (Any?) -> Unit).invoke(pair.second)
            }

            // Sends a home_tap_slider analytics event, then routes through
            // checkAndNavigateToCorrespondingPage. Any exception is printed and the tap goes no
            // further.
            14 -> {
                val holder: SliderViewHolder = implementationTarget as SliderViewHolder
                val slider = intentPayload as Slider
                try {
                    val jSONObject = JSONObject()
                    jSONObject.put("action", slider.action)
                    jSONObject.put("object_id", slider.objectId)
                    AnalyticsManager.getInstance(holder.itemView.context)
                        .sendEvent("home_tap_slider", jSONObject)
                    val intent2 = Intent()
                    intent2.setAction(slider.action)
                    val action = slider.action
                    // An action like a#b is split into action a and color b, and with a#b#c the c
                    // is dropped. A trailing # gives an empty color. The intent's own action stays
                    // the unsplit string.
                    if (action.contains("#")) {
                        val split: List<String> = action.split("#")
                        val s = split[0]
                        val s2 = split[1]
                        intent2.putExtra("action", s)
                        intent2.putExtra("color", s2)
                        Logger.e("action1 = $s, color = $s2")
                    } else {
                        intent2.putExtra("action", slider.action)
                        Logger.e("action2 = " + slider.action)
                    }
                    intent2.putExtra("object_id", "" + slider.objectId)
                    (v.context as AppMainActivity).checkAndNavigateToCorrespondingPage(
                        intent2,
                        true,
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            15 -> {
                // The dialog is dismissed first, whatever the type of the stored context.
                val dialog = implementationTarget as Dialog
                val mContext = intentPayload as Context
                dialog.dismiss()
                // If the context is not a AppCompatActivity the cast fails and the FAQ screen is not
                // opened; the dialog is already dismissed.
                try {
                    (mContext as AppCompatActivity).getSupportFragmentManager().beginTransaction()
                        .add(
                            R.id.flOnMainActivityForGeneralFragment,
                            FaqFragment.getInstance(1),
                            "faq_fragment_tag",
                        ).addToBackStack("faq_fragment_tag").commit()
                } catch (e2: ClassCastException) {
                    Logger.e("Error casting class")
                }
            }

            else -> (implementationTarget as WebViewActivity).recalculatePaging()
        }
    }
}

/*
 * Binds one author row in a RecyclerView. setAuthorData stores the author, follower count and
 * follow state, and initView then draws the name, photo, follower text and follow button from
 * them. setUpClickListeners sends taps on the row and on the follow button to onClick. A row tap
 * sends an analytics event and opens the author's profile; a follow tap goes through
 * sendFollowRequest, which restyles the button and posts the change through a ReaderViewModel
 * scoped to the activity. The context is cast to AppMainActivity, AppCompatActivity and
 * FragmentActivity, so the holder must live inside an AppMainActivity.
 */
package app.bookdetails

import androidx.core.content.ContextCompat
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsManager
import app.analytics.EventJsonBuilder
import app.binding.AuthorProfileBinding
import app.common.AppConstants
import app.dialog.BookUtils
import bitmap.NumberLocalizer
import com.normeno.app.epub.model.api.BookDetailsFromServer
import com.normeno.app.epub.ui.AppMainActivity
import com.normeno.app.epub.ui.ProfileType
import com.squareup.picasso.Picasso
import androidx.appcompat.content.res.AppCompatResources
import java.lang.ref.WeakReference
import normeno.boitoi.R
import ui.BookDetailFragment
import ui.DataChangeObserver
import ui.ReaderViewModel
import ui.ProfileGeneralFragment
import ui.RewardHistoryViewModelFactory

class AuthorViewHolder(
    itemView: View,
    private val source: String,
    private val fragmentWeakReference: WeakReference<BookDetailFragment>
) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
    companion object {
        const val defaultZero = 0

        /**
         * The button is restyled to the requested state first, so the tap shows at once. If the
         * fragment behind the weak reference is already gone, the button still changes but nothing
         * is posted. Otherwise the LiveData from postFollow is observed with that fragment as
         * lifecycle owner, so the observer ends with the fragment.
         */
        fun sendFollowRequest(
            viewHolder: AuthorViewHolder,
            authorId: Int,
            followAction: String?,
            following: Boolean
        ) {
            viewHolder.updateFollowButton(following)
            val activity = viewHolder.context as FragmentActivity
            val factory = RewardHistoryViewModelFactory(activity.application)
            // ViewModelProviders.of(activity, ...) scopes the model to the activity, so every
            // author row in it gets the same ReaderViewModel instance.
            val model = ViewModelProviders.of(activity, factory)[ReaderViewModel::class.java]
            val fragment = viewHolder.fragmentWeakReference.get()
            fragment?.let {
                model.postFollow(authorId, "author", followAction)
                    .observe(it, DataChangeObserver(
                        viewHolder,
                        following
                    )
                    )
            }
        }
    }
    @JvmField val context: Context = itemView.context
    @JvmField val binding: AuthorProfileBinding = app.binding.AuthorProfileBinding.bind(itemView)
    /**
     * These three fields are filled only by setAuthorData and read by initView and onClick, so
     * setAuthorData has to run first.
     */
    private var author: BookDetailsFromServer.Author? = null
    @JvmField var followerCount: Long = 0
    @JvmField var following = false
    fun initView() {
        val language = (context as AppMainActivity).appLanguage
        // secondLevel prefers name and falls back to name_bn, and firstLevel does the reverse;
        // both end at an empty string when both names are null. For any other language neither
        // branch runs, and the text is not set here.
        if (language == AppConstants.secondLevel) {
            binding.authorName.text = if (author?.name != null) author?.name else if (author?.name_bn != null) author?.name_bn else ""
        } else if (language == AppConstants.firstLevel) {
            binding.authorName.text = if (author?.name_bn != null) author?.name_bn else if (author?.name != null) author?.name else ""
        }
        if (author?.id != -1) {
            binding.layout.background = AppCompatResources.getDrawable(context, R.drawable.background_effect)
        }
        // The photo loads only when an image path exists and the placeholder drawable resolves;
        // otherwise the view is left as it is.
        if (author?.image != null) {
            val placeholderImage =
                AppCompatResources.getDrawable(context, R.drawable.place_holder_man)
            if (placeholderImage != null) {
                Picasso.get()
                    .load(BookUtils.getImageUrlSmall(author?.image))
                    .placeholder(placeholderImage)
                    .into(binding.photo)
            }
        }
        // Example: a count of 1 shows the one_follower string, 1500 passes "1500" through
        // NumberLocalizer into x_followers, and 0 or below hides the view.
        if (followerCount > 0) {
            binding.followerCount.visibility = View.VISIBLE
            val text = if (followerCount == 1L) {
                binding.followerCount.context.getString(R.string.one_follower)
            } else {
                binding.followerCount.context.getString(
                    R.string.x_followers, NumberLocalizer.getNumberByLanguage(
                        binding.followerCount.context, followerCount.toString()
                    )
                )
            }
            binding.followerCount.text = text
        } else {
            binding.followerCount.visibility = View.GONE
        }
        updateFollowButton(following)
    }

    override fun onClick(clickedView: View) {
        if (clickedView.id == binding.root.id) {
            // Only a non-null id other than -1 opens a profile; a tap on a row with id -1 does
            // nothing.
            val authorId = author?.id
            if (authorId != null) {
                if (authorId != -1) {
                    val language = (context as AppMainActivity).appLanguage
                    // Unlike initView, this title has no fallback to the other language's name. It
                    // is the name for the current language, or an empty string.
                    var authorFullNameToShow =
                        if (language == AppConstants.secondLevel) author?.name else if (language == AppConstants.firstLevel) author?.name_bn else null
                    if (authorFullNameToShow == null) authorFullNameToShow = ""
                    val profileType = ProfileType.AUTHOR_PROFILE
                    val bundle = Bundle()
                    bundle.putInt("author_id", authorId)
                    bundle.putString("profile_type", profileType.toString())
                    bundle.putString("profile_title", authorFullNameToShow)
                    val authorClick = "action_open_author"
                    val analyticsManager = AnalyticsManager.getInstance(context)
                    // The event uses the source passed to the constructor and the same resolved
                    // title that goes into the bundle.
                    analyticsManager.sendEvent(
                        authorClick,
                        EventJsonBuilder.getOpenAuthorOrPublisherJSONObject(
                            source,
                            authorId,
                            authorFullNameToShow,
                            null
                        )
                    )
                    // The profile fragment is added, not swapped in, over the main container.
                    // addToBackStack lets Back remove it and show the screen below again.
                    val publisherFragment: Fragment = ProfileGeneralFragment()
                    publisherFragment.arguments = bundle
                    (context as AppCompatActivity).supportFragmentManager
                        .beginTransaction()
                        .add(
                            R.id.flOnMainActivityForGeneralFragment,
                            publisherFragment,
                            "author_profile"
                        )
                        .addToBackStack(null)
                        .commit()
                }
            }
        } else if (clickedView.id == binding.followButton.id) {
            // The action follows the stored following field: a followed author gets "unfollow"
            // with target false, any other gets "follow" with target true. The field itself is not
            // changed in this method.
            author?.let {
                if (following) {
                    sendFollowRequest(this, it.id, "unfollow", false)
                } else {
                    sendFollowRequest(this, it.id, "follow", true)
                }
            }
        }
    }

    fun setAuthorData(
        author: BookDetailsFromServer.Author,
        followerCount: Long,
        following: Boolean
    ) {
        this.author = author
        this.followerCount = followerCount
        this.following = following
    }

    /**
     * Both views share this holder as listener, and onClick tells them apart by view id.
     */
    fun setUpClickListeners() {
        binding.root.setOnClickListener(this)
        binding.followButton.setOnClickListener(this)
    }

    /**
     * Text, background and text colour are set together, so the two states never mix. initView
     * calls this with the stored state and sendFollowRequest with the requested one.
     */
    fun updateFollowButton(following: Boolean) {
        if (following) {
            binding.followButton.text = binding.followButton.context.getString(R.string.following_text)
            binding.followButton.background = AppCompatResources.getDrawable(
                binding.followButton.context,
                R.drawable.btn_primary_small_bg_following
            )
            binding.followButton.setTextColor(
                ContextCompat.getColor(
                    binding.followButton.context,
                    R.color.app_color_primary_dark_for_text
                )
            )
        } else {
            binding.followButton.text = binding.followButton.context.getString(R.string.follow_text)
            binding.followButton.background = AppCompatResources.getDrawable(
                binding.followButton.context,
                R.drawable.btn_primary_small_bg
            )
            binding.followButton.setTextColor(
                ContextCompat.getColor(
                    binding.followButton.context,
                    R.color.app_button_background_color
                )
            )
        }
    }
}

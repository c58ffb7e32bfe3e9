/*
 * Binds an author or publisher profile header inside a RecyclerView row and handles taps on it.
 * The caller stores one profile through setAuthorProfileDetailsFromServer or
 * setPublisherProfileDetailsFromServer, then calls the matching setUp…ComingFromServer method to
 * fill the name, pictures, follower and book counts, the follow button and the featured review.
 * onClick reads the same two profile fields: a follow tap goes to updateFollowState, which
 * restyles the button and posts through ReaderViewModel, and a books tap opens MoreBooksFragment.
 * Wherever both profiles are set, the author profile takes precedence over the publisher one.
 */
package app.bookdetails

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.normeno.app.epub.model.api.AuthorProfileDetailsFromServer
import com.normeno.app.epub.model.api.PublisherProfileDetailsFromServer
import com.normeno.app.epub.model.api.SelectedReviewInAuthorOrPublisher
import com.normeno.app.epub.ui.AppMainActivity
import com.normeno.app.epub.ui.custom.ExpandableTextView
import app.common.AppConstants
import androidx.core.content.ContextCompat
import app.binding.ListItemReviewBinding
import app.observers.InitialAuthorObserver
import app.audiobook.factory.ImageLoader
import bitmap.NumberLocalizer
import logging.Logger
import androidx.appcompat.content.res.AppCompatResources
import normeno.boitoi.R
import app.session.UserSessionManager
import ui.ReaderViewModel
import ui.MoreBooksFragment
import app.dialog.BookUtils

/**
 * context is cast to AppMainActivity in several places, so it must be that activity or those casts
 * throw ClassCastException. fragment is the lifecycle owner for follow results, and mainViewModel
 * posts follow actions.
 */
class ProfileViewHolder(
    @JvmField val rootView: View,
    @JvmField val context: Context,
    @JvmField val fragment: Fragment,
    @JvmField val mainViewModel: ReaderViewModel
) : RecyclerView.ViewHolder(rootView), View.OnClickListener {
    /**
     * View binding for the row layout; every view this holder touches goes through it.
     */
    @JvmField
    val binding = ListItemReviewBinding.bind(rootView)
    /**
     * Only one of authorProfile and publisherProfile is expected to be set. Both the setUp methods
     * and onClick check the author first.
     */
    @JvmField
    var authorProfile: AuthorProfileDetailsFromServer? = null
    @JvmField
    var publisherProfile: PublisherProfileDetailsFromServer? = null
    /**
     * Holds the last follower count that was bound. It is overwritten only when a profile is
     * present, so a null profile shows whatever value was stored before.
     */
    @JvmField
    var followers = 0


    /**
     * Listeners are attached once per holder, not on every bind, because the bound data is read
     * from the fields at click time.
     */
    init {
        setupClickListeners()
    }

    override fun onClick(v: View) {
       when(v.id){

           // Follow button: a logged-in user toggles the state, and anyone else is sent to the
           // session manager's launch flow. Example: when authorProfile.followingMe.isFollowing is
           // true, this calls updateFollowState(authorId, "author", "unfollow", false).
           binding.follow.root.id->{
               if (UserSessionManager.getInstance().isLoggedIn) {
                   if (authorProfile != null) {
                       var isFollowing = false
                       if (authorProfile?.followingMe?.isFollowing == true) isFollowing = true
                       // A null author or publisher inside the profile makes the let block skip,
                       // so nothing happens on that tap.
                       if (isFollowing) authorProfile!!.author?.let { updateFollowState(
                           it.id, "author", "unfollow", false
                       ) } else authorProfile!!.author?.let {
                           updateFollowState(
                               it.id, "author", "follow", true
                           )
                       }
                   } else if (publisherProfile != null) {
                       var isFollowing = false
                       if (publisherProfile?.followingMe?.isFollowing == true) isFollowing = true
                       if (isFollowing) publisherProfile!!.publisher?.let { updateFollowState(
                           it.id, "publisher", "unfollow", false
                       ) } else publisherProfile!!.publisher?.let {
                           updateFollowState(
                               it.id, "publisher", "follow", true
                           )
                       }
                   }
               } else {
                   // Hands the activity to the session manager with a null second argument; the
                   // tap does not change the follow state.
                   UserSessionManager.getInstance().launchActivity(context as AppMainActivity, null)
               }

           }

           // Books label: builds a search URL and a localized title, then opens MoreBooksFragment
           // on top of the main activity's general container.
           binding.books.id-> {
               val activity = rootView.context as AppMainActivity
               val appLanguage :Int= activity.appLanguage
               var url: String
               var title = ""

               if (authorProfile != null) {
                   url = StringBuilder().append(System.getProperty("boitoi.api.url", "https://api.bookstore.example/")).append("search/v1/books/?filter_type=author&filter_id=")
                       .append(authorProfile?.author?.id).toString()


                   // The title format depends on the language. At secondLevel it is booksOfPrefix
                   // followed by name; at firstLevel it is name_bn followed by appSubtitleBn. For
                   // any other language value, or a missing name, the title stays empty.
                   when {
                       appLanguage==AppConstants.secondLevel -> {
                           if (authorProfile?.author?.name != null) {
                               title = StringBuilder().append(AppConstants.booksOfPrefix).append(' ').append(authorProfile?.author?.name).toString()
                           }
                       }
                       appLanguage==AppConstants.firstLevel -> {
                           if (authorProfile?.author?.name_bn != null) {
                               title = StringBuilder()
                                   .append(authorProfile?.author?.name_bn)
                                   .append(' ').append(
                                       AppConstants.appSubtitleBn
                                   )                                   .toString()
                           }
                       }
                   }

                   // The first argument differs between the author and publisher paths
                   // ("profile_screen_following" versus "publisher_profile"); the remaining
                   // arguments are identical.
                   val end = MoreBooksFragment.newInstance(
                       "profile_screen_following",
                       title,
                       url, true, false, null
                   )
                   val fragmentManager = activity.supportFragmentManager
                   // add keeps the current screen underneath rather than replacing it, and
                   // addToBackStack lets Back remove the list again.
                   fragmentManager.beginTransaction()
                       .add(R.id.flOnMainActivityForGeneralFragment, end)
                       .addToBackStack(null).commit()
               } else if (publisherProfile != null) {
                   // Publisher variant of the same URL, using filter_type=publisher and the
                   // publisher id.
                   url = StringBuilder().append(System.getProperty("boitoi.api.url", "https://api.bookstore.example/")).append("search/v1/books/?filter_type=publisher&filter_id=")
                       .append(publisherProfile?.publisher?.id).toString()

                   when {
                       appLanguage==AppConstants.secondLevel -> {
                           if (publisherProfile?.publisher?.name != null) {
                               title = StringBuilder().append(AppConstants.booksOfPrefix).append(' ').append(publisherProfile?.publisher?.name).toString()
                           }
                       }
                       // At firstLevel the publisher title ends with appFooterBn, whereas the
                       // author title ends with appSubtitleBn.
                       appLanguage==AppConstants.firstLevel -> {
                           if (publisherProfile?.publisher?.name_bn != null) {
                               title =
                                   StringBuilder().append(publisherProfile?.publisher?.name_bn).append(' ').append(
                                       AppConstants.appFooterBn
                                   ).toString()
                           }
                       }
                   }

                   val end = MoreBooksFragment.newInstance(
                       "publisher_profile",
                       title,
                       url, true, false, null
                   )
                   val mediaController = activity.supportFragmentManager
                   mediaController.beginTransaction()
                       .add(R.id.flOnMainActivityForGeneralFragment, end)
                       .addToBackStack(null).commit()
               }


           }
       }
    }

    /**
     * Restyles the button before the server answers, so the tap shows at once. follow=true gives
     * the off-white "following" look, and false gives the blue "follow" look. type and action are
     * passed through unchanged to postFollow.
     */
    fun updateFollowState(id: Int, type: String?, action: String?, follow: Boolean) {
        if (follow) {
            binding.follow.root.background =
                AppCompatResources.getDrawable(context, R.drawable.background_off_white_rounded_button)
            binding.follow.tvFollowText.text =
                binding.follow.tvFollowText.context.getString(R.string.following_text)
            binding.follow.tvFollowText.setTextColor(
                ContextCompat.getColor(
                    binding.follow.tvFollowText.context,
                    R.color.grey_of_text_color_in_title_of_app_top_bar
                )
            )
        } else {
            binding.follow.root.background = AppCompatResources.getDrawable(
                context,
                R.drawable.bg_generic_blue_corner_rounded
            )
            binding.follow.tvFollowText.text =
                binding.follow.tvFollowText.context.getString(R.string.follow_text)
            // -1 as an ARGB int is 0xFFFFFFFF, which is opaque white text on the blue background.
            binding.follow.tvFollowText.setTextColor(-1)
        }
        // The result is observed with the fragment as lifecycle owner, so delivery stops once that
        // fragment is destroyed. InitialAuthorObserver receives the requested state, the binding
        // and this holder.
        mainViewModel.postFollow(id, type, action).observe(
            fragment,
            InitialAuthorObserver(follow, binding, this)
        )
    }

    /**
     * Only stores the profile. Nothing is drawn until setUpDataOnAuthorProfileComingFromServer
     * runs.
     */
    fun setAuthorProfileDetailsFromServer(server: AuthorProfileDetailsFromServer?) {
        authorProfile = server
    }

    fun setPublisherProfileDetailsFromServer(server: PublisherProfileDetailsFromServer?) {
        publisherProfile = server
    }

    /**
     * Fills the row from authorProfile in a fixed order: name, profile picture, cover, followers,
     * book count, follow button, and finally the featured review.
     */
    fun setUpDataOnAuthorProfileComingFromServer() {
        // The cast in this condition smart-casts the val context, which is why the else-if branch
        // can read context.appLanguage without casting again. secondLevel prefers name and falls
        // back to name_bn; firstLevel does the reverse.
        if ((context as AppMainActivity).appLanguage==AppConstants.secondLevel) {
            if (authorProfile?.author?.name != null) {
                binding.profileName.text = authorProfile?.author?.name
            } else if (authorProfile?.author?.name_bn != null) {
                binding.profileName.text = authorProfile?.author?.name_bn
            } else {
                // When both names are missing, the label is cleared and the message is both stored
                // in AppConstants.searchQuery and logged as an error.
                binding.profileName.text = ""
                AppConstants.searchQuery = "ReaderLog:  author name of in the author profile is null"
                Logger.e("ReaderLog:  author name of in the author profile is null")
            }

        } else if (context.appLanguage==AppConstants.firstLevel) {
            if (authorProfile?.author?.name_bn != null) {
                binding.profileName.text = authorProfile?.author?.name_bn
            } else if (authorProfile?.author?.name != null) {
                binding.profileName.text = authorProfile?.author?.name
            } else {
                binding.profileName.text = ""
                AppConstants.searchQuery = "ReaderLog:  author name of in the author profile is null"
                Logger.e("ReaderLog:  author name of in the author profile is null")
            }

        }


// handle cover picture and profile picture
        if (authorProfile != null && authorProfile?.author?.imagePath != null) ImageLoader.loadImage(
            BookUtils.getImageUrl(
                authorProfile?.author?.imagePath!!
            ), R.drawable.place_holder_author
        ).into(binding.profilePicture) else {
            // Reached when either the profile or its imagePath is null. The placeholder drawable
            // is set directly instead of loading an image.
            AppConstants.searchQuery = "ReaderLog:  profile picture is null"
            Logger.i("ReaderLog:  profile picture is null")
            binding.profilePicture.setImageDrawable(
                AppCompatResources.getDrawable(context, R.drawable.place_holder_author)
            )
        }
        // The cover uses getImageUrlLarge, whereas the profile picture uses getImageUrl. A missing
        // cover falls back to a drawable different from the loader's placeholder.
        if (authorProfile?.author?.coverImage != null) ImageLoader.loadImage(
            BookUtils.getImageUrlLarge(
                authorProfile?.author?.coverImage!!
            ), R.drawable.place_holder_author
        ).into(binding.coverPhoto) else {
            AppConstants.searchQuery = "ReaderLog:  cover picture is null"
            Logger.i("ReaderLog:  cover picture is null")
            binding.coverPhoto.setImageDrawable(
                AppCompatResources.getDrawable(
                    context, R.drawable.ic_img_author_publisher_cover
                )
            )
        }

// handle the follow and followers
        if (authorProfile != null) {
            // Copies the count into the field, so the text below uses the new number. Without a
            // profile, the previous value stays.
            followers = authorProfile!!.followers
        }
        // The count goes through NumberLocalizer before being inserted into x_followers. For
        // example, 1200 followers is formatted from the string "1200".
        binding.followers.text = context.getString(
            R.string.x_followers,
            NumberLocalizer.getNumberByLanguage(context, followers.toString())
        )
        // handle the no of books
        binding.books.text = context.getString(
            R.string.x_books,
            NumberLocalizer.getNumberByLanguage(
                context, authorProfile?.bookCount.toString()
            )
        )
        // Only isFollowing == true counts as following; a null followingMe or a null flag shows
        // the "follow" state.
        var isFollowing = false
        if (authorProfile?.followingMe != null) {
            if (authorProfile?.followingMe?.isFollowing == true) isFollowing = true
        }
        // Unlike updateFollowState, which uses the grey title colour, the initial "following"
        // state uses book_details_author_color for the text.
        if (isFollowing) {
            binding.follow.root.background =
                AppCompatResources.getDrawable(context, R.drawable.background_off_white_rounded_button)
            binding.follow.tvFollowText.text =
                binding.follow.tvFollowText.context.getString(R.string.following_text)
            binding.follow.tvFollowText.setTextColor(
                ContextCompat.getColor(
                    binding.follow.tvFollowText.context,
                    R.color.book_details_author_color
                )
            )
        } else {
            binding.follow.root.background = AppCompatResources.getDrawable(
                context,
                R.drawable.bg_generic_blue_corner_rounded
            )
            binding.follow.tvFollowText.text =
                binding.follow.tvFollowText.context.getString(R.string.follow_text)
            binding.follow.tvFollowText.setTextColor(-1)
        }
// handle the selected review
        setUpSelectedReview(authorProfile, publisherProfile)
    }

    /**
     * Publisher counterpart of the author setup, using place_holder_publisher for the picture.
     * Here binding.coverPhoto is never touched.
     */
    fun setUpDataOnPublisherProfileComingFromServer() {

        // The name fallback order matches the author version: name first at secondLevel, name_bn
        // first at firstLevel.
        if ((context as AppMainActivity).appLanguage==AppConstants.secondLevel) {
            if (publisherProfile?.publisher?.name != null) {
                binding.profileName.text = publisherProfile?.publisher?.name
            } else if (publisherProfile?.publisher?.name_bn != null) {
                binding.profileName.text = publisherProfile?.publisher?.name_bn
            } else {
                binding.profileName.text = ""
                AppConstants.searchQuery =
                    "ReaderLog:  publisher name of in the author profile is null"
                Logger.e("ReaderLog:  publisher name of in the author profile is null")
            }

        } else if (context.appLanguage==AppConstants.firstLevel) {
            if (publisherProfile?.publisher?.name_bn != null) {
                binding.profileName.text = publisherProfile?.publisher?.name_bn
            } else if (publisherProfile?.publisher?.name != null) {
                binding.profileName.text = publisherProfile?.publisher?.name
            } else {
                binding.profileName.text = ""
                AppConstants.searchQuery =
                    "ReaderLog:  publisher name of in the author profile is null"
                Logger.e("ReaderLog:  publisher name of in the author profile is null")
            }

        }


// handle profile picture
        if (publisherProfile != null && publisherProfile?.publisher?.imagePath != null) ImageLoader.loadImage(
            BookUtils.getImageUrl(
                publisherProfile?.publisher?.imagePath!!
            ), R.drawable.place_holder_publisher
        ).into(binding.profilePicture) else {
            // Reached when publisherProfile or its imagePath is null; logs and shows the publisher
            // placeholder.
            AppConstants.searchQuery = "ReaderLog:  profile picture is null for publisher"
            Logger.i("ReaderLog:  profile picture is null for publisher")
            binding.profilePicture.setImageDrawable(
                AppCompatResources.getDrawable(context, R.drawable.place_holder_publisher)
            )
        }

// handle the follow and followers
        if (publisherProfile != null) {
            // Same carry-over rule as the author path: the field changes only when a profile is
            // present.
            followers = publisherProfile!!.followers
        }
        binding.followers.text = context.getString(
            R.string.x_followers,
            NumberLocalizer.getNumberByLanguage(context, followers.toString())
        )
        // handle the no of books
        binding.books.text = context.getString(
            R.string.x_books,
            NumberLocalizer.getNumberByLanguage(
                context, publisherProfile?.bookCount.toString()
            )
        )
        // Follow button styling from followingMe, identical to the author branch.
        var isFollowing = false
        if (publisherProfile?.followingMe != null) {
            if (publisherProfile?.followingMe?.isFollowing == true) isFollowing = true
        }
        if (isFollowing) {
            binding.follow.root.background =
                AppCompatResources.getDrawable(context, R.drawable.background_off_white_rounded_button)
            binding.follow.tvFollowText.text =
                binding.follow.tvFollowText.context.getString(R.string.following_text)
            binding.follow.tvFollowText.setTextColor(
                ContextCompat.getColor(
                    binding.follow.tvFollowText.context,
                    R.color.book_details_author_color
                )
            )
        } else {
            binding.follow.root.background = AppCompatResources.getDrawable(
                context,
                R.drawable.bg_generic_blue_corner_rounded
            )
            binding.follow.tvFollowText.text =
                binding.follow.tvFollowText.context.getString(R.string.follow_text)
            binding.follow.tvFollowText.setTextColor(-1)
        }
// handle the selected review
        setUpSelectedReview(authorProfile, publisherProfile)
    }


    /**
     * One listener, this holder, serves all three views, and onClick tells them apart by view id.
     */
    fun setupClickListeners() {
        binding.follow.root.setOnClickListener(this)
        binding.followers.setOnClickListener(this)
        binding.books.setOnClickListener(this)
    }


    /**
     * Picks the featured review from whichever profile is present, author first, then fills the
     * quote and the reviewer line. A missing review or missing user name hides the whole
     * selectedReview block.
     */
    fun setUpSelectedReview(
        authorProfile: AuthorProfileDetailsFromServer?,
        publisherProfile: PublisherProfileDetailsFromServer?
    ) {

        val selectedReview: SelectedReviewInAuthorOrPublisher?
        selectedReview = when {
            authorProfile != null -> authorProfile.selectedReview
            publisherProfile != null -> publisherProfile.selectedReview
            else -> null
        }
        if (selectedReview != null) {
            if (selectedReview.text != null) {
                binding.reviewText.text = selectedReview.text
                // makeExpandable receives 3 and a ReviewQuoteListener bound to the same view,
                // which adds the quotation marks when text is set or expanded.
                binding.reviewText.makeExpandable(
                    3,
                    ReviewQuoteListener(binding.reviewText)
                )
            } else {
                // A review without text hides the whole block, yet the reviewer line below is
                // still built.
                binding.selectedReview.visibility = View.GONE
            }

            // A missing bookName hides only reviewerText, while a missing userName hides the whole
            // block.
            if (selectedReview.userName != null) {
                if (selectedReview.bookName != null) {

                    val spannableReviewerText: SpannedString
                    // At secondLevel the order is user, grey "reviewed ", then the bold book name.
                    // The other branch puts the bold book name before a grey Bengali-script
                    // phrase.
                    if ((context as AppMainActivity).appLanguage == AppConstants.secondLevel) {
                        val builder = SpannableStringBuilder()
                        builder.append(selectedReview.userName + " ")
                        val reviewText = SpannableString("reviewed ")
                        reviewText.setSpan(
                            ForegroundColorSpan(ContextCompat.getColor(context, R.color.book_details_author_color)),
                            0,
                            reviewText.length,
                            SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        builder.append(reviewText)

                        // The bold span starts right after the coloured word. With user "ab" and
                        // book "Xyz": "ab " is 3 characters and "reviewed " is 9, so the bold span
                        // covers 12 to 15.
                        val bookNameStart = builder.length
                        builder.append(selectedReview.bookName)
                        builder.setSpan(
                            StyleSpan(Typeface.BOLD),
                            bookNameStart,
                            builder.length,
                            SPAN_INCLUSIVE_EXCLUSIVE
                        )

                        // SpannedString takes an immutable copy of the text and its spans before
                        // handing it to the TextView.
                        spannableReviewerText = SpannedString(builder)

                    } else {
                        val builder = SpannableStringBuilder()
                        builder.append(selectedReview.userName + " ")
                        // Here the bold span also covers the trailing space after the book name.
                        // With user "ab" and book "Xyz", it runs from 3 to 7.
                        val bookNameStart = builder.length
                        builder.append(selectedReview.bookName + " ")
                        builder.setSpan(
                            StyleSpan(Typeface.BOLD),
                            bookNameStart,
                            builder.length,
                            SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        // Coloured with Color.GRAY, whereas the other branch uses the
                        // book_details_author_color resource.
                        val reviewText = SpannableString("বইটি রিভিউ করেছেন")
                        reviewText.setSpan(
                            ForegroundColorSpan(Color.GRAY),
                            0,
                            reviewText.length,
                            SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        builder.append(reviewText)

                        spannableReviewerText = SpannedString(builder)
                    }

                    // BufferType.SPANNABLE keeps the bold and colour spans in the view's text.
                    binding.reviewerText.setText(
                        spannableReviewerText, TextView.BufferType.SPANNABLE
                    )
                } else {
                    binding.reviewerText.visibility = View.GONE
                }
            } else {
                binding.selectedReview.visibility = View.GONE
            }
        } else {
            binding.selectedReview.visibility = View.GONE
        }


    }

    companion object

    // Wraps the review text in bold, enlarged quotation marks and italicizes the text itself
    class ReviewQuoteListener(private val expandable: ExpandableTextView) : ExpandableTextView.ExpandListener {
        /**
         * Rebuilds the full text as a bold, enlarged opening mark, italic text, and a bold,
         * enlarged closing mark. For "Good" this gives "“Good”", with bold on 0 to 1, italic on 1
         * to 5 and bold on 5 to 6.
         */
        override fun onExpanded(mFullText: String) {
            val builderExpanded = SpannableStringBuilder()
            val openingStart = builderExpanded.length
            val opening = SpannableString("“")
            // Flags 0 on the one-character quote string. The size span is carried into the builder
            // when the quote is appended.
            var spannableSize = RelativeSizeSpan(1.2f)
            opening.setSpan(spannableSize, 0, opening.length, 0)
            builderExpanded.append(opening)
            builderExpanded.setSpan(
                StyleSpan(Typeface.BOLD),
                openingStart,
                builderExpanded.length,
                SPAN_INCLUSIVE_EXCLUSIVE
            )
            val textStart = builderExpanded.length
            builderExpanded.append(mFullText)
            builderExpanded.setSpan(
                StyleSpan(Typeface.ITALIC),
                textStart,
                builderExpanded.length,
                SPAN_INCLUSIVE_EXCLUSIVE
            )

            val closingStart = builderExpanded.length
            val closing = SpannableString("”")
            // A new RelativeSizeSpan is needed because setting an already attached span object
            // again moves it, and the opening mark would lose its enlargement.
            spannableSize = RelativeSizeSpan(1.2f)
            closing.setSpan(spannableSize, 0, closing.length, 0)
            builderExpanded.append(closing)
            // INCLUSIVE_EXCLUSIVE on the closing mark, so text inserted before it is bolded too,
            // but text appended after it is not.
            builderExpanded.setSpan(
                StyleSpan(Typeface.BOLD),
                closingStart,
                builderExpanded.length,
                SPAN_INCLUSIVE_EXCLUSIVE
            )

            // The wrapped text replaces whatever the view showed, so mFullText must be plain text
            // without quotes, or they would appear twice.
            expandable.text = SpannedString(builderExpanded)
        }

        /**
         * Same wrapping for the text handed over by the view, except that only the opening mark is
         * added and no closing mark. The spans already in builder are kept, because appending a
         * SpannableStringBuilder copies its spans.
         */
        override fun onTextSet(builder: SpannableStringBuilder) {
            val builderExpanded = SpannableStringBuilder()
            val openingStart = builderExpanded.length
            val opening = SpannableString("“")
            val spannableSize = RelativeSizeSpan(1.2f)
            opening.setSpan(spannableSize, 0, opening.length, 0)
            builderExpanded.append(opening)
            builderExpanded.setSpan(
                StyleSpan(Typeface.BOLD),
                openingStart,
                builderExpanded.length,
                SPAN_INCLUSIVE_EXCLUSIVE
            )
            val textStart = builderExpanded.length
            builderExpanded.append(builder)
            builderExpanded.setSpan(
                StyleSpan(Typeface.ITALIC),
                textStart,
                builderExpanded.length,
                SPAN_INCLUSIVE_EXCLUSIVE
            )

            // Written back as an immutable SpannedString, so later changes to builderExpanded
            // cannot alter what is shown.
            expandable.text = SpannedString(builderExpanded)
        }
    }
}

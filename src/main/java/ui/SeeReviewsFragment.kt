/*
 * Shows a book's reviews in a RecyclerView that is filled page by page. newInstance packs the book
 * id, name, author and cover path into arguments, and onCreate unpacks them. onViewCreated then
 * builds the adapter from those fields, so it depends on onCreate having run first. observeReviews
 * asks the activity-scoped ReaderViewModel for reviews by bookId and filter and hands the result
 * to an observer tied to the view lifecycle. The adapter appends rows through
 * insertReviewsOnScrolled and reports binding its last row to the bottom listener. Each row binds
 * the reviewer, rating and text, and wires the share and admin star clicks.
 */
package ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.normeno.app.epub.model.api.ReviewItem
import com.normeno.app.epub.ui.FontText
import com.normeno.account.ui.RoundCornersImageView
import app.audiobook.factory.ImageLoader
import app.dialog.BookUtils
import app.ui.listeners.ExpertReviewClickListener
import app.session.UserSessionManager
import app.common.AppConstants
import app.normeno.callback.GpayProductDetailsListener
import normeno.boitoi.R
import timber.log.Timber
import app.binding.FragmentReviewsBinding

class SeeReviewsFragment : Fragment() {
    lateinit var binding: FragmentReviewsBinding
    lateinit var mainViewModel: ReaderViewModel
    lateinit var reviewsAdapter: ReviewsAdapter
    /**
     * filter 1 shows the top progress bar while loading; any other value shows the bottom one.
     */
    var filter = 1
    /**
     * Stays 0 until onCreate reads "book_id", and is also 0 when that argument is missing.
     */
    var bookId = 0
    var bookName = ""
    var authorName = ""
    var coverImagePath = ""

    /**
     * Keeps reviews in the order they arrive. The book name, author and cover path are the same
     * for every row and are passed into each share listener.
     */
    class ReviewsAdapter(
        context: Context?, val bookName: String, val authorName: String,
        val coverImagePath: String, val makeAReviewExpert: (bookId: Int) -> Unit,
        val onBottomReachedListener: BottomReachedListener
    ) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val inflater: LayoutInflater = LayoutInflater.from(context)
        /**
         * Only ever appended to, through insertReviewsOnScrolled.
         */
        val reviews = mutableListOf<ReviewItem>()

        override fun getItemCount(): Int = reviews.size

        class ReviewViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
            val ivReviewer: RoundCornersImageView =
                itemView.findViewById(R.id.ivReviewer)
            val reviewerName: TextView =
                itemView.findViewById(R.id.tvReviewerName)
            val ratingCount: TextView =
                itemView.findViewById(R.id.tvRatingNumberOnSeeReviews)
            val ratingBar: RatingBar =
                itemView.findViewById(R.id.rbOnSeeReviews)
            val reviewDescription: TextView =
                itemView.findViewById(R.id.tvReviewDescription)
            val shareButton: FontText =
                itemView.findViewById(R.id.tvShare)
            val starForAdmin: FontText =
                itemView.findViewById(R.id.tvStarForAdmin)

            companion object {
                const val defaultPosition = 0
            }

            /**
             * Both click listeners are set again on every bind, so a recycled holder never keeps
             * the previous review's share or star target.
             */
            fun customBind(
                userReviewItem: ReviewItem, bookName: String, authorName: String,
                coverImagePath: String, makeAReviewExpert: (bookId: Int) -> Unit
            ) {
                // A null name shows the placeholder. It also logs an error and overwrites
                // AppConstants.searchQuery with the log text.
                if (userReviewItem.userProfileAPIModel.name != null) {
                    reviewerName.text = userReviewItem.userProfileAPIModel.name
                } else {
                    reviewerName.text =
                        rootView.context.resources.getString(R.string.dummy_reviewer_long_name_1)
                    AppConstants.searchQuery = "NormenoLog: name is null in user reviews"
                    Timber.e("NormenoLog: name is null in user reviews")
                }

                // The same rating fills the review_count string and the rating bar. For example, 4
                // shows as 4.0 stars.
                ratingCount.text = rootView.context.resources
                    .getString(R.string.review_count, userReviewItem.rating)

                ratingBar.rating = userReviewItem.rating.toFloat()

                // The description and share button are shown or hidden together, so a review
                // without text cannot be shared.
                if(userReviewItem.text != null){
                    reviewDescription.text = userReviewItem.text
                    reviewDescription.visibility = VISIBLE
                    shareButton.visibility = VISIBLE
                }else{
                    reviewDescription.visibility = GONE
                    shareButton.visibility = GONE
                }

                // A profile image is loaded from its large PNG URL with a placeholder. Without an
                // image, the placeholder is set directly and the gap is logged the same way as a
                // missing name.
                if (userReviewItem.userProfileAPIModel.image != null) {
                    ImageLoader.loadImage(
                        BookUtils.getImageUrlLargePng(userReviewItem.userProfileAPIModel.image),
                        R.drawable.place_holder_man
                    ).into(ivReviewer)
                } else {
                    ivReviewer.setImageDrawable(
                        AppCompatResources.getDrawable(
                            itemView.context,
                            R.drawable.place_holder_man
                        )
                    )
                    AppConstants.searchQuery = "NormenoLog: image is null in user reviews"
                    Timber.e("NormenoLog: image is null in user reviews")
                }

                // A new type-0 ActionClickListener is created on each bind, capturing this review
                // and this holder.
                shareButton.setOnClickListener(
                    ActionClickListener(
                        userReviewItem, this, bookName, authorName, coverImagePath
                    )
                )
                // The star is shown only to admins. It is reset to GONE otherwise, so a recycled
                // row does not keep it visible.
                if (UserSessionManager.getInstance().isAdmin) {
                    starForAdmin.visibility = VISIBLE
                    starForAdmin.setOnClickListener(
                        ExpertReviewClickListener(
                            makeAReviewExpert,
                            userReviewItem
                        )
                    )
                } else
                    starForAdmin.visibility = GONE
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Every row uses one layout, and viewType is ignored. attachToRoot is false because
            // RecyclerView adds the view itself.
            val view =
                inflater.inflate(
                    R.layout.list_item_each_review_on_see_review_new,
                    parent,
                    false
                )
            return ReviewViewHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as ReviewViewHolder).customBind(
                reviews[position],
                bookName = bookName,
                authorName = authorName,
                coverImagePath = coverImagePath,
                makeAReviewExpert
            )
            // Binding the last row reports reaching the bottom, for example position 9 of 10
            // reviews. Because this happens on every bind, rebinding that row reports it again.
            if (position == reviews.size - 1)
                onBottomReachedListener.onBottomReached(position)
        }

        /**
         * Only the new range is announced. For example, with 10 reviews and 5 new ones, the call
         * is notifyItemRangeInserted(10, 5). An empty list announces a range of size 0.
         */
        fun insertReviewsOnScrolled(items: List<ReviewItem>) {
            val startPosition = reviews.size
            reviews.addAll(items)
            notifyItemRangeInserted(startPosition, items.size)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentReviewsBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The ViewModel is scoped to the host activity, so any screen in that activity that
        // fetches ReaderViewModel the same way gets the same instance.
        val appCompatActivity = context as AppCompatActivity
        mainViewModel = ViewModelProviders.of(
            appCompatActivity,
            RewardHistoryViewModelFactory(appCompatActivity.application)
        ).get(ReaderViewModel::class.java)
        // The adapter copies the name, author and cover path into its own vals, so later changes
        // to the fragment's fields do not reach it.
        reviewsAdapter = ReviewsAdapter(
            context, bookName, authorName, coverImagePath,
            ReviewExpertInvoker(this) as (Int) -> Unit,
            GpayProductDetailsListener(this)
        )
        binding.reviews.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = reviewsAdapter
        }
        binding.topBar.middleText.text =
            context?.getString(R.string.reviews_uppercase_start)
        binding.topBar.crossText.setOnClickListener(
            com.facebook.d_2(this)
        )
        // The first load is requested only after the adapter is attached, so arriving reviews have
        // a list to go into.
        observeReviews()
    }

    fun observeReviews() {
        if (filter == 1)
            binding.topLoadingProgressBar.visibility = VISIBLE
        else
            binding.bottomLoadingProgressBar.visibility = VISIBLE
        // Each call registers another observer with viewLifecycleOwner rather than the fragment,
        // so its lifetime follows the view.
        mainViewModel.getReviewsForBook(bookId, filter)
            .observe(viewLifecycleOwner, DetailLoadObserver(this, binding))
    }

    companion object {
        fun newInstance(
            bookId: Int, bookName: String, authorName: String,
            coverImagePath: String
        ) =
            SeeReviewsFragment().apply {
                // These keys must match the ones read back in onCreate.
                arguments = Bundle().apply {
                    putInt("book_id", bookId)
                    putString("book_name", bookName)
                    putString("author_name", authorName)
                    putString("cover_image_path", coverImagePath)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing strings become empty, and a missing id leaves bookId at 0.
        arguments?.let {
            bookId = it.getInt("book_id")
            bookName = it.getString("book_name") ?: ""
            authorName = it.getString("author_name") ?: ""
            coverImagePath = it.getString("cover_image_path") ?: ""
        }
    }
}

/*
 * Binds the review section of a book detail screen from the BookDetailsFromServer held in
 * bookDetails. setBookDetailsFromServer must run before initView, because initView does nothing
 * while the value is null. setUpClickListeners registers the holder on the see-more view so that
 * onClick can open SeeReviewsFragment. When textReviewsCount is positive, initView shows the
 * header and count, puts the selected review into a three-line expandable view framed by bold
 * curly quotes, and sets the see-more label from the count. Otherwise it hides the whole item.
 */
package app.bookdetails

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.recyclerview.widget.RecyclerView
import app.binding.ReviewBinding
import logging.Logger
import bitmap.NumberLocalizer
import com.normeno.app.epub.model.api.BookDetailsFromServer
import com.normeno.app.epub.ui.AppMainActivity
import com.normeno.app.epub.ui.custom.ExpandableTextView
import app.common.AppConstants
import normeno.boitoi.R
import ui.FontCache
import ui.SeeReviewsFragment

class BookDetailsViewHolder3(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

    /**
     * Taken once from itemView; onClick casts it to AppMainActivity, so the holder must be
     * inflated inside that activity or the cast throws.
     */
    val context: Context = itemView.context

    val binding = ReviewBinding.bind(itemView)

    /**
     * Set through setBookDetailsFromServer; while it is null, both initView and onClick return
     * without doing anything.
     */
    var bookDetails: BookDetailsFromServer? = null

    fun initView() {
        bookDetails?.let { bookDetailsFromServer ->
            if (bookDetailsFromServer.textReviewsCount > 0) {
                //Reviews
                binding.reviewBodyText.visibility = View.VISIBLE
                binding.reviewBodyText.setTextColor(ContextCompat.getColor(binding.reviewBodyText.context, R.color.app_color_primary_dark_for_text))
                binding.reviewBodyText.setTypeface(
                    FontCache.get(
                        binding.reviewBodyText.context,
                        binding.reviewBodyText.context.getString(R.string.siyumrupali_font_name)
                    ), Typeface.BOLD)

                binding.reviewCountText.visibility = View.VISIBLE
                // The count goes into book_count_in_filter as a plain integer, while the see-more
                // labels below pass their numbers through NumberLocalizer.
                binding.reviewCountText.text =
                    binding.reviewCountText.context.getString(R.string.book_count_in_filter, bookDetailsFromServer.textReviewsCount)


                //See More
                if (bookDetailsFromServer.textReviewsCount > 1) {
                    // The label counts the reviews beyond the one shown. For example,
                    // textReviewsCount 5 gives x_more_reviews with "4" localized, and exactly 2
                    // gives the fixed one_more_review string. With a count of 1 these views keep
                    // whatever visibility they already had.
                    binding.seeMoreLayout.downArrow.visibility = View.VISIBLE
                    binding.seeMoreLayout.seeMoreText.visibility = View.VISIBLE
                    binding.seeMoreLayout.seeMoreText.text =
                        if (bookDetailsFromServer.textReviewsCount == 2) {
                            binding.seeMoreLayout.seeMoreText.context.getString(R.string.one_more_review)
                        } else {
                            binding.seeMoreLayout.seeMoreText.context.getString(
                                R.string.x_more_reviews,
                                NumberLocalizer.getNumberByLanguage(
                                    binding.seeMoreLayout.seeMoreText.context,
                                    (bookDetailsFromServer.textReviewsCount - 1).toString()
                                )
                            )
                        }
                }

                // Evaluates to the bound view only when selectedReview has non-null text, and to
                // null otherwise; the null case drives the fallback below.
                val reviewTextExpandableTextView = bookDetailsFromServer.selectedReview?.text?.let {
                    val cv: ExpandableTextView =  binding.reviewText
                    cv.text = it
                    // The view collapses to 3 lines. Both callbacks replace the text, so the
                    // quoted, italic form comes from them and not from the plain assignment above.
                    cv.makeExpandable(3, object : ExpandableTextView.ExpandListener{
                        // The full text is italic and framed by an opening and a closing quote,
                        // each bold and drawn at 1.2 times the normal size.
                        override fun onExpanded(mFullText: String) {
                            cv.text = buildSpannedString {
                                inSpans(StyleSpan(Typeface.BOLD)) {
                                    append(SpannableString("\u201C").apply { setSpan(RelativeSizeSpan(1.2f), 0, length, 0) })
                                }
                                inSpans(StyleSpan(Typeface.ITALIC)) {
                                    append(mFullText)
                                }
                                inSpans(StyleSpan(Typeface.BOLD)) {
                                    append(SpannableString("\u201D").apply { setSpan(RelativeSizeSpan(1.2f), 0, length, 0) })
                                }
                            }
                        }

                        override fun onTextSet(builder: SpannableStringBuilder) {
                            cv.text = buildSpannedString {
                                inSpans(StyleSpan(Typeface.BOLD)) {
                                    append(SpannableString("\u201C").apply { setSpan(RelativeSizeSpan(1.2f), 0, length, 0) })
                                }
                                inSpans(StyleSpan(Typeface.ITALIC)) {
                                    append(builder)
                                }
                                // Closing quote only when the text is not cut off
                                if (cv.lineCount < 3) {
                                    inSpans(StyleSpan(Typeface.BOLD)) {
                                        // This closing quote has a leading space, unlike the one
                                        // added in onExpanded.
                                        append(SpannableString(" \u201D").apply { setSpan(RelativeSizeSpan(1.2f), 0, length, 0) })
                                    }
                                }
                            }
                        }
                    })
                    cv
                }
                // With no review text, the text view is hidden and the see-more row becomes a link
                // showing the total count. For example, a count of 1 gives one_review and a count
                // of 7 gives x_reviews with a localized "7". This replaces any "more reviews"
                // label set above.
                if(reviewTextExpandableTextView==null){
                    binding.reviewText.visibility = View.GONE
                    //See More
                    binding.seeMoreLayout.downArrow.visibility = View.VISIBLE
                    binding.seeMoreLayout.seeMoreText.visibility = View.VISIBLE
                    binding.seeMoreLayout.seeMoreText.text =
                        if (bookDetailsFromServer.textReviewsCount == 1) {
                            binding.seeMoreLayout.seeMoreText.context.getString(R.string.one_review)
                        } else {
                            binding.seeMoreLayout.seeMoreText.context.getString(R.string.x_reviews,
                                    NumberLocalizer.getNumberByLanguage(
                                        binding.seeMoreLayout.seeMoreText.context,
                                        bookDetailsFromServer.textReviewsCount.toString()
                                    )
                            )
                        }
                }

            } else {
                // A count of zero or less hides the root, so the see-more row and review text are
                // hidden along with it, whatever state they were in.
                binding.root.visibility = View.GONE
                binding.reviewBodyText.visibility = View.GONE
                binding.reviewCountText.visibility = View.GONE
            }
        }
    }

    override fun onClick(clickedView: View) {
        // setUpClickListeners registers only seeMoreView, and the id comparison keeps other views
        // from opening the reviews.
        if (clickedView.id == binding.seeMoreLayout.seeMoreView.id) {
            Logger.i("viewSeeMore clicked")
            // Adds SeeReviewsFragment over the main container with a back-stack entry, so pressing
            // back returns here. The author argument is the first author's name when appLanguage
            // equals secondLevel and name_bn otherwise. It is an empty string when authors is null
            // or empty. The first element is cast to Author.
            bookDetails?.let {
                (context as AppMainActivity).supportFragmentManager.beginTransaction()
                    .add(
                        R.id.flOnMainActivityForGeneralFragment,
                        SeeReviewsFragment.newInstance(
                            it.id,
                            it.title,
                            if (!it.authors.isNullOrEmpty()) if ((context as AppMainActivity).appLanguage == AppConstants.secondLevel) (it.authors!![0] as BookDetailsFromServer.Author).name else (it.authors!![0] as BookDetailsFromServer.Author).name_bn else "",
                            it.coverPath
                        ),
                        "book_reviews_fragment_tag"
                    )
                    .addToBackStack("book_reviews_fragment_tag")
                    .commit()
            }
        }
    }

    fun setBookDetailsFromServer(bookDetailsFromServer: BookDetailsFromServer) {
        bookDetails = bookDetailsFromServer
    }

    /**
     * Without this call, taps on the see-more view never reach onClick.
     */
    fun setUpClickListeners() {
        binding.seeMoreLayout.seeMoreView.setOnClickListener(this)
    }
}

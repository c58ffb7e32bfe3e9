/*
 * Feeds a RecyclerView with the best-selling books of one category. setData replaces the list and
 * asks for a full rebind, onCreateViewHolder inflates one row per holder, and onBindViewHolder
 * passes the book at each position to BookViewHolder.bind. That bind fills the title, localized
 * rank, rating, cover, prices, authors, review count and type icons, and hides the views whose
 * value is zero.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.BestSellerBookItem
import app.common.AppConstants
import app.dialog.BookUtils
import app.ui.listeners.ActionClickListener
import app.audiobook.factory.ImageLoader
import bitmap.NumberLocalizer
import com.normeno.app.epub.model.api.BestSellerBookInACategory
import com.normeno.app.epub.ui.AppMainActivity
import normeno.boitoi.R
import logging.Logger

class BestSellerBookAdapter(
    private val context: Context
) :
    RecyclerView.Adapter<BestSellerBookAdapter.BookViewHolder>() {

    /**
     * Backing list for getItemCount and onBindViewHolder; setData stores the caller's list object
     * itself, not a copy.
     */
    var bestSellerBooks = ArrayList<BestSellerBookInACategory>()

    companion object{
        // Zero threshold that rating, discount and review count are compared against, after
        // conversion to Float, Double or Int.
        val DEFAULT_VALUE = 0
    }

    override fun getItemCount(): Int {
        return bestSellerBooks.size
    }

    inner class BookViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding: BestSellerBookItem = BestSellerBookItem.bind(itemView)

        internal fun bind(bestSellerBookInACategory: BestSellerBookInACategory) {
            binding.tvGenericAuthorNames.text = bestSellerBookInACategory.title
            binding.tvBestSellerPosition.text =
                binding.root.context.getString(
                    R.string.hash_x, NumberLocalizer.getNumberByLanguage(
                        binding.root.context,
                        bestSellerBookInACategory.position.toString()
                    )
                )

            // Only a positive rating fills the bar; zero or below hides it.
            if(bestSellerBookInACategory.rating > DEFAULT_VALUE.toFloat()){
                binding.rbGenericBookRating.rating = bestSellerBookInACategory.rating
            }else{
                binding.rbGenericBookRating.visibility = View.GONE
            }

            // With a cover, ImageLoader loads the URL built by BookUtils and is given the
            // placeholder drawable; without one, the placeholder is set directly and the miss is
            // logged.
            if (bestSellerBookInACategory.cover != null) {
                ImageLoader
                    .loadImage(
                        BookUtils.getImageUrl(bestSellerBookInACategory.cover),
                        R.drawable.place_holder_for_book
                    )
                    .into(binding.ivGenericBookImage)
            } else {
                binding.ivGenericBookImage.setImageDrawable(
                    androidx.appcompat.content.res.AppCompatResources.getDrawable(
                        binding.root.context,
                        R.drawable.place_holder_for_book
                    )
                )
                AppConstants.searchQuery = "NormenoLog:  image in best seller is null"
                Logger.e("NormenoLog:  image in best seller is null")
            }
            val price = bestSellerBookInACategory.price
            // With a discount of exactly zero, the plain price goes into tvGenericBookName and
            // tvGenericPrice and tvNewArrival are hidden; otherwise tvGenericPrice holds the
            // original price and tvGenericBookName holds the discounted one.
            if (bestSellerBookInACategory.discount == DEFAULT_VALUE.toDouble()) {
                binding.tvGenericBookName.text = context.resources.getString(R.string.price_of_book, price)
                binding.tvGenericPrice.visibility = View.GONE
                binding.tvNewArrival.visibility = View.GONE
            } else {
                binding.tvGenericPrice.text = context.resources.getString(R.string.price_of_book, price)
                val priceAfterDiscount = BookUtils.giveNewPriceAfterDiscountInIntegar(price.toString(), bestSellerBookInACategory.discount.toString())
                binding.tvGenericBookName.text = context.resources.getString(R.string.price_of_book, priceAfterDiscount)
            }

            // Precondition: the row must be bound inside an AppMainActivity, because its
            // appLanguage picks the author format; any other context makes this cast throw.
            val curActivity = binding.root.context as AppMainActivity
            // A language equal to AppConstants.secondLevel uses one comma-joining helper, and any
            // other language uses the Bn variant.
            val authorNames: String = if (curActivity.appLanguage == AppConstants.secondLevel)
                BookUtils.setCommaSeparatedAuthorNameFromAuthorFromServer(bestSellerBookInACategory.authors) else
                BookUtils.setCommaSeparatedAuthorNameBnFromAuthorFromServer(bestSellerBookInACategory.authors)
            binding.tvFreeText.text = authorNames

            // A positive review count is formatted with book_count_in_filter; zero hides the view.
            if (bestSellerBookInACategory.reviews > DEFAULT_VALUE) {
                binding.tvGenericPriceCross.text =
                    context.getString(R.string.book_count_in_filter, bestSellerBookInACategory.reviews)
            } else {
                binding.tvGenericPriceCross.visibility = View.GONE
            }
            // Each bind installs a fresh listener that holds this book and this holder, so a
            // recycled row never keeps the old book as its click target.
            itemView.setOnClickListener(ActionClickListener(bestSellerBookInACategory, this))

            // Both icons are set on every bind, VISIBLE for their own type value and GONE
            // otherwise, so a row shows at most one of them.
            binding.iconStory.visibility = if(bestSellerBookInACategory.type == 4) View.VISIBLE else View.GONE
            binding.iconAudioBook.visibility = if(bestSellerBookInACategory.type == 1) View.VISIBLE else View.GONE
        }
    }

    /**
     * Replaces the whole list and redraws every row; from appears only in the log line.
     */
    fun setData(
        bestSellerBookInACategoryList: ArrayList<BestSellerBookInACategory>,
        from: String
    ) {
        Logger.e("dataSize: " + bestSellerBookInACategoryList.size + " from: " + from)
        bestSellerBooks = bestSellerBookInACategoryList
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BookViewHolder, position: Int) {
        val oneBestSellerBook = bestSellerBooks[position]
        holder.bind(oneBestSellerBook)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_book_with_image_author_rating_for_best_seller_in_category, parent, false)
        return BookViewHolder(view)
    }
}

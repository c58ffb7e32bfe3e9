/*
 * Shows the books inside a bundle as a grid within a book detail item. setBookDetailsFromServer
 * stores the details. setupData then either hides the root, when there are no details or
 * bundleBooks is empty, or builds a BundleBooksAdapter with a GridLayoutManager and a spacing
 * decoration and hands it the list. The nested adapter inflates one
 * GenericBookWithImageAuthorRatingBinding per book and fills it in
 * BundleBookViewHolder.customBind. A tap opens BookDetailFragment, but only for a logged-in user;
 * otherwise the owning fragment is flagged through the weak reference and login is launched.
 */
package app.bookdetails

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsManager
import app.analytics.EventJsonBuilder
import app.adapters.GridSpacingDecoration
import app.audiobook.factory.ImageLoader
import app.binding.BundleBooksItem
import app.binding.GenericBookWithImageAuthorRatingBinding
import app.common.AppConstants
import app.dialog.BookUtils
import logging.Logger
import app.session.UserSessionManager
import com.google.android.material.shape.CornerFamily
import com.normeno.app.epub.model.api.BookDetailsFromServer
import com.normeno.app.epub.model.ui.EachSmallBookInBookList
import com.normeno.app.epub.ui.AppMainActivity
import normeno.boitoi.R
import ui.BookDetailFragment
import ui.DimensionUtils
import java.lang.ref.WeakReference

/**
 * The weak reference lets the adapter flag the BookDetailFragment without keeping it alive; if the
 * reference has been cleared, the flag is skipped.
 */
class BundleBooksViewHolder(itemView: View, val fragmentWeakReference: WeakReference<BookDetailFragment>) : RecyclerView.ViewHolder(itemView)  {

    private var bookDetails: BookDetailsFromServer? = null
    /**
     * Assigned only in setupData, and only when the bundle has at least one book.
     */
    private lateinit var adapter: BundleBooksAdapter

    private val binding = BundleBooksItem.bind(itemView)

    fun hideRootView(){
        binding.root.visibility = View.GONE
    }

    /**
     * rvBooksInBundle is kept so that onClick can map a clicked item root back to its position in
     * books.
     */
    class BundleBooksAdapter(val context: Context, val rvBooksInBundle: RecyclerView, val fragmentWeakReference: WeakReference<BookDetailFragment>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {

        /**
         * Replaced as a whole by setData; it starts empty, so getItemCount returns 0 until data
         * arrives.
         */
        private var books: List<EachSmallBookInBookList> = mutableListOf()

        override fun getItemCount(): Int {
            return books.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // onCreateViewHolder only creates BundleBookViewHolder, so the type check passes for
            // every holder of this adapter.
            if (holder is BundleBookViewHolder) {
                val item = books[position]
                holder.customBind(item)
            }
        }

        override fun onClick(v: View) {
            // For a logged-out user, the tap sets hasGoneToLoginPage on the fragment, sets
            // pendingStateAfterLogin to 4 on the activity, launches login and returns without
            // opening the book.
            if (!UserSessionManager.getInstance().isLoggedIn) {
                fragmentWeakReference.get()?.hasGoneToLoginPage = true
                (v.context as AppMainActivity).pendingStateAfterLogin = 4
                UserSessionManager.getInstance().launchActivity(context as FragmentActivity, null)
                return
            }
            // Each item root is a direct child of rvBooksInBundle, so its layout position is used
            // as the index into books.
            val itemPosition = rvBooksInBundle.getChildLayoutPosition(v)
            val book = books[itemPosition]

            v.context?.let {
                // The analytics event records "home" as its source, the same source string passed
                // to the fragment below.
                AnalyticsManager.getInstance(v.context)
                    .sendEvent(
                        "action_open_book_details",
                        EventJsonBuilder.getOpenBookDetailsJSONObject(
                            "home", book.title, book.id, book.authors, book.price, book.type
                        )
                    )
            }

            // BookDetailFragment reads the id, title and source from these arguments. It is added
            // over the main container with a back-stack entry, so the current screen stays
            // underneath.
            val args = Bundle()
            args.putInt("book_id", book.id)
            args.putString("book_title", book.title)
            args.putString("source", "home")

            val bookDetailsFragment = BookDetailFragment()
            bookDetailsFragment.arguments = args
            (v.context as AppMainActivity).supportFragmentManager
                .beginTransaction()
                .add(
                    R.id.flOnMainActivityForGeneralFragment,
                    bookDetailsFragment,
                    "book_detail_frag_tag"
                )
                .addToBackStack("book_detail_frag_tag")
                .commit()
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val binding: GenericBookWithImageAuthorRatingBinding =
                GenericBookWithImageAuthorRatingBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            // The adapter itself listens on every item root, so onClick handles the taps for all
            // items.
            binding.root.setOnClickListener(this)
            return BundleBookViewHolder(binding)
        }

        /**
         * Update list of all books and notify RecyclerView to reload UI
         * @param newList
         */

        fun setData(newList: List<EachSmallBookInBookList>?) {
            // A null list keeps the current books and skips the notify; an empty list still
            // replaces the books and triggers a reload.
            if(newList==null){
                return
            }
            books = newList
            notifyDataSetChanged()
        }

        /**
         * ViewHolder Pattern using custom ViewHolder
         */
        class BundleBookViewHolder(val binding: GenericBookWithImageAuthorRatingBinding) : RecyclerView.ViewHolder(binding.root) {

            /**
             * customBind function custom bind the UI data from Model
             */
            fun customBind(book: EachSmallBookInBookList?) {
                // A null book leaves every view as it was, so a recycled holder keeps showing the
                // previous book.
                if (book == null) {
                    return
                }

                val context = binding.root.context

                //set book cover normally
                if (book.cover!=null) {
                    ImageLoader.loadImage(BookUtils.getImageUrl(book.cover), R.drawable.place_holder_for_book)
                        .into(binding.ivGenericBookImage)
                } else {
                    binding.ivGenericBookImage.setImageDrawable(context.getDrawable(R.drawable.place_holder_for_book))
                    AppConstants.searchQuery = "AppLog:  image in bundle book is null"
                    Logger.e(AppConstants.searchQuery)
                }

                //Book Name
                binding.tvGenericBookName.text = book.title

                //price takas
                if (!book.isPaid()) {
                    // Free books show the free label and hide both price rows. INVISIBLE keeps
                    // their space in the layout.
                    binding.tvFreeText.visibility = View.VISIBLE
                    binding.tvFreeText.text = context.resources.getString(R.string.free)
                    binding.tvGenericPrice.visibility = View.INVISIBLE
                    binding.tvTakaSymbol.visibility = View.INVISIBLE
                    binding.tvGenericPriceCross.visibility = View.INVISIBLE
                    binding.tvTakaSymbolCross.visibility = View.INVISIBLE
                } else {
                    // The parsed discount chooses the branch. Zero shows only the plain price, and
                    // a positive value shows the discounted price next to a struck-through
                    // original. A negative value matches neither branch and leaves the price views
                    // unchanged.
                    val discount = (book.discount).toFloat()
                    if (discount == 0f) {
                        //no discount
                        val priceInt = (book.price).toDouble().toInt()
                        binding.tvGenericPrice.text = context.getString(R.string.price_of_book, priceInt)
                        binding.tvGenericPrice.visibility = View.VISIBLE
                        binding.tvTakaSymbol.visibility = View.VISIBLE
                        binding.tvFreeText.visibility = View.INVISIBLE
                        binding.tvGenericPriceCross.visibility = View.INVISIBLE
                        binding.tvTakaSymbolCross.visibility = View.INVISIBLE
                    } else if (discount > 0f) {
                        //Discount
                        val newPriceAfterDiscount =
                            BookUtils.giveNewPriceAfterDiscountInIntegar(book.price, book.discount)
                        binding.tvGenericPrice.text =
                            context.resources.getString(R.string.price_of_book, newPriceAfterDiscount)
                        binding.tvGenericPrice.visibility = View.VISIBLE
                        binding.tvFreeText.visibility = View.INVISIBLE
                        binding.tvTakaSymbol.visibility = View.VISIBLE
                        //old price
                        val oldPriceInt = (book.price).toDouble().toInt()
                        binding.tvGenericPriceCross.text =
                            context.resources.getString(R.string.price_of_book, oldPriceInt)
                        binding.tvGenericPriceCross.visibility = View.VISIBLE
                        // Using or adds the strike-through flag and keeps any other paint flags.
                        // The no-discount branch never clears it, but that branch sets the crossed
                        // price to INVISIBLE.
                        binding.tvGenericPriceCross.paintFlags =
                            binding.tvGenericPriceCross.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        binding.tvTakaSymbolCross.visibility = View.VISIBLE
                    }
                }

                //ratings
                binding.rbGenericBookRating.rating = (book.rating).toFloat()

                //Reviews
                if (book.reviews>0) {
                    // The review count is shown only when reviews is above zero; otherwise the
                    // view is GONE and takes no space.
                    binding.tvReviewCount.visibility = View.VISIBLE
                    binding.tvReviewCount.text = itemView.context.getString(
                        R.string.book_count_in_filter,
                        book.reviews
                    )
                } else {
                    binding.tvReviewCount.visibility = View.GONE
                }

                //Get Author Name and show it
                val authorsList = book.authors
                val list = ArrayList<String>()
                // For each author, secondLevel selects name, firstLevel selects name_bn, and any
                // other language gives an empty string. A null name is logged and stored as an
                // empty string, so the list keeps one entry per author, in order.
                val appLanguage = (context as AppMainActivity).appLanguage
                for (index in authorsList.indices) {
                    val authorName =
                        if (appLanguage == AppConstants.secondLevel) {
                            authorsList[index].name
                        } else if (appLanguage == AppConstants.firstLevel) {
                            authorsList[index].name_bn
                        } else {
                            ""
                        }
                    if (authorName == null) {
                        AppConstants.searchQuery = "author name is null small book"
                        Logger.e(AppConstants.searchQuery)
                    }
                    list.add(authorName ?: "")
                }
                // BookUtils joins the names with commas and writes them into the author text view.
                BookUtils.setAuthorInAuthorViewWithComma(list, binding.tvGenericAuthorNames)

                //default
                binding.tvNewArrival.visibility = View.GONE
                binding.rbGenericBookRating.visibility = View.VISIBLE

                // The story icon is shown only when book.type equals 4.
                if (book.type == 4) {
                    binding.iconStory.visibility = View.VISIBLE
                } else {
                    binding.iconStory.visibility = View.GONE
                }

                // For pre-order books, the sticker is shown and only its top-left corner is
                // rounded, using small_image_round_corner_radius. The other corners keep the
                // existing shape model.
                if(book.isPreOrder){
                    val imageCornerRadius = DimensionUtils.getDimension2(itemView, R.dimen.small_image_round_corner_radius)
                    binding.ivPreOrderSticker.visibility = View.VISIBLE

                    binding.ivPreOrderSticker.setShapeAppearanceModel(
                        binding.ivPreOrderSticker.shapeAppearanceModel
                            .toBuilder()
                            .setTopLeftCorner(CornerFamily.ROUNDED, imageCornerRadius)
                            .build())
                }else{
                    binding.ivPreOrderSticker.visibility = View.GONE
                }
            }
        }
    }

    fun setBookDetailsFromServer(bookDetailsFromServer: BookDetailsFromServer) {
        bookDetails = bookDetailsFromServer
    }

    fun setupData() {
        if(bookDetails!=null) {
            if ((bookDetails?.bundleBooks?.size?:0)>0) {
                binding.root.visibility = View.VISIBLE
                // Each call creates a new adapter and attaches it, replacing any earlier one.
                adapter = BundleBooksAdapter(itemView.context,binding.rvBooksInBundle,fragmentWeakReference)

                //Using GridLayoutManager for RecyclerView; items per row come from resources
                binding.rvBooksInBundle.setHasFixedSize(true)
                // The number of columns comes from a resource value, so it can differ by device
                // configuration.
                val noOfColsPerRow = binding.rvBooksInBundle.rootView.context.resources.getInteger(R.integer.number_of_books_per_row_for_small_books_in_home)
                binding.rvBooksInBundle.layoutManager = GridLayoutManager(itemView.context,noOfColsPerRow)
                binding.rvBooksInBundle.adapter = adapter

                //Decorate RecyclerView Items
                val spacingBetweenItems = DimensionUtils.getDimension2(itemView, R.dimen.app_left_right_padding).toInt()
                // The decoration uses the same column count as the layout manager, with a gap
                // taken from app_left_right_padding and converted to int.
                binding.rvBooksInBundle.addItemDecoration(GridSpacingDecoration(noOfColsPerRow, spacingBetweenItems,true))

                binding.rvBooksInBundle.setPadding(0,0,0,0)

                // The data is passed in last, after the layout manager and adapter are attached,
                // so notifyDataSetChanged in setData binds the items right away.
                adapter.setData(bookDetails?.bundleBooks)
            } else {
                hideRootView()
            }
        }else{
            hideRootView()
        }
    }
}

/*
 * Feeds a RecyclerView from a list of BookInfo, with one extra header row at position 0 whenever
 * bestSellerCount is positive, so every book sits one adapter position after its list index.
 * onCreateViewHolder picks a best-seller header holder or a book holder by view type, and
 * onBindViewHolder fills books using the app language read from the hosting activity. Near the end
 * of the list the bottom listener fires so the caller can append more books through
 * insertBooksOnScrolled, while setData replaces the list and header count and redraws everything.
 */
package ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.bookdetails.BestSellerViewHolder;
import app.bookdetails.BookViewHolder;
import app.model.BookInfo;

import com.normeno.app.epub.ui.AppMainActivity;

import java.util.List;

import normeno.boitoi.R;

/**
 * Books List Adapter
 * holds data
 * manages attaching data to view holder
 */
public class BookListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public BottomReachedListener bottomReachedListener;
    public ItemClickListener itemClickListener;
    public LayoutInflater inflater;
    public int bestSellerCount;
    public List<BookInfo> books;
    public int bookViewType = 1;
    public int categoryId;

    public BookListAdapter(Context ctx, List<BookInfo> bookList, ItemClickListener listener) {
        inflater = LayoutInflater.from(ctx);
        this.books = bookList;
        this.itemClickListener = listener;

    }

    @Override
    public int getItemCount() {
        if (books != null) {
            // The header adds one row, so 10 books with bestSellerCount 3 give 11 items.
            return bestSellerCount > 0 ? books.size() + 1 : books.size();
        } else return 0;
    }

    /**
     * Only position 0 gets type 0, and only when a header exists; every other row gets
     * bookViewType, which is 1 unless changed.
     */
    @Override
    public int getItemViewType(int position) {
        // The best seller header takes view type 0
        return bestSellerCount > 0 && position == 0 ? 0 : bookViewType;
    }

    public void insertBooksOnScrolled(List<BookInfo> books) {
        // The start index is taken before addAll grows the list: with a header and 10 books, rows
        // 0 to 10 exist and new books start at 11.
        int from = bestSellerCount > 0 ? this.books.size() + 1 : this.books.size();
        this.books.addAll(books);
        notifyItemRangeInserted(from, books.size());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Bind the data with viewHolder

        AppMainActivity ctx = (AppMainActivity) inflater.getContext();
        // The cast requires the context given to the constructor to be an AppMainActivity, or
        // binding throws ClassCastException.
        int lang = ctx.getAppLanguage();
        int actualPosition;

        if (holder instanceof BestSellerViewHolder) {
            ((BestSellerViewHolder) holder).initView(bestSellerCount, categoryId);
        } else {
            // This removes the header offset, so adapter position 1 maps to book 0 when a header
            // is shown.
            actualPosition = bestSellerCount > 0 ? position - 1 : position;
            ((BookViewHolder) holder).customBind(books.get(actualPosition), lang);

            // This compares the adapter position, not the book index: with 10 books it fires at
            // position 8, which is book 8 without a header and book 7 with one.
            if (position == books.size() - 2 && bottomReachedListener != null) {
                bottomReachedListener.onBottomReached(position);
            }
        }
    }

    // This method will be responsible to create the desired cardview holder here
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder returningHolder;
        // Inflate Layout of the cardview and create viewHolder
        if (viewType == bookViewType) {

            // Any view type other than bookViewType, in practice type 0, gets the header layout.
            View view = inflater.inflate(R.layout.layout_generic_book_with_image_author_rating_for_grid, parent, false);
            returningHolder = new BookViewHolder(view, this.itemClickListener);
        } else {
            View v = inflater.inflate(R.layout.item_best_seller_count, parent, false);
            returningHolder = new BestSellerViewHolder(v);

        }
        return returningHolder;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * The list reference is kept as given, so later insertBooksOnScrolled calls append into the
     * caller's list.
     */
    public void setData(List<BookInfo> books, int bestSellerCount) {
        this.bestSellerCount = bestSellerCount;
        this.books = books;
        notifyDataSetChanged();
    }

    public void setOnBottomReachedListener(BottomReachedListener bottomReachedListener) {
        this.bottomReachedListener = bottomReachedListener;
    }
}

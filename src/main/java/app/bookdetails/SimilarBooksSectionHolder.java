/*
 * Shows a "similar books" grid inside a RecyclerView row. The constructor sets the header text,
 * builds a grid whose column count comes from a resource, adds matching spacing and hides the more
 * link. It then wraps the given list in SimilarBooksAdapter, which creates SimilarBookViewHolder
 * cells. The inner classes are non-static and use the outer holder's root, recyclerView and
 * adapter. Each cell binds cover, title, price, rating, review count, authors and story icon. A
 * tap adds a BookDetailFragment for the tapped book to the activity's back stack.
 */
package app.bookdetails;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.GridSpacingDecoration;
import app.audiobook.factory.ImageLoader;
import androidx.appcompat.app.AppCompatActivity;
import app.common.AppConstants;
import app.dialog.BookUtils;
import logging.Logger;
import com.normeno.app.epub.model.api.AuthorFromServer;
import com.normeno.app.epub.model.ui.EachSimilarBookFromApi;
import com.normeno.app.epub.ui.FontText;
import com.normeno.account.ui.RoundCornersImageView;
import java.util.ArrayList;
import java.util.List;

import normeno.boitoi.R;

import ui.BookDetailFragment;
import ui.DimensionUtils;
import ui.TextViewUtils;

public class SimilarBooksSectionHolder extends RecyclerView.ViewHolder {
    public List<EachSimilarBookFromApi> similarBooks;
    public View root;
    public RecyclerView recyclerView;
    public SimilarBooksAdapter adapter;

    public SimilarBooksSectionHolder(View view, List<EachSimilarBookFromApi> similarBooks) {
        super(view);

        // This same list reaches the adapter and is read by onClick. No method here replaces it
        // after construction.
        this.similarBooks = similarBooks;

        root = view;

        TextView headerText = view.findViewById(R.id.tvHeader);
        TextViewUtils.setTextFromResource(root, R.string.similar_books, headerText);

        recyclerView = root.findViewById(R.id.rvHorizontalItems);
        recyclerView.setHasFixedSize(true);
        // The column count comes from an integer resource, so it can vary with the device
        // configuration. The same count goes to both the layout manager and the spacing decoration
        // so the gaps line up with the columns.
        int gridColumnCount = root.getContext().getResources().getInteger(R.integer.number_of_books_per_row);
        recyclerView.setLayoutManager(new GridLayoutManager(root.getContext(), gridColumnCount));
        adapter = new SimilarBooksAdapter(this.similarBooks);
        recyclerView.setAdapter(adapter);

        int spacing = (int) DimensionUtils.getDimension2(itemView, R.dimen.app_left_right_padding);
        GridSpacingDecoration spacingDecoration = new GridSpacingDecoration(gridColumnCount, spacing, true);
        recyclerView.addItemDecoration(spacingDecoration);
        // Clears any padding the layout gave the list, leaving the decoration as the only source
        // of spacing inside it.
        recyclerView.setPadding(0, 0, 0, 0);

        TextView moreText = root.findViewById(R.id.tvMoreContent);
        // This section offers no more link, so that view is removed.
        moreText.setVisibility(View.GONE);
    }

    /**
     * Non-static so it can reach the outer root. It must therefore be created after root is
     * assigned, which the constructor does before building the adapter.
     */
    public class SimilarBooksAdapter extends RecyclerView.Adapter {

        public LayoutInflater inflater;
        public List<EachSimilarBookFromApi> books;

        public SimilarBooksAdapter(List<EachSimilarBookFromApi> books) {
            inflater = LayoutInflater.from(root.getContext());

            this.books = books;
        }

        @Override
        public int getItemCount() {
            int size = 0;
            if (books != null) {
                size = books.size();
            }
            return size;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((SimilarBookViewHolder) holder).customInnerBind(books.get(position));
        }

        @Override
        public SimilarBookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The view is inflated against the parent but not attached, because RecyclerView
            // attaches rows itself.
            View view = inflater.inflate(R.layout.layout_generic_book_with_image_author_rating_for_grid, parent, false);
            return new SimilarBookViewHolder(view);
        }
    }

    public class SimilarBookViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView title, discountedPrice, currencySymbol, originalPrice, crossCurrencySymbol, authorNames, freeLabel, reviewCount;
        public View priceContainer, secondaryPriceContainer;
        public RatingBar ratingBar;
        public RoundCornersImageView cover;
        public View root;
        public FontText storyIcon;

        public SimilarBookViewHolder(View view) {
            super(view);
            this.root = view;
            root.setOnClickListener(this);

            cover = root.findViewById(R.id.ivGenericBookImage);
            priceContainer = root.findViewById(R.id.viewForPrice);
            secondaryPriceContainer = root.findViewById(R.id.viewForPrice2);
            discountedPrice = root.findViewById(R.id.tvGenericPrice);
            currencySymbol = root.findViewById(R.id.tvTakaSymbol);
            originalPrice = root.findViewById(R.id.tvGenericPriceCross);
            crossCurrencySymbol = root.findViewById(R.id.tvTakaSymbolCross);
            title = root.findViewById(R.id.tvGenericBookName);
            ratingBar = root.findViewById(R.id.rbGenericBookRating);
            authorNames = root.findViewById(R.id.tvGenericAuthorNames);
            freeLabel = root.findViewById(R.id.tvFreeText);
            storyIcon = root.findViewById(R.id.iconStory);
            reviewCount = root.findViewById(R.id.tvReviewCount);
        }

        /**
         * Fills one grid cell. There is no null check on bookObj, so a null entry in the list
         * throws here.
         */
        public void customInnerBind(EachSimilarBookFromApi bookObj) {
            String urlForImage = "";

            if (bookObj.getCover() != null) {
                urlForImage = BookUtils.getImageUrl(bookObj.getCover());
                ImageLoader.loadImage(urlForImage, R.drawable.place_holder_for_book).into(cover);
            } else {
                cover.setImageDrawable(root.getContext().getDrawable(R.drawable.place_holder_for_book));
                AppConstants.searchQuery = "AppLog: image field is null in similar book";
                Logger.e("AppLog: image field is null in similar book");
            }

            // Set name
            title.setText(bookObj.getTitle());

            // Free books show the free label on the free background, and the discounted price and
            // its currency symbol are hidden.
            if (!bookObj.isPaid()) {
                priceContainer.setBackground(root.getContext().getDrawable(R.drawable.free_text_background));
                freeLabel.setVisibility(View.VISIBLE);
                discountedPrice.setVisibility(View.INVISIBLE);
                currencySymbol.setVisibility(View.INVISIBLE);

                TextViewUtils.setTextFromResource(root, R.string.free, freeLabel);
            } else {
                String discountString = bookObj.getDiscount();
                // Unlike the XL list, the discount is not truncated: "0.5" counts as a discount
                // and takes the strike-through branch. A null or non-numeric string throws.
                float discount = Float.valueOf(discountString);

                if (discount == 0) {
                    // The price is truncated toward zero for display: "99.9" shows as 99.
                    int price = (int) Double.parseDouble(bookObj.getPrice());

                    discountedPrice.setText(root.getResources().getString(R.string.price_of_book, price));
                } else if (discount > 0) {
                    // Show the original price crossed out next to the discounted one
                    int price = (int) Double.parseDouble(bookObj.getPrice());

                    // BookUtils gets the raw price and discount strings and returns the
                    // whole-number price after the discount.
                    int actualPrice = BookUtils.giveNewPriceAfterDiscountInIntegar(bookObj.getPrice(), discountString);
                    originalPrice.setText(root.getResources().getString(R.string.price_of_book, price));
                    discountedPrice.setText(root.getResources().getString(R.string.price_of_book, actualPrice));
                    secondaryPriceContainer.setVisibility(View.VISIBLE);
                    originalPrice.setVisibility(View.VISIBLE);
                    crossCurrencySymbol.setVisibility(View.VISIBLE);
                    // The strike-through flag is OR'd onto the existing paint flags, so the
                    // original price stays crossed out alongside its other text flags.
                    originalPrice.setPaintFlags(originalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
            }

            // Set rating
            if (bookObj.getRating() != null) {
                float rating = Float.valueOf(bookObj.getRating());
                ratingBar.setRating(rating);
            } else {
                // A missing rating removes the bar. The non-null branch does not make it visible
                // again.
                ratingBar.setVisibility(View.GONE);
            }

            int reviewCountInApi = bookObj.getReviews();
            // The review count shows only when positive, through a formatted string resource.
            if (reviewCountInApi > 0) {
                reviewCount.setVisibility(View.VISIBLE);
                reviewCount.setText(reviewCount.getContext().getString(R.string.book_count_in_filter, reviewCountInApi));
            } else {
                reviewCount.setVisibility(View.GONE);
            }

            // Set author name
            List<AuthorFromServer> authorsNameList = bookObj.getAuthors();
            ArrayList<String> authorNameListPlain = new ArrayList<String>();
            // A null author list is logged and the author view is left as it was.
            if (authorsNameList != null) {
                int size = authorsNameList.size();
                for (int i = 0; i < size; i++) {
                    String autherName = authorsNameList.get(i).getName();
                    // Each name must contain '#'. The cut drops the '#', everything after it and
                    // the one character before it. For "Name #x" lastIndexOf gives 5, index is 4,
                    // and the result is "Name". With no '#' the index is -2 and substring throws
                    // StringIndexOutOfBoundsException.
                    int index = autherName.lastIndexOf("#") - 1;
                    String autherNameWoType = autherName.substring(0, index);
                    authorNameListPlain.add(autherNameWoType);
                }

                BookUtils.setAuthorInAuthorViewWithComma(authorNameListPlain, authorNames);
            } else {
                Logger.e("author name is null in some similar books");
            }

            // A book type of 4 shows the story icon, and every other value removes it.
            if (bookObj.getBook_type() == 4) {
                storyIcon.setVisibility(View.VISIBLE);
            } else {
                storyIcon.setVisibility(View.GONE);
            }
        }


        @Override
        public void onClick(View view) {
            // (0) Get the book id and title
            int pos = recyclerView.getChildLayoutPosition(view);
            // adapter.books is the list passed to the constructor, so the position indexes the
            // same data the cells were bound from.
            EachSimilarBookFromApi bookItem = adapter.books.get(pos);
            int bookId = bookItem.getId();
            String bookTitle = bookItem.getTitle();

            // Every tap creates a new fragment. The transaction below adds it over the container
            // instead of replacing, so the current screen stays beneath it, and the back-stack
            // entry lets Back remove it. The context must be an AppCompatActivity for the cast.
            Fragment frag = new BookDetailFragment();

            // (1) Bundle up the arguments into a Bundle
            Bundle args = new Bundle();
            // The id and title are passed to the fragment as arguments rather than through a
            // constructor.
            args.putInt("book_id", bookId);
            args.putString("book_title", bookTitle);

            // (2) Associate the Bundle with the Fragment
            frag.setArguments(args);

            ((AppCompatActivity) root.getContext()).getSupportFragmentManager().beginTransaction()
                    .add(R.id.flOnMainActivityForGeneralFragment, frag, "book_detail_frag_tag")
                    .addToBackStack("book_detail_frag_tag")
                    .commit();
        }

    }


}

/*
 * Lists wishlist books, opening a book's detail screen on tap and running a long-press
 * multi-selection used for deletion. Selection state is split across two parallel lists (book ids
 * and adapter positions), each row's checkbox visibility, and a shared header view shown while
 * anything is selected. Callers read the lists through the getters and reset them with
 * clearListsAfterSuccessfullDelete. Binding the last row notifies an optional
 * BottomReachedListener, and insertBooksOnScrolled appends the next page. WishlistViewHolder draws
 * the cover, rating, authors, price or free label, a story icon and a pre-order sticker.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsManager;
import app.analytics.EventJsonBuilder;
import app.audiobook.factory.ImageLoader;
import androidx.appcompat.app.AppCompatActivity;
import app.common.AppConstants;
import app.dialog.BookUtils;
import logging.Logger;
import app.model.BookInfo;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.CornerFamily;
import com.normeno.app.epub.model.api.AuthorFromServer;
import com.normeno.app.epub.ui.AppMainActivity;
import com.normeno.app.epub.ui.FontText;
import com.normeno.account.ui.RoundCornersImageView;
import normeno.boitoi.R;
import ui.BookDetailFragment;
import ui.BottomReachedListener;
import ui.DimensionUtils;
import ui.TextViewUtils;

import java.util.ArrayList;
import java.util.List;

public class WishlistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener, View.OnLongClickListener {

    public List<BookInfo> books;
    /**
     * Ids of selected books, appended on long press and removed by value on deselection.
     */
    public List<Integer> booksToBeDeleted = new ArrayList<>();
    /**
     * Layout positions recorded at selection time, kept parallel to booksToBeDeleted; setData and
     * insertBooksOnScrolled do not adjust them.
     */
    public List<Integer> positionsToBeDeleted = new ArrayList<>();
    public LayoutInflater inflater;
    public RecyclerView recyclerView;
    public Context context;
    /**
     * Shown while at least one book is selected and hidden when the last selection is removed.
     */
    public FontText selectionHeader;
    public BottomReachedListener bottomReachedListener;


    public WishlistAdapter(Context context, List<BookInfo> books, RecyclerView recyclerView, FontText selectionHeader) {
        this.inflater = LayoutInflater.from(context);
        this.books = books;
        this.recyclerView = recyclerView;
        this.context = context;
        this.selectionHeader = selectionHeader;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.each_wishlist_item,parent,false);
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
        return new WishlistViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The inflater was created from the constructor's context, so the adapter must be built
        // with an AppMainActivity or this cast throws.
        int appLanguage = ((AppMainActivity)inflater.getContext()).getAppLanguage();
        ((WishlistViewHolder)holder).customBind(books.get(position),appLanguage);

        // Binding the final position fires the listener, e.g. with 20 books binding position 19
        // calls onBottomReached(19); after an append the trigger moves to the new last row.
        if (position == books.size() - 1){
            if (bottomReachedListener != null){
                bottomReachedListener.onBottomReached(position);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty rather than throwing.
        if (books != null){
            return books.size();
        }else{
            return 0;
        }
    }

    /**
     * Replaces the list reference and redraws everything; the selection lists are left as they
     * are.
     */
    public void setData(List<BookInfo> newData){
        this.books = newData;
        notifyDataSetChanged();
    }

    public void insertBooksOnScrolled(List<BookInfo> newData){
        // The old size is where the new rows start, e.g. 20 books plus 10 new gives
        // notifyItemRangeInserted(20, 10); books must be non-null and support addAll, and the
        // caller's list is mutated in place.
        int position = books.size();
        books.addAll(newData);
        notifyItemRangeInserted(position,newData.size());
    }

    @Override
    public void onClick(View v) {
        int pressedItemPos = recyclerView.getChildLayoutPosition(v);
        BookInfo book = books.get(pressedItemPos);
        // The id is stored as a string, so a non-numeric value throws NumberFormatException here.
        Integer bookIdInInteger = Integer.valueOf(book.getBookId());
        String bookName = book.getBookName();

        // The checkbox's visibility is the only per-row record of whether this row is selected.
        CheckBox cb = v.findViewById(R.id.checkbox_option);
        // While an item is selected, a tap only deselects it
        if (cb.getVisibility() == View.VISIBLE){
            booksToBeDeleted.remove(new Integer(bookIdInInteger));
            positionsToBeDeleted.remove(new Integer(pressedItemPos));
            cb.setVisibility(View.GONE);
            // The header disappears only when the last selected id is removed.
            if (booksToBeDeleted.size() == 0){
                selectionHeader.setVisibility(View.GONE);
            }
        }else {
            // Not selected: open the detail screen, passing the numeric id, the title and
            // "my_wishlist" as the source.
            Fragment fragment = new BookDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("book_id", bookIdInInteger);
            bundle.putString("book_title", bookName);
            bundle.putString("source", "my_wishlist");
            fragment.setArguments(bundle);
            FragmentActivity m_activity = (AppCompatActivity) context;

            // The analytics event wants author objects, so the comma-separated names are split and
            // wrapped in AuthorFromServer instances carrying only a name.
            List<String> authorNamesInString = EventJsonBuilder.INSTANCE.getListOfStringFromCommaSeparatedString(book.getCommaSeparatedAuthorNames());
            ArrayList<AuthorFromServer> authors = new ArrayList<>(authorNamesInString.size());
            for (int i=0;i<authorNamesInString.size();i++){
                AuthorFromServer a = new AuthorFromServer();
                a.setName(authorNamesInString.get(i));
                authors.add(a);
            }
            AnalyticsManager.getInstance(context)
                    .sendEvent("action_open_book_details",
                            EventJsonBuilder.getOpenBookDetailsJSONObject("my_wishlist",
                                    book.getBookName(),
                                    Integer.parseInt(book.getBookId()),
                                    authors,
                                    book.getOldPrice(),
                                    book.getType()));

            // The fragment is added with a tag and the same back stack name, so it can be looked
            // up or popped by that name later.
            m_activity.getSupportFragmentManager().
                    beginTransaction()
                    .add(R.id.flOnMainActivityForGeneralFragment,
                            fragment, "book_detail_frag_tag")
                    .addToBackStack("book_detail_frag_tag")
                    .commit();
        }

    }

    /**
     * Long press toggles selection: a selected row is deselected exactly as onClick does,
     * otherwise its id and position are recorded and the checkbox and header are shown. Returning
     * true consumes the event so no tap is delivered afterwards.
     */
    @Override
    public boolean onLongClick(View v) {
        int pressedItemPos = recyclerView.getChildLayoutPosition(v);
        BookInfo book = books.get(pressedItemPos);
        CheckBox cb = v.findViewById(R.id.checkbox_option);
        if (cb.getVisibility() == View.VISIBLE){
            Integer bookIdInInteger = Integer.parseInt(book.getBookId());
            booksToBeDeleted.remove(new Integer(bookIdInInteger));
            positionsToBeDeleted.remove(new Integer(pressedItemPos));
            cb.setVisibility(View.GONE);
            if (booksToBeDeleted.size() == 0){
                selectionHeader.setVisibility(View.GONE);
            }
        }else {
            Integer bookIdInInteger = Integer.parseInt(book.getBookId());
            booksToBeDeleted.add(new Integer(bookIdInInteger));
            positionsToBeDeleted.add(new Integer(pressedItemPos));
            cb.setVisibility(View.VISIBLE);
            // Only switches the header on when it is currently hidden.
            if (selectionHeader.getVisibility() == View.GONE){
                selectionHeader.setVisibility(View.VISIBLE);
            }
        }

        return true;
    }

    public class WishlistViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public RoundCornersImageView bookImage;
        public TextView priceText, takaSymbol, crossedPriceText, crossedTakaSymbol,bookNameText, authorNamesText, freeText;
        public RatingBar ratingBar ;
        public View priceBackground, crossedPriceView ;
        public CheckBox checkBox;
        public FontText storyIcon;
        public ShapeableImageView preOrderSticker;

        /**
         * Looks up every child view once so binding only sets content; preOrderSticker may be null
         * when the layout lacks that view.
         */
        public WishlistViewHolder(View view) {
            super(view);
            rootView = view;
            bookImage = (RoundCornersImageView) view.findViewById(R.id.ivGenericBookImage);
            priceText = (TextView) rootView.findViewById(R.id.tvGenericPrice);
            takaSymbol = (TextView) rootView.findViewById(R.id.tvTakaSymbol);
            crossedPriceText = (TextView) rootView.findViewById(R.id.tvGenericPriceCross);
            crossedTakaSymbol = (TextView) rootView.findViewById(R.id.tvTakaSymbolCross);
            bookNameText = (TextView) rootView.findViewById(R.id.tvGenericBookName);
            ratingBar = (RatingBar) rootView.findViewById(R.id.rbGenericBookRating);
            authorNamesText = (TextView) rootView.findViewById(R.id.tvGenericAuthorNames);
            freeText = (TextView) rootView.findViewById(R.id.tvFreeText);
            priceBackground = (View) rootView.findViewById(R.id.viewForPrice);
            crossedPriceView = (View) rootView.findViewById(R.id.viewForPrice2);
            checkBox = (CheckBox) rootView.findViewById(R.id.checkbox_option);
            storyIcon = (FontText) rootView.findViewById(R.id.iconStory);
            preOrderSticker = rootView.findViewById(R.id.ivPreOrderSticker);
        }

        /**
         * On null or non-BookInfo input the message is stored in AppConstants.searchQuery, logged,
         * and the method returns, leaving the row's previous content on screen.
         */
        public void customBind(Object singleDataObj, int appLanguage){
            if (singleDataObj == null){
                AppConstants.searchQuery = "AppLog: singleDataObj == null";
                Logger.e("AppLog: singleDataObj == null");
                return;
            }
            if (!(singleDataObj instanceof BookInfo)){
                AppConstants.searchQuery = "AppLog: !(singleDataObj instanceof BookDetail)";
                Logger.e("AppLog: !(singleDataObj instanceof BookDetail)");
                return;
            }

            BookInfo bookObj = (BookInfo)singleDataObj;

            // Without an image URL the placeholder drawable is set directly instead of going
            // through ImageLoader.
            if (bookObj.getImgUrl() != null){
                ImageLoader.loadImage(BookUtils.getImageUrl(bookObj.getImgUrl()), R.drawable.place_holder_for_book).into(bookImage);
            }else{
                bookImage.setImageDrawable(rootView.getContext().getDrawable(R.drawable.place_holder_for_book));
                AppConstants.searchQuery = "AppLog:  image in wish list book is null";
                Logger.e("AppLog:  image in wish list book is null");
            }

            bookNameText.setText(bookObj.getBookName());
            // The rating arrives as a string; a non-numeric value makes Float.valueOf throw.
            float rating = Float.valueOf(bookObj.getRating());
            ratingBar.setRating(rating);
            BookUtils.setCommaSeparatedAuthorNameToTextView(bookObj,appLanguage,authorNamesText);

            // Free book: free background and label, all price views hidden; crossedPriceView is
            // INVISIBLE rather than GONE, so it still takes up layout space.
            if (!bookObj.isPaid()) {
                priceBackground.setBackground(rootView.getContext().getDrawable(R.drawable.free_text_background));
                freeText.setVisibility(View.VISIBLE);
                priceText.setVisibility(View.GONE);
                takaSymbol.setVisibility(View.GONE);
                crossedPriceView.setVisibility(View.INVISIBLE);
                crossedPriceText.setVisibility(View.GONE);
                crossedTakaSymbol.setVisibility(View.GONE);
                TextViewUtils.setTextFromResource(rootView, R.string.free, freeText);

            }else{
                priceBackground.setBackground(rootView.getContext().getDrawable(R.drawable.price_background_for_book));
                String discountInString = bookObj.getDiscount();
                float discount = Float.valueOf(discountInString);
                // No discount: the old price is truncated to an int, e.g. "250.75" shows as 250,
                // with no crossed-out price.
                if(discount == 0f) {
                    int oldPriceInInt = (int)Double.parseDouble(bookObj.getOldPrice());
                    priceText.setText(rootView.getResources().getString(R.string.price_of_book, oldPriceInInt));
                    freeText.setVisibility(View.GONE);
                    priceText.setVisibility(View.VISIBLE);
                    takaSymbol.setVisibility(View.VISIBLE);
                    crossedPriceView.setVisibility(View.INVISIBLE);
                    crossedPriceText.setVisibility(View.GONE);
                    crossedTakaSymbol.setVisibility(View.GONE);
                }
                else if(discount > 0f){
                    // These early returns also skip the checkbox, story icon and sticker updates
                    // further down.
                    if (TextUtils.isEmpty(bookObj.getOldPrice())){
                        AppConstants.searchQuery = "AppLog: oldPriceInString is empty";
                        Logger.e("AppLog: oldPriceInString is empty");
                        return;
                    }

                    String newPriceInString = BookUtils.giveNewPriceAfterDiscount(bookObj.getOldPrice(),discountInString);
                    if (TextUtils.isEmpty(newPriceInString)){
                        AppConstants.searchQuery = "AppLog: newPriceInString is empty";
                        Logger.e("AppLog: newPriceInString is empty");
                        return;
                    }

                    int oldPriceInInt = (int)Double.parseDouble(bookObj.getOldPrice());
                    // Old and discounted prices are both shown as ints, the old one crossed out
                    // beside the new one.
                    int newPriceInInt = BookUtils.giveNewPriceAfterDiscountInIntegar(bookObj.getOldPrice(),discountInString);
                    crossedPriceText.setText(rootView.getResources().getString(R.string.price_of_book, oldPriceInInt));
                    priceText.setText(rootView.getResources().getString(R.string.price_of_book, newPriceInInt));
                    crossedPriceView.setVisibility(View.VISIBLE);
                    crossedPriceText.setVisibility(View.VISIBLE);
                    crossedTakaSymbol.setVisibility(View.VISIBLE);
                    // The strike-through flag is OR-ed into the existing flags, so other paint
                    // flags are kept.
                    crossedPriceText.setPaintFlags(crossedPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    freeText.setVisibility(View.GONE);
                    priceText.setVisibility(View.VISIBLE);
                    takaSymbol.setVisibility(View.VISIBLE);
                }
            }

            // Each full bind hides the checkbox; the selection lists are not consulted here.
            checkBox.setVisibility(View.GONE);

            // Only type 4 shows the story icon; every other type hides it.
            if (bookObj.getType() == 4){
                storyIcon.setVisibility(View.VISIBLE);
            }else {
                storyIcon.setVisibility(View.GONE);
            }

            // Only the top-left corner of the sticker is rounded, using the big-image corner
            // radius.
            if (bookObj.isPreOrder() && preOrderSticker != null) {
                float radius = DimensionUtils.getDimension2(itemView, R.dimen.big_image_round_corner_radius);
                preOrderSticker.setVisibility(View.VISIBLE);
                float finalRadius = radius;
                preOrderSticker.setShapeAppearanceModel(preOrderSticker.getShapeAppearanceModel()
                        .toBuilder()
                        .setTopLeftCorner(CornerFamily.ROUNDED, finalRadius)
                        .build());
            }else {
                if (preOrderSticker != null){
                    preOrderSticker.setVisibility(View.GONE);
                }
            }



        }
    }

    /**
     * Returns the live list, so changes made by the caller also change the adapter's selection.
     */
    public List<Integer> getListOfBooksToBeDeleted(){
        return booksToBeDeleted;
    }

    /**
     * Also the live list, with entries in the order they were selected.
     */
    public List<Integer> getListOfAdapterPositionToBeDeleted(){
        return positionsToBeDeleted;
    }

    public void setOnBottomReachedListener(BottomReachedListener listener){
        this.bottomReachedListener = listener;
    }

    /**
     * Empties both selection lists; checkbox and header visibility are left to the caller or the
     * next bind.
     */
    public void clearListsAfterSuccessfullDelete(){
        booksToBeDeleted.clear();
        positionsToBeDeleted.clear();
    }
}

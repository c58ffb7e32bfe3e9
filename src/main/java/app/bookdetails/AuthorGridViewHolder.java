/*
 * Binds one author or publisher entry into a grid cell. It loads the entry's image or a
 * placeholder, picks a display name in an order set by the level type passed in, and shows a
 * localized book count only when that count is positive. The constructor makes the whole cell the
 * click target and looks up the child views once. customBind must run before a click, so that
 * currentItem holds the entry passed to the listener along with the adapter position.
 */
package app.bookdetails;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.normeno.app.epub.model.ui.EachAuthorOrPublisherInAuthorGridUI;

import normeno.boitoi.R;

import app.audiobook.factory.ImageLoader;
import app.common.AppConstants;
import app.dialog.BookUtils;
import bitmap.NumberLocalizer;
import logging.Logger;
import ui.ItemClickListener;

public class AuthorGridViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public View rootView;
    public ItemClickListener itemClickListener;
    public ShapeableImageView authorImage;
    public TextView authorNameText;
    public TextView bookCountText;

    /**
     * Set only by a successful customBind and passed to the listener on click. It stays null if
     * the cell was never bound with a valid entry, and it keeps the previous entry when a later
     * bind is rejected for null or wrong-type input.
     */
    public EachAuthorOrPublisherInAuthorGridUI currentItem;

    public AuthorGridViewHolder(View itemView,ItemClickListener itemClickListener){
        super(itemView);
        this.rootView = itemView;
        this.itemClickListener = itemClickListener;
        // The whole item view is the click target, so onClick is reached through the root view
        // rather than through the individual image or text views.
        itemView.setOnClickListener(this);
        authorImage = rootView.findViewById(R.id.ivAuthorImage);
        authorNameText = rootView.findViewById(R.id.tvAuthorName);
        bookCountText = rootView.findViewById(R.id.tvBookCount);
    }

    /**
     * autherPublisherType decides the name fallback order. A value other than firstLevel or
     * secondLevel skips the name step, so a recycled cell keeps the name text of the entry it
     * showed before.
     */
    public void customBind(Object singleDataObj,int autherPublisherType){
        if(singleDataObj==null){
            AppConstants.searchQuery = "NormenoLog: singleDataObj == null";
            Logger.e("NormenoLog: singleDataObj == null");
            return;
        }
        if(!(singleDataObj instanceof EachAuthorOrPublisherInAuthorGridUI)){
            AppConstants.searchQuery = "NormenoLog: !(singleDataObj instanceof EachAuthorOrPublisherInAuthorGridUI)";
            Logger.e("NormenoLog: !(singleDataObj instanceof EachAuthorOrPublisherInAuthorGridUI)");
            return;
        }

        EachAuthorOrPublisherInAuthorGridUI eachAuthorOrPublisherInAuthorGridUI = (EachAuthorOrPublisherInAuthorGridUI) singleDataObj;
        currentItem =eachAuthorOrPublisherInAuthorGridUI;

        // A null or empty URL sets the placeholder directly and never calls the loader. The same
        // placeholder is handed to the loader for the non-empty case.
        if(!TextUtils.isEmpty(eachAuthorOrPublisherInAuthorGridUI.getImageUrl())){
            ImageLoader.loadImage(BookUtils.getImageUrl(eachAuthorOrPublisherInAuthorGridUI.getImageUrl()), R.drawable.place_holder_author).into(authorImage);
        }else{
            authorImage.setImageDrawable(rootView.getContext().getDrawable(R.drawable.place_holder_author));

            AppConstants.searchQuery = " author image url in authors grid is not ok";
            // The assignment inside the call appends the entry's description to the shared
            // message, and that combined text is what gets logged.
            Logger.w(AppConstants.searchQuery = AppConstants.searchQuery + " . eachAuthorOrPublisherInAuthorGridUI : " + eachAuthorOrPublisherInAuthorGridUI.toString());
        }


        if(autherPublisherType==AppConstants.secondLevel){
            // prefer the English name, fall back to the Bangla one
            if (eachAuthorOrPublisherInAuthorGridUI.getName() != null) {
                authorNameText.setText(eachAuthorOrPublisherInAuthorGridUI.getName());
            } else if(eachAuthorOrPublisherInAuthorGridUI.getName_bn() != null){
                authorNameText.setText(eachAuthorOrPublisherInAuthorGridUI.getName_bn());
            }else{
                // Clearing the text keeps a recycled cell from showing a previous entry's name
                // when both names are null.
                authorNameText.setText("");
                AppConstants.searchQuery = " author name is null is store author";
                Logger.e(" author name is null is store author");
            }
        }
        else if (autherPublisherType == AppConstants.firstLevel){ // prefer the Bangla name, fall back to the English one
            if(eachAuthorOrPublisherInAuthorGridUI.getName_bn() != null){
                authorNameText.setText(eachAuthorOrPublisherInAuthorGridUI.getName_bn());
            }else if(eachAuthorOrPublisherInAuthorGridUI.getName() != null){
                authorNameText.setText(eachAuthorOrPublisherInAuthorGridUI.getName());
            }else{
                authorNameText.setText("");
                AppConstants.searchQuery = " author name is null is store author";
                Logger.e(" author name is null is store author");
            }
        }
        // Example: a count of 12 becomes "12", NumberLocalizer converts it for the current
        // language, and the result is formatted into the x_books string. VISIBLE is set again
        // because a recycled cell may have been hidden. A count of zero or less uses GONE, so the
        // view takes no space.
        if(eachAuthorOrPublisherInAuthorGridUI.getBookCount()>0){
            int bookCount = eachAuthorOrPublisherInAuthorGridUI.getBookCount();
            String showBookCount = rootView.getContext().getString(R.string.x_books, NumberLocalizer.getNumberByLanguage(rootView.getContext(), String.valueOf(bookCount)));
            bookCountText.setText(showBookCount);
            bookCountText.setVisibility(View.VISIBLE);
        }
        else{
            AppConstants.searchQuery = "'books count count' is not ok";
            Logger.w(AppConstants.searchQuery = AppConstants.searchQuery + ". eachAuthorOrPublisherInAuthorGridUI.toString() : " + eachAuthorOrPublisherInAuthorGridUI.toString());
            bookCountText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // The position is read at click time, so it reflects moves made since binding. The library
        // returns NO_POSITION (-1) while an item is being removed.
        itemClickListener.onItemClick("VIEW_TYPE_MORE_AUTHORS", getBindingAdapterPosition(),currentItem);
    }
}

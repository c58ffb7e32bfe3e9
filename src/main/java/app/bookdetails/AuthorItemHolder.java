/*
 * Binds one tile in a home list of authors, publishers or categories and reports taps to a shared
 * click listener. customInnerBind stores the item and its list type, then picks the name by
 * language. It loads the image with Picasso, or sets a placeholder chosen by type when there is no
 * image. It shows book and follower counts, with a gradient behind them when either count is
 * positive. Diagnostic messages are written into the static AppConstants.searchQuery before
 * logging, so each bind overwrites that shared string. onClick passes the stored type, the
 * holder's layout position and the bound item to the listener.
 */
package app.bookdetails;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.normeno.app.epub.model.ui.EachObjectOtherThanBookForHome;
import com.normeno.app.epub.ui.FontText;
import com.squareup.picasso.Picasso;

import app.common.AppConstants;
import app.dialog.BookUtils;
import bitmap.NumberLocalizer;
import logging.Logger;
import androidx.appcompat.content.res.AppCompatResources;
import normeno.boitoi.R;
import ui.ItemClickListener;

public class AuthorItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public View rootView;
    public Object data;
    public ShapeableImageView authorImage;
    public TextView authorName;
    public TextView bookCountText;
    public View gradientView;
    public FontText bookCountIcon;
    public TextView subscriberCountText;
    public FontText subscriberCountIcon;
    public ItemClickListener clickListener;
    public String type;

    public AuthorItemHolder(Activity activity, View rootView, ItemClickListener itemClickListener) {
        super(rootView);

        this.rootView = rootView;
        this.clickListener = itemClickListener;
        // The whole tile is the click target, not any single child view.
        this.rootView.setOnClickListener(this);

        authorImage = rootView.findViewById(R.id.ivAuthorImage);
        authorName = rootView.findViewById(R.id.tvAuthorName);
        bookCountText = rootView.findViewById(R.id.tvBookCount);
        gradientView = rootView.findViewById(R.id.viewForGradient);
        bookCountIcon = rootView.findViewById(R.id.tvBookCountIcon);
        subscriberCountIcon = rootView.findViewById(R.id.tvSubscriberCountIcon);
        subscriberCountText = rootView.findViewById(R.id.tvSubscriberCount);

    }

    public void customInnerBind(Object singleDataObj, int basicLanguageCode, String type) {

        // A null item returns before data and type are assigned, so nothing on the tile changes.
        if (singleDataObj == null) {
            AppConstants.searchQuery = "NormenoLog: singleDataObj == null";
            Logger.e(AppConstants.searchQuery);

            return;
        }

        this.data = singleDataObj;
        this.type = type;

        // An object of another class is still stored in data and type, but the tile's views are
        // left as they were.
        if (!(singleDataObj instanceof EachObjectOtherThanBookForHome)) {
            AppConstants.searchQuery = "NormenoLog: !(singleDataObj instanceof EachObjectOtherThanBookForHome)";
            Logger.e(AppConstants.searchQuery);
            return;
        }

        EachObjectOtherThanBookForHome eachObjectOtherThanBookForHome = (EachObjectOtherThanBookForHome) singleDataObj;

        // Only secondLevel and firstLevel pick a name; any other code keeps the empty string, and
        // a null from either getter is also replaced by an empty string.
        String authorNameString = "";

        if (basicLanguageCode == AppConstants.secondLevel) {
            authorNameString = eachObjectOtherThanBookForHome.getName();
        } else if (basicLanguageCode == AppConstants.firstLevel) {
            authorNameString = eachObjectOtherThanBookForHome.getName_bn();
        }

        if (authorNameString == null) {
            authorNameString = "";
            AppConstants.searchQuery = "author name is null author in home";
            Logger.e(AppConstants.searchQuery);
        }

        authorName.setText(authorNameString);


        if (eachObjectOtherThanBookForHome.getImage() != null) {

            // If this first load attempt throws, the catch retries with fit and a 100 dp resize on
            // both sides; a failure there is only printed.
            String authorImageUrl = BookUtils.getImageUrlSmall(eachObjectOtherThanBookForHome.getImage());

            try {
                // getDrawable can return null when the resource can't be resolved, so the load
                // then goes ahead without a placeholder.
                Drawable authorImagePlaceholder = AppCompatResources.getDrawable(itemView.getContext(), R.drawable.place_holder_author);
                if (authorImagePlaceholder != null) {
                    Picasso.get().load(authorImageUrl).placeholder(authorImagePlaceholder).into(authorImage);
                } else {
                    Picasso.get().load(authorImageUrl).into(authorImage);
                }

            } catch (Exception e) {
                e.printStackTrace();
                try {
                    Drawable authorImagePlaceholder = AppCompatResources.getDrawable(itemView.getContext(), R.drawable.place_holder_author);
                    if (authorImagePlaceholder != null) {
                        Picasso.get().load(authorImageUrl).placeholder(authorImagePlaceholder).fit()
                                .resize(NumberLocalizer.TimeFormatter.dpToPx(authorImage.getContext(),100.0F), NumberLocalizer.TimeFormatter.dpToPx(authorImage.getContext(),100.0F))
                                .into(authorImage);
                    } else {
                        Picasso.get().load(authorImageUrl).fit().resize(NumberLocalizer.TimeFormatter.dpToPx(authorImage.getContext(),100.0F), NumberLocalizer.TimeFormatter.dpToPx(authorImage.getContext(),100.0F)).into(authorImage);
                    }

                    Picasso.get().load(authorImageUrl).placeholder(R.drawable.place_holder_author).fit().resize(NumberLocalizer.TimeFormatter.dpToPx(authorImage.getContext(),100.0F), NumberLocalizer.TimeFormatter.dpToPx(authorImage.getContext(),100.0F)).into(authorImage);
                } catch (Exception exc) {
                    exc.printStackTrace();
                }
            }
        } else {
            // type must be non-null here, because a switch on a null String throws
            // NullPointerException; any type other than the three listed sets no drawable but
            // still logs.
            switch (type) {
                case "category-list":
                    authorImage.setImageDrawable(AppCompatResources.getDrawable(itemView.getContext(), R.drawable.place_holder_for_book));
                    AppConstants.searchQuery = " category image in home is null";
                    break;
                case "author-list":
                    authorImage.setImageDrawable(AppCompatResources.getDrawable(itemView.getContext(), R.drawable.place_holder_author));
                    AppConstants.searchQuery = " author image in home is null";
                    break;
                case "publisher-list":
                    authorImage.setImageDrawable(AppCompatResources.getDrawable(itemView.getContext(), R.drawable.place_holder_publisher));
                    AppConstants.searchQuery = " publisher image in home is null";
                    break;
            }
            // Appends the item's toString to the message chosen in the switch, or, for an unlisted
            // type, to whatever searchQuery already held.
            AppConstants.searchQuery = AppConstants.searchQuery + " eachObjectOtherThanBookForHome : " + eachObjectOtherThanBookForHome.toString();
            Logger.w(AppConstants.searchQuery);
        }

        boolean bookCountVisibility = false;
        boolean subcriberCountVisibility = false;

        // Counts of zero or below hide the row with INVISIBLE, not GONE, so it keeps its space in
        // the layout.
        if (eachObjectOtherThanBookForHome.getBooks() > 0) {
            bookCountVisibility = true;
            bookCountText.setText(rootView.getResources().getString(R.string.book_count, eachObjectOtherThanBookForHome.getBooks()));
            bookCountText.setVisibility(View.VISIBLE);
            bookCountIcon.setVisibility(View.VISIBLE);
        } else {
            AppConstants.searchQuery = "'books count' is zero";
            bookCountText.setVisibility(View.INVISIBLE);
            bookCountIcon.setVisibility(View.INVISIBLE);
        }

        if (eachObjectOtherThanBookForHome.getFollower() > 0) {
            subcriberCountVisibility = true;
            subscriberCountText.setText(rootView.getResources().getString(R.string.book_count, eachObjectOtherThanBookForHome.getFollower()));
            subscriberCountIcon.setVisibility(View.VISIBLE);
            subscriberCountText.setVisibility(View.VISIBLE);
        } else {
            AppConstants.searchQuery = "'follower count' is zero";
            Logger.w(AppConstants.searchQuery);
            subscriberCountIcon.setVisibility(View.INVISIBLE);
            subscriberCountText.setVisibility(View.INVISIBLE);
        }

        // Example: 5 books and 0 followers shows the book count, hides the follower row and keeps
        // the gradient visible; with 0 and 0 the gradient is hidden as well.
        if (bookCountVisibility || subcriberCountVisibility) {
            gradientView.setVisibility(View.VISIBLE);
        } else {
            gradientView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // A null or empty type, as before any bind has assigned one, only logs; otherwise the
        // listener receives the type, getLayoutPosition() and the bound object.
        if (TextUtils.isEmpty(type)) {
            Logger.e("type is null in view holder for author inner adapter");
        } else {
            clickListener.onItemClick(type, getLayoutPosition(), data);
        }
    }
}

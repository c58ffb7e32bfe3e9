/*
 * Binds one reading-time row in the profile: cover, title and total time spent on a book. The
 * cover is loaded through BookUtils with a weak reference to a view supplied by the caller. The
 * time is formatted to hours and minutes by AppUtils.
 */
package app.bookdetails;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.BookUtils;
import logging.Logger;
import com.normeno.app.epub.model.BookTimeSpentWithImageTitle;
import com.normeno.account.ui.RoundCornersImageView;
import com.normeno.app.epub.util.AppUtils;

import java.lang.ref.WeakReference;

import normeno.boitoi.R;

public class ProfileReadingTimeViewHolder extends RecyclerView.ViewHolder {

    public View itemView;
    public RoundCornersImageView coverImage;
    public TextView readingTimeText;
    public TextView titleText;
    /**
     * Passed to BookUtils with every cover load, so the holder does not keep that view alive by
     * itself.
     */
    public WeakReference<View> viewRef;

    public ProfileReadingTimeViewHolder(View itemView, WeakReference<View> viewRef) {
        super(itemView);
        this.itemView = itemView;
        this.viewRef = viewRef;
        coverImage = (RoundCornersImageView) this.itemView.findViewById(R.id.ivGenericBookImage);
        readingTimeText = (TextView) this.itemView.findViewById(R.id.tvBookReadingTime);
        titleText = (TextView) this.itemView.findViewById(R.id.tvBookName);
    }

    public void customBind(BookTimeSpentWithImageTitle bookShelfBookEntity) {
        if (bookShelfBookEntity == null) {
            Logger.e("Book is null in setting book reading time in profile");
            return;
        }

        BookUtils.setImageBitmapInBookShelfBook(coverImage, viewRef, bookShelfBookEntity.getCover());

        if (bookShelfBookEntity.getTitle() != null) {
            titleText.setText(bookShelfBookEntity.getTitle());
        } else {
            Logger.e("Book title is null in setting book reading time in profile");
            titleText.setText("");
        }

        long timeSpent = bookShelfBookEntity.getTimeSpent();
        // The long value is narrowed to int before formatting.
        String hourMinFromSeconds = AppUtils.getHourMinFromSeconds((int) timeSpent, new WeakReference<Context>(itemView.getContext()));
        String readingTime = hourMinFromSeconds;
        // When the formatter returns an empty string, "0" is shown so the field is never blank.
        if (hourMinFromSeconds.equals("")) {
            readingTime = "0";
        }
        readingTimeText.setText(readingTime);
    }
}

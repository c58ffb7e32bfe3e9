/*
 * Holds the text view for a chapter name and fills it from an item's title, so each row shows one
 * chapter name.
 */
package app.bookdetails;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normeno.app.epub.model.api.ApiGetModelForStoryBookItem;

import normeno.boitoi.R;

public class ChapterNameViewHolder extends RecyclerView.ViewHolder {
    public final TextView chapterNameView;

    public ChapterNameViewHolder(View itemView) {
        super(itemView);
        chapterNameView = itemView.findViewById(R.id.tvChapterNameInNext);
    }

    public void customBind(ApiGetModelForStoryBookItem item) {

        // A null title clears the text, so a recycled row does not keep the previous chapter's
        // name.
        if (item.getTitle() != null) {
            chapterNameView.setText(item.getTitle());
        } else {
            chapterNameView.setText("");
        }
    }


}

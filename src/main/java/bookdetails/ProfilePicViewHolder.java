package bookdetails;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.audiobook.factory.ImageLoader;
import app.dialog.BookUtils;
import normeno.boitoi.R;

/**
 * Profile picture row of an author or publisher profile: loads the image url it is bound with
 * into the row's image view.
 */
public class ProfilePicViewHolder extends RecyclerView.ViewHolder {

    public ProfilePicViewHolder(View itemView) {
        super(itemView);
    }

    public void customOuterBind(Object data) {
        if (data instanceof String && itemView instanceof ImageView) {
            ImageLoader.loadImage(BookUtils.getImageUrlLargePng((String) data), R.drawable.place_holder_author)
                    .into((ImageView) itemView);
        }
    }
}

/*
 * Shows one name in a list row. The text is tinted for the book details screen, and the row gets a
 * dark background when a language code is supplied.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;
import normeno.boitoi.R;

public class AuthorViewHolder extends RecyclerView.ViewHolder {
    public View rootView;
    public TextView authorNameView;

    public String bookType;

    public AuthorViewHolder(View v, String _bookType) {
        super(v);
        rootView = v;
        bookType = _bookType;
        authorNameView = rootView.findViewById(R.id.author_name);
    }

    public void customBind(String choiceName, int choiceLanguageCode) {
        authorNameView.setText(choiceName);

        // This is an exact string match, so any other book type keeps the text color from the
        // layout.
        if(bookType.equals("book_details")) {
            authorNameView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.book_details_author_color));
        }

        if(choiceLanguageCode != -1) {
            rootView.setBackground(rootView.getContext().getDrawable(R.drawable.background_effect_black));
        }
    }

}

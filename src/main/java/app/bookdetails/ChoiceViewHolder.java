/*
 * Row holder that keeps the subject name it was given at construction and writes that name to its
 * text view each time it is bound.
 */
package app.bookdetails;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import normeno.boitoi.R;

public class ChoiceViewHolder extends RecyclerView.ViewHolder {
    public View rootView;
    public TextView choiceNameView;
    public String choiceName;

    public ChoiceViewHolder(View itemView, String name) {
        super(itemView);
        this.rootView = itemView;
        choiceName=name;
        choiceNameView=itemView.findViewById(R.id.tvChoiceName);

    }

    /**
     * Only the name fixed at construction is used, so the text comes from the creating position,
     * not from a bind argument.
     */
    public void customBind() {
        choiceNameView.setText(choiceName);
        choiceNameView.setText(new StringBuilder("").append(choiceName).append("").toString());
    }
}

/*
 * Keeps a recycled row view together with the click listener that an adapter passes in when it
 * creates the holder.
 */
package ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemViewHolder extends RecyclerView.ViewHolder {
    public View rowView;
    public ItemClickListener2 listener;


    public ItemViewHolder(View itemView, ItemClickListener2 _listener) {
        super(itemView);

        rowView = itemView;
        listener = _listener;
    }


}

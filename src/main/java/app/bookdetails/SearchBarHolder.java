/*
 * Shows a search bar row above an author or publisher list and reports taps as a search request to
 * the shared click listener.
 */
package app.bookdetails;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import normeno.boitoi.R;

import logging.Logger;
import ui.ItemClickListener;

public class SearchBarHolder  extends RecyclerView.ViewHolder implements View.OnClickListener {

    public View rootView;
    public TextView searchBar;
    public ItemClickListener clickListener;
    public String type;


    public SearchBarHolder(View rootView, ItemClickListener itemClickListener, String type) {
        super(rootView);
        this.rootView = rootView;
        this.clickListener=itemClickListener;
        this.type = type;

        rootView.setOnClickListener(this);
        searchBar =  rootView.findViewById(R.id.viewSearchBar);
    }

    public void customBind() {
        // type is fixed at construction; a null type throws NullPointerException here, and any
        // other unlisted value keeps the layout's own text and logs a warning.
        if (type.equals("authors_featured")){
            searchBar.setText(rootView.getContext().getString(R.string.search_author));
        }else if (type.equals("publishers_featured")){
            searchBar.setText(rootView.getContext().getString(R.string.search_publisher));
        }else{
            Logger.w("Unknown type");
        }
    }

    @Override
    public void onClick(View view) {
        // The whole row is the click target; the listener receives the action "search", the
        // binding adapter position and no data.
        clickListener.onItemClick("search",getBindingAdapterPosition(),null);
    }
}

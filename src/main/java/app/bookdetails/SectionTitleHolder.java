/*
 * Sets the header text of an author or publisher list section from its type, and lets the adapter
 * hide that header.
 */
package app.bookdetails;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import normeno.boitoi.R;

import logging.Logger;

public class SectionTitleHolder extends RecyclerView.ViewHolder {

    public TextView titleView;

    public String type;

    public SectionTitleHolder(View rootView, String type) {
        super(rootView);
        this.type = type;

        titleView = itemView.findViewById(R.id.tvHeader);
    }

    public void customBind() {
        // A null type throws NullPointerException here; any other unlisted value leaves the
        // layout's text and logs a warning.
        if (type.equals("authors_featured")){
            titleView.setText(itemView.getContext().getString(R.string.trending_authors));
        }else if (type.equals("publishers_featured")){
            titleView.setText(itemView.getContext().getString(R.string.trending_publishers));
        }else{
            Logger.w("Unknown type");
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden title takes no space in the row.
     */
    public void setVisibilityOfTitle(boolean visibility) {
        if (visibility)
            titleView.setVisibility(View.VISIBLE);
        else
            titleView.setVisibility(View.GONE);
    }
}

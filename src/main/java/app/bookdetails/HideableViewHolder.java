package app.bookdetails;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder whose row can be hidden entirely.
 */
public class HideableViewHolder extends RecyclerView.ViewHolder {
    public View rootView;
    public HideableViewHolder(View itemView) {
        super(itemView);
        rootView=itemView;
    }

    public void hideRootView() {
            // Hiding is one-way; nothing here makes the row visible again.
            if (rootView != null) {
                rootView.setVisibility(View.GONE);
            }

    }
}

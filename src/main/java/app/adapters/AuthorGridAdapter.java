/*
 * Feeds a RecyclerView grid with a search bar at position 0, a section title at position 1 and one
 * author or publisher entry at every later position. getItemViewType picks the row kind from the
 * position alone, onCreateViewHolder inflates the matching layout, and onBindViewHolder maps each
 * later row back to the list by subtracting the two header rows.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.bookdetails.AuthorGridViewHolder;
import app.bookdetails.SearchBarHolder;
import app.bookdetails.SectionTitleHolder;

import com.normeno.app.epub.model.ui.EachAuthorOrPublisherInAuthorGridUI;
import com.normeno.app.epub.ui.AppMainActivity;

import java.util.List;

import normeno.boitoi.R;

import ui.ItemClickListener;

public class AuthorGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final LayoutInflater inflater;
    public List<EachAuthorOrPublisherInAuthorGridUI> authors;
    public final ItemClickListener listener;
    public final String sourceType;

    public AuthorGridAdapter(Context context, List<EachAuthorOrPublisherInAuthorGridUI> authors, ItemClickListener itemClickListener, String sourceType) {
        this.inflater = LayoutInflater.from(context);
        this.authors = authors;
        this.listener = itemClickListener;
        this.sourceType = sourceType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == 0) {
            View view = inflater.inflate(R.layout.layout_search_author_or_publisher, parent, false);
            return new SearchBarHolder(view, listener, sourceType);
        } else if(viewType == 1){
            View view = inflater.inflate(R.layout.layout_trending_author_or_publisher_title, parent, false);
            return new SectionTitleHolder(view, sourceType);
        } else {
            View view = inflater.inflate(R.layout.layout_each_author_in_authors_grid, parent, false);
            return new AuthorGridViewHolder(view, listener);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The inflater's context must be an AppMainActivity or this cast throws. The language id
        // is read on every bind, but only author rows use it.
        int appLanguageId = ((AppMainActivity) inflater.getContext()).getAppLanguage();
        if(holder instanceof SearchBarHolder) {
            ((SearchBarHolder) holder).customBind();
        } else if(holder instanceof SectionTitleHolder) {
            ((SectionTitleHolder) holder).customBind();
        } else {
            ((AuthorGridViewHolder) holder).customBind(authors.get(position - 2), appLanguageId);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows at all, not even the headers. Otherwise two header rows come
        // first, so 5 authors give 7 items, and positions 2 to 6 map to list indices 0 to 4.
        return authors == null ? 0 : authors.size() + 2;
    }

    public void setData(List<EachAuthorOrPublisherInAuthorGridUI> authors) {
        this.authors = authors;
        notifyDataSetChanged();
    }

    public void insertAuthorsOnScrolled(List<EachAuthorOrPublisherInAuthorGridUI> authors) {
        // Counting the two headers gives the first new adapter position: with 10 authors shown,
        // new rows start at position 12. The list must be non-null, and addAll grows the same list
        // instance that was passed in.
        int previousListSize = this.authors.size() + 2;
        this.authors.addAll(authors);
        notifyItemRangeInserted(previousListSize, authors.size());
    }

    @Override
    public int getItemViewType(int position) {
        if(position == 0) {
            return 0;
        } else if(position == 1){
            return 1;
        } else {
            return 2;
        }
    }
}

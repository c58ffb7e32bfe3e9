/*
 * Shows a list of filter choices (name, item count, selected state) and turns a tap on one into an
 * edit of the host fragment's query string. A selected choice has its parameter removed and an
 * unselected one has its parameter appended. Before either edit, any offset part is cut off and
 * the listing's offset counter is reset so results start again from the first page. One of
 * setSearchFragment or setMoreBooksFragment must be called before a click, because a null
 * searchFragment sends every call to moreBooksFragment. After the edit the search fragment reloads
 * from the full query, or the more-books fragment refreshes.
 */
package app.bookdetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normeno.app.epub.model.ObjectWithNameIdType;

import java.util.ArrayList;

import normeno.boitoi.R;

import ui.MoreBooksFragment;

public class FilterChoicesAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Rows come from this list, and a null list shows no rows. Each item's type string decides
     * which query parameter it maps to in onClick.
     */
    public ArrayList<ObjectWithNameIdType> items;
    /**
     * Used in onClick to turn the tapped row view back into its index in items.
     */
    public RecyclerView recyclerView;
    /**
     * Owns the query string that onClick edits and the progress bar shown while results reload.
     */
    public FilterSearchFragment host;
    public MoreBooksFragment moreBooksFragment;
    public SearchFragment searchFragment;
    /**
     * Stays empty until initSearchString runs; onClick does not read it.
     */
    public String searchUrl = "";
    public Context context;

    public FilterChoicesAdapter(Context context, ArrayList<ObjectWithNameIdType> items, RecyclerView filterChoicesRecyclerView, FilterSearchFragment host) {

        this.context = context;
        this.items = items;
        this.recyclerView = filterChoicesRecyclerView;
        this.host = host;

    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * In search mode this builds the base API URL, which a system property can override, adds the
     * search path and appends the current search text. Otherwise it copies the more-books
     * fragment's URL.
     */
    public void initSearchString(){
        if(searchFragment!=null){

            searchUrl = System.getProperty("boitoi.api.url", "https://api.ebookshop.example/") + "search/v1/books/?q=";

            searchUrl = searchUrl + searchFragment.getTvSearchText();
        }
        else
            searchUrl = moreBooksFragment.getUrl();


    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        FilterChoicesAdapter.FilterChoiceViewHolder vh = (FilterChoiceViewHolder) holder;
        // The count is turned into a string because customBind parses it back for the label and
        // compares it with "0" to hide it.
        vh.customBind(items.get(position).getName(),items.get(position).getCount()+"",items.get(position).isSelected());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.each_filter_choice, parent, false);
        FilterChoiceViewHolder vh = new FilterChoicesAdapter.FilterChoiceViewHolder(view);
        // Every row shares one listener, the adapter itself, and onClick works out which row was
        // tapped from its layout position.
        view.setOnClickListener(this);

        return vh;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the stable id, so ids change whenever items shift.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a recycled holder is only reused at the same
        // position; onCreateViewHolder ignores the type because all rows use one layout.
        return position;
    }

    public void setData(ArrayList<ObjectWithNameIdType> items){
        this.items = items;
        // Replaces the whole list and rebinds every row, which picks up changed selected flags.
        notifyDataSetChanged();
    }

    public void setMoreBooksFragment(MoreBooksFragment moreBooksFragment) {
        this.moreBooksFragment = moreBooksFragment;
    }

    public void setSearchFragment(SearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    /**
     * An inner class, not static, so customBind can use the adapter's context to load backgrounds.
     */
    public class FilterChoiceViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView nameText;
        public TextView countText;

        public RelativeLayout filterLayout;

        public FilterChoiceViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            filterLayout = rootView.findViewById(R.id.rlFilterTextLayout);
            nameText = rootView.findViewById(R.id.tvChoiceName);
            countText = rootView.findViewById(R.id.tvCountFilterChoice);
        }

        public void customBind(String name,String count,boolean isClicked){

            nameText.setText(name);

            // The count came from an int in onBindViewHolder, so parseInt gets the same number
            // back for the format string.
            countText.setText(rootView.getResources().getString(R.string.book_count_in_filter, Integer.parseInt(count)));

            // A zero count hides the label instead of showing "0".
            if(count.equals("0"))
                countText.setVisibility(View.GONE);
            else
                countText.setVisibility(View.VISIBLE);

            // Unselected choices get the plain clickable background and selected ones get the
            // filled rectangle, so the selected state is visible.
            if (isClicked == false)
                filterLayout.setBackground(context.getDrawable(R.drawable.clickable_text_background));
            else
                filterLayout.setBackground(context.getDrawable(R.drawable.all_rectangle_button_background));
        }

    }

    @Override
    public void onClick(View v) {
        if(searchFragment!=null)
            searchFragment.getLayoutForBookStore().setVisibility(View.GONE);

        // The progress bar is shown before the query changes and the reload starts.
        host.getmProgressBar().setVisibility(View.VISIBLE);

        final int pos = recyclerView.getChildLayoutPosition(v); // index of the clicked choice

        // Everything from the first "&offset=" onward is dropped. For example,
        // "q=x&category=5&offset=20" becomes "q=x&category=5", so paging restarts.
        if(host.getSearchString().contains("&offset="))
            host.setSearchString(host.getSearchString().substring(0, host.getSearchString().indexOf("&offset=")));

        if(searchFragment!=null)
            searchFragment.resetOffsetCount();
        else
            moreBooksFragment.resetOffsetCount();

        // A selected choice is being turned off, so its parameter is removed from the query.
        if(items.get(pos).isSelected()){

            ObjectWithNameIdType clickedFilter = items.get(pos);
            // Each type removes its own "&type=value" text by string replacement. Price matches on
            // the choice's name, and the other types match on its id.
            if (clickedFilter.getType().equals("category")) {

                host.setSearchString(host.getSearchString().replace("&category=" + items.get(pos).getId(), ""));
            } else if (clickedFilter.getType().equals("author")) {
                host.setSearchString(host.getSearchString().replace("&author=" + items.get(pos).getId(), ""));
            } else if (clickedFilter.getType().equals("publisher")) {
                host.setSearchString(host.getSearchString().replace("&publisher=" + items.get(pos).getId(), ""));
            } else if (clickedFilter.getType().equals("price")) {
                host.setSearchString(host.getSearchString().replace("&price=" + items.get(pos).getName(), ""));
            } else if (clickedFilter.getType().equals("language")) {
                host.setSearchString(host.getSearchString().replace("&language=" + items.get(pos).getId(), ""));
            } else if (clickedFilter.getType().equals("free")) {
                // Id 1 stands for the "free=true" form and any other id for a bare "&free".
                // replaceAll treats its pattern as a regex, but these patterns hold no special
                // characters.
                String searchString = host.getSearchString();
                if (clickedFilter.getId() == 1) // 1 indicates 'free' option is selected
                    host.setSearchString(searchString.replaceAll("&free=true", ""));
                else
                    host.setSearchString(searchString.replaceAll("&free", ""));
            } else if (clickedFilter.getType().equals("sort")) {
                // Ids 1 to 4 map to price, -price, title and -title. "&sort=price" does not match
                // inside "&sort=-price" because of the dash. Any other id leaves the query
                // unchanged.
                String searchString = host.getSearchString();
                if (clickedFilter.getId() == 1) // 1 indicates 'low to high' option is selected
                    host.setSearchString(searchString.replaceAll("&sort=price", ""));
                else if (clickedFilter.getId() == 2) // 2 indicates 'high to low' option is selected
                    host.setSearchString(searchString.replaceAll("&sort=-price", ""));
                else if (clickedFilter.getId() == 3) // 3 indicates 'title' option is selected
                    host.setSearchString(searchString.replaceAll("&sort=title", ""));
                else if (clickedFilter.getId() == 4) // 4 indicates '-title' option is selected
                    host.setSearchString(searchString.replaceAll("&sort=-title", ""));
            }

            // The query has changed, so the active listing reloads.
            if(searchFragment!=null)
                searchFragment.getBookForSearchResultByFullUrl(host.getSearchString());
            else
                moreBooksFragment.updateDataAfterFilterApply();

        }
        else{

            // An unselected choice is being turned on, so its parameter is appended to the query.
            ObjectWithNameIdType clickedFilter = items.get(pos);
            if (clickedFilter.getType().equals("category")) {
                String filterId = String.valueOf(clickedFilter.getId());
                host.setSearchString(host.getSearchString() + "&category=" + filterId);
            } else if (clickedFilter.getType().equals("author")) {
                String filterId = String.valueOf(clickedFilter.getId());
                host.setSearchString(host.getSearchString() + "&author=" + filterId);
            } else if (clickedFilter.getType().equals("publisher")) {
                String filterId = String.valueOf(clickedFilter.getId());
                host.setSearchString(host.getSearchString() + "&publisher=" + filterId);
            } else if (clickedFilter.getType().equals("price")) {
                // Price is keyed by the choice's name and not its id, which matches the removal
                // branch.
                String filterId = String.valueOf(clickedFilter.getName());
                host.setSearchString(host.getSearchString() + "&price=" + filterId);
            } else if (clickedFilter.getType().equals("language")) {
                String filterId = String.valueOf(clickedFilter.getId());
                host.setSearchString(host.getSearchString() + "&language=" + filterId);
            } else if (clickedFilter.getType().equals("free")) {
                String searchString = host.getSearchString();
                // Both free forms are stripped before one is appended, so only one remains. The
                // "=true" form goes first, because stripping "&free" first would leave a stray
                // "=true".
                searchString = searchString.replaceAll("&free=true", "").replaceAll("&free", "");
                if (clickedFilter.getId() == 1) // 1 indicates 'free' option is selected
                    host.setSearchString(searchString + "&" + "free" + "=" + "true");
                else
                    host.setSearchString(searchString + "&" + "free");
            } else if (clickedFilter.getType().equals("sort")) {
                // The first sort value found is cleared, so the appended one becomes the only
                // sort. For example, "q=x&sort=title" followed by a click on id 1 gives
                // "q=x&sort=price".
                String searchString = host.getSearchString();
                if (searchString.contains("&sort=price"))
                    searchString = searchString.replaceAll("&sort=price", "");
                else if (searchString.contains("&sort=-price"))
                    searchString = searchString.replaceAll("&sort=-price", "");
                else if (searchString.contains("&sort=title"))
                    searchString = searchString.replaceAll("&sort=title", "");
                else if (searchString.contains("&sort=-title"))
                    searchString = searchString.replaceAll("&sort=-title", "");
                // A sort id outside 1 to 4 appends nothing, which leaves the query with no sort.
                if (clickedFilter.getId() == 1) {// 1 indicates 'low to high'
                    host.setSearchString(searchString + "&" + "sort" + "=" + "price");
                } else if (clickedFilter.getId() == 2) {// 2 indicates 'high to low'
                    host.setSearchString(searchString + "&" + "sort" + "=" + "-price");
                } else if (clickedFilter.getId() == 3) {// 3 indicates 'title'
                    host.setSearchString(searchString + "&" + "sort" + "=" + "title");
                } else if (clickedFilter.getId() == 4) // 4 indicates '-title'
                    host.setSearchString(searchString + "&" + "sort" + "=" + "-title");
            }

            // The listing reloads with the extended query, the same way as the removal branch.
            if(searchFragment!=null)
                searchFragment.getBookForSearchResultByFullUrl(host.getSearchString());
            else
                moreBooksFragment.updateDataAfterFilterApply();

        }
    }
}

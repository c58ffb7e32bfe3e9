/*
 * Shows categories in a RecyclerView, inflating one caller-supplied layout per row and binding
 * each row through CategoryViewHolder. The adapter registers itself as the click listener on every
 * row. A tap maps the view back to its category through the stored RecyclerView, builds a
 * category-filtered search URL and a language-dependent title, and sends an analytics event. It
 * then adds a MoreBooksFragment on top of the main activity's general fragment container.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsManager;
import app.analytics.EventJsonBuilder;
import androidx.appcompat.app.AppCompatActivity;
import app.common.AppConstants;
import app.converter.ModelConverter;
import app.dialog.BookUtils;
import com.normeno.app.epub.model.CategoryObjectInRecyclerView;
import com.normeno.app.epub.model.api.category.EachCategoryInfoFromApi;
import com.normeno.app.epub.ui.AppMainActivity;
import normeno.boitoi.R;
import ui.MoreBooksFragment;

import java.util.ArrayList;

/**
 * Opens the book list for a tapped category. Assumes the context is both an AppMainActivity and a
 * AppCompatActivity, since onClick casts it to each.
 */
public class CategoryListAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    public Context context;

    public ArrayList<CategoryObjectInRecyclerView> categories;
    public RecyclerView recyclerView;
    public int cardStyle;

    public boolean showDetails;

    public int layoutResId;

    public CategoryListAdapter(Context context, ArrayList<CategoryObjectInRecyclerView> categories,
                               RecyclerView recyclerView, int cardStyle, boolean showDetails, int layoutResId) {
        this.context = context;
        this.categories = categories;
        this.recyclerView = recyclerView;
        this.cardStyle = cardStyle;
        this.showDetails = showDetails;
        this.layoutResId = layoutResId;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position as the view type gives every row its own type, so RecyclerView
        // only reuses a holder for the same position; onCreateViewHolder ignores viewType.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        // Because one listener serves all rows, onClick must recover the row from the view via
        // recyclerView rather than from the holder.
        view.setOnClickListener(this);
        return new CategoryViewHolder(view, cardStyle, showDetails);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CategoryViewHolder) holder).customBind(categories.get(position));
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, e.g. the fourth row has id 3.
        return (long) position;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onClick(View v) {
        int appLanguage = ((AppMainActivity)context).getAppLanguage();
        // The view must be a currently laid-out child of recyclerView, since its layout position
        // indexes straight into categories.
        int itemPos = recyclerView.getChildLayoutPosition(v);
        CategoryObjectInRecyclerView category =categories.get(itemPos);
        String url = "https://api.books-app.example/search/v1/books/?filter_type=category&filter_id="+category.getId();

        String title;
        // Title choice: secondLevel gives booksOfPrefix + " " + name, firstLevel gives name + " "
        // + appTitleBn, and any other language value gives an empty title.
        if (appLanguage == AppConstants.secondLevel){
            title = AppConstants.booksOfPrefix + " "+ category.getName();
        }else if (appLanguage == AppConstants.firstLevel){
            title = category.getName() + " "+ AppConstants.appTitleBn;
        }else{
            title ="";
        }
        // Packs the category's id and both names into the object handed to the fragment and whose
        // id, name and books fields are reported to analytics below.
        EachCategoryInfoFromApi info = ModelConverter.convertToEachCategoryInfoFromParams(category.getId(),category.getName(),category.getName_bn(),null, 0);
        MoreBooksFragment fragment = MoreBooksFragment.newInstance("book_details", title, url, true,true, info);
        // The keyboard is hidden before the new fragment covers the screen.
        BookUtils.hideKeyboardFrom(context, v);
        FragmentActivity m_activity = (AppCompatActivity) context;

        AnalyticsManager.getInstance(v.getContext())
                .sendEvent("action_open_category",
                        EventJsonBuilder.getOpenCategoryJSONObject("book_details",
                                info.getId(),
                                info.getName(),
                                info.getBooks()));

        // Uses add rather than replace, and pushes onto the back stack, so Back removes the book
        // list and shows the category screen underneath again.
        m_activity.getSupportFragmentManager().
                beginTransaction()
                .add(R.id.flOnMainActivityForGeneralFragment,
                        fragment)
                .addToBackStack(null)
                .commit();
    }


}

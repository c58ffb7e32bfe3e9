/*
 * Shows a list of authors and opens an author profile when a row is tapped. Each row shows one of
 * two name fields, picked by the app language read from the hosting AppMainActivity. One adapter
 * instance listens for clicks on every row and uses the stored RecyclerView to map the tapped view
 * back to its list position. The click builds a Bundle, sends an analytics event, and then adds a
 * ProfileGeneralFragment through the activity's support FragmentManager.
 */
package app.adapters;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsManager;
import app.analytics.EventJsonBuilder;
import app.common.AppConstants;

import com.normeno.app.epub.model.AuthorObjectInRv;
import com.normeno.app.epub.ui.AppMainActivity;
import com.normeno.app.epub.ui.ProfileType;

import java.util.ArrayList;

import androidx.appcompat.app.AppCompatActivity;
import normeno.boitoi.R;

import ui.ProfileGeneralFragment;

/**
 * Lists authors and opens an author profile on click. The context must be both an AppMainActivity
 * and a AppCompatActivity, or the casts throw.
 */
public class AuthorListAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Indexed directly by adapter position in binding, clicking, view types and item ids. The
     * adapter is not notified when this list changes.
     */
    public ArrayList<AuthorObjectInRv> authors;
    /**
     * Needed by onClick to turn a tapped row view back into its layout position.
     */
    public RecyclerView recyclerView;
    public Context context;
    public String sourceName;

    public AuthorListAdapter(String sourceName, Context context, ArrayList<AuthorObjectInRv> authors, RecyclerView recyclerView) {
        this.sourceName = sourceName;
        this.context = context;
        this.authors = authors;
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_author, parent, false);

        // Every row shares this adapter as its click listener, so onClick works out which row was
        // tapped.
        view.setOnClickListener(this);
        return new AuthorViewHolder(view, sourceName);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Read on every bind, so a language change shows up as rows are rebound.
        int appLanguage = ((AppMainActivity) context).getAppLanguage();

        // Tries the language's own name first, then the other field, then an empty string. If
        // appLanguage matches neither level, no branch runs and the holder keeps whatever it
        // showed before.
        if(appLanguage == AppConstants.secondLevel){

            if (authors.get(position).getName() != null)
                ((AuthorViewHolder) holder).customBind(authors.get(position).getName(), authors.get(position).getId());
            else if (authors.get(position).getName_bn() != null)
                ((AuthorViewHolder) holder).customBind(authors.get(position).getName_bn(), authors.get(position).getId());
            else
                ((AuthorViewHolder) holder).customBind("", authors.get(position).getId());

        } else if(appLanguage == AppConstants.firstLevel){

            if (authors.get(position).getName_bn() != null)
                ((AuthorViewHolder) holder).customBind(authors.get(position).getName_bn(), authors.get(position).getId());
            else if (authors.get(position).getName() != null)
                ((AuthorViewHolder) holder).customBind(authors.get(position).getName(), authors.get(position).getId());
            else
                ((AuthorViewHolder) holder).customBind("", authors.get(position).getId());
        }
    }

    /**
     * Each position is its own view type, so holders are not reused between positions.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return authors.size();
    }

    @Override
    public void onClick(View v) {
        //id and name selected by user
        int position = recyclerView.getChildLayoutPosition(v);
        // getChildLayoutPosition returns the row's layout position, which is used as an index into
        // authors.
        AuthorObjectInRv author = authors.get(position);
        int id = author.getId();
        // Rows whose id is -1 open nothing and send no event.
        if(id==-1) return;

        int appLanguage = ((AppMainActivity) context).getAppLanguage();

        String name = "";

        // Unlike binding, there is no fallback to the other name field here. A missing name
        // becomes an empty title rather than null.
        if(appLanguage == AppConstants.secondLevel){
            name = author.getName();
        } else if(appLanguage == AppConstants.firstLevel){
            name = author.getName_bn();
        }
        if (name == null) {
            name = "";
        }

        FragmentManager fm = ((AppCompatActivity)context).getSupportFragmentManager();

        //bundle with the author's id, profile type and title
        Bundle bundle = new Bundle();
        String type = ProfileType.AUTHOR_PROFILE.toString();
        bundle.putInt("author_id", id);
        bundle.putString("profile_type", type);
        bundle.putString("profile_title", name);

        // The event is sent before the fragment is added, so it is recorded even if the
        // transaction later fails.
        AnalyticsManager.getInstance(v.getContext()).sendEvent("action_open_author",  EventJsonBuilder.getOpenAuthorOrPublisherJSONObject(sourceName, id, name, null));

        //add bundle to new fragment instance
        ProfileGeneralFragment profileGeneralFragment = new ProfileGeneralFragment();
        profileGeneralFragment.setArguments(bundle);

        // add rather than replace keeps the current screen underneath. addToBackStack lets Back
        // remove the profile.
        fm.beginTransaction()
                .add(R.id.flOnMainActivityForGeneralFragment, profileGeneralFragment, "author_profile")
                .addToBackStack(null)
                .commit();
    }
}

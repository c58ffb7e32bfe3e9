/*
 * Binds the "my choices" row: genre names are shown as wrapping chips through ChoiceAdapter in a
 * flow layout. Tapping the "more" text opens the genre picker activity, passing the current choice
 * count and list. insertNewGenres appends genres and tells the adapter only about the new range.
 */
package app.bookdetails;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import app.dialog.BookUtils;
import com.normeno.app.epub.ui.AddGenresForUserProfileActivity;
import com.xiaofeng.flowlayoutmanager.FlowLayoutManager;

import java.util.ArrayList;

import normeno.boitoi.R;

public class MyChoicesHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public View rootView;
    public RecyclerView recyclerView;
    public TextView moreChoicesText;
    public ChoiceAdapter adapter;
    public FlowLayoutManager flowLayoutManager;
    public MyChoicesHolder(View rootView) {
        super(rootView);
        this.rootView = rootView;
        // The context must be a AppCompatActivity; onClick casts it the same way to set the transition.
        AppCompatActivity baseActivity = (AppCompatActivity) rootView.getContext();
        TextView headerText;
        // Attaches this holder as the click listener for the root's children through BookUtils.
        // onClick acts only on the "more" text, so taps on other views do nothing.
        setupClickListeners();
        headerText = this.rootView.findViewById(R.id.tvMyChoices);
        recyclerView = this.rootView.findViewById(R.id.rvMyChoices);
        adapter = new ChoiceAdapter(this.rootView.getContext());
        flowLayoutManager = new FlowLayoutManager();
        // Auto-measure lets the list size itself to the wrapped chips.
        flowLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(flowLayoutManager);
        recyclerView.setAdapter(adapter);
        moreChoicesText = this.rootView.findViewById(R.id.tvMoreChoices);
    }

    public void customOuterBind(Object object){

    }

    /**
     * presentAdapterSize must equal the choice count before the loop, so the notified range
     * matches the added items. For example, 3 existing choices plus 2 new ones notify positions 3
     * and 4.
     */
    public void insertNewGenres(ArrayList<String> genres, int presentAdapterSize){
        for (String name : genres){
            adapter.choices.add(name);
        }
        adapter.notifyItemRangeInserted(presentAdapterSize, genres.size());
    }

    @Override
    public void onClick(View v) {

        if(v.getId() == moreChoicesText.getId()){
            Intent intent = new Intent(rootView.getContext(), AddGenresForUserProfileActivity.class);
            intent.putExtra("size", adapter.choices.size());
            intent.putStringArrayListExtra("send_genres", adapter.getChoiceList());
            rootView.getContext().startActivity(intent);
            ((AppCompatActivity) rootView.getContext()).overridePendingTransition(R.anim.enter_from_left, R.anim.no_animation_with_delay);
        }
    }

    public void setupClickListeners(){
        BookUtils.applyListenerToAllChildren((ViewGroup) rootView, this);
    }
}

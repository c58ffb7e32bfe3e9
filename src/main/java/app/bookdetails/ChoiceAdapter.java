/*
 * Adapter that shows a fixed list of six subject names, one row each. It creates a
 * ChoiceViewHolder for each row, and the holder gets its name when it is created rather than when
 * it is bound.
 */
package app.bookdetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import normeno.boitoi.R;

public class ChoiceAdapter extends RecyclerView.Adapter {
    public ArrayList<String> choices;



    public ChoiceAdapter(Context context) {
        // The list always holds these six entries in this order; the context argument is not read.
        choices=new ArrayList<String>();
        choices.add("History");
        choices.add("Science");
        choices.add("Philosophy");
        choices.add("Economics");
        choices.add("Literature");
        choices.add("Sports");

    }
    public ArrayList<String> getChoiceList(){
        return choices;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.each_my_choice, parent, false);
        // the view type is the position, so it picks the holder's choice
        RecyclerView.ViewHolder viewHolder = new ChoiceViewHolder(view,choices.get(viewType));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ((ChoiceViewHolder)holder).customBind();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder made for one position is only recycled
        // for that same position, which keeps its stored name correct.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return choices.size();
    }
}

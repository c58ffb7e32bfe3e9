package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.binding.ReadingProblemItem;
import bitmap.NumberLocalizer;
import androidx.core.content.ContextCompat;
import normeno.boitoi.R;

/**
 * A RecyclerView adapter for displaying and selecting reading problems.
 *
 * onProblemSelectedListener: listener invoked when a problem item is selected or
 *   deselected, providing the problem text, position, and selection state.
 * selectedProblemList: list of the currently selected problem strings.
 */

public final class ProblemListAdapter extends RecyclerView.Adapter<ProblemListAdapter.ProblemViewHolder>

{

    public final OnProblemSelectedListener onProblemSelectedListener;

    public final ArrayList<String> selectedProblemList;

    public List<Integer> problemList;

    public ProblemListAdapter(OnProblemSelectedListener onProblemSelectedListener, ArrayList<String> selectedProblemList) {
        this.onProblemSelectedListener = onProblemSelectedListener;
        this.selectedProblemList = selectedProblemList;
        this.problemList = new ArrayList<>();
    }


    /**
     * The list given is kept as is, not copied. Passing null breaks getItemCount.
     */
    public final void setProblemList(List<Integer> items){
        this.problemList = items;
        notifyDataSetChanged();
    }

    /**
     * ViewHolder responsible for binding a single problem item UI.
     */

   public final class ProblemViewHolder extends RecyclerView.ViewHolder {

       public ReadingProblemItem binding;

       public ProblemViewHolder(ReadingProblemItem binding) {
           super(binding.getRoot());
           this.binding = binding;
       }

       public final ReadingProblemItem getBinding() {
           return binding;
       }

       /**
        * Binds an individual problem item to the view.
        *
        * @param problem Resource id of the problem string displayed in the row.
        * @param position Adapter position for the item.
        * @param onProblemSelected Listener that propagates selection changes.
        * @param isSelected Indicates whether the problem is currently selected.
        */

       public final void setData(int problem, int position, OnProblemSelectedListener onProblemSelected, boolean isSelected) {
           ReadingProblemItem binding = this.binding;
           TextView problemText = binding.tvProblem;
           problemText.setText(problemText.getContext().getString(problem));
           problemText.setTextColor(ContextCompat.getColor(problemText.getContext(),
               isSelected ? R.color.app_color_primary_dark_for_text
               : R.color.book_details_author_color
           ));
           binding.clReadingProblem.setSelected(isSelected);

           // The listener captures the selection state at bind time. A click reports the inverse,
           // so the row needs a rebind after each change to stay in step.
           binding.getRoot().setOnClickListener(new ProblemClickListener(onProblemSelected, problem, position, isSelected));
       }
   }

    public interface OnProblemSelectedListener {
        void onProblemSelected(String problem, int position, boolean isSelected);
    }



    @Override
    public void onBindViewHolder(ProblemViewHolder holder, int position) {
       // The lookup uses the English string so it matches values stored in selectedProblemList,
       // which are in English too. Checking with the display string would fail in other languages.
       Context context = holder.getBinding().getRoot().getContext();
       holder.setData(problemList.get(position),
           position , onProblemSelectedListener,
           selectedProblemList.contains(NumberLocalizer.INSTANCE.getLocaleStringResource(context,
               Locale.ENGLISH, problemList.get(position))));
    }

    @Override
    public ProblemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProblemViewHolder(ReadingProblemItem.inflate(
            LayoutInflater.from(parent.getContext()),
            parent,
            false
        ));
    }

    @Override
    public int getItemCount() {
        return problemList.size();
    }
}

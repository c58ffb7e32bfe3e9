/*
 * Shows a list of selector options, each row displaying the first string of a pair as its icon
 * text and the second as its title. Clicks are routed through a SelectorClickHandler, which calls
 * the adapter's onClick with a String. Each holder wires its row's click to an ActionClickListener
 * built from the holder and the bound pair.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.binding.ListItemIconTextBinding;
import app.ui.listeners.ActionClickListener;
import kotlin.Unit;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SelectorOptionAdapter extends RecyclerView.Adapter<SelectorOptionAdapter.SelectorViewHolder> {

    public final List<Pair<String,String>> selectorOptions;

    public final Function1<String, Unit> onClick;

    public SelectorOptionAdapter(List<Pair<String,String>> selectorOptions,  Function1<? super String, Unit> onClick){
      this.selectorOptions = selectorOptions;
      // Unchecked cast to the narrower type. A function that accepts any supertype of String also
      // accepts a String.
      this.onClick = (Function1<String, Unit>) onClick;
    }

    @Override
    public int getItemCount() {
      return selectorOptions.size();
    }

    @Override
    public void onBindViewHolder(SelectorViewHolder holder, int position) {
      holder.setData$app_release(selectorOptions.get(position));
    }

    @Override
    public SelectorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      ListItemIconTextBinding binding = ListItemIconTextBinding.inflate(
          LayoutInflater.from(parent.getContext()),
          parent,
          false
      );
      // A new handler is made per holder. Each one calls the adapter's shared onClick.
      return new SelectorViewHolder(binding, new SelectorClickHandler());
    }

    /**
     * Forwards the clicked selector option to the adapter's [onClick] callback.
     */
    public final class SelectorClickHandler extends Lambda<Unit> implements Function1<String, Unit> {

      public SelectorClickHandler() {
        // The 1 passed to Lambda is the function's arity: one String argument.
        super(1);
      }

      @Override
      public Unit invoke(String it) {
        // Rejects a null argument with an exception before the callback runs.
        Intrinsics.checkNotNullParameter(it, "it");
        SelectorOptionAdapter.this.onClick.invoke( it);
        return Unit.INSTANCE;
      }
    }
    
      
    public final class SelectorViewHolder extends RecyclerView.ViewHolder {

        /**
         * Not read by this adapter, which has a single view type.
         */
        public static final int TYPE = 0;
    
        public final ListItemIconTextBinding binding;

        public final Function1<String, Unit> onClick;
    
        public SelectorViewHolder(ListItemIconTextBinding binding, Function1<? super String, Unit> onClick) {
          super(binding.getRoot());
          this.binding = binding;
          
          this.onClick = (Function1<String, Unit>) onClick;
        }
    
        public final void setData$app_release(Pair<String,String> selectorOption) {
            Intrinsics.checkNotNullParameter(selectorOption, "selectorOption");
            ListItemIconTextBinding binding = this.binding;
            
            binding.icon.setText(selectorOption.getFirst());
           
            binding.title.setText(selectorOption.getSecond());
            
            // A new listener is attached on every bind, replacing the one from the row's previous
            // option.
            binding.getRoot().setOnClickListener(new ActionClickListener( this,  selectorOption));

        }
      }
}

/*
 * Base for book RecyclerView adapters that keeps two things subclasses share: a LayoutInflater
 * taken from the given context, and the click listener. Subclasses create and bind their own view
 * holders.
 */
package ui;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import com.normeno.app.epub.ui.HomeSection;

public abstract class BaseBookAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public ItemClickListener2 listener;
    public LayoutInflater inflater;

    public BaseBookAdapter(HomeSection homeSection, Context context, ItemClickListener2 listener) {
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }
}

/*
 * Holds one category row. The constructor applies the text color and optional padding once per
 * holder, and customBind sets the name and shows or hides a best-seller rank line for each item.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bitmap.NumberLocalizer;

import com.normeno.app.epub.model.CategoryObjectInRecyclerView;

import normeno.boitoi.R;

import ui.DimensionUtils;

public class CategoryViewHolder extends RecyclerView.ViewHolder {
    public View rootView;
    public TextView nameView;
    public TextView bestSellerView;

    public int textColor;
    public boolean hasPadding;

    public CategoryViewHolder(View v, int _textColor, boolean _hasPadding) {
        super(v);
        rootView = v;

        textColor = _textColor;
        hasPadding = _hasPadding;

        nameView = rootView.findViewById(R.id.tvChoiceName);
        bestSellerView = rootView.findViewById(R.id.tvBestSeller);

        nameView.setTextColor(textColor);
        if (hasPadding) {
            // The dimension is truncated to whole pixels and applied equally on all four sides.
            int padding = (int) DimensionUtils.getDimension2(rootView, R.dimen.choice_list_padding);
            nameView.setPadding(padding, padding, padding, padding);
        }
    }

    public void customBind(CategoryObjectInRecyclerView categoryObjectInRecyclerView) {
        nameView.setText(categoryObjectInRecyclerView.getName());
        // A rank of 0 or below hides the line. A rank such as 3 is passed through NumberLocalizer
        // for the context and inserted into the no_x_best_seller string. The GONE branch matters
        // because recycled holders would otherwise keep an earlier item's rank.
        if (categoryObjectInRecyclerView.getBestSellerPosition() > 0) {
            bestSellerView.setVisibility(View.VISIBLE);
            bestSellerView.setText(rootView.getContext().getString(R.string.no_x_best_seller, NumberLocalizer.getNumberByLanguage(itemView.getContext(), String.valueOf(categoryObjectInRecyclerView.getBestSellerPosition()))));
        } else {
            bestSellerView.setVisibility(View.GONE);
        }
    }
}

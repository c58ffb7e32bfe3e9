/*
 * Base view holder whose bind and click hooks are empty, so subclasses override customOuterBind
 * and onClick to add behaviour.
 */
package app.bookdetails;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseBindViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


    protected BaseBindViewHolder() {
        super(null);
    }

    public void customOuterBind(Object args) {

    }

    @Override
    public void onClick(View v) {

    }
}

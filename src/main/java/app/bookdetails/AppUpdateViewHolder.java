/*
 * Drives the in-app update card shown as a RecyclerView row. onBind gives the remind-later and
 * update-now buttons their own InAppUpdateClickListener, tagged 0 and 1, each holding this holder
 * and so its listener. showOrHideRootView shows or removes the container. updateInAppProgressText
 * switches the card into an in-progress state.
 */
package app.bookdetails;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.InAppUpdateBinding;

import normeno.boitoi.R;

import ui.ItemClickListener;

public final class AppUpdateViewHolder extends RecyclerView.ViewHolder {
    public final InAppUpdateBinding binding;
    public final ItemClickListener listener;

    public AppUpdateViewHolder(InAppUpdateBinding binding, ItemClickListener listener) {
        super(binding.getRoot());
        this.binding = binding;
        this.listener = listener;
    }

    public final void onBind() {
        InAppUpdateBinding binding = this.binding;
        binding.remindLaterButton.setOnClickListener(new InAppUpdateClickListener(this, 0));
        binding.updateNowButton.setOnClickListener(new InAppUpdateClickListener(this, 1));
    }

    public final void showOrHideRootView(boolean show) {
        this.binding.container.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public final void updateInAppProgressText() {
        InAppUpdateBinding binding = this.binding;
        // INVISIBLE rather than GONE keeps the hidden button's space, so the update button does
        // not shift while its text changes.
        binding.remindLaterButton.setVisibility(View.INVISIBLE);
        binding.updateNowButton.setText(binding.getRoot().getContext().getString(R.string.updating));
    }
}

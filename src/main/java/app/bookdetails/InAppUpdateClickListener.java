/*
 * Handles a tap on one of the two buttons of an in-app update row: it reports the choice to the
 * row holder's item listener, then sends the matching analytics event using the context of the
 * holder's item view.
 */
package app.bookdetails;

import android.view.View;

import app.analytics.AnalyticsManager;

public final class InAppUpdateClickListener implements View.OnClickListener {
    // 0: remind later, any other value: update now
    public final int actionId;
    public final AppUpdateViewHolder viewHolder;

    public InAppUpdateClickListener(AppUpdateViewHolder appUpdateViewHolder, int i) {
        this.actionId = i;
        this.viewHolder = appUpdateViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Both branches pass the same key and position 0, so the listener tells the two choices
        // apart only by the third argument.
        switch (this.actionId) {
            case 0:
                AppUpdateViewHolder appUpdateViewHolder = this.viewHolder;
                appUpdateViewHolder.listener.onItemClick("in_app_update", 0, "remind_later");
                AnalyticsManager.Companion.getInstance(appUpdateViewHolder.itemView.getContext()).sendEvent("action_remind_later_to_update", null);
                return;
            default:
                AppUpdateViewHolder appUpdateViewHolder2 = this.viewHolder;
                appUpdateViewHolder2.listener.onItemClick("in_app_update", 0, "update_now");
                AnalyticsManager.Companion.getInstance(appUpdateViewHolder2.itemView.getContext()).sendEvent("action_update_now", null);
                return;
        }
    }
}

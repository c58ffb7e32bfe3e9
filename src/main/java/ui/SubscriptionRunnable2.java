/*
 * TWO INSTANCES OF ONE RUNNABLE SHARE STATE THROUGH THE FRAGMENT'S subscription FIELD: CASE 0
 * WRITES IT FROM THE DAO, AND THE CASE 1 INSTANCE IT POSTS READS IT.
 */
package ui;

import normeno.boitoi.R;

import logging.Logger;

// LOADS THE CATEGORY SUBSCRIPTION IN BACKGROUND (CASE 0), THEN COLOURS THE BELL BUTTON ON THE UI THREAD
public final class SubscriptionRunnable2 implements Runnable {
    public final int caseId;
    public final MoreBooksFragment owner;

    public SubscriptionRunnable2(MoreBooksFragment fragment, int caseId) {
        this.caseId = caseId;
        owner = fragment;
    }

    @Override
    public void run() {
        switch (caseId) {
            case 0: {
                owner.subscription = owner.subscriptionDao.getUserSingleSubscribedItem(owner.category.getId(), "category");
                owner.activity.runOnUiThread(new SubscriptionRunnable2(owner, 1));
                break;
            }
            default: {
                // THE FRAGMENT CAN LOSE ITS CONTEXT WHILE THE QUERY RUNS; THEN ONLY A LOG LINE IS
                // WRITTEN AND THE BUTTON IS LEFT AS IT IS.
                if (owner.getContext() != null) {
                    if (owner.subscription != null)
                        owner.bellButton.setTextColor(owner.activity.getResources().getColor(R.color.app_color_secondary_green_for_text));
                    else
                        owner.bellButton.setTextColor(owner.activity.getResources().getColor(R.color.app_color_secondary_grey_for_text));
                } else {
                    Logger.e("context is null in more books subscription get after fetching from database");
                }
            }
        }
    }
}

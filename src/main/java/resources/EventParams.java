/*
 * Copies three dimension resource ids from R into static fields of a holder class that cannot be
 * instantiated.
 */
package resources;

import normeno.boitoi.R;

/**
 * Dimension resource ids of the account image views.
 */
public final class EventParams {
    public static final int normeno_account_big_image_round_corner_radius = R.dimen.normeno_account_big_image_round_corner_radius;
    public static final int normeno_account_circle_progress_width = R.dimen.normeno_account_circle_progress_width;
    public static final int normeno_account_existing_image_radius = R.dimen.normeno_account_existing_image_radius;

    private EventParams() {
    }
}

package resources;

import normeno.boitoi.R;

/**
 * Layout ids, one int per name.
 */
public final class LayoutResourceIds {
    public static final int layout_list_emi = R.layout.layout_list_emi;
}

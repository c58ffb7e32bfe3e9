package resources;

import normeno.boitoi.R;

/**
 * View ids of a saved card row, one int per name.
 */
public final class IdResourceIds {
    public static final int et_card_cvc = R.id.et_card_cvc;
    public static final int layout_card_delete = R.id.layout_card_delete;
    public static final int layout_cvc = R.id.layout_cvc;
    public static final int layout_emi_title = R.id.layout_emi_title;
    public static final int layoutMother = R.id.layoutMother;
}

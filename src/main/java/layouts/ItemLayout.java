package layouts;

import android.view.View;

/**
 * A list row whose label sits beside an anchor view.
 */
public final class ItemLayout {

    public static final class Row {
        public static int VIEW_TYPE = 0;

        public View labelView;
        public View anchorView;
    }

    private ItemLayout() {
    }
}

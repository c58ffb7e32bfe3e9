package ui;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Lets the first two items take up {@code spanCount} spans; every other item takes one span.
 */
public class FixedSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final int spanCount;

    /**
     * The fragment argument is not stored; only spanCount affects the layout.
     */
    public FixedSpanSizeLookup(AuthorsOrPublishersFragment authorsFragment, int spanCount) {
        super();
        this.spanCount = spanCount;
    }

    @Override
    public int getSpanSize(int position) {
        switch (position) {
            case 0:
            case 1:
                // For example, with spanCount 3, positions 0 and 1 each fill a whole row and later
                // items sit three to a row.
                return spanCount;
            default:
                return 1;
        }
    }

}

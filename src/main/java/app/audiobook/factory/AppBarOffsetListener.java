/*
 * Resizes the small book image in step with the app bar's vertical scroll while the chapter list
 * is shown, and otherwise asks the activity to reset its coordinator behaviour. It reads the
 * scroll range, image sizes and size ratio from the activity and edits the image's layout params
 * in place. It keeps the last handled offset between calls so that a repeated offset is ignored.
 */
package app.audiobook.factory;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.AppBarLayout;
import com.normeno.app.audio_book.view.AudioBookActivity;

import logging.Logger;

import normeno.boitoi.R;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final AudioBookActivity activity;
    /**
     * Last positive offset handled while the list was visible; it starts at 0.
     */
    public int lastOffset;

    public AppBarOffsetListener(AudioBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOffsetChanged(@NonNull AppBarLayout appBarLayout, int offset) {
        // AppBarLayout reports offsets that are zero or negative as it collapses, so flipping the
        // sign gives the distance from fully expanded, e.g. -40 becomes 40.
        int posOffset = -1 * offset;

        // Skips a repeated offset and both end positions: fully expanded at 0 and fully collapsed
        // at scrollRange.
        if (lastOffset != posOffset && posOffset != activity.scrollRange && posOffset != 0) {

            if (activity.isChapterListVisible) {
                Logger.i("posOffset: " + posOffset + ", totalScrollRange: " + activity.scrollRange + ", height: " + activity.binding.civBookSmall.getLayoutParams().height + ", collSize: " + activity.collapsedImageSize);

                if (posOffset < activity.scrollRange && activity.binding.civBookSmall.getLayoutParams().height >= activity.collapsedImageSize) {
                    // Collapsing
                    int newReducedImageSize = (int) (activity.expandedImageSize - (posOffset * activity.imageRatio));
                    Logger.e("newReducedImageSize: " + newReducedImageSize);
                    activity.binding.civBookSmall.getLayoutParams().height = newReducedImageSize;
                    activity.binding.civBookSmall.getLayoutParams().width = newReducedImageSize;
                    activity.binding.civBookSmall.requestLayout();

                } else if (posOffset > 0 && activity.binding.civBookSmall.getLayoutParams().height <= activity.getResources().getDimensionPixelSize(R.dimen.audio_book_small_bg_expanded_size)) {
                    // Expanding
                    int newExpandedImageSize = (int) (activity.collapsedImageSize + (posOffset * activity.imageRatio));
                    Logger.e("newExpandedImageSize: " + newExpandedImageSize);

                    activity.binding.civBookSmall.getLayoutParams().height = newExpandedImageSize;
                    activity.binding.civBookSmall.getLayoutParams().width = newExpandedImageSize;
                    activity.binding.civBookSmall.requestLayout();
                }

                // Recorded only while the list is visible, so a hidden list triggers
                // resetCoordinatorBehavior again on the next distinct offset.
                lastOffset = posOffset;
            } else {
                activity.resetCoordinatorBehavior();
                Logger.w("RecyclerView Is Hidden");
            }
        }
    }
}

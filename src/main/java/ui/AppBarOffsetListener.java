/*
 * Keeps the action bar menu in step with the collapsing app bar. On each vertical offset change
 * reported by the AppBarLayout, it casts the owning fragment's activity to AppCompatActivity and
 * invalidates its options menu, so the menu is built again.
 */
package ui;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final BookCollectionDetailFragment fragment;

    public AppBarOffsetListener(BookCollectionDetailFragment bookCollectionDetailFragment) {
        this.fragment = bookCollectionDetailFragment;
    }

    @Override // com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        BookCollectionDetailFragment bookCollectionDetailFragment = this.fragment;
        if (Math.abs(i) > 200) {
            ((androidx.appcompat.app.AppCompatActivity) bookCollectionDetailFragment.activity).invalidateOptionsMenu();
        } else {
            ((androidx.appcompat.app.AppCompatActivity) bookCollectionDetailFragment.activity).invalidateOptionsMenu();
        }
    }
}

/*
 * Keeps the main activity's status bar in step with the fragment being shown. On every back-stack
 * change it first refreshes the activity's bottom margins, then checks the fragment that
 * ListHelper.getFromEnd picks from the manager's list. BookDetailFragment and
 * ProfileGeneralFragment get layout flags and a zero status bar color. Any other fragment gets its
 * flags cleared, and StatusBarKt.adjustStatusBar then restyles the bar according to the app theme.
 */
package ui;

import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.dialog.StatusBarKt;
import lists.ListHelper;

import com.normeno.app.epub.ui.AppMainActivity;
import com.normeno.app.epub.util.AppUtils;

import java.util.List;

public final class BackStackListener implements FragmentManager.OnBackStackChangedListener {
    public final AppMainActivity activity;

    public BackStackListener(AppMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBackStackChanged() {
        AppMainActivity activity = this.activity;
        activity.updateBottomMargins();
        // The size check guards the ListHelper call, so an empty fragment list goes straight to
        // the default branch.
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // these screens (their top bar fades in on scroll) draw under a transparent status bar
        if (fragments.size() > 0 && ListHelper.getFromEnd(fragments, 1) instanceof BookDetailFragment
                || fragments.size() > 0 && ListHelper.getFromEnd(fragments, 1) instanceof ProfileGeneralFragment) {
            Window window = activity.getWindow();
            // Theme 2 and a system dark mode both get 1280, and theme 1 and a light system mode
            // both get 9488; any other theme value defers to the AppUtils dark-theme check.
            if (activity.getAppTheme() == 2) {
                window.getDecorView().setSystemUiVisibility(1280);
            } else if (activity.appTheme == 1) {
                window.getDecorView().setSystemUiVisibility(9488);
            } else if (AppUtils.isDarkThemeEnabledInGivenContext(activity.getApplicationContext())) {
                window.getDecorView().setSystemUiVisibility(1280);
            } else {
                window.getDecorView().setSystemUiVisibility(9488);
            }
            // A color int of 0 has zero alpha.
            window.setStatusBarColor(0);
        } else {
            // Clearing the flags to 0 removes whatever the branch above set before the bar is
            // restyled.
            activity.getWindow().getDecorView().setSystemUiVisibility(0);
            if (activity.getAppTheme() == 2) {
                StatusBarKt.adjustStatusBar(activity);
                StatusBarKt.adjustStatusBar(activity);
            } else if (activity.getAppTheme() == 1) {
                StatusBarKt.adjustStatusBar(activity);
            } else {
                boolean darkThemeEnabled = AppUtils.isDarkThemeEnabledInGivenContext(activity.getApplicationContext());
                StatusBarKt.adjustStatusBar(activity);
                if (darkThemeEnabled) {
                    StatusBarKt.adjustStatusBar(activity);
                }
            }
        }
    }
}

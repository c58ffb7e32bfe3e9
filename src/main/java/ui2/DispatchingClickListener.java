/*
 * Routes a view click to one of six actions, chosen by which constructor overload was used. Each
 * overload stores its argument as target along with a matching kind, and onClick switches on kind
 * and casts target back to that type. The actions are: notifying a preference's connect-now
 * listener, re-dispatching a click to a list row, pressing back from a picture fragment's
 * activity, invoking a one-argument function with true, clearing or closing a search, and loading
 * more search results.
 */
package ui2;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.bookdetails.ChapterListViewHolder;
import app.bookdetails.SearchFragment;
import app.bookdetails.SearchResultHandler;
import app.dialog.BookUtils;
import app.picture.enlarge.EnlargePictureFragment;

import com.normeno.app.epub.ui.custom.ConnectNowPreference;
import com.normeno.app.epub.ui.custom.CustomSwitchPreference;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import androidx.preference.PreferenceViewHolder;

public final class DispatchingClickListener implements View.OnClickListener {
    // set by the constructor to match the type of target
    public final int kind;
    /**
     * Stored as Object; onClick relies on kind to know its real type, so the two must only be set
     * together through the constructors.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ConnectNowPreference preference = (ConnectNowPreference) target;
                Intrinsics.checkNotNullParameter(preference, "this$0");
                // The connect-now listener may be unset, in which case the click does nothing.
                ConnectNowPreference.ConnectNowListener connectNowListener = preference.getListener();
                if (connectNowListener != null) {
                    connectNowListener.onConnectNowClicked();
                }
                return;
            case 1:
                RecyclerView.ViewHolder holder = (PreferenceViewHolder) target;
                int i2 = CustomSwitchPreference.INIT_FLAG;
                Intrinsics.checkNotNullParameter(holder, "$holder");
                // Performs a click on the holder's whole item view, so the row's own click
                // handling runs.
                holder.itemView.performClick();
                return;
            case 2:
                EnlargePictureFragment fragment = (EnlargePictureFragment) target;
                EnlargePictureFragment.Companion companion = EnlargePictureFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // getActivity is null when the fragment is not attached, and then the click is
                // ignored.
                ComponentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                    return;
                }
                return;
            case 3:
                Function1 showAllChapters = (Function1) target;
                int i3 = ChapterListViewHolder.ChapterAdapter.SeeMoreViewHolder.VIEW_TYPE_SEE_MORE;
                Intrinsics.checkNotNullParameter(showAllChapters, "$showAllChapters");
                // Invokes the function with true and ignores its return value.
                showAllChapters.invoke(Boolean.TRUE);
                return;
            case 4:
                SearchFragment searchFragment = (SearchFragment) target;
                // This is a two-step behaviour. While the query has text, a click clears the
                // search view without submitting (false) and resets searchQuery. Once the query is
                // empty, a click hides the keyboard, clears focus and goes back, or does nothing
                // if the fragment has no activity.
                if (searchFragment.searchQuery.equals("")) {
                    if (searchFragment.activity != null) {
                        BookUtils.hideKeyboardFrom(searchFragment.rootView.getContext(), searchFragment.searchView);
                        searchFragment.hideKeyboardAndClearFocus();
                        searchFragment.activity.onBackPressed();
                        return;
                    }
                    return;
                }
                searchFragment.searchView.setQuery("", false);
                searchFragment.searchQuery = "";
                return;
            default:
                // Only kind 5 reaches this branch, since the constructors set nothing but 0 to 5;
                // it asks the handler's fragment to load more books.
                SearchFragment resultFragment = ((SearchResultHandler) target).fragment;
                int i4 = SearchFragment.DEFAULT_FLAG;
                resultFragment.loadMoreBooks();
                return;
        }
    }

    /**
     * kind values: 0 ConnectNowPreference, 1 PreferenceViewHolder, 2 EnlargePictureFragment, 3
     * Function1, 4 SearchFragment, 5 SearchResultHandler.
     */
    public DispatchingClickListener(EnlargePictureFragment target) {
        this.kind = 2;
        this.target = target;
    }

    public DispatchingClickListener(SearchResultHandler target) {
        this.kind = 5;
        this.target = target;
    }

    public DispatchingClickListener(SearchFragment target) {
        this.kind = 4;
        this.target = target;
    }

    public DispatchingClickListener(ConnectNowPreference target) {
        this.kind = 0;
        this.target = target;
    }

    public DispatchingClickListener(PreferenceViewHolder target) {
        this.kind = 1;
        this.target = target;
    }

    public DispatchingClickListener(Function1 target) {
        this.kind = 3;
        this.target = target;
    }
}

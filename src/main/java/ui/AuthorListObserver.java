/*
 * Updates AuthorsOrPublishersFragment from one observed list of authors or publishers, and the
 * `kind` fixed at construction picks the branch. Kind 0 appends a further page, kind 1 handles the
 * first load, and any other value handles a pull-to-refresh reload. Each branch converts the raw
 * list with ModelConverter and then writes into the fragment's shared paging state (pageCount,
 * isEndReached, authorList) and its adapter and views. A null list is handled as a failed request.
 * A converted page of fewer than 10 items sets isEndReached.
 */
package ui;

import androidx.lifecycle.Observer;

import com.normeno.app.epub.model.ui.EachAuthorOrPublisherInAuthorGridUI;

import app.bookdetails.SectionTitleHolder;

import app.converter.ModelConverter;

import java.util.List;
import java.util.Objects;

public final class AuthorListObserver implements Observer {
    /**
     * Branch selector: 0 means a scroll page, 1 means the initial load, and anything else means a
     * refresh.
     */
    public final int kind;
    public final AuthorsOrPublishersFragment owner;

    public AuthorListObserver(AuthorsOrPublishersFragment authorsOrPublishersFragment, int i) {
        this.kind = i;
        this.owner = authorsOrPublishersFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                AuthorsOrPublishersFragment authorsOrPublishersFragment = this.owner;
                List list = (List) obj;
                // The pagination spinner is hidden (8 is View.GONE) before the null check, so it
                // also disappears when the page fails.
                authorsOrPublishersFragment.paginationProgressBar.setVisibility(8);
                // On failure the reload button is shown (0 is View.VISIBLE). pageCount stays
                // unchanged, so a retry asks for the same page again.
                if (list == null) {
                    authorsOrPublishersFragment.reloadButton.setVisibility(0);
                    return;
                }
                authorsOrPublishersFragment.pageCount++;
                List<EachAuthorOrPublisherInAuthorGridUI> convertAlphabetAuthorOrPublisherList_Api2Ui = ModelConverter.convertAlphabetAuthorOrPublisherList_Api2Ui(list);
                authorsOrPublishersFragment.adapter.insertAuthorsOnScrolled(convertAlphabetAuthorOrPublisherList_Api2Ui);
                // The size is checked after conversion. For example, 7 converted items mark the
                // end of the list, while 10 leave paging open.
                if (convertAlphabetAuthorOrPublisherList_Api2Ui.size() < 10) {
                    authorsOrPublishersFragment.isEndReached = true;
                    return;
                }
                return;
            case 1:
                AuthorsOrPublishersFragment authorsOrPublishersFragment2 = this.owner;
                List list2 = (List) obj;
                int i = AuthorsOrPublishersFragment.DEFAULT_POSITION;
                // Throws NullPointerException if the observer was built without a fragment.
                Objects.requireNonNull(authorsOrPublishersFragment2);
                if (list2 == null) {
                    // Content visibility is refreshed before the failure layout is shown, so both
                    // calls run on a failed first load.
                    authorsOrPublishersFragment2.updateContentVisibility();
                    authorsOrPublishersFragment2.showResponseFailedLayout();
                    return;
                }
                List convertAlphabetAuthorOrPublisherList_Api2Ui2 = ModelConverter.convertAlphabetAuthorOrPublisherList_Api2Ui(list2);
                authorsOrPublishersFragment2.authorList = convertAlphabetAuthorOrPublisherList_Api2Ui2;
                authorsOrPublishersFragment2.adapter.setData(convertAlphabetAuthorOrPublisherList_Api2Ui2);
                authorsOrPublishersFragment2.updateContentVisibility();
                // The list is stored in authorList and handed to the adapter before this check, so
                // an empty result still replaces the adapter data.
                if (authorsOrPublishersFragment2.authorList.size() == 0) {
                    authorsOrPublishersFragment2.noAuthorsLayout.setVisibility(0);
                    // findViewHolderForLayoutPosition returns null when nothing is laid out at
                    // position 1. The resulting NullPointerException is caught, so the section
                    // title toggle is skipped while the rest of the branch still runs.
                    try {
                        ((SectionTitleHolder) authorsOrPublishersFragment2.recyclerView.findViewHolderForLayoutPosition(1)).setVisibilityOfTitle(false);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                } else {
                    authorsOrPublishersFragment2.noAuthorsLayout.setVisibility(8);
                    try {
                        ((SectionTitleHolder) authorsOrPublishersFragment2.recyclerView.findViewHolderForLayoutPosition(1)).setVisibilityOfTitle(true);
                    } catch (NullPointerException e2) {
                        e2.printStackTrace();
                    }
                }
                // pageCount goes up only on success, which matches the scroll branch.
                authorsOrPublishersFragment2.pageCount++;
                if (authorsOrPublishersFragment2.authorList.size() < 10) {
                    authorsOrPublishersFragment2.isEndReached = true;
                    return;
                }
                return;
            default:
                AuthorsOrPublishersFragment authorsOrPublishersFragment3 = this.owner;
                List list3 = (List) obj;
                int i2 = AuthorsOrPublishersFragment.DEFAULT_POSITION;
                Objects.requireNonNull(authorsOrPublishersFragment3);
                if (list3 != null) {
                    List<EachAuthorOrPublisherInAuthorGridUI> convertAlphabetAuthorOrPublisherList_Api2Ui3 = ModelConverter.convertAlphabetAuthorOrPublisherList_Api2Ui(list3);
                    // Unlike the other two branches, a successful refresh also sets
                    // isRequestInProgress.
                    authorsOrPublishersFragment3.isRequestInProgress = true;
                    authorsOrPublishersFragment3.authorList = convertAlphabetAuthorOrPublisherList_Api2Ui3;
                    authorsOrPublishersFragment3.adapter.setData(convertAlphabetAuthorOrPublisherList_Api2Ui3);
                    authorsOrPublishersFragment3.updateContentVisibility();
                    if (authorsOrPublishersFragment3.authorList.size() == 0) {
                        // Views change only when the empty layout is not already visible, so
                        // repeated empty refreshes don't toggle the title again.
                        if (authorsOrPublishersFragment3.noAuthorsLayout.getVisibility() != 0) {
                            try {
                                ((SectionTitleHolder) authorsOrPublishersFragment3.recyclerView.findViewHolderForLayoutPosition(1)).setVisibilityOfTitle(false);
                            } catch (NullPointerException e3) {
                                e3.printStackTrace();
                            }
                            authorsOrPublishersFragment3.noAuthorsLayout.setVisibility(0);
                        }
                    } else if (authorsOrPublishersFragment3.noAuthorsLayout.getVisibility() != 8) {
                        try {
                            ((SectionTitleHolder) authorsOrPublishersFragment3.recyclerView.findViewHolderForLayoutPosition(1)).setVisibilityOfTitle(true);
                        } catch (NullPointerException e4) {
                            e4.printStackTrace();
                        }
                        authorsOrPublishersFragment3.noAuthorsLayout.setVisibility(8);
                    }
                    // A successful refresh hides the reload button left over from an earlier
                    // failed scroll page.
                    if (authorsOrPublishersFragment3.reloadButton.getVisibility() == 0) {
                        authorsOrPublishersFragment3.reloadButton.setVisibility(8);
                    }
                    // The refresh resets the counter to 2 instead of incrementing it. It also
                    // clears isEndReached and the scroll listener's stored total so that scroll
                    // paging can run again. No size check is made here, so even a short refresh
                    // reopens paging.
                    authorsOrPublishersFragment3.pageCount = 2;
                    authorsOrPublishersFragment3.endlessScrollListener.resetPreviousTotal();
                    authorsOrPublishersFragment3.isEndReached = false;
                }
                // This runs for both null and non-null results, so the refresh spinner stops even
                // when the reload fails.
                authorsOrPublishersFragment3.swipeRefreshLayout.setRefreshing(false);
                return;
        }
    }
}

/*
 * Runs one step of filling an author or publisher grid on a fragment, chosen by the action code.
 * Step 0 converts store data and queues step 1 or step 2 on the UI thread, and those steps then
 * show the list or the failure layout.
 */
package ui;

import com.normeno.app.epub.model.ui.EachAuthorOrPublisherInAuthorGridUI;
import app.converter.ModelConverter;

import java.util.List;

public final class AuthorGridTask implements Runnable {
	public final int action;
	public final AuthorsOrPublishersFragment fragment;

	// action 0 loads the list in the background, 1 shows it, anything else shows the failure layout
	@Override
	public final void run() {
		switch (action) {
			case 0:
				List<EachAuthorOrPublisherInAuthorGridUI> list = ModelConverter.convertAlphabetAuthorOrPublisherList_Api2Ui(fragment.viewModel.getDataOnAuthorOrPublisherInStoreBook(fragment.featureType));
				fragment.authorList = list;
				// While a request is in progress, no follow-up is queued, but the converted list
				// is still kept on the fragment.
				if (!fragment.isRequestInProgress) {
					// A null or empty list counts as a failure and goes to step 2.
					if (list != null && list.size() != 0) {
						fragment.activity.runOnUiThread(new AuthorGridTask(fragment, 1));
					} else {
						fragment.activity.runOnUiThread(new AuthorGridTask(fragment, 2));
					}
				}
				break;

			case 1:
				fragment.adapter.setData(fragment.authorList);
				fragment.updateContentVisibility();
				break;

			default:
				fragment.showResponseFailedLayout();
				break;
		}
	}

	public AuthorGridTask(final AuthorsOrPublishersFragment fragment, final int action) {
		this.action = action;
		this.fragment = fragment;
	}
}

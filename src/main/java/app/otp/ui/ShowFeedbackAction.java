package app.otp.ui;

import com.normeno.account.activitykt.NormenoAccount2Activity;
import com.normeno.account.fragments.ContactUsFragment;
import com.normeno.account.fragments.FeedBackResponseFragment;

import core.OptionalValue;
import functions.Action;
import account.helpers.AccountUtils;
import runtime.Lambda;

/**
 * Zero-argument action that opens the feedback screen for the fragment's source.
 */
public final class ShowFeedbackAction extends Lambda implements Action {
    public final ContactUsFragment fragment;

    public ShowFeedbackAction(ContactUsFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        showFeedback();
        return OptionalValue.INSTANCE;
    }

	public final void showFeedback() {
		FeedBackResponseFragment.Companion companion = FeedBackResponseFragment.companion;
		// Casts the host activity to NormenoAccount2Activity, so the fragment must be hosted there
		// or this throws ClassCastException.
		AccountUtils.initFragment(
				((NormenoAccount2Activity) fragment.requireActivity()).getSupportFragmentManager(),
				NormenoAccount2Activity.companion.getBASE_FRAME_LAYOUT(),
				companion.getInstance(fragment.source),
				companion.getTAG()
		);
	}
}

/*
 * Kotlin no-argument function object that, when invoked, opens a FeedBackResponseFragment built
 * from the ContactUsFragment's source. The new fragment is placed through
 * AccountUtils.initFragment into the host activity's base frame layout under the companion's TAG.
 * It returns Unit.
 */
package app.otp.ui;

import com.normeno.account.activitykt.NormenoAccount2Activity;
import com.normeno.account.fragments.ContactUsFragment;
import com.normeno.account.fragments.FeedBackResponseFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import account.helpers.AccountUtils;
import kotlin.jvm.internal.Lambda;
public final class ShowFeedbackAction extends Lambda implements Function0 {
    public final ContactUsFragment fragment;

    public ShowFeedbackAction(ContactUsFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        showFeedback();
        return Unit.INSTANCE;
    }

	public final void showFeedback() {
		// The companion supplies both the new instance for the given source and the tag it is
		// registered under.
		FeedBackResponseFragment.Companion companion = FeedBackResponseFragment.companion;
		// Casts the host activity to NormenoAccount2Activity, so the fragment must be hosted there
		// or this throws ClassCastException.
		AccountUtils.initFragment(
				((NormenoAccount2Activity) fragment.requireActivity()).getSupportFragmentManager(),
				NormenoAccount2Activity.Companion.getBASE_FRAME_LAYOUT(),
				companion.getInstance(fragment.source),
				companion.getTAG()
		);
	}
}

/*
 * Kotlin no-argument function object that, when invoked, hides the ContactUsFragment's progress
 * overlay and shows a no-internet toast. It returns Unit.
 */
package app.otp.ui;

import android.view.View;

import com.normeno.account.fragments.ContactUsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import account.helpers.AccountUtils;
import app.resources.StringRes;
import kotlin.jvm.internal.Lambda;
public final class HideProgressShowNoInternetAction extends Lambda implements Function0 {
	public final ContactUsFragment fragment;

	public HideProgressShowNoInternetAction(ContactUsFragment fragment) {
		super(0);
		this.fragment = fragment;
	}

	@Override
	public Object invoke() {
		hideProgressShowNoInternet();
		return Unit.INSTANCE;
	}

	public final void hideProgressShowNoInternet() {
		fragment.binding.progressBackgroundView.setVisibility(View.GONE);
		// requireContext throws IllegalStateException if the fragment has been detached by the
		// time this runs.
		AccountUtils.showToast(fragment.requireContext(), StringRes.normeno_account_no_internet);
	}
}

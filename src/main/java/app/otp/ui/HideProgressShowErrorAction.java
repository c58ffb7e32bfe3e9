package app.otp.ui;

import android.view.View;

import com.normeno.account.fragments.ContactUsFragment;

import core.OptionalValue;
import functions.Action;
import account.helpers.AccountUtils;
import app.resources.StringRes;
import runtime.Lambda;

/**
 * Zero-argument action for a failed submission: hides progress and shows the generic error toast.
 */
public final class HideProgressShowErrorAction extends Lambda implements Action {
    public final ContactUsFragment fragment;

    public HideProgressShowErrorAction(ContactUsFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        hideProgressShowError();
        return OptionalValue.INSTANCE;
    }

	public final void hideProgressShowError() {
		fragment.binding.progressBar.setVisibility(View.GONE);
		// requireContext throws if the fragment is detached when this runs.
		AccountUtils.showToast(fragment.requireContext(), StringRes.normeno_account_sth_went_wrong);
	}
}

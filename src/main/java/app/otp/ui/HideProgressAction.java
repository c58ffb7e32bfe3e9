/*
 * Kotlin no-argument function object that hides the ContactUsFragment's progress overlay when
 * invoked and returns Unit.
 */
package app.otp.ui;

import android.view.View;

import com.normeno.account.fragments.ContactUsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
public final class HideProgressAction extends Lambda implements Function0 {
    public final ContactUsFragment fragment;

    public HideProgressAction(ContactUsFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        hideProgress();
        return Unit.INSTANCE;
    }

	public final void hideProgress() {
		// GONE also removes the view from layout, not just from sight.
		fragment.binding.progressBackgroundView.setVisibility(View.GONE);
	}
}

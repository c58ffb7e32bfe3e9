/*
 * Click listener for SignInOptionsBottomSheet actions that chooses its behaviour from the option
 * index: 0 means password sign-in, and any other value means contact us. Each branch logs a single
 * analytics event, posts a fragment result to the parent manager under REQUEST_KEY with BUNDLE_KEY
 * set to PASSWORD or LET_US_KNOW, and then dismisses the sheet. Only the contact-us branch checks
 * that the sheet is attached and catches exceptions.
 */
package app.otp.ui;

import android.os.Bundle;
import android.view.View;

import com.normeno.account.AuthManager;
import com.normeno.account.fragments.SignInOptionsBottomSheet;

import kotlin.jvm.internal.Intrinsics;
public final class SignInOptionsClickListener implements View.OnClickListener {
    /**
     * 0 selects the password option; any other value selects contact us.
     */
    public final int option;
    public final SignInOptionsBottomSheet  sheet;

    public SignInOptionsClickListener(SignInOptionsBottomSheet sheet, int i) {
        option = i;
        this.sheet = sheet;
    }

	@Override
	public final void onClick(View view) {
		switch (option) {
		case 0:

			SignInOptionsBottomSheet selectSignInOptionBottomsheet = sheet;
			SignInOptionsBottomSheet.Companion companion = SignInOptionsBottomSheet.companion;
			Intrinsics.checkNotNullParameter(selectSignInOptionBottomsheet, "this$0");
			// The password branch has no attachment check, so requireContext throws if the sheet
			// is detached.
			AuthManager
					.getInstance(selectSignInOptionBottomsheet.requireContext())
					.getSingleEventLogger()
					.invoke(
							"v2_onboard_welcome_other_options_bottomsheet_choose_password",
							"action",
							"user_taps_password"
					);


			Bundle c1Bundle = new Bundle();
			c1Bundle.putString(SignInOptionsBottomSheet.BUNDLE_KEY,
					SignInOptionsBottomSheet.PASSWORD
			);
			// The result is posted before dismiss, while the parent fragment manager is still
			// reachable.
			selectSignInOptionBottomsheet
					.getParentFragmentManager()
					.setFragmentResult(SignInOptionsBottomSheet.REQUEST_KEY,
							c1Bundle
					);
			selectSignInOptionBottomsheet.dismiss();


			return;
		default:

			SignInOptionsBottomSheet contactUsSheet = sheet;
			SignInOptionsBottomSheet.Companion contactUsCompanion = SignInOptionsBottomSheet.companion;
			Intrinsics.checkNotNullParameter(contactUsSheet, "this$0");
			// When the sheet is detached, nothing happens: no event, no result and no dismiss.
			if (contactUsSheet.getContext() != null
					&& contactUsSheet.isAdded()) {
				// Any exception from logging, posting the result or dismissing is printed and not
				// rethrown, and the steps after it are skipped. For example,
				// getParentFragmentManager throws IllegalStateException when the fragment has no
				// manager.
				try {

					// analytics event
					AuthManager.getInstance(contactUsSheet.requireContext()).getSingleEventLogger().invoke("v2_onboard_welcome_other_options_bottomsheet_choose_contact_us","action","user_taps_contact_us");


					Bundle c2Bundle = new Bundle();
					c2Bundle.putString(SignInOptionsBottomSheet.BUNDLE_KEY,
							SignInOptionsBottomSheet.LET_US_KNOW
					);
					contactUsSheet
							.getParentFragmentManager()
							.setFragmentResult(SignInOptionsBottomSheet.REQUEST_KEY, c2Bundle);

					contactUsSheet.dismiss();

				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			return;
		}
	}
}

/*
 * One click listener class serves four actions of a ConfirmBottomSheetFragment, choosing its
 * behaviour from the option index fixed at construction. Options 0 and 1 forward the click to the
 * sheet's next or change listener and then dismiss the sheet. Option 2, and any other value,
 * instead post a fragment result under REQUEST_KEY whose BUNDLE_KEY entry is NEXT or CHANGE, and
 * leave the sheet open.
 */
package app.otp.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.normeno.account.fragments.ConfirmBottomSheetFragment;

import kotlin.jvm.internal.Intrinsics;
public final class ConfirmSheetClickListener implements View.OnClickListener {
    /**
     * Option 0 calls the next listener, 1 calls the change listener, 2 posts a NEXT result, and
     * any other value posts a CHANGE result.
     */
    public final int option;
    public final ConfirmBottomSheetFragment sheet;

    public ConfirmSheetClickListener(ConfirmBottomSheetFragment sheet, int i) {
        option = i;
        this.sheet = sheet;
    }

	@Override
	public final void onClick(View view) {
		switch (option) {
		case 0:
			ConfirmBottomSheetFragment confirmBottomSheetFragment = sheet;
			ConfirmBottomSheetFragment.Companion companion = ConfirmBottomSheetFragment.Companion;
			Intrinsics.checkNotNullParameter(confirmBottomSheetFragment, "this$0");
			Intrinsics.checkNotNullParameter(view, "view");
			// The listener runs before dismiss, so it still sees the sheet attached.
			confirmBottomSheetFragment.nextClickListener.onClick(view);
			confirmBottomSheetFragment.dismiss();
			return;
		case 1:


			ConfirmBottomSheetFragment changeSheet = sheet;
			ConfirmBottomSheetFragment.Companion changeCompanion = ConfirmBottomSheetFragment.Companion;
			Intrinsics.checkNotNullParameter(changeSheet, "this$0");

			// Unlike case 0, the sheet's root view is passed on instead of the clicked view.
			// getView() is null if the fragment's view has not been created or was already
			// destroyed.
			View v = changeSheet.getView();

			changeSheet.changeClickListener.onClick(v);
			changeSheet.dismiss();

			return;
		case 2:
			Fragment fragment = sheet;
			ConfirmBottomSheetFragment.Companion nextResultCompanion = ConfirmBottomSheetFragment.Companion;
			Intrinsics.checkNotNullParameter(fragment, "this$0");
			String nextRequestKey = ConfirmBottomSheetFragment.REQUEST_KEY;
			String nextBundleKey = ConfirmBottomSheetFragment.BUNDLE_KEY;
			Bundle c3Bundle = new Bundle();
			c3Bundle.putString(nextBundleKey, ConfirmBottomSheetFragment.NEXT);
			// The result goes to the parent fragment manager, so a listener registered there for
			// REQUEST_KEY receives the bundle.
			fragment.getParentFragmentManager().setFragmentResult(nextRequestKey, c3Bundle);
			return;
		// Any option outside 0 to 2, for example 3, lands here.
		default:


			Fragment changeResultFragment = sheet;
			ConfirmBottomSheetFragment.Companion changeResultCompanion = ConfirmBottomSheetFragment.Companion;
			Intrinsics.checkNotNullParameter(changeResultFragment, "this$0");
			String changeRequestKey = ConfirmBottomSheetFragment.REQUEST_KEY;
			String changeBundleKey = ConfirmBottomSheetFragment.BUNDLE_KEY;
			Bundle cBundle = new Bundle();
			cBundle.putString(changeBundleKey, ConfirmBottomSheetFragment.CHANGE);
			changeResultFragment.getParentFragmentManager().setFragmentResult(changeRequestKey, cBundle);
			return;
		}
	}
}

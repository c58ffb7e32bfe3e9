/*
 * Dispatches clicks on the edit profile screen by clickType. Type 0 opens a bottom sheet offering
 * gallery or camera. Type 1 forwards a back press to the host activity. Any other value enables
 * the name field, focuses it and asks for the soft keyboard.
 */
package ui;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Objects;

import androidx.core.content.ContextCompat;
import normeno.boitoi.R;

public final class OptionClickListener implements View.OnClickListener {
    public final int clickType;
    public final EditProfileFragment fragment;

    public OptionClickListener(EditProfileFragment fragment, int clickType) {
        this.clickType = clickType;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.clickType;
        if (i == 0) {
            EditProfileFragment editProfileFragment = this.fragment;
            int defaultIndex = EditProfileFragment.DEFAULT_INDEX;
            Objects.requireNonNull(editProfileFragment);
            // The sheet takes the fragment's activity as its context, so the fragment must be
            // attached; requireNonNull then throws if the dialog has no window.
            BottomSheetDialog dialog = new BottomSheetDialog((Context) editProfileFragment.getActivity(), R.style.AccountKitTheme_Default);
            dialog.setContentView(R.layout.normeno_account_options_image_upload);
            Window window = dialog.getWindow();
            Objects.requireNonNull(window);
            window.setBackgroundDrawable(ContextCompat.getDrawable(editProfileFragment.getContext(), R.drawable.normeno_account_semi_tarnsparent_background));
            // Both views come from the layout set above, which must contain tvGallery and
            // tvCamera. Each view gets an ImagePickerOptionListener holding this dialog, with 0
            // for gallery and 1 for camera.
            TextView textView = (TextView) dialog.findViewById(R.id.tvGallery);
            TextView textView2 = (TextView) dialog.findViewById(R.id.tvCamera);
            textView.setOnClickListener(new ImagePickerOptionListener(editProfileFragment, dialog, 0));
            textView2.setOnClickListener(new ImagePickerOptionListener(editProfileFragment, dialog, 1));
            dialog.show();
        } else if (i == 1) {
            int defaultIndex = EditProfileFragment.DEFAULT_INDEX;
            this.fragment.getActivity().onBackPressed();
        } else {
            editFunctionsHandler(view);
        }
    }

    private void editFunctionsHandler(View view) {
        EditProfileFragment editProfileFragment = this.fragment;
        editProfileFragment.nameEditText.setEnabled(true);
        // The field is focused before the keyboard request so the input method targets it. The
        // flag 1 is InputMethodManager.SHOW_IMPLICIT, meaning the request is not marked as an
        // explicit user action.
        this.fragment.nameEditText.requestFocus();
        ((InputMethodManager) this.fragment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(this.fragment.nameEditText, 1);
    }
}

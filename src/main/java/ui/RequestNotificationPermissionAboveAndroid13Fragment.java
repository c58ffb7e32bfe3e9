package ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.normeno.app.epub.ui.AppMainActivity;

import app.binding.NotificationPermissionBinding;

/**
 * Tells the reader what notifications bring before Android 13+ asks for the permission. Turning
 * them on asks for POST_NOTIFICATIONS; maybe later and the cross only close the sheet.
 */
public final class RequestNotificationPermissionAboveAndroid13Fragment extends BottomSheetDialogFragment implements View.OnClickListener {
    private NotificationPermissionBinding binding;

    public static RequestNotificationPermissionAboveAndroid13Fragment newInstance() {
        return new RequestNotificationPermissionAboveAndroid13Fragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = NotificationPermissionBinding.inflate(inflater, container, false);
        binding.btnTurnOnNotification.setOnClickListener(this);
        binding.btnMaybeLater.setOnClickListener(this);
        binding.ivCross.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onClick(View v) {
        if (v == binding.btnTurnOnNotification) {
            ((AppMainActivity) requireActivity()).getNotificationPermissionIfNeeded();
        }
        dismiss();
    }
}

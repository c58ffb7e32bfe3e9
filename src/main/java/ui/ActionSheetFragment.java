/*
 * Bottom sheet that shows the notification-permission layout and sends its three buttons to one
 * click listener class. onCreateDialog attaches the shared SheetShowListener.INSTANCE as the show
 * listener. onCreateView inflates the binding and stores it in the binding field, and
 * onViewCreated reads that field to wire the buttons, so the framework's order of create-view
 * before view-created is required. Instances come from the static newInstance, which delegates to
 * the nested Companion.
 */
package ui;

import app.binding.NotificationPermissionBinding;
import dialogs.SheetShowListener;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ActionSheetFragment extends BottomSheetMenu {
    public NotificationPermissionBinding binding;
    public static final Companion factory = new Companion(null);

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast assumes the parent BottomSheetMenu builds a BottomSheetDialog; any other Dialog
        // type would throw ClassCastException here.
        Dialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(SheetShowListener.INSTANCE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false because the framework adds the returned root to the container
        // itself.
        NotificationPermissionBinding inflate = NotificationPermissionBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(\n            inf…          false\n        )");
        this.binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        ConstraintLayout root = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        NotificationPermissionBinding binding = this.binding;
        // If onCreateView has not stored a binding yet, this throws
        // UninitializedPropertyAccessException instead of continuing with null.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        Context mContext = binding.getRoot().getContext();
        Intrinsics.checkNotNullExpressionValue(mContext, "binding.root.context");
        if (mContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            mContext = null;
        }
        new AppPreferences(mContext);
        NotificationPermissionBinding notificationPermissionBinding = this.binding;
        if (notificationPermissionBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            notificationPermissionBinding = null;
        }
        // The second argument tells the shared listener class which button fired: 0 for the close
        // icon, 1 for maybe-later and 2 for turn-on.
        notificationPermissionBinding.ivCross.setOnClickListener(new ActionClickListener2(this, 0));
        notificationPermissionBinding.btnMaybeLater.setOnClickListener(new ActionClickListener2(this, 1));
        notificationPermissionBinding.btnTurnOnNotification.setOnClickListener(new ActionClickListener2(this, 2));
    }

    /**
     * Returns a fresh fragment with no arguments bundle set.
     */
    public static final ActionSheetFragment newInstance() {
        return factory.newInstance();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public final ActionSheetFragment newInstance() {
            return new ActionSheetFragment();
        }
    }
}

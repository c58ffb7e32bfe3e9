/*
 * Bottom sheet that warns about the text-to-speech feature. onCreateDialog keeps the
 * BottomSheetDialog and attaches a DialogShowListener, and onCreateView inflates the binding. The
 * fragment lifecycle calls onViewCreated after onCreateView, so binding is already set when it
 * logs a screen-view event. It then wires the cross, positive and negative buttons to
 * DialogClickListener3 with actions 0, 1 and 2.
 */
package ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.analytics.AnalyticsManager;
import app.binding.TtsWarningDialogBinding;

public final class TtsFeatureWarningDialog extends BottomSheetMenu {

    public BottomSheetDialog bottomSheetDialog;
    public Context context;
    public TtsWarningDialogBinding binding;
    /**
     * Starts at 1; nothing in this class changes it.
     */
    public int mode = 1;

    public static final int ZERO_INDEX;

    static {
        ZERO_INDEX = 0;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The cast expects the parent to create a BottomSheetDialog; any other Dialog type would
        // throw ClassCastException.
        bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        bottomSheetDialog.setOnShowListener(new DialogShowListener(this));

        return bottomSheetDialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = TtsWarningDialogBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        AnalyticsManager.Companion.getInstance(getContext())
                .sendEvent("tts_feature_warning_view_screen", null);

        context = binding.getRoot().getContext();

        binding.crossImage.setOnClickListener(new DialogClickListener3(this, 0));
        binding.positiveButton.setOnClickListener(new DialogClickListener3(this, 1));
        binding.negativeButton.setOnClickListener(new DialogClickListener3(this, 2));
    }

}

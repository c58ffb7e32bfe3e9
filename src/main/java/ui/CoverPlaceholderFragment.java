/*
 * Shows a warning view built from SupportedFormatWarningBinding and wires its clicks. onCreateView
 * stores the binding in a field that onViewCreated reads, so view creation must come first. The
 * back icon and the continue view share ResultClickListener, told apart by modes 0 and 1.
 */
package ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.binding.SupportedFormatWarningBinding;
import app.camera.ui.NavigationClickListener;

import kotlin.jvm.internal.Intrinsics;

public final class CoverPlaceholderFragment extends Fragment {

    public static final int DEFAULT_INT = 0;

    /**
     * Null until onCreateView runs; onViewCreated dereferences it without a check.
     */
    public SupportedFormatWarningBinding binding;

    @Override
    public @Nullable
    View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        binding = SupportedFormatWarningBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, container, false)");
        ConstraintLayout view = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "binding.root");
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // Setting a click listener also makes the root clickable, so taps on empty areas are
        // handled here and do not reach views behind this fragment.
        binding.getRoot().setOnClickListener(NavigationClickListener.RESOURCE_ID);
        binding.backIcon.setOnClickListener(new ResultClickListener(this, 0));
        binding.viewContinue.setOnClickListener(new ResultClickListener(this, 1));
    }
}

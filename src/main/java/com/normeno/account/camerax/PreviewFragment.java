package com.normeno.account.camerax;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.normeno.account.EditProfileActivity;
import com.normeno.account.UpdateProfileActivity;

import app.camera.ui.NavigationClickListener;
import app.camera.ui.PreviewClickListener;
import app.databinding.PhotoPreviewBinding;

/**
 * Shows the photo just taken. "OK" sets the fragment result under RESULT_KEY and leaves the
 * camera; "retry" goes back to the camera.
 */
public class PreviewFragment extends Fragment {
    public static final String TAG = "PreviewFragment";
    public static final String RESULT_KEY = TAG + "_REQUEST_KEY";

    public static final Companion Companion = new Companion();
    public static final Companion companion = Companion;

    public PhotoPreviewBinding binding;

    public static final class Companion {
        public PreviewFragment getInstance() {
            return new PreviewFragment();
        }

        public String getTAG() {
            return TAG;
        }

        public String getREQUEST_KEY() {
            return RESULT_KEY;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = PhotoPreviewBinding.inflate(inflater, container, false);
        binding.getRoot().setOnClickListener(NavigationClickListener.PREVIEW_FRAGMENT);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bitmap captured = null;
        FragmentActivity activity = requireActivity();
        if (activity instanceof EditProfileActivity) {
            captured = ((EditProfileActivity) activity).cachedBitmap;
        } else if (activity instanceof UpdateProfileActivity) {
            captured = ((UpdateProfileActivity) activity).croppedBitmap;
        }
        if (captured != null) {
            binding.imagePreview.setImageBitmap(captured);
        }
        binding.previewIcon.setOnClickListener(new PreviewClickListener(this, 0));
        binding.retryButton.setOnClickListener(new PreviewClickListener(this, 1));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}

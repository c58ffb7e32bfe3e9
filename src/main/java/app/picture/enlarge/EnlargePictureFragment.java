/*
 * Shows a bitmap in a zoomable TouchImageView. Companion.getInstance packs the bitmap and a
 * boolean into the fragment arguments. onCreateView inflates the binding and sets a click listener
 * on the root. onViewCreated reads the bitmap back, attaches a PictureScaleListener and a
 * ScaleGestureDetector, shows the image, caps the view size on wide displays and wires the close
 * icon. The binding is usable only between onCreateView and onDestroyView.
 */
package app.picture.enlarge;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.binding.FragmentEnlargePicBinding;

import bitmap.NumberLocalizer;

import com.dalralia.reader.utils.TouchImageView;

import ui2.DispatchingClickListener;

import logging.Logger;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.camera.ui.NavigationClickListener;

public final class EnlargePictureFragment extends Fragment {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    public static final String TAG = "EnlargePictureFragment";
    /**
     * Non-null only while the fragment's view exists: it is set in onCreateView and cleared in
     * onDestroyView.
     */
    public FragmentEnlargePicBinding binding;
    public Bitmap image;
    public ScaleGestureDetector scaleDetector;
    public View view;
    public PictureScaleListener zoomListener;

    public EnlargePictureFragment() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the destroyed view hierarchy be garbage-collected even if the
        // fragment instance lives on, for example in the back stack.
        this.binding = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this.binding = FragmentEnlargePicBinding.inflate(inflater, container, false);
        FragmentEnlargePicBinding fragmentEnlargePicBinding = this.binding;
        Intrinsics.checkNotNull(fragmentEnlargePicBinding);
        View root = fragmentEnlargePicBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "this.binding.root");
        this.view = root;
        View rootView = this.view;
        if (rootView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentRootView");
        }
        rootView.setOnClickListener(NavigationClickListener.STORY_PICKER);
        View returnedView = this.view;
        if (returnedView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentRootView");
        }
        return returnedView;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The key must match what getInstance stored; with no arguments, image stays null and
            // the view is handed a null bitmap.
            this.image = (Bitmap) arguments.getParcelable("IMAGE_SOURCE");
            arguments.getBoolean("OFFLINE_NETWORK_POLICY", false);
        }
        FragmentEnlargePicBinding viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        TouchImageView touchImageView = viewBinding.zoomView;
        Intrinsics.checkNotNullExpressionValue(touchImageView, "this.binding.zoomView");
        this.zoomListener = new PictureScaleListener(touchImageView);
        // The detector needs a live context, so the image setup runs only while the fragment is
        // attached.
        if (getContext() != null && isAdded()) {
            PictureScaleListener pictureScaleListener = this.zoomListener;
            if (pictureScaleListener != null) {
                Context context = requireContext();
                this.scaleDetector = new ScaleGestureDetector(context, pictureScaleListener);
                FragmentEnlargePicBinding imageBinding = this.binding;
                Intrinsics.checkNotNull(imageBinding);
                TouchImageView imageView = imageBinding.zoomView;
                imageView.removePrivateTouchListener();
                imageView.setImageBitmap(this.image);
                imageView.addPrivateTouchListener();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                Context displayContext = requireContext();
                Intrinsics.checkNotNullExpressionValue(displayContext, "requireContext()");
                android.view.WindowManager windowManager = NumberLocalizer.getWindowManager(displayContext);
                windowManager.getDefaultDisplay().getMetrics(displayMetrics);
                // For example, a display 1440 px wide takes the branch below and gets a 1080 by
                // 1080 view, while one 1080 px wide or less keeps the layout's own size.
                int widthPixels = displayMetrics.widthPixels;
                Logger.tag(TAG).e("currentWidth = " + widthPixels);
                // Cap the zoom view at 1080x1080 on wide screens
                if (widthPixels > 1080) {
                    FragmentEnlargePicBinding sizeBinding = this.binding;
                    Intrinsics.checkNotNull(sizeBinding);
                    // The existing params object is edited in place and then set again, so the
                    // view requests a new layout with the new size.
                    ViewGroup.LayoutParams layoutParams = sizeBinding.zoomView.getLayoutParams();
                    layoutParams.width = 1080;
                    layoutParams.height = 1080;
                    FragmentEnlargePicBinding resizedBinding = this.binding;
                    Intrinsics.checkNotNull(resizedBinding);
                    resizedBinding.zoomView.setLayoutParams(layoutParams);
                }
                FragmentEnlargePicBinding closeBinding = this.binding;
                Intrinsics.checkNotNull(closeBinding);
                closeBinding.ivCross.setOnClickListener(new DispatchingClickListener(this));
            }
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Use this factory rather than the bare constructor, because onViewCreated reads the image
         * only from these arguments.
         */
        public final EnlargePictureFragment getInstance(Bitmap bitmap, boolean offlineNetworkPolicy) {
            Intrinsics.checkNotNullParameter(bitmap, "bitmap");
            EnlargePictureFragment fragment = new EnlargePictureFragment();
            Bundle args = new Bundle();
            args.putParcelable("IMAGE_SOURCE", bitmap);
            args.putBoolean("OFFLINE_NETWORK_POLICY", offlineNetworkPolicy);
            fragment.setArguments(args);
            return fragment;
        }

        public final String getTAG() {
            return EnlargePictureFragment.TAG;
        }
    }
}

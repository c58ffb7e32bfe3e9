/*
 * Handles a still capture from CameraX. The captured image goes to AppUtils.simpleTask, bound to
 * the fragment's view lifecycle, with CaptureImageTask doing the JPEG conversion and
 * CaptureResultHandler receiving its result. The conversion task closes the ImageProxy on every
 * path. The handler checks for a null result and for size before passing the bytes and a width and
 * height to the fragment's controller. Both inner classes hold the same fragment.
 */
package app.camera.ui;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.lifecycle.Lifecycle;

import com.normeno.account.Interfaces.Controller;
import com.normeno.account.camerax.CameraFragment;
import com.normeno.account.camerax.cameragadgets.ImageConverter;

import account.helpers.AppUtils;
import app.resources.StringRes;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.CameraSelector;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import java.io.IOException;

public final class CaptureCallback extends ImageCapture.OnImageCapturedCallback {
    public final CameraFragment fragment;

    public CaptureCallback(CameraFragment cameraFragment) {
        this.fragment = cameraFragment;
    }

    @Override
    public void onCaptureSuccess(ImageProxy image) {
        Intrinsics.checkNotNullParameter(image, "image");
        AppUtils appUtils = AppUtils.INSTANCE;
        Lifecycle lifecycle = this.fragment.getViewLifecycleOwner().getLifecycle();
        Intrinsics.checkNotNullExpressionValue(lifecycle, "this@CameraFragment.viewLifecycleOwner.lifecycle");
        // getViewLifecycleOwner throws if the fragment has no view at this point, so a capture
        // that arrives after the view is gone fails here.
        appUtils.simpleTask(lifecycle, new CaptureImageTask(image, this.fragment), new CaptureResultHandler(this.fragment));
    }

    public static final class CaptureResultHandler extends Lambda implements Function1 {
        public final CameraFragment fragment;

        public CaptureResultHandler(CameraFragment cameraFragment) {
            super(1);
            this.fragment = cameraFragment;
        }

        @Override // kotlin.jvm.functions.Function1
        public Object invoke(Object jpegImage) {
            invoke((ImageConverter.JpegImage) jpegImage);
            return Unit.INSTANCE;
        }

        /**
         * A null image means conversion failed and is reported as a camera error. Otherwise, data
         * up to 8388608 bytes goes to the controller, and larger data opens a size-exceeded dialog
         * instead.
         */
        public final void invoke(ImageConverter.JpegImage jpegImage) {
            if (jpegImage != null) {
                Log.e(CameraFragment.companion.getTAG(), new StringBuilder("cameraXCapturedImageSize: ").append(jpegImage.getData().length).toString());
                // 8 MiB upper limit
                if (jpegImage.getData().length <= 8388608) {
                    DisplayMetrics displayMetrics = this.fragment.displayMetrics;
                    // The width and height passed on are the screen's pixel size whenever
                    // displayMetrics is set, and the JPEG's own size only when it is null. For
                    // example, a 1080x2400 screen reports 1080 and 2400 whatever the image size.
                    int width = displayMetrics == null ? jpegImage.getWidth() : displayMetrics.widthPixels;
                    DisplayMetrics displayMetrics2 = this.fragment.displayMetrics;
                    int height = displayMetrics2 == null ? jpegImage.getHeight() : displayMetrics2.heightPixels;
                    Controller controller = this.fragment.getController();
                    // The controller must be set; a null controller throws here rather than being
                    // skipped.
                    Intrinsics.checkNotNull(controller);
                    controller.onImageCaptured(jpegImage.getData(), width, height);
                    return;
                }
                Context requireContext = this.fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                String string = this.fragment.requireContext().getString(StringRes.normeno_account_file_size_too_large);
                Intrinsics.checkNotNullExpressionValue(string, "requireContext().getStri…ount_file_size_too_large)");
                AppUtils.showFileSizeExceededDialog(requireContext, string);
                return;
            }
            Controller controller2 = this.fragment.getController();
            Intrinsics.checkNotNull(controller2);
            controller2.onCameraError();
        }
    }

    public static final class CaptureImageTask extends Lambda<ImageConverter.JpegImage> implements Function0<ImageConverter.JpegImage> {
        public final ImageProxy image;
        public final CameraFragment fragment;

        public CaptureImageTask(ImageProxy capturedImage, CameraFragment cameraFragment) {
            super(0);
            this.image = capturedImage;
            this.fragment = cameraFragment;
        }

        @Override
        public final ImageConverter.JpegImage invoke() {
            try {
                ImageConverter converter = ImageConverter.INSTANCE;
                ImageProxy capturedImage = this.image;
                // The rotation comes from the image info, and the last argument is true only when
                // lensSelector equals the default front-camera selector.
                return converter.toJpeg(capturedImage, capturedImage.getImageInfo().getRotationDegrees(), Intrinsics.areEqual(this.fragment.lensSelector, CameraSelector.DEFAULT_FRONT_CAMERA));
            } catch (IOException unused) {
                return null;
            } finally {
                // Closing in finally releases the image on success, on IOException and on any
                // other exception, since CameraX keeps the buffer until close is called.
                this.image.close();
            }
        }
    }
}

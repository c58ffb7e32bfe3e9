// Stand-in for CameraX's androidx.camera.lifecycle.ProcessCameraProvider (CameraX is not served on
// Maven Central). The host has no camera device: no lens is available and binding fails.
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.CameraProvider;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public final class ProcessCameraProvider implements CameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return new DoneFuture<>(INSTANCE);
    }

    @Override
    public boolean hasCamera(CameraSelector cameraSelector) {
        // Always false; the library answers from the cameras it finds on the device.
        return false;
    }

    /**
     * Throws on every call and returns no camera, whereas the library binds the use cases and
     * returns the Camera.
     */
    public void bindToLifecycle(LifecycleOwner lifecycleOwner, CameraSelector cameraSelector, UseCase... useCases) {
        throw new IllegalArgumentException("No available camera can be found");
    }

    public void unbindAll() {
    }

    /**
     * A future that is complete from the start.
     */
    public static final class DoneFuture<V> implements ListenableFuture<V> {
        private final V value;

        public DoneFuture(V value) {
            this.value = value;
        }

        @Override
        public void addListener(Runnable listener, Executor executor) {
            executor.execute(listener);
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            return false;
        }

        @Override
        public boolean isCancelled() {
            return false;
        }

        @Override
        public boolean isDone() {
            return true;
        }

        @Override
        public V get() {
            return value;
        }

        @Override
        public V get(long timeout, TimeUnit unit) {
            return value;
        }
    }
}

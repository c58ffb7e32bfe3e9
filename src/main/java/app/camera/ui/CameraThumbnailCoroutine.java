package app.camera.ui;

import com.normeno.account.camerax.CameraFragment;

import continuation.SuspendContinuation;
import core.OptionalValue;
import core.ResultChecks;
import coroutines.AbstractCoroutineCallback;
import coroutines.DebugInfo;
import functions.ClickCallback;
import scope.TaskScope;
import suspension.SuspendIntrinsics;

@DebugInfo(c = "com.normeno.account.camerax.CameraFragment$onPermissionGranted$1$1$1", f = "CameraFragment.kt", l = {}, m = "invokeSuspend")
public final class CameraThumbnailCoroutine extends AbstractCoroutineCallback implements ClickCallback<TaskScope, SuspendContinuation<? super OptionalValue>, Object> {
    public final CameraFragment fragment;

    public CameraThumbnailCoroutine(CameraFragment cameraFragment, SuspendContinuation<? super CameraThumbnailCoroutine> continuation) {
        super(2, (SuspendContinuation) continuation);
        this.fragment = cameraFragment;
    }

    @Override // functions.ClickCallback
    public final Object invoke(TaskScope scope, SuspendContinuation<? super OptionalValue> continuation) {
        // Each invocation builds a fresh instance through create, so one run's state is not shared
        // with another.
        return ((CameraThumbnailCoroutine) (Object) create(scope, continuation)).invokeSuspend(OptionalValue.INSTANCE);
    }

    @Override // coroutines.AbstractCoroutineCallback
    public final SuspendContinuation<OptionalValue> create(Object obj, SuspendContinuation<?> continuation) {
        return (SuspendContinuation<OptionalValue>) (SuspendContinuation) new CameraThumbnailCoroutine(this.fragment, (SuspendContinuation) continuation);
    }

    @Override // coroutines.AbstractCoroutineCallback
    public final Object invokeSuspend(Object obj) {
        // The return value is discarded; the body never suspends.
        SuspendIntrinsics.getCOROUTINE_SUSPENDED();
        // Rethrows a failure passed in as the resume value before any work is done.
        ResultChecks.throwOnFailure(obj);
        CameraFragment._access$setLastPictureThumbnail(this.fragment);
        return OptionalValue.INSTANCE;
    }
}

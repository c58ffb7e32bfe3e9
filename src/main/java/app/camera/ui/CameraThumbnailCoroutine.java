/*
 * Coroutine body that asks the camera fragment to refresh its last-picture thumbnail and then
 * finishes. invoke builds a fresh instance through create and runs its single step at once. There
 * is no suspension point, so invokeSuspend completes in one pass and returns Unit.
 */
package app.camera.ui;

import com.normeno.account.camerax.CameraFragment;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
@DebugMetadata(c = "com.normeno.account.camerax.CameraFragment$onPermissionGranted$1$1$1", f = "CameraFragment.kt", l = {}, m = "invokeSuspend")
public final class CameraThumbnailCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final CameraFragment fragment;

    public CameraThumbnailCoroutine(CameraFragment cameraFragment, Continuation<? super CameraThumbnailCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = cameraFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // Each call gets a new instance from create, so no state from this object carries over
        // between runs.
        return ((CameraThumbnailCoroutine) (Object) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new CameraThumbnailCoroutine(this.fragment, (Continuation) continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        // The suspended marker is fetched but not compared, because the body never suspends.
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows any failure passed in as the resume value before any work is done.
        ResultKt.throwOnFailure(obj);
        CameraFragment._access$setLastPictureThumbnail(this.fragment);
        return Unit.INSTANCE;
    }
}

/*
 * Coroutine body that reports the outcome of a photo compression to the listener of the
 * FileUploadTask it holds. If the task is marked failed, the listener's onFailure is called;
 * otherwise onSuccess receives the compressed file. With no listener set, nothing happens. create
 * builds a fresh instance bound to the same task for each launch, and invoke runs it straight
 * through, with no suspension point.
 */
package account.helpers;

import kotlinx.coroutines.CoroutineScope;
import java.io.File;

import upload.FileUploadTask;
import upload.FileUploadTask.UploadListener;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;
@DebugMetadata(c = "com.normeno.account.utilities.CompressPhotoKt$afterCompression$2", f = "CompressPhotoKt.kt", l = {}, m = "invokeSuspend")
public final class AfterCompressionCallback extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final FileUploadTask compressor;

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new AfterCompressionCallback(compressor, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((AfterCompressionCallback) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows an exception passed in as a failed result before any callback runs.
        ResultKt.throwOnFailure(obj);

        if (compressor.callback != null) {
            if (compressor.failed) {
                UploadListener callback = compressor.callback;
                Intrinsics.checkNotNull(callback);
                ((UploadListener) callback).onFailure();
            } else {
                UploadListener callback = compressor.callback;
                Intrinsics.checkNotNull(callback);
                // compressedFile is passed on as read, with no null check at this point.
                File compressedFile = compressor.compressedFile;
                ((UploadListener) callback).onSuccess(compressedFile);
            }
        }
        return Unit.INSTANCE;
    }

    public AfterCompressionCallback(FileUploadTask photoCompressor, Continuation<? super AfterCompressionCallback> continuation) {
        super(2, (Continuation) continuation);
        this.compressor = photoCompressor;
    }
}

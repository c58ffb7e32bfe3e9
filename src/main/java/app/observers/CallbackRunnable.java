/*
 * Packs many different deferred calls into one Runnable, so a caller can hand any of them to an
 * executor, a thread or a future listener and have it run later. Each constructor sets a kind code
 * and stores up to three arguments. run() switches on that code, casts the stored arguments back
 * to the types that constructor took, and makes the matching call. The calls range from listener
 * registration and media, login and HTTP callback delivery to camera start-up, billing flows and
 * analytics. All four fields are final, so an instance's kind and arguments never change after
 * construction.
 */
package app.observers;

import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraCaptureSession;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Size;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.camera.extensions.ExtensionsManager;
import androidx.camera.view.PreviewView;
import androidx.emoji2.text.EmojiCompatInitializer;

import app.analytics.AnalyticsManager;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCapture.OnImageCapturedCallback;
import androidx.camera.core.Preview;

import cameraimpl.ListenerRegistry;
import cameraimpl.LiveDataHolder;
import cameraimpl.LiveDataHolder.Observer;
import cameraimpl.ResultListener;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.facebook.bolts.CancellationToken;
import com.facebook.bolts.Task;
import com.facebook.bolts.TaskCompletionSource;
import com.facebook.login.CustomTabLoginMethodHandler;
import com.facebook.login.LoginClient;
import com.facebook.login.NativeAppLoginMethodHandler;
import com.normeno.account.camerax.CameraFragment;
import com.normeno.app.epub.model.api.download.DownloadTask;
import com.normeno.app.epub.ui.AppMainActivity;

import app.util.callbacks.SurfaceCallbackHelper;

import com.google.common.util.concurrent.ListenableFuture;

import com.google.android.gms.common.util.BiConsumer;

import androidx.core.content.ContextCompat;

import app.converter.ModelConverter;

import decoder.DecoderReuseEvaluation;

import app.background.DeferredTaskRunnable;
import handlers.IntentHandler;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;

import mediasource.MediaLoadData;

import messages.Message;
import messages.Target;

import retrofit2.Callback;

import notifications.MessageDispatcher.Notifier;

import org.readium.sdk.android.launcher.WebViewActivity;

import app.model.PurchaseRecord;

import retrofit2.f_2$b_2$a;
import retrofit2.Response;

import normeno.boitoi.R;

import kotlin.jvm.internal.Intrinsics;

import app.session.UserSessionManager;


import ui.ActivityStateObserver;
import ui.BookDetailFragment;
import ui.ToastHelper;

/** Runnable that performs one of several deferred callbacks, chosen by {@code kind}. */
public final class CallbackRunnable implements Runnable {
    // Selects which callback run() performs.
    public final int kind;
    /**
     * First stored argument, usually the object acted on. run() casts it to whatever type the
     * kind's constructor accepted, so kind and argument types must stay paired.
     */
    public final Object receiver;
    /**
     * Second stored argument, cast per kind in run(); some kinds allow it to be null.
     */
    public final Object first;
    /**
     * Third stored argument, cast per kind in run().
     */
    public final Object second;

    /**
     * Dispatches on kind. Any value without its own case, including 25, falls to the default
     * branch, which treats the arguments as an HTTP callback adapter, a callback and a response. A
     * new kind therefore needs a case of its own, or its casts fail there.
     */
    @Override
    public final void run() {
        // The fields are copied into locals; in kind 16, i is later reused to hold the display
        // rotation.
        int i = this.kind;
        Object obj = this.receiver;
        Object obj2 = this.first;
        Object obj3 = this.second;
        switch (i) {
            case 0:
                ListenerRegistry listenerRegistry = (ListenerRegistry) obj;
                Executor executor = (Executor) obj2;
                ResultListener resultListener = (ResultListener) obj3;
                // The listener is added to the list and mapped to its executor in one step,
                // keeping both collections matched by the listener as key.
                ListenerRegistry.Entries entries = listenerRegistry.entries;
                entries.listeners.add(resultListener);
                entries.executors.put(resultListener, executor);
                return;
            case 1:
                SurfaceCallbackHelper.onSurfacePrepared(((androidx.camera.camera2.internal.compat.a_2.c_2) obj).a, (CameraCaptureSession) obj2, (Surface) obj3);
                return;
            case 2:
                ((ImageCapture) obj).takePicture((Executor) obj2, (OnImageCapturedCallback) obj3);
                return;
            case 3:
                LiveDataHolder liveDataHolder = (LiveDataHolder) obj;
                Observer observer = (Observer) obj2;
                Observer observer2 = (Observer) obj3;
                // A null previous observer means there is nothing to detach; otherwise the old one
                // is removed before the new one is registered, so the two are never both attached.
                if (observer != null) {
                    liveDataHolder.liveData.removeObserver(observer);
                }
                liveDataHolder.liveData.observeForever(observer2);
                return;
            case 4:
                EmojiCompatInitializer.b_2 loader = (EmojiCompatInitializer.b_2) obj;
                androidx.emoji2.text.d_2.h_2 loaderCallback = (androidx.emoji2.text.d_2.h_2) obj2;
                ThreadPoolExecutor loadingExecutor = (ThreadPoolExecutor) obj3;
                try {
                    androidx.emoji2.text.i_2 config = androidx.emoji2.text.c_2.create(loader.a);
                    // A missing config is turned into an exception so it takes the same failure
                    // path as a load error: the callback's onFailed runs and the loading executor
                    // is shut down. On success the executor is left running and passed to the
                    // loader wrapper.
                    if (config == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    config.setLoadingExecutor(loadingExecutor);
                    config.getMetadataRepoLoader().load(new androidx.emoji2.text.e_2(loader, loaderCallback, loadingExecutor));
                } catch (Throwable th) {
                    loaderCallback.onFailed(th);
                    loadingExecutor.shutdown();
                }
                return;
            case 5:
                ((androidx.room.g_2) obj).q.onQuery((String) obj2, (List) obj3);
                return;
            case 6:
                Task.Companion.f((CancellationToken) obj, (TaskCompletionSource) obj2, (Callable) obj3);
                return;
            case 7:
                CustomTabLoginMethodHandler.a((CustomTabLoginMethodHandler) obj, (LoginClient.Request) obj2, (Bundle) obj3);
                return;
            case 8:
                NativeAppLoginMethodHandler.a((NativeAppLoginMethodHandler) obj, (LoginClient.Request) obj2, (Bundle) obj3);
                return;
            case 9:
                com.google.android.exoplayer2.p_2 playerImpl = (com.google.android.exoplayer2.p_2) obj;
                // The list is built at run time, so items added to the builder before this runs
                // are included.
                playerImpl.c.updateMediaPeriodQueueInfo(((com.google.common.collect.ImmutableList.Builder) obj2).build(), (com.google.android.exoplayer2.source.k_2.a_2) obj3);
                return;
            case 10:
                com.google.android.exoplayer2.audio.b_2.a_2 eventDispatcherHolder = (com.google.android.exoplayer2.audio.b_2.a_2) obj;
                // The listener held by the dispatcher is passed through castNonNull before the
                // format and decoder reuse evaluation are forwarded unchanged.
                com.google.android.exoplayer2.util.d_2.castNonNull(eventDispatcherHolder.b).onAudioInputFormatChanged((com.google.android.exoplayer2.k_2) obj2, (DecoderReuseEvaluation) obj3);
                return;
            case 11:
                ((com.google.android.exoplayer2.source.l_2) obj2).onDownstreamFormatChanged(((com.google.android.exoplayer2.source.l_2.a_2) obj).a, ((com.google.android.exoplayer2.source.l_2.a_2) obj).b, (MediaLoadData) obj3);
                return;
            case 12:
                com.google.android.exoplayer2.video.d_2.a_2 dispatcher = (com.google.android.exoplayer2.video.d_2.a_2) obj;
                com.google.android.exoplayer2.util.d_2.castNonNull(dispatcher.b).onVideoInputFormatChanged((com.google.android.exoplayer2.k_2) obj2, (DecoderReuseEvaluation) obj3);
                return;
            case 13:
                ((Notifier) obj).getListener().messageClicked((Message) obj2, (Target) obj3);
                return;
            case 14:
                IntentHandler intentHandler = (IntentHandler) obj;
                Intent intent = (Intent) obj2;
                com.google.android.gms.tasks.TaskCompletionSource resultHolder = (com.google.android.gms.tasks.TaskCompletionSource) obj3;
                int i3 = IntentHandler.defaultFlags;
                // The finally block completes the task with null whether handleIntent returns or
                // throws, so anything waiting on that task is released either way; an exception
                // still propagates out of run().
                try {
                    intentHandler.handleIntent(intent);
                    return;
                } finally {
                    resultHolder.setResult(null);
                }
            case 15:
                BiConsumer configUpdater = (BiConsumer) obj;
                String str = (String) obj2;
                com.google.firebase.remoteconfig.internal.b_2 configContainer = (com.google.firebase.remoteconfig.internal.b_2) obj3;
                // Key and container go straight to the consumer; no check is made here.
                configUpdater.accept(str, configContainer);
                return;
            case 16:
                CameraFragment cameraFragment = (CameraFragment) obj;
                ListenableFuture listenableFuture = (ListenableFuture) obj2;
                PreviewView previewView = (PreviewView) obj3;
                CameraFragment.Companion companion = CameraFragment.Companion;
                // Fails fast with a named parameter if the fragment, the future or the view is
                // null.
                Intrinsics.checkNotNullParameter(cameraFragment, "this$0");
                Intrinsics.checkNotNullParameter(listenableFuture, "$cameraProviderFuture");
                Intrinsics.checkNotNullParameter(previewView, "$viewFinder");
                try {
                    // get() blocks until the provider future is done. An interrupt or a failed
                    // future goes to the catch blocks at the end.
                    Object obj4 = listenableFuture.get();
                    cameraFragment.cameraProvider = (androidx.camera.lifecycle.ProcessCameraProvider) obj4;
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    // With no display, the metrics stay zero. The ratio below is then 0.0/0, which
                    // is NaN; both comparisons against NaN are false, so 16:9 is picked.
                    if (previewView.getDisplay() != null) {
                        previewView.getDisplay().getRealMetrics(displayMetrics);
                    }
                    cameraFragment.displayMetrics = displayMetrics;
                    Intrinsics.checkNotNull(displayMetrics);
                    int width = displayMetrics.widthPixels;
                    DisplayMetrics displayMetrics2 = cameraFragment.displayMetrics;
                    Intrinsics.checkNotNull(displayMetrics2);
                    int height = displayMetrics2.heightPixels;
                    String str2 = CameraFragment.TAG;
                    Log.e(str2, "deviceWidth = " + width + ", deviceHeight = " + height);
                    // Long side over short side, so orientation does not matter: 1080×2400 and
                    // 2400×1080 both give about 2.222.
                    double d3 = ((double) Math.max(width, height)) / Math.min(width, height);
                    // Pick whichever of 4:3 (0) and 16:9 (1) is closer to the screen ratio.
                    int aspectRatio;
                    // Example: 2.222 is 0.889 away from 4/3 and 0.444 away from 16/9, giving 1. A
                    // 1200×1600 screen gives exactly 1.333, giving 0. A tie goes to 4:3 because of
                    // <=.
                    if (Math.abs(d3 - 1.3333333333333333d) <= Math.abs(d3 - 1.7777777777777777d)) {
                        Log.e(str2, "previewRatio = 4/3");
                        aspectRatio = 0;
                    } else {
                        Log.e(str2, "previewRatio = 16/9");
                        aspectRatio = 1;
                    }
                    new Size(1080, 1080);
                    try {
                        // Rotation falls back to 0 when there is no display or reading it throws.
                        if (previewView.getDisplay() != null) {
                            i = previewView.getDisplay().getRotation();
                        } else {
                            i = 0;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        i = 0;
                    }
                    androidx.camera.lifecycle.ProcessCameraProvider providerHandle = cameraFragment.cameraProvider;
                    // Without a provider nothing can be bound. The toast appears only while the
                    // fragment is attached, and the fragment then backs out through the activity.
                    if (providerHandle == null) {
                        if (cameraFragment.getContext() != null && cameraFragment.isAdded()) {
                            Toast.makeText(cameraFragment.requireContext(), "Error starting camera", 0).show();
                        }
                        cameraFragment.requireActivity().onBackPressed();
                        return;
                    }
                    Intrinsics.checkNotNull(providerHandle);
                    // Preview and image capture receive the same aspect ratio and rotation, so
                    // both use cases are framed alike.
                    Preview.Builder builder = new Preview.Builder();
                    builder.setTargetAspectRatio(aspectRatio);
                    builder.setTargetRotation(i);
                    cameraFragment.preview = builder.build();
                    ImageCapture.Builder builder2 = new ImageCapture.Builder();
                    // Capture mode 0 is CameraX's maximize-quality mode. The flash mode comes from
                    // the fragment's delegated property, read on each start.
                    builder2.setCaptureMode(0).setFlashMode(((Number) cameraFragment.flashModeDelegate.getValue(cameraFragment, CameraFragment.$$delegatedProperties[0])).intValue());
                    builder2.setTargetAspectRatio(aspectRatio);
                    builder2.setTargetRotation(i);
                    cameraFragment.imageCapture = builder2.build();
                    // Loading extensions is best-effort; binding continues either way.
                    extensions:
                    {
                        ListenableFuture instanceAsync;
                        try {
                            Context requireContext = cameraFragment.requireContext();
                            androidx.camera.lifecycle.ProcessCameraProvider providerHandle2 = cameraFragment.cameraProvider;
                            if (providerHandle2 == null) {
                                // A null provider or an exception leaves the labeled block early.
                                // The extensions step is then skipped, and binding below still
                                // proceeds.
                                break extensions;
                            }
                            instanceAsync = ExtensionsManager.getInstanceAsync(requireContext, providerHandle2);
                            Intrinsics.checkNotNullExpressionValue(instanceAsync, "getInstanceAsync(\n      …ovider ?: return,\n      )");
                        } catch (Exception e2) {
                            e2.printStackTrace();
                            break extensions;
                        }
                        // The extensions result is handled later on the main thread by a separate
                        // runnable, so it may finish after the binding below.
                        instanceAsync.addListener(new DeferredTaskRunnable(instanceAsync, cameraFragment), ContextCompat.getMainExecutor(cameraFragment.requireContext()));
                    }
                    // Everything bound to the provider is released first, so use cases from an
                    // earlier start are not left bound next to the new ones.
                    providerHandle.unbindAll();
                    try {
                        // A bind failure is only logged. The preview's surface provider is
                        // attached after a successful bind, and skipped if no preview was built.
                        cameraFragment.bindUseCases(providerHandle, previewView);
                        Preview previewUseCase = cameraFragment.preview;
                        if (previewUseCase != null) {
                            previewUseCase.setSurfaceProvider(previewView.getSurfaceProvider());
                            return;
                        }
                        return;
                    } catch (Exception e3) {
                        Log.e(CameraFragment.TAG, "Failed to bind use cases", e3);
                        return;
                    }
                } catch (InterruptedException unused) {
                    // Unlike the null-provider path, an interrupted or failed provider future does
                    // not close the fragment. The user only sees a toast, and only while the
                    // fragment is attached.
                    if (cameraFragment.getContext() != null && cameraFragment.isAdded()) {
                        Toast.makeText(cameraFragment.requireContext(), "Error starting camera", 0).show();
                        return;
                    }
                    return;
                } catch (ExecutionException unused2) {
                    if (cameraFragment.getContext() != null && cameraFragment.isAdded()) {
                        Toast.makeText(cameraFragment.requireContext(), "Error starting camera", 0).show();
                        return;
                    }
                    return;
                }
            case 17:
                // The three weak references are forwarded unchanged; resolving them is left to the
                // callee.
                DownloadTask.invokeDownloadCompleted((WeakReference) obj, (WeakReference) obj2, (WeakReference) obj3);
                return;
            case 18:
                AppMainActivity appMainActivity = (AppMainActivity) obj;
                int i6 = AppMainActivity.pageCount;
                Objects.requireNonNull(appMainActivity);
                PurchaseRecord purchaseRecord = (PurchaseRecord) obj3;
                // Forwards the token and the record's product, book and gift fields, with
                // "onConsumeResponse" as the caller label.
                appMainActivity.fetchBookAfterGPay("onConsumeResponse", (String) obj2, purchaseRecord.getProductId(), purchaseRecord.getBookId(), purchaseRecord.getGiftPhone(), purchaseRecord.getGiftEmail());
                return;
            case 19:
                BookDetailFragment bookDetailFragment = (BookDetailFragment) obj;
                Purchase purchase = (Purchase) obj2;
                Bundle bundle = (Bundle) obj3;
                // Builds a not-yet-consumed record from the purchase plus the book shown and the
                // pending action and source. It is stored before the follow-up is posted to the
                // activity's UI thread with the purchase, the record and the bundle.
                PurchaseRecord convertPurchaseToPurchasedObjectNotConsumed = ModelConverter.convertPurchaseToPurchasedObjectNotConsumed(purchase, String.valueOf(bookDetailFragment.bookDetails.getId()), bookDetailFragment.bookDetails.getTitle(), bookDetailFragment.pendingAction, bookDetailFragment.pendingSource);
                bookDetailFragment.notConsumedPurchaseDao.insert(convertPurchaseToPurchasedObjectNotConsumed);
                bookDetailFragment.mainActivity.runOnUiThread(new FileHelper(bookDetailFragment, purchase, convertPurchaseToPurchasedObjectNotConsumed, bundle));
                return;
            case 20:
                BookDetailFragment bookDetailFragment2 = (BookDetailFragment) obj;
                int i7 = BookDetailFragment.DEFAULT_STATE;
                Objects.requireNonNull(bookDetailFragment2);
                PurchaseRecord purchaseRecord2 = (PurchaseRecord) obj3;
                String productId = purchaseRecord2.getProductId();
                String bookId = purchaseRecord2.getBookId();
                String str3 = (String) obj2;
                // The analytics bundle holds the token, product, book and current time in
                // milliseconds as strings. The same bundle is later handed to the observer with
                // the token.
                Bundle buildBundle = new Bundle();
                buildBundle.putString("purchase_token", str3);
                buildBundle.putString("product_id", productId);
                buildBundle.putString("book_id", bookId);
                buildBundle.putString("time", String.valueOf(System.currentTimeMillis()));
                AnalyticsManager.Companion factory2 = AnalyticsManager.Companion;
                factory2.getInstance(bookDetailFragment2.getContext()).sendFirebaseAnalyticsEvent("get_book_after_gpay", buildBundle);
                // Pending action and source are sent only when pendingStreamFlag is set, otherwise
                // null. The fragment is passed as owner when observing the result.
                bookDetailFragment2.bookViewModel.getBookAfterGPay("DetailBookFragment", str3, productId, bookId, bookDetailFragment2.pendingStreamFlag ? bookDetailFragment2.pendingAction : null, bookDetailFragment2.pendingStreamFlag ? bookDetailFragment2.pendingSource : null).observe(bookDetailFragment2, new ActivityStateObserver(bookDetailFragment2, buildBundle, str3));
                return;
            case 21:
                BookDetailFragment bookDetailFragment3 = (BookDetailFragment) obj;
                int i8 = BookDetailFragment.DEFAULT_STATE;
                Objects.requireNonNull(bookDetailFragment3);
                List list = (List) obj3;
                // In Play Billing, response code 0 means OK. Success here also needs at least one
                // product, so an OK result with an empty list is logged as a failure with code 0.
                if (((BillingResult) obj2).getResponseCode() == 0 && list.size() > 0) {
                    Bundle buildBundle2 = new Bundle();
                    buildBundle2.putString("book_id", String.valueOf(bookDetailFragment3.bookDetails.getId()));
                    buildBundle2.putString("product_id", bookDetailFragment3.pendingTitle);
                    buildBundle2.putString("user_id", String.valueOf(UserSessionManager.getInstance().getUserID()));
                    buildBundle2.putString("time", String.valueOf(System.currentTimeMillis()));
                    buildBundle2.putInt("product_details_size", list.size());
                    AnalyticsManager.Companion factory3 = AnalyticsManager.Companion;
                    factory3.getInstance(bookDetailFragment3.getContext()).sendFirebaseAnalyticsEvent("query_gpay_product_details_async_success", buildBundle2);
                    // Each product gets its own request and launch events and its own
                    // launchBillingFlow call, so two returned products start two flows one after
                    // another.
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        ProductDetails productDetails = (ProductDetails) it.next();
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("book_id", String.valueOf(bookDetailFragment3.bookDetails.getId()));
                        bundle2.putString("user_id", String.valueOf(UserSessionManager.getInstance().getUserID()));
                        bundle2.putString("time", String.valueOf(System.currentTimeMillis()));
                        bundle2.putString("product_id", productDetails.getProductId());
                        factory3.getInstance(bookDetailFragment3.getContext()).sendFirebaseAnalyticsEvent("gpay_request_for_purchase", bundle2);
                        ArrayList arrayList = new ArrayList();
                        arrayList.add(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).build());
                        BillingFlowParams build = BillingFlowParams.newBuilder().setProductDetailsParamsList(arrayList).build();
                        Bundle bundle3 = new Bundle();
                        bundle3.putString("book_id", String.valueOf(bookDetailFragment3.bookDetails.getId()));
                        bundle3.putString("user_id", String.valueOf(UserSessionManager.getInstance().getUserID()));
                        bundle3.putString("time", String.valueOf(System.currentTimeMillis()));
                        bundle3.putString("product_id", productDetails.getProductId());
                        factory3.getInstance(bookDetailFragment3.getContext()).sendFirebaseAnalyticsEvent("gpay_launch_billing_flow", bundle3);
                        bookDetailFragment3.billingClient.launchBillingFlow(bookDetailFragment3.mainActivity, build);
                    }
                    return;
                }
                // Failure path: the response code is logged as a string. The toast appears only
                // when the root view and its context exist and the fragment is attached.
                Bundle buildBundle3 = new Bundle();
                buildBundle3.putString("book_id", String.valueOf(bookDetailFragment3.bookDetails.getId()));
                buildBundle3.putString("product_id", bookDetailFragment3.pendingTitle);
                buildBundle3.putString("user_id", String.valueOf(UserSessionManager.getInstance().getUserID()));
                buildBundle3.putString("time", String.valueOf(System.currentTimeMillis()));
                buildBundle3.putString("response_code", String.valueOf(((BillingResult) obj2).getResponseCode()));
                AnalyticsManager.Companion factory4 = AnalyticsManager.Companion;
                factory4.getInstance(bookDetailFragment3.getContext()).sendFirebaseAnalyticsEvent("query_gpay_product_details_async_failed", buildBundle3);
                View view = bookDetailFragment3.rootView;
                if (view != null && view.getContext() != null && bookDetailFragment3.isAdded()) {
                    ToastHelper.showCustomToastMessage(bookDetailFragment3.mainActivity.getApplicationContext(), bookDetailFragment3.mainActivity.getResources().getString(R.string.something_wrong_try_again_later), 0).show();
                    return;
                }
                return;
            case 22:
                ImageView imageView = (ImageView) obj;
                // 255 is full opacity. Visibility 8 is View.GONE, which hides the progress bar and
                // the label; the label's text is also cleared.
                imageView.setImageAlpha(255);
                ((ProgressBar) obj2).setVisibility(8);
                TextView textView = (TextView) obj3;
                textView.setVisibility(8);
                textView.setText("");
                return;
            case 23:
                // Both strings are forwarded unchanged to the static helper along with the
                // interface object.
                WebViewActivity.EpubInterface.r((WebViewActivity.EpubInterface) obj, (String) obj2, (String) obj3);
                return;
            case 24:
                ((Callback) obj2).onFailure(((f_2$b_2$a) obj).this$0, (Throwable) obj3);
                return;
            default:
                f_2$b_2$a callbackAdapter = (f_2$b_2$a) obj;
                Callback apiCallback = (Callback) obj2;
                Response response = (Response) obj3;
                // Cancellation is checked at delivery time. A call canceled after its response
                // arrived still reports failure with an IOException("Canceled") instead of the
                // response.
                if (callbackAdapter.this$0.r.isCanceled()) {
                    apiCallback.onFailure(callbackAdapter.this$0, new IOException("Canceled"));
                    return;
                } else {
                    apiCallback.onResponse(callbackAdapter.this$0, response);
                    return;
                }
        }
    }

    /**
     * Kind 3; previous may be null when there is no observer to replace.
     */
    public CallbackRunnable(LiveDataHolder holder, Observer previous, Observer next) {
        this.kind = 3;
        this.receiver = holder;
        this.first = previous;
        this.second = next;
    }

    public CallbackRunnable(ImageView imageView, ProgressBar progressBar, TextView textView) {
        this.kind = 22;
        this.receiver = imageView;
        this.first = progressBar;
        this.second = textView;
    }

    /**
     * Kind 1: forwards the prepared surface and its session to the surface helper.
     */
    public CallbackRunnable(androidx.camera.camera2.internal.compat.a_2.c_2 wrapper, CameraCaptureSession session, Surface surface) {
        this.kind = 1;
        this.receiver = wrapper;
        this.first = session;
        this.second = surface;
    }

    /**
     * Kind 4: the executor is shut down only if loading fails.
     */
    public CallbackRunnable(EmojiCompatInitializer.b_2 loader, androidx.emoji2.text.d_2.h_2 loaderCallback, ThreadPoolExecutor executor) {
        this.kind = 4;
        this.receiver = loader;
        this.first = loaderCallback;
        this.second = executor;
    }

    public CallbackRunnable(CancellationToken cancellationToken, TaskCompletionSource taskCompletionSource, Callable callable) {
        this.kind = 6;
        this.receiver = cancellationToken;
        this.first = taskCompletionSource;
        this.second = callable;
    }

    public CallbackRunnable(CustomTabLoginMethodHandler handler, LoginClient.Request request, Bundle values) {
        this.kind = 7;
        this.receiver = handler;
        this.first = request;
        this.second = values;
    }

    public CallbackRunnable(NativeAppLoginMethodHandler handler, LoginClient.Request request, Bundle extras) {
        this.kind = 8;
        this.receiver = handler;
        this.first = request;
        this.second = extras;
    }

    public CallbackRunnable(com.google.android.exoplayer2.audio.b_2.a_2 eventDispatcher, com.google.android.exoplayer2.k_2 format, DecoderReuseEvaluation evaluation) {
        this.kind = 10;
        this.receiver = eventDispatcher;
        this.first = format;
        this.second = evaluation;
    }

    /**
     * Kind 9: the builder is stored unbuilt and built only when run.
     */
    public CallbackRunnable(com.google.android.exoplayer2.p_2 player, com.google.common.collect.ImmutableList.Builder builder,
            com.google.android.exoplayer2.source.k_2.a_2 periodId) {
        this.kind = 9;
        this.receiver = player;
        this.first = builder;
        this.second = periodId;
    }

    /**
     * Kind 11: argument order differs from the call made, since the entry supplies two of its
     * values.
     */
    public CallbackRunnable(com.google.android.exoplayer2.source.l_2.a_2 eventEntry, com.google.android.exoplayer2.source.l_2 listener, MediaLoadData mediaLoadData) {
        this.kind = 11;
        this.receiver = eventEntry;
        this.first = listener;
        this.second = mediaLoadData;
    }

    public CallbackRunnable(com.google.android.exoplayer2.video.d_2.a_2 eventDispatcher, com.google.android.exoplayer2.k_2 format, DecoderReuseEvaluation evaluation) {
        this.kind = 12;
        this.receiver = eventDispatcher;
        this.first = format;
        this.second = evaluation;
    }

    /**
     * Kind 16: the whole camera start-up runs inside run(), so it should run once the provider
     * future has completed.
     */
    public CallbackRunnable(CameraFragment cameraFragment, ListenableFuture cameraProviderFuture, PreviewView viewFinder) {
        this.kind = 16;
        this.receiver = cameraFragment;
        this.first = cameraProviderFuture;
        this.second = viewFinder;
    }

    /**
     * Kind 18; the same String and PurchaseRecord shape as kind 20, told apart only by the
     * receiver type.
     */
    public CallbackRunnable(AppMainActivity activity, String purchaseToken, PurchaseRecord purchaseRecord) {
        this.kind = 18;
        this.receiver = activity;
        this.first = purchaseToken;
        this.second = purchaseRecord;
    }

    /**
     * Kind 14: the task source is completed even when handling throws.
     */
    public CallbackRunnable(IntentHandler intentHandler, Intent intent, com.google.android.gms.tasks.TaskCompletionSource resultHolder) {
        this.kind = 14;
        this.receiver = intentHandler;
        this.first = intent;
        this.second = resultHolder;
    }

    public CallbackRunnable(BiConsumer configUpdater, String key, com.google.firebase.remoteconfig.internal.b_2 configContainer) {
        this.kind = 15;
        this.receiver = configUpdater;
        this.first = key;
        this.second = configContainer;
    }

    /**
     * Kind 17: all three references are passed on as they are.
     */
    public CallbackRunnable(WeakReference firstReference, WeakReference secondReference, WeakReference thirdReference) {
        this.kind = 17;
        this.receiver = firstReference;
        this.first = secondReference;
        this.second = thirdReference;
    }

    public CallbackRunnable(WebViewActivity.EpubInterface epubInterface, String firstValue, String secondValue) {
        this.kind = 23;
        this.receiver = epubInterface;
        this.first = firstValue;
        this.second = secondValue;
    }

    /**
     * Kind 24; differs from kind 25 only by the third parameter's type. A bare null third argument
     * would make the call ambiguous at compile time.
     */
    public CallbackRunnable(f_2$b_2$a callbackAdapter, Callback callback, Throwable throwable) {
        this.kind = 24;
        this.receiver = callbackAdapter;
        this.first = callback;
        this.second = throwable;
    }

    /**
     * Kind 25 has no case of its own; run() reaches it through the default branch.
     */
    public CallbackRunnable(f_2$b_2$a callbackAdapter, Callback callback, Response response) {
        this.kind = 25;
        this.receiver = callbackAdapter;
        this.first = callback;
        this.second = response;
    }

    public CallbackRunnable(Notifier notifier, Message message, Target target) {
        this.kind = 13;
        this.receiver = notifier;
        this.first = message;
        this.second = target;
    }

    public CallbackRunnable(ListenerRegistry listenerRegistry, Executor executor, ResultListener resultListener) {
        this.kind = 0;
        this.receiver = listenerRegistry;
        this.first = executor;
        this.second = resultListener;
    }

    /**
     * Kind 19 stores the purchase and bundle for the record insert and the UI-thread follow-up.
     */
    public CallbackRunnable(BookDetailFragment fragment, Purchase purchase, Bundle bundle) {
        this.kind = 19;
        this.receiver = fragment;
        this.first = purchase;
        this.second = bundle;
    }

    /**
     * Kind 21: the product list must be non-null, since its size is read before any billing flow
     * is launched.
     */
    public CallbackRunnable(BookDetailFragment fragment, BillingResult billingResult, List productDetailsList) {
        this.kind = 21;
        this.receiver = fragment;
        this.first = billingResult;
        this.second = productDetailsList;
    }

    public CallbackRunnable(BookDetailFragment fragment, String purchaseToken, PurchaseRecord purchaseRecord) {
        this.kind = 20;
        this.receiver = fragment;
        this.first = purchaseToken;
        this.second = purchaseRecord;
    }

    /**
     * Kind 2: capture starts only when run, and the callback is invoked on the given executor.
     */
    public CallbackRunnable(ImageCapture captureHandler, Executor executor, OnImageCapturedCallback callback) {
        this.kind = 2;
        this.receiver = captureHandler;
        this.first = executor;
        this.second = callback;
    }
}

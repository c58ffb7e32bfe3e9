/*
 * Bundles many unrelated callback interfaces into one final class, so a single type can be
 * registered as a codec scorer, task continuation, pagination or refresh listener, billing
 * listener and more. Each constructor stores one target object together with a fixed integer tag.
 * Each callback method casts the target back to the type that tag implies and switches on the tag
 * to pick its behaviour. Both fields are final, so an instance serves one purpose for its whole
 * life. Calling a callback on an instance built for another purpose reaches the wrong branch or
 * fails with a ClassCastException when the target is cast.
 */
package app.normeno.callback;

import channel.ChannelMessage;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.normeno.account.Interfaces.ApplicationListener;
import com.normeno.app.epub.ReaderApplication;
import com.normeno.app.epub.ui.BookShelfFragment;
import com.normeno.app.epub.ui.CheckoutFragment;
import com.normeno.app.epub.ui.CustomTextView;

import background.BackgroundLauncher;
import background.BackgroundTask;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import transport.MessageSender;

import reactive.Callback;

import inappmessaging.ConfigRepository;
import inappmessaging.DialogButtonListener;
import inappmessaging.DialogFragmentListener;
import inappmessaging.DialogShowListener;
import inappmessaging.DialogUtils;
import inappmessaging.DriveWarningListener;
import inappmessaging.InAppMessageCallbacks;
import inappmessaging.ReviewRepository;

import app.binding.FragmentReviewsBinding;

import text.HtmlAppendHelper;

import crashreports.ReportPersistence;

import events.ListenerHolder;

import ui.AuthorListObserver;
import ui.AuthorsOrPublishersFragment;
import ui.BookCollectionDetailFragment;
import ui.BookDetailFragment;
import ui.BottomReachedListener;
import ui.CheckoutObserver;
import ui.HomeContentObserver2;
import ui.HomeFragment;
import ui.PurchasedBooksFragment;
import ui.ResultObserver;

import inappmessaging.decode.CardMessage;
import inappmessaging.decode.ModalMessage;

public final class GpayProductDetailsListener implements MediaCodecUtil.ScoreProvider, decoder.OutputBuffer.Owner,
        callback.Deferred.Listener, com.google.android.gms.tasks.Continuation, app.functions.ThrowingPredicate,
        functions.ThrowingConsumer, Callback, app.functions.ThrowingFunction, reactive.Handler, ConfigRepository.Callback,
        DriveWarningListener.Callback, com.google.android.gms.tasks.OnCompleteListener, com.google.android.gms.tasks.SuccessContinuation, ApplicationListener,
        com.google.android.gms.tasks.OnFailureListener, SwipeRefreshLayout.OnRefreshListener, BottomReachedListener,
        com.android.billingclient.api.ProductDetailsResponseListener, androidx.arch.core.util.Function, CustomTextView.LayoutListener {
    // Selects which callback behaviour this instance provides.
    public final int tag;
    /**
     * Object given to the constructor; methods read it only through a cast, so it must match the
     * type the tag implies, e.g. a CountDownLatch for tag 5 or a HomeFragment for tag 28.
     */
    public final Object target;

    /**
     * Ignores the tag and always treats the target as a channel that is also a MessageSender,
     * which fits the tag-13 constructor; the raw bytes are wrapped into a ChannelMessage and sent
     * straight on.
     */
    public void onDataReceived(byte[] data) {
        channel.Channel channel = (channel.Channel) this.target;
        channel.ChannelMessage message = ChannelMessage.ofData(data);
        ((MessageSender) channel).send(message);
    }

    @Override
    public Object apply(Object obj) {
        // Tag 10 turns the argument into a storage write; any other tag falls to the default,
        // which expects a BookShelfFragment target such as the tag-26 constructor stores.
        switch (tag) {
            case 10:
                {
                    ReviewRepository reviewRepository = (ReviewRepository) this.target;
                    DialogShowListener dialogShowListener = (DialogShowListener) obj;
                    // Returns the storage write with a WriteCompleteAction attached through
                    // doOnComplete, and that action receives the same repository and listener that
                    // were written.
                    return reviewRepository.storage.write(dialogShowListener)
                            .doOnComplete(new actions.WriteCompleteAction(reviewRepository, dialogShowListener));
                }
            default:
                {
                    BookShelfFragment bookShelfFragment = (BookShelfFragment) this.target;
                    // The argument is taken as a date string and shown in the pre-order sheet;
                    // null is returned because this branch produces no value.
                    String date = (String) obj;
                    bookShelfFragment.preOrderBottomSheet.showAvailabilityDate(date);
                    return null;
                }
        }
    }

    public void onProductDetailsResponse(com.android.billingclient.api.BillingResult result, List list) {
        BookDetailFragment bookDetailFragment = (BookDetailFragment) this.target;
        // The billing result and product list are passed to the activity through runOnUiThread, so
        // CallbackRunnable touches the fragment on the main thread whichever thread delivered the
        // response; the target must be the tag-24 BookDetailFragment.
        bookDetailFragment.mainActivity.runOnUiThread(
                new app.observers.CallbackRunnable(bookDetailFragment, result, list));
    }

    @Override
    public int getScore(Object obj) {
        Format format = (Format) this.target;
        MediaCodecInfo codecInfo = (MediaCodecInfo) obj;
        // Scores each codec against the stored Format: 1 when it supports the format, 0 when it
        // does not, and -1 when the query throws DecoderQueryException, so a codec that cannot be
        // queried scores lower than one that merely lacks support.
        int score = -1;
        try {
            score = codecInfo.isFormatSupported(format) ? 1 : 0;
        } catch (MediaCodecUtil.DecoderQueryException e) {
            // score stays -1 when the decoder cannot be queried
        }
        return score;
    }

    @Override
    public void handle(callback.Value deferredResult) {
        // Tag 3 publishes the deferred native component into the holder; every other tag, meant
        // for the tag-9 DialogUtils target, stores the raw deferred value in its value field.
        switch (tag) {
            case 3:
                {
                    crashlytics.NativeComponentHolder holder = (crashlytics.NativeComponentHolder) this.target;
                    crashlytics.CrashlyticsLogger.getLogger().d("Crashlytics native component now available.");
                    // deferredResult.get() is cast to NativeComponent, so the deferred must have
                    // produced one or the cast fails.
                    holder.nativeComponent.set((crashlytics.NativeComponent) deferredResult.get());
                    return;
                }
            default:
                {
                    DialogUtils dialogUtils = (DialogUtils) this.target;
                    dialogUtils.value = deferredResult.get();
                    return;
                }
        }
    }

    @Override
    public void onBottomReached(int position) {
        // Each branch pages only when the adapter count is a multiple of ten, taken to mean the
        // last page came back full: 20 items fetches the next page, 23 does not, and an empty
        // adapter (0) also passes.
        switch (tag) {
            case 22:
                {
                    ui.SeeReviewsFragment seeReviewsFragment = (ui.SeeReviewsFragment) this.target;
                    ui.SeeReviewsFragment.ReviewsAdapter seeReviewsAdapter = seeReviewsFragment.reviewsAdapter;
                    if (seeReviewsAdapter.getItemCount() % 10 == 0) {
                        FragmentReviewsBinding binding = seeReviewsFragment.binding;
                        // Visibility 0 is View.VISIBLE; the bottom spinner is shown before
                        // observeReviews starts the next load.
                        binding.bottomLoadingProgressBar.setVisibility(0);
                        seeReviewsFragment.observeReviews();
                    }
                    return;
                }
            case 23:
                {
                    CheckoutFragment checkoutFragment = (CheckoutFragment) this.target;
                    if (checkoutFragment.adapter.getItemCount() % 10 == 0) {
                        // The spinner goes visible (0) first and is hidden again (8, View.GONE)
                        // when isLoading is true, so no second request is issued while one is
                        // running; otherwise the current pageNumber is fetched and observed on the
                        // view lifecycle.
                        checkoutFragment.paginationProgressBar.setVisibility(0);
                        if (checkoutFragment.isLoading) {
                            checkoutFragment.paginationProgressBar.setVisibility(8);
                        } else {
                            checkoutFragment.viewModel.getAllCartItemFromServer(checkoutFragment.pageNumber)
                                    .observe(checkoutFragment.getViewLifecycleOwner(),
                                            new CheckoutObserver(checkoutFragment, 7));
                        }
                    }
                    return;
                }
            case 25:
                {
                    BookCollectionDetailFragment fragment = (BookCollectionDetailFragment) this.target;
                    if (fragment.adapter.getItemCount() % 10 == 0) {
                        // The offset is rewritten to the current book count: for a moreUrl ending
                        // "&offset=10" with 20 books, the text is cut at the first "&offset=" and
                        // rebuilt to end in "&offset=20", and anything after the old offset is
                        // dropped. A URL with no offset gets one appended.
                        if (fragment.moreUrl.contains("&offset=")) {
                            String url = fragment.moreUrl;
                            fragment.moreUrl = HtmlAppendHelper.append(url.substring(0, url.indexOf("&offset=")), "&offset=")
                                    .append(fragment.books.size()).toString();
                        } else {
                            fragment.moreUrl = fragment.moreUrl + "&offset=" + fragment.books.size();
                        }
                        fragment.paginationProgressBar.setVisibility(0);
                        // The updated moreUrl is stored back on the fragment before loading, so
                        // the next bottom-reached event builds on it.
                        fragment.loadBooksPage(fragment.moreUrl);
                    }
                    return;
                }
            default:
                {
                    PurchasedBooksFragment purchasedBooksFragment = (PurchasedBooksFragment) this.target;
                    // The default branch serves the tag-29 PurchasedBooksFragment and observes
                    // with the fragment itself as lifecycle owner rather than its view lifecycle.
                    if (purchasedBooksFragment.bookListAdapter.getItemCount() % 10 == 0) {
                        purchasedBooksFragment.paginationProgressBar.setVisibility(0);
                        purchasedBooksFragment.viewModel.getAllPurchasedItemFromServer(purchasedBooksFragment.pageNumber, null)
                                .observe(purchasedBooksFragment, new ResultObserver(purchasedBooksFragment, 1));
                    }
                    return;
                }
        }
    }

    @Override
    public void onComplete(com.google.android.gms.tasks.Task task) {
        // The task's outcome is never read: tag 15 launches the stored Intent, tag 16 tells the
        // callback that work finished, and the default serves the tag-17 ScheduledFuture.
        switch (tag) {
            case 15:
                BackgroundLauncher.launch((Intent) this.target);
                return;
            case 16:
                {
                    BackgroundTask.Callback callback = (BackgroundTask.Callback) this.target;
                    callback.onFinished();
                    return;
                }
            // cancel(false) does not interrupt a run already in progress; it only stops runs that
            // have not started yet.
            default:
                {
                    ((ScheduledFuture) this.target).cancel(false);
                    return;
                }
        }
    }

    @Override
    public void onFailure(Exception exc) {
        ((MutableLiveData) target).postValue(null);
        // Before logging, the stored MutableLiveData receives null through postValue, which may be
        // called off the main thread, so its observers get null as the result of the failed link
        // generation.
        exc.printStackTrace();
        logging.Logger.e("Failed to generate link for referring a friend");
    }

    @Override
    public void onRefresh() {
        // Tag 21 reloads the author or publisher list from page 1 of the current letter,
        // defaulting to "A" when no letter is set; the default branch serves the tag-28
        // HomeFragment.
        switch (tag) {
            case 21:
                {
                    AuthorsOrPublishersFragment fragment = (AuthorsOrPublishersFragment) this.target;
                    if (TextUtils.isEmpty(fragment.currentAlphabet)) {
                        fragment.currentAlphabet = "A";
                    }
                    fragment.viewModel.getAllAuthorsOrPublishersByAlphabet(fragment.currentAlphabet, 1, fragment.featureType)
                            .observe(fragment.getViewLifecycleOwner(), new AuthorListObserver(fragment, 2));
                    return;
                }
            default:
                {
                    HomeFragment homeFragment = (HomeFragment) this.target;
                    homeFragment.homeViewModel.releaseHomeContentData();
                    homeFragment.homeViewModel.fetchAndStoreHomeContentOneTime()
                            .observe(homeFragment.getViewLifecycleOwner(), new HomeContentObserver2(homeFragment, 1));
                    return;
                }
        }
    }

    @Override
    public void run() {
        // Serves tag 7. Unless shouldSkipLogging returns true, it requests the installation id,
        // decides whether the message offers no action and logs a fiam_impression event with that
        // flag. In every case it then reports the impression to the detector.
        InAppMessageCallbacks inAppMessageCallbacks = (InAppMessageCallbacks) this.target;
        DriveWarningListener driveWarningListener = inAppMessageCallbacks.driveWarning;
        inappmessaging.decode.InAppMessage inAppMessage = inAppMessageCallbacks.inAppMessage;
        if (!driveWarningListener.shouldSkipLogging(inAppMessage)) {
            com.google.android.gms.tasks.Task id = driveWarningListener.installations.getId();
            boolean always = true;
            // The DialogFragmentListener runs only once the id task succeeds; the logEvent call
            // below does not wait for it.
            id.addOnSuccessListener(new DialogFragmentListener(driveWarningListener, inAppMessage, 1));
            boolean withoutAction = false;
            boolean hasAction;
            switch (inAppMessage.getMessageType()) {
                case CARD:
                    {
                        CardMessage cardMessage = (CardMessage) inAppMessage;
                        boolean noPrimaryAction = !driveWarningListener.hasAction(cardMessage.getPrimaryAction());
                        boolean noSecondaryAction = !driveWarningListener.hasAction(cardMessage.getSecondaryAction());
                        // A card counts as without action only when neither button has one:
                        // primary present gives false, secondary only gives false, both absent
                        // gives true.
                        withoutAction = !noPrimaryAction || !noSecondaryAction ? false : always;
                        break;
                    }
                case MODAL:
                    hasAction = driveWarningListener.hasAction(((ModalMessage) inAppMessage).getAction());
                    withoutAction = !hasAction;
                    break;
                case BANNER:
                    hasAction = driveWarningListener.hasAction(((inappmessaging.decode.BannerMessage) inAppMessage).getAction());
                    withoutAction = !hasAction;
                    break;
                case IMAGE_ONLY:
                    hasAction = driveWarningListener.hasAction(((inappmessaging.decode.ImageOnlyMessage) inAppMessage).getAction());
                    withoutAction = !hasAction;
                    break;
                // Unknown message types log an error and leave withoutAction at its initial false.
                default:
                    DialogButtonListener.loge("Unable to determine if impression should be counted as conversion.");
                    break;
            }
            driveWarningListener.logEvent(inAppMessage, "fiam_impression", withoutAction);
        }
        // Placed outside the skip check, so the impression detector hears of every message,
        // including those whose logging was skipped.
        driveWarningListener.impressionDetector.impressionDetected(inAppMessage);
    }

    /**
     * Tag 11: wraps the emitter in a new tag-12 instance and installs it as the source's listener,
     * so events from the source reach that emitter through the new instance.
     */
    @Override
    public void subscribe(reactive.Emitter emitter) {
        ((ListenerHolder) target).source.setListener(new GpayProductDetailsListener(emitter));
    }

    @Override
    public boolean test(Object obj) {
        // Tag 6. A campaign with an expiry is eligible only while now is before it. One without an
        // expiry (value 0) is eligible when the cache file is missing, or otherwise within one day
        // of the file's last write.
        inappmessaging.CampaignEligibilityChecker campaignEligibilityChecker =
                (inappmessaging.CampaignEligibilityChecker) this.target;
        campaign.CampaignEntry campaignEntry = (campaign.CampaignEntry) obj;
        long expirationEpochTimestampMillis = campaignEntry.getExpirationEpochTimestampMillis();
        long now = campaignEligibilityChecker.clock.now();
        File file = new File(campaignEligibilityChecker.application.getApplicationContext().getFilesDir(),
                "fiam_eligible_campaigns_cache_file");
        boolean eligible = false;
        boolean result = true;
        if (expirationEpochTimestampMillis != 0L) {
            if (now < expirationEpochTimestampMillis) {
                eligible = true;
            }
        } else {
            if (!file.exists()) {
                // With no cache file the method returns its initial true, so the campaign counts
                // as eligible.
                return result;
            }
            long lastModified = file.lastModified();
            // a cached campaign without expiry stays eligible for one day after the cache was written
            if (now < TimeUnit.DAYS.toMillis(1L) + lastModified) {
                eligible = true;
            }
        }
        result = eligible;
        return result;
    }

    @Override
    public Object then(com.google.android.gms.tasks.Task task) {
        try {
            // Tag 4 reports whether a crash report was enqueued, tag 5 releases a waiting latch,
            // and any other tag parses a messaging registration Bundle into a token string.
            switch (tag) {
                case 4:
                    {
                        boolean success;
                        if (task.isSuccessful()) {
                            crashreports.CrashReport crashReport = (crashreports.CrashReport) task.getResult();
                            crashlytics.CrashlyticsLogger.getLogger()
                                    .d(new StringBuilder("Crashlytics report successfully enqueued to DataTransport: ")
                                    .append(crashReport.getSessionId()).toString());
                            File reportFile = crashReport.getReportFile();
                            // A failed delete only logs a warning; success stays true because
                            // enqueueing already succeeded.
                            if (reportFile.delete()) {
                                crashlytics.CrashlyticsLogger.getLogger()
                                        .d(new StringBuilder("Deleted report file: ")
                                        .append(reportFile.getPath()).toString());
                            } else {
                                crashlytics.CrashlyticsLogger.getLogger()
                                        .w(new StringBuilder("Crashlytics could not delete report file: ")
                                        .append(reportFile.getPath()).toString());
                            }
                            success = true;
                        } else {
                            crashlytics.CrashlyticsLogger.getLogger()
                                    .w("Crashlytics report could not be enqueued to DataTransport", task.getException());
                            success = false;
                        }
                        return success;
                    }
                case 5:
                    {
                        CountDownLatch latch = (CountDownLatch) this.target;
                        // countDown lets a thread blocked in await on this latch proceed once the
                        // task completes, whatever its outcome.
                        latch.countDown();
                        return null;
                    }
                default:
                    {
                        // getResult(IOException.class) rethrows an IOException the task failed
                        // with instead of wrapping it; a null Bundle is treated as
                        // SERVICE_NOT_AVAILABLE.
                        Bundle result = (Bundle) task.getResult(IOException.class);
                        if (result == null) {
                            throw new IOException("SERVICE_NOT_AVAILABLE");
                        }
                        // Lookup order: registration_id first, then the unregistered value, which
                        // is returned in the same way. Only when both are absent is the error key
                        // read. RST maps to INSTANCE_ID_RESET, any other error becomes the
                        // message, and no error at all logs the Bundle and gives
                        // SERVICE_NOT_AVAILABLE.
                        String token = result.getString("registration_id");
                        if (token == null) {
                            token = result.getString("unregistered");
                            if (token == null) {
                                String error = result.getString("error");
                                if ("RST".equals(error)) {
                                    throw new IOException("INSTANCE_ID_RESET");
                                }
                                if (error != null) {
                                    throw new IOException(error);
                                }
                                Log.w("FirebaseMessaging", "Unexpected response: " + result, new Throwable());
                                throw new IOException("SERVICE_NOT_AVAILABLE");
                            }
                        }
                        return token;
                    }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only satisfies the compiler, while the
            // original throwable, a checked IOException included, leaves then() unchanged.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public com.google.android.gms.tasks.Task then(Object obj) {
        // Tag 18: the incoming value is ignored and an already completed task holding the stored
        // response is returned, so the chain continues with that response.
        com.google.firebase.remoteconfig.internal.c_2.a_2 response =
                (com.google.firebase.remoteconfig.internal.c_2.a_2) this.target;
        return Tasks.forResult(response);
    }

    /**
     * Each constructor fixes one tag for its target type, and these values are what the switch
     * statements test, so changing a tag here means changing its case as well.
     */
    public GpayProductDetailsListener(Intent intent) {
        tag = 15;
        this.target = intent;
    }

    public GpayProductDetailsListener(MutableLiveData liveData) {
        tag = 20;
        this.target = liveData;
    }

    public GpayProductDetailsListener(Format format) {
        tag = 0;
        this.target = format;
    }

    public GpayProductDetailsListener(com.google.android.exoplayer2.text.a_2 decoder) {
        tag = 1;
        this.target = decoder;
    }

    public GpayProductDetailsListener(com.google.android.gms.tasks.Task task) {
        tag = 8;
        this.target = task;
    }

    public GpayProductDetailsListener(com.google.firebase.messaging.d_2 messaging) {
        tag = 14;
        this.target = messaging;
    }

    public GpayProductDetailsListener(com.google.firebase.remoteconfig.internal.c_2.a_2 response) {
        tag = 18;
        this.target = response;
    }

    public GpayProductDetailsListener(ReaderApplication readerApplication) {
        tag = 19;
        this.target = readerApplication;
    }

    public GpayProductDetailsListener(CheckoutFragment checkoutFragment) {
        tag = 23;
        this.target = checkoutFragment;
    }

    public GpayProductDetailsListener(BookShelfFragment.BookShelfAdapter.BookViewHolder bookViewHolder) {
        tag = 27;
        this.target = bookViewHolder;
    }

    public GpayProductDetailsListener(BookShelfFragment bookShelfFragment) {
        tag = 26;
        this.target = bookShelfFragment;
    }

    public GpayProductDetailsListener(BackgroundTask.Callback callback) {
        tag = 16;
        this.target = callback;
    }

    public GpayProductDetailsListener(captions.CaptionDecoder captionDecoder) {
        tag = 2;
        this.target = captionDecoder;
    }

    public GpayProductDetailsListener(channel.Channel channel) {
        tag = 13;
        this.target = channel;
    }

    public GpayProductDetailsListener(CountDownLatch countDownLatch) {
        tag = 5;
        this.target = countDownLatch;
    }

    public GpayProductDetailsListener(ScheduledFuture scheduledFuture) {
        tag = 17;
        this.target = scheduledFuture;
    }

    public GpayProductDetailsListener(reactive.Emitter emitter) {
        tag = 12;
        this.target = emitter;
    }

    public GpayProductDetailsListener(crashlytics.NativeComponentHolder nativeComponentHolder) {
        tag = 3;
        this.target = nativeComponentHolder;
    }

    public GpayProductDetailsListener(inappmessaging.CampaignEligibilityChecker campaignEligibilityChecker) {
        tag = 6;
        this.target = campaignEligibilityChecker;
    }

    public GpayProductDetailsListener(DialogUtils dialogUtils) {
        tag = 9;
        this.target = dialogUtils;
    }

    public GpayProductDetailsListener(InAppMessageCallbacks inAppMessageCallbacks) {
        tag = 7;
        this.target = inAppMessageCallbacks;
    }

    public GpayProductDetailsListener(ReviewRepository reviewRepository) {
        tag = 10;
        this.target = reviewRepository;
    }

    public GpayProductDetailsListener(ReportPersistence reportPersistence) {
        tag = 4;
        this.target = reportPersistence;
    }

    public GpayProductDetailsListener(ListenerHolder listenerHolder) {
        tag = 11;
        this.target = listenerHolder;
    }

    public GpayProductDetailsListener(AuthorsOrPublishersFragment authorsOrPublishersFragment) {
        tag = 21;
        this.target = authorsOrPublishersFragment;
    }

    public GpayProductDetailsListener(BookDetailFragment bookDetailFragment) {
        tag = 24;
        this.target = bookDetailFragment;
    }

    public GpayProductDetailsListener(BookCollectionDetailFragment bookCollectionDetailFragment) {
        tag = 25;
        this.target = bookCollectionDetailFragment;
    }

    public GpayProductDetailsListener(PurchasedBooksFragment purchasedBooksFragment) {
        tag = 29;
        this.target = purchasedBooksFragment;
    }

    public GpayProductDetailsListener(ui.SeeReviewsFragment seeReviewsFragment) {
        tag = 22;
        this.target = seeReviewsFragment;
    }

    public GpayProductDetailsListener(HomeFragment homeFragment) {
        tag = 28;
        this.target = homeFragment;
    }

    /**
     * Tag 1 returns a subtitle buffer to its decoder target. Any other tag expects the tag-2
     * CaptionDecoder and casts the buffer to CaptionOutputBuffer, so a buffer of another type
     * fails the cast.
     */
    public void releaseOutputBuffer(decoder.OutputBuffer outputBuffer) {
        switch (tag) {
            case 1:
                ((com.google.android.exoplayer2.text.a_2) target)
                        .releaseOutputBuffer((subtitles.SubtitleOutputBuffer) outputBuffer);
                return;
            default:
                ((captions.CaptionDecoder) target)
                        .releaseOutputBuffer((captions.CaptionDecoder.CaptionOutputBuffer) outputBuffer);
                return;
        }
    }

    @Override
    public void onLayout() {
        // The label row case is laid out by CustomTextView itself, which reads the row target.
    }

    @Override
    public Application provideApplicationToAccountKit() {
        // Tag 19: the stored ReaderApplication is handed out as the Application; the cast fails
        // for any other target.
        ReaderApplication readerApplication = (ReaderApplication) this.target;
        return readerApplication;
    }

    // Rethrows a checked exception from a method that does not declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast to T is erased, so any
        // throwable, checked ones included, is thrown as is without being declared.
        throw (T) thrown;
    }
}

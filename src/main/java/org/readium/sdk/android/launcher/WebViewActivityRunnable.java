/*
 * Gathers the activity's deferred, parameterless tasks into one Runnable type. Each instance holds
 * an activity and an index, and run sends that activity to the static helper or instance method
 * the index picks. Tasks made this way can be posted to a handler or thread and run again later
 * without capturing anything else.
 */
package org.readium.sdk.android.launcher;

/**
 * Runnable that invokes one WebViewActivity action, chosen by index.
 */
public final class WebViewActivityRunnable implements Runnable {
    public final WebViewActivity activity;
    public final int action;

    public WebViewActivityRunnable(WebViewActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void run() {
        // Several indices share a target: 1, 2, 18 and 20 all call triggerRecalculatePaging, and
        // 24 and 25 both call updateHighlightColors. Renumbering therefore has to keep every
        // existing caller's index pointing at the same work.
        switch (action) {
            case 0: WebViewActivity.runEmptyTtsArrayTask(activity); break;
            case 1: WebViewActivity.triggerRecalculatePaging(activity); break;
            case 2: WebViewActivity.triggerRecalculatePaging(activity); break;
            case 3: WebViewActivity.runScrollModeChangedTask(activity); break;
            case 4: WebViewActivity.runHideOnBoardingTask(activity); break;
            case 5: WebViewActivity.runPostConstructSeventhTask(activity); break;
            case 6: WebViewActivity.runPaginationTask(activity); break;
            case 7: WebViewActivity.runPostConstructFifthTask(activity); break;
            case 8: WebViewActivity.runPostConstructThirdTask(activity); break;
            case 9: WebViewActivity.runPostConstructFourthTask(activity); break;
            case 10: WebViewActivity.runPostConstructSixthTask(activity); break;
            case 11: WebViewActivity.runPostConstructTask(activity); break;
            case 12: WebViewActivity.runOnClickAction(activity); break;
            case 13: WebViewActivity.triggerShowTtsControls(activity); break;
            // Cases 14, 24, 25, 26 and the default call instance methods on the activity directly,
            // while the other cases go through static helpers that take the activity as an
            // argument.
            case 14: activity.showTTSWarningBottomSheet(); break;
            case 15: WebViewActivity.runInitialPermissionTask(activity); break;
            case 16: WebViewActivity.runReadPhonePermissionTask(activity); break;
            case 17: WebViewActivity.runStoragePermissionTask(activity); break;
            case 18: WebViewActivity.triggerRecalculatePaging(activity); break;
            case 19: WebViewActivity.runScreenShotDialogTask(activity); break;
            case 20: WebViewActivity.triggerRecalculatePaging(activity); break;
            case 21: WebViewActivity.runTtsNextPageTask(activity); break;
            case 22: WebViewActivity.triggerInitTts(activity); break;
            case 23: WebViewActivity.runDestroyTask(activity); break;
            case 24: activity.updateHighlightColors(); break;
            case 25: activity.updateHighlightColors(); break;
            case 26: activity.closePopup(); break;
            // These two indices route to static helpers on EpubInterface, passing the activity
            // rather than an interface instance.
            case 27: WebViewActivity.EpubInterface.runPaginationChangedOnActivity(activity); break;
            case 28: WebViewActivity.EpubInterface.runSpineLoadingStart(activity); break;
            // Every index of 29 or above, and any negative one, shows the retry layout.
            default: activity.showRetryLayout(); break;
        }
    }
}

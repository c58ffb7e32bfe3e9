/*
 * Turns a fixed EpubInterface call into a Runnable, so one class can serve every parameterless
 * callback the interface needs to post elsewhere. The caller picks the call once through the
 * action index, and run forwards the stored interface to the matching static helper.
 */
package org.readium.sdk.android.launcher;

/**
 * Runnable that invokes one EpubInterface action, chosen by index.
 */
public final class EpubInterfaceRunnable implements Runnable {
    public final WebViewActivity.EpubInterface epubInterface;
    /**
     * Set once in the constructor, so calling run again repeats the same helper call.
     */
    public final int action;

    public EpubInterfaceRunnable(WebViewActivity.EpubInterface epubInterface, int action) {
        this.epubInterface = epubInterface;
        this.action = action;
    }

    @Override
    public void run() {
        // Indices 0 to 11 are matched exactly and the default covers the rest. For example, 12, 40
        // and -1 all end in callOnContentLoaded, so a new case added here takes that value away
        // from the default.
        switch (action) {
            case 0: WebViewActivity.EpubInterface.callToggleControls(epubInterface); break;
            case 1: WebViewActivity.EpubInterface.runOverlayStatusChanged(epubInterface); break;
            case 2: WebViewActivity.EpubInterface.callOnPagingDone(epubInterface); break;
            case 3: WebViewActivity.EpubInterface.runPaginationCompleted(epubInterface); break;
            case 4: WebViewActivity.EpubInterface.runPaginationRefresh(epubInterface); break;
            case 5: WebViewActivity.EpubInterface.callOnPaginationChanged(epubInterface); break;
            case 6: WebViewActivity.EpubInterface.callOnPaginationChangedRefresh(epubInterface); break;
            case 7: WebViewActivity.EpubInterface.runReloadPages(epubInterface); break;
            case 8: WebViewActivity.EpubInterface.callEpOverlayHide(epubInterface); break;
            case 9: WebViewActivity.EpubInterface.runSpineLoadingFinished(epubInterface); break;
            case 10: WebViewActivity.EpubInterface.callOnTtsData(epubInterface); break;
            case 11: WebViewActivity.EpubInterface.callOnMediaOverlayAvailable(epubInterface); break;
            default: WebViewActivity.EpubInterface.callOnContentLoaded(epubInterface); break;
        }
    }
}

/*
 * Wraps a call that carries a Page so it can be run later as a plain Runnable; the action index
 * picks which static EpubInterface helper receives the stored interface and page.
 */
package org.readium.sdk.android.launcher;

public final class EpubInterfacePageRunnable implements Runnable {
    public final WebViewActivity.EpubInterface epubInterface;
    public final com.dalralia.reader.model.Page page;
    public final int action;

    public EpubInterfacePageRunnable(WebViewActivity.EpubInterface epubInterface, com.dalralia.reader.model.Page page, int action) {
        this.epubInterface = epubInterface;
        this.page = page;
        this.action = action;
    }

    @Override
    public void run() {
        // Only 0 is matched exactly, so any other value, including negatives, ends in
        // runPaginationPage.
        switch (action) {
            case 0: WebViewActivity.EpubInterface.callOnPaginationChangedWithPage(epubInterface, page); break;
            default: WebViewActivity.EpubInterface.runPaginationPage(epubInterface, page); break;
        }
    }
}

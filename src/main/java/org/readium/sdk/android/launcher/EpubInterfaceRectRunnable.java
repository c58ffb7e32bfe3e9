/*
 * Wraps a call that carries a Rect so it can be run later as a Runnable; the action index chooses
 * the static EpubInterface helper that receives the stored interface and rectangle.
 */
package org.readium.sdk.android.launcher;

public final class EpubInterfaceRectRunnable implements Runnable {
    public final WebViewActivity.EpubInterface epubInterface;
    public final android.graphics.Rect rect;
    public final int action;

    public EpubInterfaceRectRunnable(WebViewActivity.EpubInterface epubInterface, android.graphics.Rect rect, int action) {
        this.epubInterface = epubInterface;
        this.rect = rect;
        this.action = action;
    }

    @Override
    public void run() {
        // Action 0 reports a highlight click, and any other value goes to selection info.
        switch (action) {
            case 0: WebViewActivity.EpubInterface.callOnHighlightClicked(epubInterface, rect); break;
            default: WebViewActivity.EpubInterface.callOnSelectionInfo(epubInterface, rect); break;
        }
    }
}

/*
 * Wraps a call that carries a String so it can be run later; action 0 sends the text to
 * runMediaClicked, and any other value sends it to runQuestionClicked.
 */
package org.readium.sdk.android.launcher;

public final class EpubInterfaceStringRunnable implements Runnable {
    public final WebViewActivity.EpubInterface epubInterface;
    public final String text;
    public final int action;

    public EpubInterfaceStringRunnable(WebViewActivity.EpubInterface epubInterface, String text, int action) {
        this.epubInterface = epubInterface;
        this.text = text;
        this.action = action;
    }

    @Override
    public void run() {
        switch (action) {
            case 0: WebViewActivity.EpubInterface.runMediaClicked(epubInterface, text); break;
            default: WebViewActivity.EpubInterface.runQuestionClicked(epubInterface, text); break;
        }
    }
}

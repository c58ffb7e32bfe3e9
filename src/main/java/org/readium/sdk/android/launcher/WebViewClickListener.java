/*
 * Sends the toolbar, menu, TTS and setup button clicks of the activity to its static handlers.
 * Each listener is bound to one handler by its action index and passes the activity on together
 * with the clicked view.
 */
package org.readium.sdk.android.launcher;

public final class WebViewClickListener implements android.view.View.OnClickListener {
    public final WebViewActivity activity;
    public final int action;

    public WebViewClickListener(WebViewActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(android.view.View v) {
        // Indices 0 to 13 are matched exactly, and every other value reaches onSetupSettingsClick,
        // so a caller that passes 14 gets the same result as one that passes 99.
        switch (action) {
            case 0: WebViewActivity.onTtsListenerClick(activity, v); break;
            case 1: WebViewActivity.onTtsPlayClick(activity, v); break;
            case 2: WebViewActivity.onCreateNavClick(activity, v); break;
            case 3: WebViewActivity.onCreateHelpClick(activity, v); break;
            case 4: WebViewActivity.onCreateBookmarkClick(activity, v); break;
            case 5: WebViewActivity.onToolbarButtonClick(activity, v); break;
            case 6: WebViewActivity.onCreateMenuClick(activity, v); break;
            case 7: WebViewActivity.onCreateSettingsClick(activity, v); break;
            case 8: WebViewActivity.onCreateSearchClick(activity, v); break;
            case 9: WebViewActivity.onCreateOverflowClick(activity, v); break;
            case 10: WebViewActivity.onRetryButtonClick(activity, v); break;
            case 11: WebViewActivity.onSetupMenuClick(activity, v); break;
            case 12: WebViewActivity.onSetupNavigationClick(activity, v); break;
            case 13: WebViewActivity.onSetupBookmarkClick(activity, v); break;
            default: WebViewActivity.onSetupSettingsClick(activity, v); break;
        }
    }
}

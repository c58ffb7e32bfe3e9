package com.dalralia.reader.model;

import org.json.JSONObject;

/**
 * Calls into the reader page's JavaScript (ReadiumSDK.reader) through the WebView that hosts it.
 */
public class ReadiumJSApi {

    public interface JSLoader {
        void loadJS(String js);
    }

    private final JSLoader mJSLoader;

    public ReadiumJSApi(JSLoader jsLoader) {
        mJSLoader = jsLoader;
    }

    private void loadJS(String jScript) {
        mJSLoader.loadJS("javascript:(function(){" + jScript + "})()");
    }

    /**
     * Shows one spine item of the book served at rootUrl.
     */
    public void openSpineItem(String rootUrl, String href, int spineIndex, int spineCount) {
        loadJS("ReadiumSDK.reader.openSpineItem(" + JSONObject.quote(rootUrl) + ", " + JSONObject.quote(href)
                + ", " + spineIndex + ", " + spineCount + ");");
    }

    /**
     * Tells the page that the media overlay segment being played has finished, so it moves on.
     */
    public void epOverlaySegmentFinished() {
        loadJS("ReadiumSDK.reader.epOverlaySegmentFinished();");
    }
}

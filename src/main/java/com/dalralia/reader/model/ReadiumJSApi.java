package com.dalralia.reader.model;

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
     * Tells the page that the media overlay segment being played has finished, so it moves on.
     */
    public void epOverlaySegmentFinished() {
        loadJS("ReadiumSDK.reader.epOverlaySegmentFinished();");
    }
}

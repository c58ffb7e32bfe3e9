package reader2;

import android.media.MediaPlayer;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.dalralia.reader.VideoEnabledWebView;

import org.readium.sdk.android.launcher.WebViewActivity;
import org.readium.sdk.android.launcher.WebViewShakeListener;

/**
 * This class serves as a WebChromeClient to be set to a WebView, allowing it to play video.
 */
public class ReaderWebChromeClient extends WebChromeClient implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener
{
    /**
     * contentView and customViewContainer must be non-null before onShowCustomView runs; the
     * no-argument constructor leaves them null.
     */
    public View contentView;
    public ViewGroup customViewContainer;
    public FullscreenToggleListener toggleListener;
    public CustomViewCallback customViewCallback;
    public FrameLayout customView;
    public boolean customViewShowing;
    public View loadingProgressView;
    public VideoEnabledWebView web;

    /**
     * Public constructor
     */
    public ReaderWebChromeClient()
    {
    }

    /**
     * Has no methods; when a full-screen change is announced the listener is cast to
     * WebViewShakeListener, so any other implementation throws ClassCastException.
     */
    public interface FullscreenToggleListener
    {
    }

    /**
     * Public constructor accepting the important UI elements necessary to play video
     *
     * @param view               Inline view bearing your video (or a parent of your video's direct parent)
     * @param customViewContainer Fullscreen view bearing your video
     * @param loadingView        View to be shown while video loads
     * @param web                Web view that is told when an HTML5 video ends
     */
    public ReaderWebChromeClient(View view, ViewGroup customViewContainer, View loadingView, VideoEnabledWebView web)
    {
        this.contentView = view;
        this.customViewContainer = customViewContainer;
        this.loadingProgressView = loadingView;
        this.web = web;
        customViewShowing = false;
    }

    public void setOnToggledFullscreen(FullscreenToggleListener listener)
    {
        this.toggleListener = listener;
    }

    // <editor-fold defaultstate="collapsed" desc="Methods invoked via MediaPlayer callbacks">
    @Override
    public void onCompletion(MediaPlayer mp)
    {
        // Hiding on completion returns the reader to the inline content.
        onHideCustomView();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra)
    {
        // Returning false tells MediaPlayer the error was not handled, so onCompletion runs next
        // and hides the custom view.
        return false;
    }

    @Override
    public void onPrepared(final MediaPlayer mp)
    {
        if (this.loadingProgressView != null)
            this.loadingProgressView.setVisibility(View.GONE);
    }

    // </editor-fold>

    @Override
    public View getVideoLoadingProgressView()
    {
        if (loadingProgressView != null)
        {
            loadingProgressView.setVisibility(View.VISIBLE);
            // Made visible here and hidden again in onPrepared.
            return loadingProgressView;
        }
        else
        {
            return super.getVideoLoadingProgressView();
        }
    }

    @Override
    public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback)
    {
        // The requested orientation is ignored.
        onShowCustomView(view, callback);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onShowCustomView(View view, CustomViewCallback callback)
    {
        // Views other than FrameLayout are ignored and their callback is not kept.
        if(view instanceof FrameLayout)
        {
            // A video wants to be shown
            FrameLayout frameLayout = (FrameLayout) view;
            View focusedChild = frameLayout.getFocusedChild();

            // Save video related variables
            this.customViewShowing = true;
            this.customView = frameLayout;
            this.customViewCallback = callback;

            // Hide the content view
            this.contentView.setVisibility(View.INVISIBLE);

            // Add the frame containing the custom view to the view hierarchy
            this.customViewContainer.addView(customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            this.customViewContainer.setVisibility(View.VISIBLE);

            if (focusedChild instanceof VideoView)
            {
                // A video wants to be shown, this is handled in a standard way
                VideoView videoView = (VideoView) focusedChild;
                // This client then gets prepare, completion and error events, so onCompletion and
                // onError can close the full-screen view.
                videoView.setOnPreparedListener(this);
                videoView.setOnCompletionListener(this);
                videoView.setOnErrorListener(this);
            }
            else
            {
                // A video wants to be shown, this is handled in a HTML5 way.
                if(this.web != null && web.getSettings().getJavaScriptEnabled() && focusedChild instanceof SurfaceView)
                {
                    // Listener for the "ended" event
                    final String notifyVideoEnd =
                            "javascript:" +
                                    "var _ytrp_html5_video_last;" +
                                    "var _ytrp_html5_video = document.getElementsByTagName('video')[0];" +
                                    "if (_ytrp_html5_video != undefined && _ytrp_html5_video != _ytrp_html5_video_last) {" +
                                    "_ytrp_html5_video_last = _ytrp_html5_video;" +
                                    "function _ytrp_html5_video_ended() {" +
                                    "_VideoEnabledWebView.notifyVideoEnd();" + // Must match Javascript interface
                                    "}" +
                                    "_ytrp_html5_video.addEventListener('ended', _ytrp_html5_video_ended);" +
                                    "}";
                    // Only the first video element is watched. Redeclaring the global var keeps
                    // its earlier value, so the same element never gets a second ended listener
                    // across repeated calls.
                    this.web.loadUrl(notifyVideoEnd);
                }
            }

            // Notify full-screen change
            if (toggleListener != null)
                WebViewActivity.onWebViewScrollChanged (((WebViewShakeListener)toggleListener).activity,true);                    }
    }


    @Override
    public void onHideCustomView()
    {
        // The flag makes repeated calls, such as completion followed by the host hiding the view,
        // do nothing.
        if (this.customViewShowing)
        {
            // Hide the custom view.
            this.customViewContainer.setVisibility(View.INVISIBLE);

            // Remove the custom view from its container.
            this.customViewContainer.removeView(this.customView);
            this.customView = null;
            this.customViewShowing = false;

            // Show the content view.
            this.contentView.setVisibility(View.VISIBLE);

            // Call back unless the callback belongs to a chromium web view
            if (this.customViewCallback != null && !this.customViewCallback.getClass().getName().contains(".chromium."))
            {
                this.customViewCallback.onCustomViewHidden();
            }

            // Reset the callback.
            this.customViewCallback = null;

            // Notify full-screen change
            if (toggleListener != null)
                WebViewActivity.onWebViewScrollChanged (((WebViewShakeListener)toggleListener).activity,false);
        }
    }
}

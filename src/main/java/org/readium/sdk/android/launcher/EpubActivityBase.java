/*
 * Base activity for an EPUB reader WebView. Its dataPreProcessor rewrites each HTML or XHTML
 * document before it is served, injecting head markup built from the activity's public fields.
 * That markup holds the reading-system scripts, optional MathJax, a custom font, theme colours,
 * text alignment, line spacing and hyphenation. BaseWebClient then answers the WebView's requests
 * for that injected markup from app assets and sends file: URLs of manifest items to the local
 * EpubServer port. Both paths depend on cleanResourceUrl and on mPackage, which must be set before
 * any content loads.
 */
package org.readium.sdk.android.launcher;

import android.app.Activity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalralia.reader.model.CustomFont;
import com.dalralia.reader.model.Theme;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.readium.sdk.android.ManifestItem;
import org.readium.sdk.android.components.navigation.NavigationElement;
import org.readium.sdk.android.launcher.util.EpubServer;
import org.readium.sdk.android.launcher.util.HTMLUtil;

import normeno.boitoi.R;

import androidx.appcompat.app.AppCompatActivity;
import app.common.AppConstants;
import androidx.core.content.ContextCompat;
import logging.Logger;

public class EpubActivityBase extends AppCompatActivity
{

    @SuppressWarnings("unused")
    public static final String TAG = "LL";
    public final boolean quiet = false;

    /**
     * Qualifying the forward reference with the class name is allowed, and both values are
     * constants, so this is ASSET_PREFIX followed by "reader.html".
     */
    public static final String READER_SKELETON = EpubActivityBase.ASSET_PREFIX + "reader.html";
    public static final String PAYLOAD_MATHJAX_ASSET = "reader-payloads/MathJax.js";
    public static final String PAYLOAD_ANNOTATIONS_CSS_ASSET = "reader-payloads/annotations.css";

    /**
     * Dereferenced by cleanResourceUrl and shouldInterceptRequest without a null check, so it must
     * be assigned before the WebView starts loading.
     */
    public org.readium.sdk.android.Package mPackage;

    /**
     * Defines a one-shot setter in each content document: it installs the reading-system object on
     * navigator, deletes itself and removes both injected script elements by id, so no trace of
     * them stays in the DOM.
     */
    public static final String INJECT_EPUB_RSO_SCRIPT_1 =
            "window.readium_set_epubReadingSystem = function (obj) {\n"
                    + "window.navigator.epubReadingSystem = obj;\n"
                    + "window.readium_set_epubReadingSystem = undefined;\n"
                    + "var el1 = document.getElementById(\"readium_epubReadingSystem_inject1\");\n"
                    + "if (el1 && el1.parentNode) { el1.parentNode.removeChild(el1); }\n"
                    + "var el2 = document.getElementById(\"readium_epubReadingSystem_inject2\");\n"
                    + "if (el2 && el2.parentNode) { el2.parentNode.removeChild(el2); }\n"
                    + "};";
    /**
     * Walks window.frames recursively from the top window and calls each frame's setter, if it is
     * still defined, with the top window's epubReadingSystem. It returns a trace string of hrefs
     * and markers. It is run through evaluateJavascript when a document requests the inject2
     * script.
     */
    public static final String INJECT_EPUB_RSO_SCRIPT_2 =
            "var epubRSInject =\n" +
                    "function(win) {\n" +
                    "var ret = '';\n" +
                    "ret += win.location.href;\n" +

                    "ret += ' ---- ';\n" +
                    "if (win.frames)\n" +
                    "{\n" +
                    "for (var i = 0; i < win.frames.length; i++)\n" +
                    "{\n" +
                    "var iframe = win.frames[i];\n" +
                    "ret += ' IFRAME ';\n" +
                    "if (iframe.readium_set_epubReadingSystem)\n" +
                    "{\n" +
                    "ret += ' EPBRS ';\n" +
                    "iframe.readium_set_epubReadingSystem(window.navigator.epubReadingSystem);\n" +
                    "}\n" +
                    "ret += epubRSInject(iframe);\n" +
                    "}\n" +
                    "}\n" +
                    "return ret;\n" +
                    "};\n" +
                    "epubRSInject(window);";

    /**
     * The CDATA markers, hidden behind JS line comments, let the inline script parse in both XHTML
     * and HTML documents.
     */
    public static final String INJECT_HEAD_EPUB_RSO_1 =
            "<script id=\"readium_epubReadingSystem_inject1\" type=\"text/javascript\">\n"
                    + "//<![CDATA[\n"
                    + "" + INJECT_EPUB_RSO_SCRIPT_1 + "\n"
                    + "//]]>\n"
                    + "</script>";

    /**
     * The %d is filled with the incremented counter, so the third processed document asks for
     * "/3/readium_epubReadingSystem_inject.js". That request is what shouldInterceptRequest
     * matches to push the reading-system object into the frames.
     */
    public static final String INJECT_HEAD_EPUB_RSO_2 =
            "<script id=\"readium_epubReadingSystem_inject2\" type=\"text/javascript\" src=\"/%d/readium_epubReadingSystem_inject.js\"> </script>";

    /**
     * Served from the MathJax asset by the readium_MathJax.js branch of shouldInterceptRequest.
     */
    public static final String INJECT_HEAD_MATHJAX = "<script type=\"text/javascript\" src=\"/readium_MathJax.js\"> </script>";

    /**
     * Returns null for any resource that is not HTML or XHTML. Otherwise it returns the document
     * re-encoded with the injected head block.
     */
    public final EpubServer.DataPreProcessor dataPreProcessor = new EpubServer.DataPreProcessor() {

        @Override
        public byte[] handle(byte[] resource, String mimeType,
                             String path, ManifestItem item) {

            if (mimeType == null) return null;

            if (mimeType != "text/html" && mimeType != "application/xhtml+xml") return null;

            Logger.d("PRE-PROCESSED HTML: " + path);

            // Decodes as UTF-8. The getBytes() at the end uses the platform default charset, which
            // is UTF-8 on Android, so the round trip keeps the encoding.
            String newHtml = new String(resource, Charset.forName("UTF-8"));

            // The pre-increment makes the first document use 1. The counter lives on the activity,
            // so it grows across every document processed while the activity exists.
            String headInject = String.format("%s%s", INJECT_HEAD_EPUB_RSO_1, String.format(Locale.US, INJECT_HEAD_EPUB_RSO_2, ++mEpubRsoInjectCounter));

            // MathJax is requested only when the markup holds a math element, either unprefixed or
            // with the m: prefix.
            if (newHtml.contains("<math")|| newHtml.contains("<m:math")) {
                headInject += INJECT_HEAD_MATHJAX;
            }

            // The custom font applies only when a name is set and it is more than the bare
            // CUSTOM_FONT_FOLDER + "/", which would name a folder with no file in it.
            boolean styleForPager = false;
            String currentFontFullName = WebViewActivity.currentFontFullName;
            if (!TextUtils.isEmpty(currentFontFullName)) {
                if (!currentFontFullName.equals(CustomFont.CUSTOM_FONT_FOLDER + "/")) {
                    styleForPager = true;
                }
            }

            if (styleForPager) {

                // The root-relative URL makes the WebView request the font back, and
                // shouldInterceptRequest serves it from assets because the cleaned path starts
                // with CUSTOM_FONT_FOLDER. The !important rule on * forces this family onto every
                // element.
                String styleForPagerJs = "\n@font-face {\n" +
                        "   font-family: 'book_font';\n" +
                        "   src: url('/" + currentFontFullName + "');\n" +
                        "}\n" +
                        " \n" +
                        "*{\n" +
                        "   font-family: 'book_font' !important;\n" +
                        "}";

                // This check only records a diagnostic string and a log line. The style below is
                // appended whether or not the id is already present.
                if(!newHtml.contains("phontstyle_for_pager")){
                    AppConstants.searchQuery = "!newHtml.contains(\"phontstyle_for_pager\")";
                    Logger.w("!newHtml.contains(\"phontstyle_for_pager\")");
                }

                headInject += "\n" + "<style id=\"phontstyle_for_pager\" type=\"text/css\">\n" +
                        styleForPagerJs +
                        "\n</style>";
            }

            // Selects theme 0 when none is chosen yet, so themes must hold at least one entry or
            // this throws.
            Theme currentTheme = getCurrentTheme();
            String styleForBoitoi = "\n" +"<style id=\"readerstyle\" type=\"text/css\">\n" +
                    "\nbody { \n" +
                    "\tbackground-color: " + currentTheme.backgroundColor + ";\n" +
                    "\tcolor: " + currentTheme.textColor + ";\n" +
                    "}\n" +
                    "\n*{\n" +
                    "\tcolor: " + currentTheme.textColor + ";\n" +
                    "};" +
                    "\n" + "</style>";
            headInject += styleForBoitoi;


            String styleTextAlignment;
            // Both variants use the same style id and differ only in the text-align value.
            if(justifiedTextAlignment){
                styleTextAlignment = TEXT_ALIGNMENT_JUSTIFY_STYLE;
            }else{
                styleTextAlignment = TEXT_ALIGNMENT_LEFT_STYLE;
            }
            headInject += styleTextAlignment;


            String styleLineSpacing;
            // An unset value, -1, still emits a style element with this id but with an empty rule,
            // so the same set of ids ends up in the head either way.
            if(EpubActivityBase.this.lineSpacingInHTMLText == -1){
                styleLineSpacing = "\n" + "<style id=\"line_spacing_style\" type=\"text/css\">\n" +
                        "* {}" +
                        "\n" + "</style>";

            }else{
                Integer lineSpacingValue = EpubActivityBase.this.lineSpacingInHTMLText;
                // The stored step is scaled to a percentage: 5 gives 5*10+100 = 150, so
                // line-height is 150%, and 0 gives the normal 100%.
                lineSpacingValue = (lineSpacingValue * lineSpacingMultiplier) + 100;

                styleLineSpacing = "\n" + "<style id=\"line_spacing_style\" type=\"text/css\">\n" +
                        "* { line-height: " + lineSpacingValue + "% !important;}" +
                        "\n" + "</style>";
            }

            headInject += styleLineSpacing;


            String cssForTextHyphenation;
            // Builds the same text as TEXT_HYPHENATION_STYLE_ENABLE or _DISABLE, with the closing
            // tag added after the branch.
            if (isHyphenationEnabled) {
                cssForTextHyphenation = "\n" + "<style id=\"text_hyphenation_style\" type=\"text/css\">\n" +
                        "* { -ms-hyphens: auto !important; -webkit-hyphens: auto !important; hyphens: auto !important; }";

            } else {
                cssForTextHyphenation = "\n" + "<style id=\"text_hyphenation_style\" type=\"text/css\">\n" +
                        "* { -ms-hyphens: none !important; -webkit-hyphens: none !important; hyphens: none !important; }";
            }
            cssForTextHyphenation += "\n" + "</style>";


            headInject += cssForTextHyphenation;

            // headInject order is the inject1 script, the inject2 script tag, MathJax, font,
            // theme, alignment, line spacing, then hyphenation. Among CSS rules of equal weight
            // and specificity, later blocks win.
            newHtml = HTMLUtil.htmlByInjectingIntoHead(newHtml, headInject);

            return newHtml.getBytes();
        }
    };

    /**
     * An inner, non-static class so that it can reach the enclosing activity's getAssets(),
     * mPackage and cleanResourceUrl. Subclasses supply evaluateJavascript to run script in their
     * WebView.
     */
    public abstract class BaseWebClient extends WebViewClient {

        private static final String TAG = "LL";

        private static final boolean quiet = false;

        private static final String UTF_8 = "utf-8";

        public abstract void evaluateJavascript(String js);

        /**
         * The checks run in order: null URL, non-local http passthrough, font assets,
         * reading-system inject, MathJax, annotations CSS, then MIME resolution and the file:
         * redirect. Anything not answered by these falls back to the default WebView loading.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            Logger.d("-------- shouldInterceptRequest: " + url);

            if (url == null || url == "undefined") {
                Logger.e("NULL URL RESPONSE: " + url);
                // An empty response stops the WebView from trying to load the bad URL itself.
                return new WebResourceResponse(null, UTF_8, new ByteArrayInputStream("".getBytes()));
            }

            //HTTPServer
            final boolean local = url.startsWith("http://127.0.0.1:" + EpubServer.HTTP_PORT);

            // Remote http(s) URLs are left to the WebView. Local server URLs and non-http URLs,
            // such as file: URLs, go on to path cleaning.
            if (url.startsWith("http") && !local) {
                Logger.d("HTTP (NOT LOCAL): " + url);
                return super.shouldInterceptRequest(view, url);
            }

            // Passing false strips the query and fragment, so the path can be compared with asset
            // names and manifest hrefs.
            String cleanedUrl = cleanResourceUrl(url, false);
            Logger.d(url + " => " + cleanedUrl);

            if (cleanedUrl.startsWith(CustomFont.CUSTOM_FONT_FOLDER)) {
                InputStream inputStream = null;
                try {
                    // The asset stream is handed to the WebView in the response, which reads it
                    // from there.
                    inputStream = getAssets().open(cleanedUrl);
                } catch (IOException e) {
                    Logger.w(e, "Font asset fail! , cleanedUrl : "+ cleanedUrl);
                    return new WebResourceResponse(null, BaseWebClient.UTF_8, new ByteArrayInputStream("".getBytes()));
                }

                return new WebResourceResponse("application/x-font-truetype", BaseWebClient.UTF_8, inputStream);

            }

            // Matches an optional leading slash, any digits, then the fixed file name, for example
            // "3/readium_epubReadingSystem_inject.js". The served script does nothing; the real
            // work is the evaluateJavascript call, which runs script 2 over the frames currently
            // loaded.
            if (cleanedUrl.matches("\\/?\\d*\\/readium_epubReadingSystem_inject.js")) {
                Logger.d("navigator.epubReadingSystem inject ...");

                evaluateJavascript(INJECT_EPUB_RSO_SCRIPT_2);

                return new WebResourceResponse("text/javascript", BaseWebClient.UTF_8, new ByteArrayInputStream("(function(){})()".getBytes()));
            }

            if (cleanedUrl.matches("\\/?readium_MathJax.js")) {
                Logger.d("MathJax.js inject ...");

                InputStream inputStream;
                try {
                    inputStream = getAssets().open(PAYLOAD_MATHJAX_ASSET);
                } catch (IOException e) {
                    Logger.e(e, "MathJax.js asset fail!");
                    return new WebResourceResponse(null, BaseWebClient.UTF_8, new ByteArrayInputStream("".getBytes()));
                }

                return new WebResourceResponse("text/javascript", BaseWebClient.UTF_8, inputStream);
            }

            if (cleanedUrl.matches("\\/?readium_Annotations.css")) {
                Logger.i("LL : annonssss_readium_Annotations.css");

                Logger.d("annotations.css inject ...");

                InputStream inputStream;
                try {
                    inputStream = getAssets().open(PAYLOAD_ANNOTATIONS_CSS_ASSET);
                } catch (IOException e) {
                    Logger.e(e, "annotations.css asset fail!");
                    return new WebResourceResponse(null, BaseWebClient.UTF_8, new ByteArrayInputStream("".getBytes()));
                }

                return new WebResourceResponse("text/css", BaseWebClient.UTF_8, inputStream);
            }

            String mimeType = null;

            // The type is guessed from the lower-cased extension, so "Text/ch1.XHTML" looks up
            // "xhtml". A path with no dot, or an unknown extension, falls back to
            // application/octet-stream.
            int lastDot = cleanedUrl.lastIndexOf('.');
            if (lastDot >= 0) {
                String extension = cleanedUrl.substring(lastDot + 1).toLowerCase();
                mimeType = EpubServer.MIME_TYPES.get(extension);
            }

            if (mimeType == null) {
                mimeType = "application/octet-stream";
            }


            // Looks up by the package-relative path produced by cleanResourceUrl.
            ManifestItem manifestItem = mPackage.getManifestItem(cleanedUrl);

            String mediaType = null;
            if (manifestItem != null) {
                mediaType = manifestItem.getMediaType();
            }

            // A non-empty media type from the manifest replaces the extension-based type, except
            // when that type is already one of the two XML types.
            if (mimeType != "application/xhtml+xml" && mimeType != "application/xml") {
                if (mediaType != null) {
                    if (mediaType.length() > 0) {
                        mimeType = mediaType;
                    }
                }
            }


            // Only file: URLs for items listed in the manifest are redirected. A file: URL with no
            // manifest entry goes straight to default loading.
            if (url.startsWith("file:")) {
                if (manifestItem == null) {
                    Logger.e("NO MANIFEST ITEM ... " + url);
                    return super.shouldInterceptRequest(view, url);
                }


                String redirectUrl =
                        "http"
                                + "://127.0.0.1:"
                                + EpubServer.HTTP_PORT
                                + "/"
                                + cleanResourceUrl(url, true);


                Logger.e("FILE to HTTP REDIRECT: " + redirectUrl);

                try {
                    URL urlObj = new URL(redirectUrl);

                    // The cast holds because redirectUrl is always built as an http URL.
                    URLConnection urlConnection = urlObj.openConnection();

                    ((HttpURLConnection) urlConnection).setUseCaches(false);

                    if (mimeType == "application/xhtml+xml" || mimeType == "text/html") {
                        ((HttpURLConnection) urlConnection).setRequestProperty("Accept-Ranges", "none");
                    }

                    InputStream inputStream = urlConnection.getInputStream();
                    // A null encoding leaves the charset for the WebView to determine.
                    return new WebResourceResponse(mimeType, null, inputStream);

                } catch (Exception ex) {
                    // On any failure, control falls through to the default WebView loading below.
                    Logger.e(ex, "FAIL: " + redirectUrl + " -- " + ex.getMessage());
                }

            }

            Logger.d("RESOURCE FETCH ... " + url);
            return super.shouldInterceptRequest(view, url);
        }

    }

    public int mEpubRsoInjectCounter = 0;

    public static final String ASSET_PREFIX = "file:///android_asset/readium-build/";

    public String cleanResourceUrl(String url, boolean full)
    {
        String cleanedUrl;

        String PREFIX_127 = "http://127.0.0.1:" + EpubServer.HTTP_PORT;
        if (url.startsWith(PREFIX_127))
        {
            cleanedUrl = url.replaceFirst(PREFIX_127, "");
        }
        else if (url.startsWith(ASSET_PREFIX))
        {
            cleanedUrl = url.replaceFirst(ASSET_PREFIX, "");
        }        
        else
        {
            cleanedUrl = url.replaceFirst("file://", "");
        }

        String basePath_ = mPackage.getBasePath();
        // Both the base path and the cleaned URL must be non-empty, because charAt(0) throws on an
        // empty string.
        if (basePath_.charAt(0) != '/')
        {
            basePath_ = "/" + basePath_;
        }

        String resourcePath_ = cleanedUrl;
        if (cleanedUrl.charAt(0) != '/')
        {
            resourcePath_ = '/' + cleanedUrl;
        }

        // The base path is removed only when it is a prefix, so a resource outside the base keeps
        // its whole path, minus the leading slash.
        if (resourcePath_.startsWith(basePath_))
        {
            resourcePath_ = resourcePath_.replaceFirst(basePath_, "");
        }

        cleanedUrl = resourcePath_;

        if (cleanedUrl.charAt(0) == '/')
        {
            cleanedUrl = cleanedUrl.substring(1);
        }

        // The query is cut before the fragment, so "a.html?x=1#f" becomes "a.html".
        if (!full)
        {
            int i = cleanedUrl.indexOf('?');
            cleanedUrl = i >= 0 ? cleanedUrl.substring(0, i) : cleanedUrl;

            i = cleanedUrl.indexOf('#');
            cleanedUrl = i >= 0 ? cleanedUrl.substring(0, i) : cleanedUrl;
        }

        return cleanedUrl;
    }

    public void show(View view){
        view.setVisibility(View.VISIBLE);
    }


    /**
     * Returns the dimension resource already scaled to pixels for this display.
     */
    public float getD(int resId){
        return getResources().getDimension(resId);
    }


    /**
     * Multiplies the argument by densityDpi / 160. On a 480 dpi screen, 10 gives 30.
     */
    public float getDPI(float px){
        WindowManager wm = (WindowManager) getSystemService(android.content.Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        return  dm.densityDpi / 160.0F * px;

    }

    /**
     * Reads the decor view's current size, which is 0 before the first layout pass.
     */
    int getHeight() {
        return getWindow().getDecorView().getHeight();
    }

    int getWidth() {
        return getWindow().getDecorView().getWidth();
    }

    /**
     * Looks up the system "status_bar_height" dimension and returns 0 when that resource is not
     * found.
     */
    public int getStatusBarHeight() {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Does nothing unless showMenuButton is true. Only the four fullscreen and immersive bits are
     * set or cleared; every other visibility bit is kept as it was.
     */
    public void toggleHideyBar(boolean hide, boolean showMenuButton) {
        if (!showMenuButton) {
            return;
        }
        // The UI options currently enabled are represented by a bitfield.
        // getSystemUiVisibility() gives us that bitfield.
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        int newUiOptions = uiOptions;
        if (hide) {
            newUiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE;
            newUiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
            newUiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        } else {
            newUiOptions &= ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            newUiOptions &= ~View.SYSTEM_UI_FLAG_IMMERSIVE;
            newUiOptions &= ~View.SYSTEM_UI_FLAG_FULLSCREEN;
            newUiOptions &= ~View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }

        getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
    }

    public void setBrightness(float v) {
    }

    /**
     * Adds descendants to result in depth-first pre-order and returns the same list. The element
     * passed in is not added itself.
     */
    public java.util.List<NavigationElement> flatNavigationTable(NavigationElement navElem, java.util.List<NavigationElement> result) {
        for (NavigationElement tmp_el : navElem.getChildren()) {
            result.add(tmp_el);
            flatNavigationTable(tmp_el, result);
        }
        return result;
    }

    /**
     * Adds titles in depth-first pre-order with three more spaces per level: with offset "", a
     * child gets no indent and a grandchild gets "   ".
     */
    public java.util.List<String> flatNavigationTable(NavigationElement navElem, java.util.List<String> result, String offset) {
        String new_offset = offset + "   ";
        for (NavigationElement tmp_el : navElem.getChildren()) {
            result.add(offset + tmp_el.getTitle());
            flatNavigationTable(tmp_el, result, new_offset);
        }
        return result;
    }

    public ArrayList<Theme> themes = new ArrayList<>();
    /**
     * -1 means no theme chosen yet; getCurrentTheme turns it into 0 on first use.
     */
    public int currentThemeIndex = -1;

    public Theme getCurrentTheme(){
        if(currentThemeIndex == -1){
            currentThemeIndex = 0;
        }
        return themes.get(currentThemeIndex);
    }



     /**
      * Both alignment blocks share the id text_style, and the preprocessor inserts exactly one of
      * them into each document.
      */
     public static final String TEXT_ALIGNMENT_JUSTIFY_STYLE = "\n" +"<style id=\"text_style\" type=\"text/css\">\n" +
             "* { text-align: justify;}" +
             "\n" + "</style>";
     public static final String TEXT_ALIGNMENT_LEFT_STYLE = "\n" +"<style id=\"text_style\" type=\"text/css\">\n" +
             "* { text-align: left;}" +
             "\n" + "</style>";
     public boolean justifiedTextAlignment;

     /**
      * The same markup that the preprocessor builds inline for the hyphenation setting.
      */
     public static final String TEXT_HYPHENATION_STYLE_ENABLE = "\n" +"<style id=\"text_hyphenation_style\" type=\"text/css\">\n" +
             "* { -ms-hyphens: auto !important; -webkit-hyphens: auto !important; hyphens: auto !important; }" +
             "\n" + "</style>";

     public static final String TEXT_HYPHENATION_STYLE_DISABLE = "\n" + "<style id=\"text_hyphenation_style\" type=\"text/css\">\n" +
             "* { -ms-hyphens: none !important; -webkit-hyphens: none !important; hyphens: none !important; }" +
             "\n" + "</style>";
     public boolean isHyphenationEnabled;

    // lineSpacingInHTMLText = -1 means the line spacing value is not yet initialised.
    public int lineSpacingInHTMLText = -1;
    /**
     * Scales lineSpacingInHTMLText into percentage points in the preprocessor.
     */
    public final int lineSpacingMultiplier = 10;


     /**
      * The translucent flag must be cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set, or the
      * window ignores setStatusBarColor, which itself needs API 21 or later.
      */
     public static void setStatusBarColor(Activity activity) {

        // clear FLAG_TRANSLUCENT_STATUS flag:
        final Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // finally change the color
         window.setStatusBarColor(ContextCompat.getColor(activity, R.color.blue_700));
    }

}

/*
 * Loads typefaces from the "phonts" asset folder and keeps each one in a shared static table keyed
 * by file name. All access is synchronized, so a font that loads successfully is read from assets
 * only once. A failed load is logged and returns null without caching, so the next call tries
 * again.
 */
package ui;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

import timber.log.Timber;

public class FontCache {
    public static final Hashtable<String, Typeface> fontCache = new Hashtable<>();

    public static Typeface get(Context context, String name) {
        synchronized(fontCache) {
            if (!fontCache.containsKey(name)) {
                try {
                    Typeface tf = Typeface.createFromAsset(context.getAssets(), "phonts/" + name);
                    fontCache.put(name, tf);
                } catch (Exception e) {
                    Timber.e(e, "BanglaFont : Bangla font loading error");
                    return null;
                }
            }
            return fontCache.get(name);
        }
    }
}

/*
 * Describes a selectable reading font and supplies fixed lists of them. Each entry pairs a display
 * name with a font-face name and a file path relative to a shared folder. getAllFonts picks a
 * Bengali or an English set by language code, and getAllFontsEngBan returns both sets together.
 * getFullName and getPath build strings from CUSTOM_FONT_FOLDER, so changing that static field
 * changes the output for every instance.
 */
package com.dalralia.reader.model;

import java.util.ArrayList;
import java.util.List;

public class CustomFont {
    /**
     * Static and not final, so any reassignment affects every later getFullName and getPath call
     * on all instances.
     */
    public static String CUSTOM_FONT_FOLDER = "phonts";
    public String fontFaceName, fontFileName, displayName;

    public CustomFont(String displayName, String fontFaceName, String filename) {
        this.fontFaceName = fontFaceName;
        this.fontFileName = filename;
        this.displayName = displayName;
    }

    public static List<CustomFont> getAllFonts(String code) {
        List<CustomFont> list = new ArrayList<CustomFont>();
        // The first entry in every list has an empty file name, which makes getFullName return
        // only its face name.
        list.add(new CustomFont("Default Font", "Book Fonts", ""));
        // The comparison ignores case, so "BN" and "bn" both select the Bengali set. A null code
        // or any other code falls to the English set.
        if (code != null && code.toLowerCase().equals("bn")) {
            // Bengali file paths are prefixed with the code exactly as passed, so "BN" gives
            // "BN/AdorshoLipi.ttf".
            list.add(new CustomFont("আদর্শলিপি", "AdorshoLipi", code + "/AdorshoLipi.ttf"));
            list.add(new CustomFont("অনি", "Ani", code + "/ani.ttf"));
            list.add(new CustomFont("বাংলা", "Bangla", code + "/Bangla.ttf"));
            list.add(new CustomFont("লিখন", "Likhon", code + "/LikhanNormal.ttf"));
            list.add(new CustomFont("লোহিত", "Lohit", code + "/Lohit.ttf"));
            list.add(new CustomFont("মুক্তি", "Mukti", code + "/Mukti.ttf"));
            list.add(new CustomFont("নিকশ", "Nikosh", code + "/Nikosh.ttf"));
            list.add(new CustomFont("সাগর", "Sagar", code + "/sagarnormal.ttf"));
            // The display name is written as Unicode escapes. The file path has no language
            // subfolder, unlike the other entries.
            list.add(new CustomFont("\u09b8\u09bf\u09df\u09be\u09ae \u09b0\u09c1\u09aa\u09be\u09b2\u09c0", "SiyamRupali", "SiyamRupaliRoboto.ttf"));
            list.add(new CustomFont("সোলাইমানলিপি", "SolaimanLipi", code + "/SolaimanLipi.ttf"));
        }else {
            // English paths always use the literal "en/" prefix, whatever code was passed.
            list.add(new CustomFont("Ambigue Book", "AmbigueBook", "en/Ambigue-Book.ttf"));
            list.add(new CustomFont("Bohemia", "Bohemia", "en/Bohemia.ttf"));
            list.add(new CustomFont("Bohemian Typewriter", "BohemiaTypewriter", "en/Bohemiantypewriter.ttf"));
            list.add(new CustomFont("Underwood Champion", "UnderwoodChampion", "en/uwch.ttf"));
            list.add(new CustomFont("Letter Gothic", "LetterGothic", "en/letter-gothic.ttf"));
            list.add(new CustomFont("Mayflower", "Mayflower", "en/Mayflower.ttf"));
            list.add(new CustomFont("School Book", "SchoolBook", "en/new-century-schlbk-ce.ttf"));
            list.add(new CustomFont("Palatino", "Palatino", "en/palatino-ce-regular.ttf"));
            list.add(new CustomFont("Veronica", "Veronica", "en/VERONICA-Regular.ttf"));
            list.add(new CustomFont("Weidemann Book", "WeidemannBook", "en/weidemann-book-bt.ttf"));
        }
        return list;
    }

    /**
     * Returns the default entry, then the full English set, then a larger Bengali set that adds
     * fonts not offered by getAllFonts. All Bengali paths use a literal "bn/" prefix.
     */
    public static List<CustomFont> getAllFontsEngBan() {
        List<CustomFont> list = new ArrayList<CustomFont>();
        list.add(new CustomFont("Default Font", "Book Fonts", ""));
        list.add(new CustomFont("Ambigue Book", "AmbigueBook", "en/Ambigue-Book.ttf"));
        list.add(new CustomFont("Bohemia", "Bohemia", "en/Bohemia.ttf"));
        list.add(new CustomFont("Bohemian Typewriter", "BohemiaTypewriter", "en/Bohemiantypewriter.ttf"));
        list.add(new CustomFont("Underwood Champion", "UnderwoodChampion", "en/uwch.ttf"));
        list.add(new CustomFont("Letter Gothic", "LetterGothic", "en/letter-gothic.ttf"));
        list.add(new CustomFont("Mayflower", "Mayflower", "en/Mayflower.ttf"));
        list.add(new CustomFont("School Book", "SchoolBook", "en/new-century-schlbk-ce.ttf"));
        list.add(new CustomFont("Palatino", "Palatino", "en/palatino-ce-regular.ttf"));
        list.add(new CustomFont("Veronica", "Veronica", "en/VERONICA-Regular.ttf"));
        list.add(new CustomFont("Weidemann Book", "WeidemannBook", "en/weidemann-book-bt.ttf"));

        list.add(new CustomFont("আদর্শলিপি", "AdorshoLipi", "bn/AdorshoLipi.ttf"));
        list.add(new CustomFont("আকাশ", "AkashNormal", "bn/akaashnormal.ttf"));
        list.add(new CustomFont("অনি", "Ani", "bn/ani.ttf"));

        list.add(new CustomFont("অপনা লোহিত", "AponaLohit", "bn/AponaLohit.ttf"));
        list.add(new CustomFont("বাংলা", "Bangla", "bn/Bangla.ttf"));
        list.add(new CustomFont("বেনসেন", "BenSen", "bn/BenSen.ttf"));
        list.add(new CustomFont("কালপুরুষ", "Kalpurush", "bn/kalpurush.ttf"));
        list.add(new CustomFont("লিখন", "Likhon", "bn/LikhanNormal.ttf"));
        list.add(new CustomFont("লোহিত", "Lohit", "bn/Lohit.ttf"));
        list.add(new CustomFont("মুক্তি", "Mukti", "bn/Mukti.ttf"));
        list.add(new CustomFont("মুক্তি সরু", "MuktiNarrow", "bn/muktinarrow.ttf"));
        list.add(new CustomFont("নিকশ", "Nikosh", "bn/Nikosh.ttf"));
        list.add(new CustomFont("নিকশ বাংলা", "NikoshBangla", "bn/NikoshBAN.ttf"));
        list.add(new CustomFont("নিকশ গ্রামীন", "NikoshGrameen", "bn/NikoshGrameen.ttf"));
        list.add(new CustomFont("নিকশ লাইট", "NikoshLight", "bn/NikoshLight.ttf"));
        list.add(new CustomFont("সাগর", "Sagar", "bn/sagarnormal.ttf"));
        // Like the entry in getAllFonts, this file sits directly in the font folder with no
        // language subfolder.
        list.add(new CustomFont("\u09b8\u09bf\u09df\u09be\u09ae \u09b0\u09c1\u09aa\u09be\u09b2\u09c0", "SiyamRupali", "SiyamRupaliRoboto.ttf"));
        list.add(new CustomFont("সোলাইমানলিপি", "SolaimanLipi", "bn/SolaimanLipi.ttf"));
        return list;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * For face "Bohemia" and file "en/Bohemia.ttf" this returns
     * "Bohemia!!!/phonts/en/Bohemia.ttf". For the default entry, whose file is empty, it returns
     * just "Book Fonts".
     */
    public String getFullName() {
        if (fontFileName == null || fontFileName.isEmpty()) {
            return fontFaceName;
        }
        return fontFaceName + "!!!/" + CUSTOM_FONT_FOLDER + "/" + fontFileName;
    }

    /**
     * Does not check for an empty file name, so the default entry yields "phonts/".
     */
    public String getPath() {
        return CUSTOM_FONT_FOLDER + "/" + fontFileName;
    }
}

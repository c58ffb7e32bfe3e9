/*
 * Stores the reader's display and behaviour options in the context's default SharedPreferences,
 * one getter and setter per key, each getter returning a fixed default when the key is absent.
 * Some setters write with commit, which writes synchronously and discards its boolean result;
 * others use apply, which writes in the background; a few delegate to e_2.a. Two pairs of methods
 * keep a per-prefix usage tally stored as a single "prefix,count" string. Every instance reads the
 * same default preferences file, so values written through one instance are seen by all.
 */
package reader2;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.facebook.login.e_2;

import app.common.AppConstants;

public class ReaderSettings {

    /**
     * Shared by all accessors; it is assigned once in the constructor and never replaced.
     */
    public SharedPreferences preferences;

    public ReaderSettings(Context context){
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public boolean isFullScreen(){
        return preferences.getBoolean("reader_full_screen",false);
    }

    public void setFullScreen(boolean value){
        SharedPreferences.Editor edit=preferences.edit();
        edit.putBoolean("reader_full_screen",value);
        edit.commit();

    }

    /**
     * The theme is stored as a string, so a stored value that is not an integer makes parseInt
     * throw NumberFormatException.
     */
    public int getThemeIndex(){
        return Integer.parseInt(preferences.getString("theme","0"));
    }

    public void setThemeIndex(int index){
        SharedPreferences.Editor edit=preferences.edit();
        edit.putString("theme",String.valueOf(index));
        edit.commit();
    }

    public boolean getVolumeButtonToTurnPages(){
        return preferences.getBoolean("volume_button_to_turn_pages",true);
    }

    public void setVolumeButtonToTurnPages(boolean value){
        SharedPreferences.Editor edit=preferences.edit();
        edit.putBoolean("volume_button_to_turn_pages",value);
        edit.commit();
    }

    public boolean getLockRotation(){
        return preferences.getBoolean("lock_rotation",true);
    }

    public void setRotationLock(boolean value){
        SharedPreferences.Editor edit=preferences.edit();
        edit.putBoolean("lock_rotation",value);
        edit.commit();
    }

    /**
     * Read-only here; nothing in this class writes this key or curl_paged.
     */
    public boolean copyImportToLib() {
        return preferences.getBoolean("copy_book_to_lib",false);
    }


    public boolean isCurlPaged() {
        return preferences.getBoolean("curl_paged",false);
    }

    public boolean isScrollMode() {
        return preferences.getBoolean("reader_scroll_mode",true);
    }

    public void setScrollMode(boolean value){
        SharedPreferences.Editor edit=preferences.edit();
        edit.putBoolean("reader_scroll_mode",value);
        edit.commit();
    }

    public int getEnglishBookDefaultFontIndex() {
        return preferences.getInt("default_font_for_en", 0);
    }

    public void setEnglishBookDefaultFontIndex(int indexValue){

        SharedPreferences.Editor edit=preferences.edit();
        edit.putInt("default_font_for_en", indexValue);
        edit.commit();
    }

    public int getBanglaBookDefaultFontIndex() {
        // The Bangla default is 10 while the English default is 0.
        return preferences.getInt("default_font_for_bn", 10);
    }

    public void setBanglaBookDefaultFontIndex(int indexValue){

        SharedPreferences.Editor edit=preferences.edit();
        edit.putInt("default_font_for_bn", indexValue);
        edit.commit();
    }

    /**
     * Checks the key bn_font, which is separate from default_font_for_bn used by the font index
     * getter and setter.
     */
    public boolean ifKeyExistsForFonIndexBn() {
        if (preferences.contains("bn_font")) {
            return true;
        } else {
            return false;
        }
    }

    public boolean ifKeyExistsForFonIndexEn() {
        if (preferences.contains("en_font")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Only removes bn_font; default_font_for_bn is left as it is.
     */
    public void removeFontIndexBn(){
        SharedPreferences.Editor edit=preferences.edit();
        edit.remove("bn_font");
        edit.commit();
    }

    public void removeFontIndexEn(){
        SharedPreferences.Editor edit=preferences.edit();
        edit.remove("en_font");
        edit.commit();

    }
    public boolean getLeftEdgeToAdjustBrightness(){
        return preferences.getBoolean("left_edge_to_adjust_brightness",true);
    }

    public void setLeftEdgeToAdjustBrightness(boolean value){
        SharedPreferences.Editor edit=preferences.edit();
        edit.putBoolean("left_edge_to_adjust_brightness",value);
        edit.commit();
    }

    public boolean getAutoScrollAfterSpecificTime(){
        return preferences.getBoolean("scroll_after_specific_time",false);
    }

    public void setAutoScrollAfterSpecificTime(boolean value){
        // Unlike the neighbouring setters, this write is passed to e_2.a with the preferences, key
        // and value instead of using an editor here.
        e_2.a(preferences,"scroll_after_specific_time",value);
    }

    public int getValueForAutoScrollAfterSpecificTimeInSec(){
        // Returns 23 until a value has been stored.
        return preferences.getInt("scroll_after_specific_time_value",23);
    }

    public void setValueForAutoScrollAfterSpecificTimeInSec(int value){
        SharedPreferences.Editor edit= preferences.edit();
        edit.putInt("scroll_after_specific_time_value",value);
        edit.apply();
    }

    public boolean getContinuousAutoScroll(){
        return preferences.getBoolean("scroll_continuously",false);
    }

    public void setContinuousAutoScroll(boolean value){
        e_2.a(preferences, "scroll_continuously", value);
    }

    public int getValueForContinuousAutoScroll(){
        return preferences.getInt("scroll_continuously_value",49);
    }

    public void setValueForContinuousAutoScroll(int value){
        SharedPreferences.Editor edit= preferences.edit();
        edit.putInt("scroll_continuously_value",value);
        edit.apply();
    }


    /**
     * Returns -1 when no brightness has been saved, so callers can tell "never set" apart from any
     * stored value.
     */
    public float getBrightness(){
        return preferences.getFloat("brightness",-1f);
    }

    public void setBrightness (float value){
        SharedPreferences.Editor edit= preferences.edit();
        edit.putFloat("brightness",value);
        edit.apply();
    }



    public boolean getBlueLightFilter(){
        return preferences.getBoolean("blue_light_filter",false);
    }

    public void setBlueLightFilter(boolean value){
        e_2.a(preferences,"blue_light_filter",value);
    }

    public int getBlueLightFilterValue(){
        return preferences.getInt("blue_light_filter_value",49);
    }

    public void setBlueLightFilterValue(int value){
        SharedPreferences.Editor edit= preferences.edit();
        edit.putInt("blue_light_filter_value",value);
        edit.apply();
    }


    /**
     * Returns -1 when absent; this class can remove the key but has no setter for it.
     */
    public int getLineSpacing(){
        return preferences.getInt("line_spacing",-1);
    }

    public void removeLineSpacing(){
        SharedPreferences.Editor edit= preferences.edit();
        edit.remove("line_spacing");
        edit.apply();
    }


    public int getDisplayTimeOut(){
        // The default comes from AppConstants.shortIntervalMs.
        return preferences.getInt("display_timeout", AppConstants.shortIntervalMs);
    }

    public void setDisPlayTimeout(int value){
        SharedPreferences.Editor edit= preferences.edit();
        edit.putInt("display_timeout",value);
        edit.commit();
    }

    public boolean getShowFullBookPageCount(){
        return preferences.getBoolean("full_book_page_count",false);
    }

    public void setShowFullBookPageCount(boolean value){
        SharedPreferences.Editor edit= preferences.edit();
        edit.putBoolean("full_book_page_count",value);
        edit.commit();
    }

    /**
     * true by default; the key name is about justified alignment, so the boolean says whether text
     * is justified.
     */
    public boolean getTextAlignment(){
        return preferences.getBoolean("justified_text_alignment",true);
    }

    public void setTextAlignment(boolean value){
        e_2.a(preferences,"justified_text_alignment",value);
    }

    public boolean getHyphenation(){
        return preferences.getBoolean("use_hyphenation",false);
    }

    public void setHyphenation(boolean value){
        e_2.a(preferences,"use_hyphenation",value);
    }

    public String getPrefCopyCountWithDate(){
        return preferences.getString("copy_count_with_date","");
    }

    /**
     * Appends a running count to the given string before storing it, so the stored value is
     * "input,count". The first ten characters act as the key: if they match the first ten of the
     * stored value, the count after the stored value's first comma is incremented, otherwise it
     * restarts at 1. Example: stored "AAAAAAAAAA,3" and input "AAAAAAAAAA" give "AAAAAAAAAA,4";
     * input "BBBBBBBBBB" gives "BBBBBBBBBB,1". Both strings must be at least ten characters long
     * or substring throws.
     */
    public void setPrefCopyCountWithDate(String countWithDate){
        String prevCountWithDate = getPrefCopyCountWithDate();
        // An empty stored value means nothing has been tallied yet, so the count starts at 1.
        if (prevCountWithDate.equals ("")) {
            countWithDate = countWithDate + ",1";
        } else {
            String previousDate = prevCountWithDate.substring (0,10);
            String currentDate = countWithDate.substring (0,10);
            if (previousDate.equals (currentDate)){
                // The count is taken after the first comma of the stored value, so the input
                // itself must not contain a comma or parseInt fails on the rest.
                int count = Integer.parseInt ((prevCountWithDate.substring (prevCountWithDate.indexOf (",") + 1)));
                countWithDate = countWithDate + "," +(count+1);
            } else {
                countWithDate = countWithDate + ",1";
            }
        }
        SharedPreferences.Editor edit= preferences.edit();
        edit.putString("copy_count_with_date",countWithDate);
        edit.apply();
    }

    public String getPrefScreenshotCountWithDate(){
        return preferences.getString("screenshot_count_with_date","");
    }

    /**
     * Same tally as setPrefCopyCountWithDate, kept under its own key so screenshot and copy counts
     * stay separate.
     */
    public void setPrefScreenshotCountWithDate(String countWithDate){
        String prevCountWithDate = getPrefScreenshotCountWithDate();
        if (prevCountWithDate.equals ("")) {
            countWithDate = countWithDate + ",1";
        } else {
            String previousDate = prevCountWithDate.substring (0,10);
            String currentDate = countWithDate.substring (0,10);
            if (previousDate.equals (currentDate)){
                int count = Integer.parseInt ((prevCountWithDate.substring (prevCountWithDate.indexOf (",") + 1)));
                countWithDate = countWithDate + "," +(count+1);
            } else {
                countWithDate = countWithDate + ",1";
            }
        }
        SharedPreferences.Editor edit= preferences.edit();
        edit.putString("screenshot_count_with_date",countWithDate);
        edit.apply();
    }

    /**
     * After removal the getter returns an empty string again, so the next screenshot tally
     * restarts at 1.
     */
    public void removeScreenShotPrevPref(){
        SharedPreferences.Editor edit= preferences.edit();
        edit.remove("screenshot_count_with_date");
        edit.apply();
    }

}

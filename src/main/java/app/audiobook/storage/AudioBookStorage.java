/*
 * Persists the state of the active audiobook in one private SharedPreferences file. That state
 * covers book name, id and paths, the chapter, audio and background-image indexes, cover path,
 * scroll range and playback speed, the local-playback and mini-player flags, a decryption string,
 * and the chapter list as Gson JSON. Each store or set method writes one key through the shared
 * editor and calls apply(), so reads through preferences see the value at once while the disk
 * write happens in the background. Each load method reads its key back with its own default when
 * the key is absent.
 */
package app.audiobook.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.normeno.app.audio_book.model.AudioBookChapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import logging.Logger;

import normeno.boitoi.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AudioBookStorage {
    public final Context context;
    public final SharedPreferences preferences;
    /**
     * One editor is created in the constructor and reused by every writer; because each writer
     * applies right after its put, no write is left pending for a later call.
     */
    public final SharedPreferences.Editor editor;

    static {
        new Companion((DefaultConstructorMarker) null);
    }

    public AudioBookStorage(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        // Mode 0 is Context.MODE_PRIVATE, so the file belongs to this app alone.
        this.preferences = context.getSharedPreferences("normeno.boitoi.STORAGE_FOR_AUDIO", 0);
        this.editor = this.preferences.edit();
    }

    public final void setShouldShowMiniAudioPlayer(boolean show) {
        Logger.i("onDesShow: " + show);
        this.editor.putBoolean("show_mini_audio_player", show);
        this.editor.apply();
    }

    public final boolean shouldShowMiniAudioPlayer() {
        Logger.i("shouldShowMiniAudioPlayer");
        return this.preferences.getBoolean("show_mini_audio_player", false);
    }

    public final String loadCoverPath() {
        // Returns null until storeCoverPath has run, or after a clear.
        return this.preferences.getString("cover_image_path", (String) null);
    }

    public final void storeCoverPath(String coverPath) {
        this.editor.putString("cover_image_path", coverPath);
        this.editor.apply();
    }

    public final void storeTotalScrollRange(int scrollRange) {
        Logger.i("scrollRange: " + scrollRange);
        this.editor.putInt("audio_book_scroll_range", scrollRange);
        this.editor.apply();
    }

    public final void storeActiveAudioBookPath(String audioBookPath) {
        Logger.i("storeActiveAudioBookPath: " + audioBookPath);
        this.editor.putString("audio_book_path", audioBookPath);
        this.editor.apply();
    }

    public final void storeCurrentChapterIndex(int chapterIndex) {
        Logger.i("storeCurrentChapterIndex: " + chapterIndex);
        this.editor.putInt("chapter_index", chapterIndex);
        this.editor.apply();
    }

    public final void storeCurrentAudioIndex(int audioIndex) {
        Logger.i("storeCurrentAudioIndex: " + audioIndex);
        this.editor.putInt("audio_index", audioIndex);
        this.editor.apply();
    }

    public final void storeCurrentBgImageIndex(int imageIndex) {
        Logger.i("storeCurrentBgImageIndex: " + imageIndex);
        this.editor.putInt("image_index", imageIndex);
        this.editor.apply();
    }

    public final void storeCurrentBookId(int bookId) {
        this.editor.putInt("book_id", bookId);
        this.editor.apply();
    }

    public final void storeActiveAudioBookName(String audioBookName) {
        Intrinsics.checkNotNullParameter(audioBookName, "audioBookName");
        Logger.i("storeActiveAudioBookName: " + audioBookName);
        this.editor.putString("audio_book_name", audioBookName);
        this.editor.apply();
    }

    public final void storeActiveAudioFilePath(String audioFilePathFromServerOrStorage) {
        Intrinsics.checkNotNullParameter(audioFilePathFromServerOrStorage, "audioFilePathFromServerOrStorage");
        Logger.i("storeActiveAudioFilePath: " + audioFilePathFromServerOrStorage);
        this.editor.putString("audio_file_path", audioFilePathFromServerOrStorage);
        this.editor.apply();
    }

    public final void storeAudioBookChapters(List<AudioBookChapter> audioBookChapterList) {
        Intrinsics.checkNotNullParameter(audioBookChapterList, "audioBookChapterList");
        // Gson turns the whole list into one JSON string under a single key; loadAudioBookChapters
        // reverses this.
        String json = new Gson().toJson(audioBookChapterList);
        Logger.i("storeAudioBookChapters: " + json);
        this.editor.putString("audio_book_chapter_list", json);
        this.editor.apply();
    }

    public final void storeAudioBookDecryptionKey(String audioBookSecurityData) {
        Intrinsics.checkNotNullParameter(audioBookSecurityData, "audioBookSecurityData");
        Logger.i("audioBookSecurityData stored");
        this.editor.putString("audio_book_security_data", audioBookSecurityData);
        this.editor.apply();
    }

    public final String loadActiveAudioBookName() {
        // An absent name reads as an empty string rather than null, unlike the path getters.
        return this.preferences.getString("audio_book_name", "");
    }

    public final int loadCurrentBookId() {
        // -1 marks that no book id has been stored.
        return this.preferences.getInt("book_id", -1);
    }

    public final String loadActiveAudioFilePath() {
        return this.preferences.getString("audio_file_path", (String) null);
    }

    public final String loadActiveAudioBookPath() {
        return this.preferences.getString("audio_book_path", (String) null);
    }

    public final int loadCurrentChapterIndex(String from) {
        Intrinsics.checkNotNullParameter(from, "from");
        // An absent chapter index reads as 0, the first chapter.
        return this.preferences.getInt("chapter_index", 0);
    }

    public final int loadCurrentAudioIndex(String from) {
        Intrinsics.checkNotNullParameter(from, "from");
        // Unlike the chapter index, an absent audio index reads as -1.
        return this.preferences.getInt("audio_index", -1);
    }

    public final int loadCurrentBgImageIndex() {
        return this.preferences.getInt("image_index", -1);
    }

    public final int loadTotalScrollRange() {
        // Returns 25 when no range has been stored.
        return this.preferences.getInt("audio_book_scroll_range", 25);
    }

    public final String loadAudioBookDecryptionKey() {
        return this.preferences.getString("audio_book_security_data", (String) null);
    }

    public final ArrayList<AudioBookChapter> loadAudioBookChapters() {
        // When nothing is stored, the empty default makes Gson return null and the null check
        // below throws, so storeAudioBookChapters must have run first.
        String json = this.preferences.getString("audio_book_chapter_list", "");
        // ChapterListType carries the full ArrayList<AudioBookChapter> type Gson needs, since a
        // plain class literal would lose the element type to erasure.
        Type type = new ChapterListType().getType();
        Intrinsics.checkNotNullExpressionValue(type, "object : TypeToken<Array\u2026ioBookChapter>>() {}.type");
        Object fromJson = new Gson().fromJson(json, type);
        Intrinsics.checkNotNullExpressionValue(fromJson, "Gson().fromJson(json, type)");
        return (ArrayList) fromJson;
    }

    public final void clearCachedAudioBookData() {
        // Removes every key in this preferences file, and uses commit() rather than apply() so the
        // wipe is written before the method returns.
        this.editor.clear();
        this.editor.commit();
    }

    public final void setShouldPlayChapterFromLocalStorage(boolean playFromLocal) {
        this.editor.putBoolean("play_chapter_from_local", playFromLocal);
        this.editor.apply();
    }

    public final boolean playFromLocalStorage() {
        return this.preferences.getBoolean("play_chapter_from_local", false);
    }

    public final String loadCurrentAudioPlaybackSpeed() {
        // With no stored speed, the localized one_x string resource is returned, which is why the
        // context is kept.
        return this.preferences.getString("audio_book_playback_speed", this.context.getString(R.string.one_x));
    }

    public final void setCurrentAudioPlaybackSpeed(String playbackSpeed) {
        Intrinsics.checkNotNullParameter(playbackSpeed, "playbackSpeed");
        Logger.i("setCurrentPlaybackSpeed: " + playbackSpeed);
        this.editor.putString("audio_book_playback_speed", playbackSpeed);
        this.editor.apply();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}

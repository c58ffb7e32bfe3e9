/*
 * Gson type token that keeps the ArrayList<AudioBookChapter> element type at runtime.
 */
package app.audiobook.storage;

import com.normeno.app.audio_book.model.AudioBookChapter;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

public final class ChapterListType extends TypeToken<ArrayList<AudioBookChapter>> {
}

package app.audiobook.storage;

import com.normeno.app.audio_book.model.AudioBookChapter;

import java.util.ArrayList;

import reflect.StringListTypeToken;

/**
 * Carries the full generic type of the chapter list for Gson deserialization.
 */
public final class ChapterListType extends StringListTypeToken<ArrayList<AudioBookChapter>> {
}

/*
 * Lets Kotlin code that expects a function taking a boxed Integer hand a chapter position to the
 * activity.
 */
package app.audiobook.factory;

import com.normeno.app.audio_book.view.AudioBookActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Kotlin one-argument callback that forwards a chapter position to playChapterAtPosition.
 */
public final class ChapterSelectHandler extends Lambda<Unit> implements Function1<Integer, Unit> {

    public final AudioBookActivity activity;
    public ChapterSelectHandler(AudioBookActivity activity) {
        // Arity 1 matches the single argument of Function1.
        super(1);
        this.activity = activity;
    }

    @Override
    public Unit invoke(Integer obj) {
        // Unboxes the value to call the int overload; a null argument would throw here.
        invoke(((Number) obj).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(int position) {
        this.activity.playChapterAtPosition(position);
    }


}

/*
 * A Kotlin one-argument lambda that forwards a chosen option string to
 * OptionPickerBottomSheet.setSelectedOption; the generic invoke casts its argument to String and
 * returns Unit.
 */
package ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final  class OptionSelectListener extends Lambda<Unit> implements Function1<Object, Unit> {
    public final OptionPickerBottomSheet owner;

    @Override
    public Unit invoke(Object obj) {
        invoke((String) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(String it) {
        // A null option is rejected with an exception before the sheet is touched.
        Intrinsics.checkNotNullParameter(it, "it");
        owner.setSelectedOption(it);
    }

    public OptionSelectListener(OptionPickerBottomSheet optionPickerBottomSheet) {
        // Arity 1 matches Function1.
        super(1);
        this.owner = optionPickerBottomSheet;
    }
}

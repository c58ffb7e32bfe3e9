/*
 * Kotlin one-argument function: given an int, it asks the reviews fragment's view model to make a
 * review expert with that value. It observes the result with an ObserverDispatcher bound to the
 * fragment.
 */
package ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.observers.ObserverDispatcher;

public final class ReviewExpertInvoker extends Lambda<Unit> implements Function1<Integer, Unit> {
    public final SeeReviewsFragment fragment;

    public ReviewExpertInvoker(SeeReviewsFragment seeReviewsFragment) {
        // 1 is the arity declared to the Kotlin Lambda base.
        super(1);
        this.fragment = seeReviewsFragment;
    }

    @Override
    public Unit invoke(Integer obj) {
        // Unboxes to int. A null argument throws NullPointerException.
        invoke(((Number) obj).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(int i) {
        ReaderViewModel viewModel = this.fragment.mainViewModel;
        // Throws if mainViewModel was never set on the fragment.
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mainViewModel");
            viewModel = null;
        }
        // The view lifecycle owner removes the observer when the fragment's view is destroyed.
        // getViewLifecycleOwner throws if the fragment has no view.
        viewModel.makeAReviewExpert(i).observe(this.fragment.getViewLifecycleOwner(), new ObserverDispatcher(this.fragment));
    }
}

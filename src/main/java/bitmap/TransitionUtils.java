package bitmap;

import android.view.View;
import android.view.ViewGroup;

import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import com.normeno.app.epub.model.generic.VisibilityState;

/**
 * Shows or hides a view with a transition played inside its parent layout.
 */
public final class TransitionUtils {

    public static void setTransition(View target, ViewGroup root, Transition transition, VisibilityState state) {
        transition.addTarget(target);
        TransitionManager.beginDelayedTransition(root, transition);
        target.setVisibility(state.getValue());
    }
}

package completion;

import kotlin.jvm.functions.Function0;

/**
 * Default callbacks for callers that have nothing to do when a task completes.
 */
public final class CompletionCallbacks {

    public static final Function0<Void> defaultCallback = () -> null;

    private CompletionCallbacks() {
    }
}

/*
 * A no-argument function whose result depends on its case index: 0 and 1 return false, 2 returns
 * an empty string, and 3 or any other index returns null. The shared instances FIRST_CALL to
 * NULL_CALL cover indexes 0 to 4, so callers can reuse them instead of allocating new ones.
 */
package app.resources;

import com.normeno.app.epub.ui.BookShelfFragment;

import kotlin.jvm.functions.Function0;
public final class AuthCallable implements Function0 {

    public static final AuthCallable FIRST_CALL = new AuthCallable(0);

    public static final AuthCallable SECOND_CALL = new AuthCallable(1);

    public static final AuthCallable THIRD_CALL = new AuthCallable(2);

    public static final AuthCallable FOURTH_CALL = new AuthCallable(3);

    public static final AuthCallable NULL_CALL = new AuthCallable(4);

    public final int caseIndex;

    public AuthCallable(final int i) {
        caseIndex = i;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                // the same defaults AuthManager starts with: no onboarding step, empty version
                return false;
            case 1:
                return false;
            case 2:
                return "";
            case 3:
                // Reading this constant does not affect the result; this branch returns null, the
                // same as the default.
                final int position = BookShelfFragment.ADD_BOOK_POSITION;
                return null;
            default:
                return null;
        }
    }
}

// Stand-in for emoji2's obfuscated background-loader callback (androidx.emoji2 is not served on Maven
// Central): passes the result on to the caller's callback and then stops the loading executor.
package androidx.emoji2.text;

import java.util.concurrent.ThreadPoolExecutor;

public final class e_2 extends d_2.h_2 {
    private final d_2.h_2 callback;
    private final ThreadPoolExecutor executor;

    public e_2(EmojiCompatInitializer.b_2 loader, d_2.h_2 callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public void onFailed(Throwable throwable) {
        try {
            callback.onFailed(throwable);
        } finally {
            executor.shutdown();
        }
    }
}

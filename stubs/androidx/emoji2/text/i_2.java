// Stand-in for emoji2's FontRequestEmojiCompatConfig (androidx.emoji2 is not served on Maven Central):
// font fetching is not available here, so its loader reports a failure on the loading executor.
package androidx.emoji2.text;

import java.util.concurrent.Executor;

public final class i_2 {
    private final String providerAuthority;
    private Executor loadingExecutor;

    i_2(String providerAuthority) {
        this.providerAuthority = providerAuthority;
    }

    public i_2 setLoadingExecutor(Executor executor) {
        this.loadingExecutor = executor;
        return this;
    }

    public d_2.MetadataRepoLoader getMetadataRepoLoader() {
        return loaderCallback -> loadingExecutor.execute(() -> loaderCallback.onFailed(
                new RuntimeException("Cannot fetch the emoji font from " + providerAuthority)));
    }
}

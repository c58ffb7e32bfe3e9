// Stand-in for emoji2's EmojiCompat (androidx.emoji2 is not served on Maven Central): h_2 is the
// callback told how loading the emoji metadata ended.
package androidx.emoji2.text;

public class d_2 {
    public abstract static class h_2 {
        public abstract void onFailed(Throwable throwable);
    }

    /** Loads the emoji metadata and reports to the callback. */
    public interface MetadataRepoLoader {
        void load(h_2 loaderCallback);
    }
}

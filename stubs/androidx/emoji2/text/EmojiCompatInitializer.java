// Stand-in for emoji2's EmojiCompatInitializer (androidx.emoji2 is not served on Maven Central): b_2 is
// its background font loader, holding the context the font config is made from.
package androidx.emoji2.text;

import android.content.Context;

public class EmojiCompatInitializer {
    public static final class b_2 {
        public final Context a;

        public b_2(Context context) {
            this.a = context.getApplicationContext();
        }
    }
}

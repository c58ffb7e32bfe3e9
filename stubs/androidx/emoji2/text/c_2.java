// Stand-in for emoji2's DefaultEmojiCompatConfig (androidx.emoji2 is not served on Maven Central):
// finds an installed emoji font provider, or answers null when there is none.
package androidx.emoji2.text;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

public final class c_2 {
    public static i_2 create(Context context) {
        List<ResolveInfo> providers = context.getPackageManager()
                .queryIntentContentProviders(new Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0);
        if (providers == null || providers.isEmpty()) {
            return null;
        }
        return new i_2(providers.get(0).providerInfo.authority);
    }
}

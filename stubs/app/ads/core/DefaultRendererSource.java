// Stand-in for the media player's DefaultRenderersFactory as the Mobile Ads SDK copy names it. No decoders are part
// of the app: it makes one plain video (2) and one plain audio (1) renderer.
package app.ads.core;

import android.os.Handler;

public class DefaultRendererSource {
    public com.google.android.gms.internal.ads.jx[] createRenderers(Handler handler, ComponentListener video,
            ComponentListener audio, ComponentListener text, ComponentListener metadata) {
        return new com.google.android.gms.internal.ads.jx[] {() -> 2, () -> 1};
    }
}

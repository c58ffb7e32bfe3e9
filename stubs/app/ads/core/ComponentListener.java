// Stand-in for the media player facade's ComponentListener as the Mobile Ads SDK copy names it: the renderer,
// focus, volume and player events of one player go to it.
package app.ads.core;

public final class ComponentListener {
    public final SimplePlayer player;

    public ComponentListener(SimplePlayer player) {
        this.player = player;
    }
}

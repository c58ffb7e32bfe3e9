/*
 * Deprecated callback interface for a first rendered frame, size changes, track changes, and a
 * deprecated size callback that also carries a third int and a float.
 */
package app.ads.core;

@Deprecated
public abstract interface PlaybackListener
{
  public abstract void onRenderedFirstFrame();
  
  public abstract void onSizeChanged(int paramInt1, int paramInt2);
  
  public abstract void onTracksChanged(TrackInfo paramTrackInfo);
  
  @Deprecated
  public abstract void onVideoSizeChangedLegacy(int paramInt1, int paramInt2, int paramInt3, float paramFloat);
}

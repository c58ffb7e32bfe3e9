// Stand-in for ExoPlayer's MediaLoadData (ExoPlayer is not served on Maven Central), under the name the
// code uses: describes the media a load delivers.
package mediasource;

public final class MediaLoadData {
}

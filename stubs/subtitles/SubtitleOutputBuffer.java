// Stand-in for ExoPlayer's SubtitleOutputBuffer (ExoPlayer is not served on Maven Central).
package subtitles;

public abstract class SubtitleOutputBuffer extends decoder.OutputBuffer {
}

// Stand-in for ExoPlayer's DecoderReuseEvaluation (ExoPlayer is not served on Maven Central), under the
// name the code uses: whether a decoder could be kept for a new input format.
package decoder;

public final class DecoderReuseEvaluation {
}

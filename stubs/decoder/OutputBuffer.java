// Stand-in for ExoPlayer's decoder OutputBuffer (ExoPlayer is not served on Maven Central), under the
// name the code uses: a decoded buffer that goes back to the decoder that owns it.
package decoder;

public abstract class OutputBuffer {
    public interface Owner {
        void releaseOutputBuffer(OutputBuffer outputBuffer);
    }
}

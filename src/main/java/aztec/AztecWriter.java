/*
 * Encodes a string as an Aztec barcode with ZXing's Aztec Encoder and scales the symbol into a
 * BitMatrix of the requested size. encode reads the character set, error-correction percentage and
 * layer count from the hints, rejects any format other than AZTEC, and turns the text into bytes.
 * It then passes the encoder's matrix to renderResult, which enlarges each module by a
 * whole-number factor and centers the symbol.
 */
package aztec;

import com.google.zxing.d_2;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import com.google.zxing.aztec.encoder.Encoder;

import com.google.zxing.common.BitMatrix;

public final class AztecWriter implements d_2 {

    @Override
    public BitMatrix encode(String contents,
                                com.google.zxing.BarcodeFormat format,
                                int width,
                                int height,
                                Map<com.google.zxing.EncodeHintType,?> hints) {

Charset charset = StandardCharsets.ISO_8859_1;
// Defaults when no hint overrides them: ISO-8859-1 text, 33 percent error correction, and 0
// layers, which the Encoder takes as picking the smallest symbol that fits.
int eccPercent = 33;
int layers = 0;
if (hints != null) {
if (hints.containsKey(com.google.zxing.EncodeHintType.CHARACTER_SET)) {
    charset = Charset.forName(hints.get(com.google.zxing.EncodeHintType.CHARACTER_SET).toString());
}
if (hints.containsKey(com.google.zxing.EncodeHintType.ERROR_CORRECTION)) {
    // Hint values go through toString, so both Integer and String hints are accepted; a
    // non-numeric value throws NumberFormatException.
    eccPercent = Integer.parseInt(hints.get(com.google.zxing.EncodeHintType.ERROR_CORRECTION).toString());
}
if (hints.containsKey(com.google.zxing.EncodeHintType.AZTEC_LAYERS)) {
    layers = Integer.parseInt(hints.get(com.google.zxing.EncodeHintType.AZTEC_LAYERS).toString());
}
}
if (format != com.google.zxing.BarcodeFormat.AZTEC) {
throw new IllegalArgumentException("Can only encode AZTEC, but got " + format);
}
BitMatrix input = 
Encoder.encode(contents.getBytes(charset), eccPercent, layers).getMatrix();
        return renderResult(input, width, height);
    }

    private static BitMatrix renderResult(BitMatrix input, int width, int height) {
        if (input == null) {
            throw new IllegalStateException();
        }
        int inputWidth = input.getWidth();
        int inputHeight = input.getHeight();
        // The output is never smaller than the symbol, so a requested size of 0 gives one pixel
        // per module.
        int outputWidth = Math.max(width, inputWidth);
        int outputHeight = Math.max(height, inputHeight);

        // Example: a 23-module symbol drawn into 200 by 150 gives multiple = min(8, 6) = 6, so the
        // symbol spans 138 pixels, leftPadding = (200-138)/2 = 31 and topPadding = (150-138)/2 =
        // 6.
        int multiple = Math.min(outputWidth / inputWidth, outputHeight / inputHeight);
        int leftPadding = (outputWidth - (inputWidth * multiple)) / 2;
        int topPadding = (outputHeight - (inputHeight * multiple)) / 2;

        BitMatrix output = new BitMatrix(outputWidth, outputHeight);

        for (int inputY = 0, outputY = topPadding; inputY < inputHeight; inputY++, outputY += multiple) {
            // Write the contents of this row of the barcode
            for (int inputX = 0, outputX = leftPadding; inputX < inputWidth; inputX++, outputX += multiple) {
                if (input.get(inputX, inputY)) {
                    // Each dark module becomes a multiple-by-multiple block of set pixels, and
                    // light modules stay unset.
                    output.setRegion(outputX, outputY, multiple, multiple);
                }
            }
        }

        return output;
    }

}

/*
 * Encodes a non-empty string as a QR code with ZXing's Encoder and scales the resulting module
 * grid into a BitMatrix at least as large as requested. The five-argument encode checks its
 * inputs, reads the error correction level and margin from the hints (defaulting to L and 4
 * modules), and builds the module matrix. It then passes the matrix to renderResult, which
 * enlarges each module by one integer factor and centres the code in the output.
 */
package evrorex;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.Encoder;

import java.util.Map;

import com.google.zxing.common.BitMatrix;

public final class QrCodeWriter implements Writer {

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) throws WriterException {
        // Null hints make the other overload use level L and a quiet zone of 4.
        return encode(contents, format, width, height, null);
    }

    @Override
    public BitMatrix encode(final String contents,
                            final BarcodeFormat format,
                            final int width,
                            final int height,
                            final Map<EncodeHintType,?> hints) throws WriterException {

        if (contents.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        }

        if (format != BarcodeFormat.QR_CODE) {
            throw new IllegalArgumentException("Can only encode QR_CODE, but got " + format);
        }

        // Zero is accepted for either side; renderResult then grows the output to the code's own
        // size plus its quiet zone.
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Requested dimensions are too small: " + width + 'x' + height);
        }

        ErrorCorrectionLevel errorCorrectionLevel = ErrorCorrectionLevel.L;
        int quietZone = 4;
        if (hints != null) {
            if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
                // The hint's toString must equal a constant name such as "M", or valueOf throws
                // IllegalArgumentException.
                errorCorrectionLevel = ErrorCorrectionLevel.valueOf(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
            }
            if (hints.containsKey(EncodeHintType.MARGIN)) {
                // A margin hint that is not a plain integer makes parseInt throw
                // NumberFormatException.
                quietZone = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
            }
        }

        final ByteMatrix input = Encoder.encode(contents, errorCorrectionLevel, hints).getMatrix();
        return renderResult(input, width, height, quietZone);
    }

    private static BitMatrix renderResult(final ByteMatrix input, final int width, final int height, final int quietZone) {
        if (input == null) {
            throw new IllegalStateException();
        }

        final int inputWidth = input.getWidth();
        final int inputHeight = input.getHeight();
        // The quiet zone is added on both sides, hence the shift by one (times two).
        final int qrWidth = inputWidth + (quietZone << 1);
        final int qrHeight = inputHeight + (quietZone << 1);

        final int outputWidth = Math.max(width, qrWidth);
        final int outputHeight = Math.max(height, qrHeight);

        // The scale must fit both axes, e.g. a 21x21 code with quiet zone 4 gives 29x29; a 200x100
        // request yields min(200/29, 100/29) = min(6, 3) = 3.
        final int multiple = Math.min(outputWidth / qrWidth, outputHeight / qrHeight);

        // Padding is measured from the code without its quiet zone, so the margin becomes part of
        // it; continuing the example, left = (200 - 63) / 2 = 68 and top = (100 - 63) / 2 = 18,
        // with any odd pixel going right or bottom.
        final int leftPadding = (outputWidth - (inputWidth * multiple)) / 2;
        final int topPadding = (outputHeight - (inputHeight * multiple)) / 2;

        final BitMatrix output = new BitMatrix(outputWidth, outputHeight);

        for (int inputY = 0, outputY = topPadding; inputY < inputHeight; inputY++, outputY += multiple) {
            // Write the contents of this row of the barcode
            for (int inputX = 0, outputX = leftPadding; inputX < inputWidth; inputX++, outputX += multiple) {
                // Only modules equal to 1 are drawn; all other cells stay unset.
                if (input.get(inputX, inputY) == 1) {
                    output.setRegion(outputX, outputY, multiple, multiple);
                }
            }
        }

        return output;
    }
}

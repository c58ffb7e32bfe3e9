/*
 * Both encode overloads end in the five-argument one; the four-argument form passes null hints.
 * After rejecting any format but UPC_A, that method hands the contents, sizes and hints to this
 * instance's EAN13Writer.
 */
package barcode.encoder;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;

import java.util.Map;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;

/**
 * Renders a UPC-A code by prefixing a zero and encoding the result as EAN-13.
 */
public final class UpcAWriter implements Writer {

    public final EAN13Writer ean13Writer = new EAN13Writer();

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) throws WriterException {
        return encode(contents, format, width, height, null);
    }

    @Override
    public BitMatrix encode(String contents,
                      BarcodeFormat format,
                      int width,
                      int height,
                      Map<EncodeHintType,?> hints) throws WriterException {
        if (format != BarcodeFormat.UPC_A) {
            throw new IllegalArgumentException("Can only encode UPC-A, but got " + format);
        }
        // The char '0' is joined to contents as text, so "123456789012" becomes "0123456789012"
        // before EAN-13 encoding.
        return ean13Writer.encode('0' + contents, BarcodeFormat.EAN_13, width, height, hints);
    }

}

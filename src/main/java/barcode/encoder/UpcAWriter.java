package barcode.encoder;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;

import java.util.Map;

import barcode.encoder.j_2;
import zf.b_2;

/**
 * Renders a UPC-A code by prefixing a zero and encoding the result as EAN-13.
 */
public final class UpcAWriter implements Writer {

    public final j_2 ean13Writer = new j_2();

    @Override
    public b_2 encode(String contents,
                      BarcodeFormat format,
                      int width,
                      int height,
                      Map<EncodeHintType,?> hints) throws WriterException {
        if (format != BarcodeFormat.UPC_A) {
            throw new IllegalArgumentException("Can only encode UPC-A, but got " + format);
        }
        // Prefixing '0' turns the 12-digit UPC-A string into 13 digits, which are then handed on
        // with format EAN_13. Any format other than UPC_A is rejected above.
        return ean13Writer.encode('0' + contents, BarcodeFormat.EAN_13, width, height, hints);
    }

}

// Stand-in for zxing's obfuscated one-method writer interface (the five-argument encode of com.google.zxing.Writer).
package com.google.zxing;

import com.google.zxing.common.BitMatrix;

import java.util.Map;

public interface d_2 {
    BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints);
}

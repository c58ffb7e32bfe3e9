// Stand-in for GMS Vision's Barcode (play-services-vision is not served on Maven Central).
package com.google.android.gms.vision.barcode;

public class Barcode {
    public static final int ALL_FORMATS = 0;

    public String rawValue;
    public String displayValue;
}

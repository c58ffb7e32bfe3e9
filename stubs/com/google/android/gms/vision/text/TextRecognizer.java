// Stand-in for GMS Vision's TextRecognizer (play-services-vision is not served on Maven Central).
package com.google.android.gms.vision.text;

import android.content.Context;

import com.google.android.gms.vision.Detector;

public final class TextRecognizer extends Detector<TextBlock> {
    private TextRecognizer() {
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public TextRecognizer build() {
            return new TextRecognizer();
        }
    }
}

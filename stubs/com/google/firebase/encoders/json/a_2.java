// Stand-in for firebase-encoders-json's JsonDataEncoderBuilder (obfuscated a_2) and its shared timestamp encoder.
package com.google.firebase.encoders.json;

public final class a_2 {
    public static final b_2 e = new b_2();

    public static final class b_2 {
    }
}

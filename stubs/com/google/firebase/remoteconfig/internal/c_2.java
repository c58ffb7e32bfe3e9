// Stand-in for Firebase Remote Config's obfuscated fetch handler (firebase-config is not served on Maven
// Central); a_2 is its fetch response.
package com.google.firebase.remoteconfig.internal;

public class c_2 {
    public static class a_2 {
    }
}

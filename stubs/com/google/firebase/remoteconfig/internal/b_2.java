// Stand-in for Firebase Remote Config's obfuscated ConfigContainer (firebase-config is not served on
// Maven Central): the fetched config values passed to config listeners.
package com.google.firebase.remoteconfig.internal;

public class b_2 {
}

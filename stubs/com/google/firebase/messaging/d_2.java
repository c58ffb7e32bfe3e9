// Stand-in for an obfuscated Firebase Messaging internal (firebase-messaging is not served on Maven Central).
package com.google.firebase.messaging;

public class d_2 {
}

// Stand-in for clearcut's obfuscated ExtensionSchemaLite.
package com.google.android.gms.internal.clearcut;

public final class l_2 extends k_2<Object> {
}

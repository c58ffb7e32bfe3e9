// Stand-in for play-services-base's Api (obfuscated a_2): the description of one Google API.
package com.google.android.gms.common.api;

public final class a_2<O> {
}

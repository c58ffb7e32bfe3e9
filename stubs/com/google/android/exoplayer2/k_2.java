// Stand-in for ExoPlayer's obfuscated Format (ExoPlayer is not served on Maven Central): the format of
// a track as the renderer event listeners receive it.
package com.google.android.exoplayer2;

public final class k_2 {
}

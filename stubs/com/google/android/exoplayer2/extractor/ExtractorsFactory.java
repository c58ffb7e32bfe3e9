// Stand-in for ExoPlayer 2 (com.google.android.exoplayer:exoplayer-core, not served): only the members the app calls.
package com.google.android.exoplayer2.extractor;

public interface ExtractorsFactory {
}

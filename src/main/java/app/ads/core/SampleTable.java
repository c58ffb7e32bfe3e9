/*
 * Holds a track format, an array of sample sizes and a count, all set once at construction.
 */
package app.ads.core;

public final class SampleTable {

  public final TrackFormat format;

  public final int[] sampleSizes;

  public final int count;

  public SampleTable(TrackFormat format, int[] sampleSizes, int count) {
    this.format = format;
    this.sampleSizes = sampleSizes;
    this.count = count;
  }
}

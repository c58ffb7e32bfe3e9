/*
 * Merges several by buffers into this one. Each ByteBuffer payload is copied into this buffer's
 * own c, and sampleCount counts how many buffers were merged. append refuses a buffer when
 * sampleCount has reached maxSampleCount (32 by default), when its zzh(Integer.MIN_VALUE) result
 * differs from this buffer's, or when its payload would pass the size cap. zza resets the count
 * along with the superclass state.
 */
package app.ads.core;

import java.nio.ByteBuffer;

public final class ChunkBuffer
  extends com.google.android.gms.internal.ads.by
{
  public long timeUs;
  public int maxSampleCount = 32;
  public int sampleCount;
  
  public ChunkBuffer()
  {
    super(2, 0);
  }
  
  @Override
  public final void zza()
  {
    super.zza();
    this.sampleCount = 0;
  }
  
  public final boolean append(com.google.android.gms.internal.ads.by paramBuffer)
  {
    com.google.android.gms.internal.ads.s0_2.zza(!paramBuffer.zzh(1073741824));
    com.google.android.gms.internal.ads.s0_2.zza(!paramBuffer.zzh(268435456));
    com.google.android.gms.internal.ads.s0_2.zza(!paramBuffer.zzh(4));
    // The limits apply only while samples are stored, so the first buffer appended after zza is
    // never refused by them.
    if (hasSamples())
    {
      if (this.sampleCount >= this.maxSampleCount) {
        return false;
      }
      if (paramBuffer.zzh(Integer.MIN_VALUE) != zzh(Integer.MIN_VALUE)) {
        return false;
      }
      ByteBuffer localIncoming = paramBuffer.c;
      if (localIncoming != null)
      {
        ByteBuffer localOwn = this.c;
        if (localOwn != null)
        {
          // Example: 3,000,000 bytes already written plus 80,000 incoming gives 3,080,000, which
          // is above 3,072,000, so append returns false.
          int i = localOwn.position();
          // Keeps the combined payload within about 3 MB
          if (localIncoming.remaining() + i > 3072000) {
            return false;
          }
        }
      }
    }
    int i = this.sampleCount;
    this.sampleCount = (i + 1);
    // Only the first merged buffer supplies e and, when its zzh(1) holds, triggers zzf(1). Later
    // buffers do not change either.
    if (i == 0)
    {
      this.e = paramBuffer.e;
      if (paramBuffer.zzh(1)) {
        zzf(1);
      }
    }
    // zzf(Integer.MIN_VALUE) is applied whenever an appended buffer reports it. The mismatch check
    // above keeps every merged buffer in agreement.
    if (paramBuffer.zzh(Integer.MIN_VALUE)) {
      zzf(Integer.MIN_VALUE);
    }
    ByteBuffer localData = paramBuffer.c;
    if (localData != null)
    {
      // zzi gets the incoming byte count before put copies the bytes. put advances the source
      // buffer, so its remaining count is 0 afterwards.
      zzi(localData.remaining());
      this.c.put(localData);
    }
    // timeUs ends up holding the last appended buffer's e, while this buffer's own e keeps the
    // first buffer's value.
    this.timeUs = paramBuffer.e;
    return true;
  }
  
  public final void setMaxSampleCount(int paramInt)
  {
    this.maxSampleCount = paramInt;
  }
  
  public final long getTimeUs()
  {
    return this.timeUs;
  }
  
  public final int getSampleCount()
  {
    return this.sampleCount;
  }
  
  public final boolean hasSamples()
  {
    return this.sampleCount > 0;
  }
}

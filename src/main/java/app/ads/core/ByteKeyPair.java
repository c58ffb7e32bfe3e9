/*
 * Holds two byte arrays as ImmutableBytes, each made with copyOf over its full range, and returns
 * them through toByteArray.
 */
package app.ads.core;

public final class ByteKeyPair
{
  public final ImmutableBytes firstKey;
  public final ImmutableBytes secondKey;
  
  public ByteKeyPair(byte[] paramArrayOfByte1, byte[] paramArrayOfByte2)
  {
    // A null array throws NullPointerException here, because its length is read before copyOf is
    // called.
    this.firstKey = ImmutableBytes.copyOf(paramArrayOfByte1, 0, paramArrayOfByte1.length);
    this.secondKey = ImmutableBytes.copyOf(paramArrayOfByte2, 0, paramArrayOfByte2.length);
  }
  
  public final byte[] getFirstKey()
  {
    return this.firstKey.toByteArray();
  }
  
  public final byte[] getSecondKey()
  {
    return this.secondKey.toByteArray();
  }
}

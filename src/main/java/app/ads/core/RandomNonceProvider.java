/*
 * Singleton factory that returns a new non-negative decimal string on each get().
 */
package app.ads.core;

public final class RandomNonceProvider
  implements InstanceFactory
{
  public static RandomNonceProvider getInstance()
  {
    return RandomNonceProviderHolder.INSTANCE;
  }
  
  @Override
  public final Object get()
  {
    // The mask clears the sign bit. For example, -5 (0xFFFFFFFB) becomes 2147483643, so the string
    // never starts with a minus sign.
    String str = String.valueOf(RandomHolder.random().nextInt() & 0x7FFFFFFF);
    Checks.checkNotNull(str);
    return str;
  }
}

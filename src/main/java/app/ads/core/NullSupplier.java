/*
 * InstanceFactory whose get() returns null on every call.
 */
package app.ads.core;

public final class NullSupplier
  implements InstanceFactory
{
  @Override
  public final Object get()
  {
    return null;
  }
}

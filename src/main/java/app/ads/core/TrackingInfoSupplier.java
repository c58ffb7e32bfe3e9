/*
 * InstanceFactory that returns a newly constructed TrackingInfo on each get() call.
 */
package app.ads.core;

public final class TrackingInfoSupplier
  implements InstanceFactory
{
  public TrackingInfoSupplier(TrackingModule paramModule) {}
  
  @Override
  public final Object get()
  {
    return new TrackingInfo();
  }
}

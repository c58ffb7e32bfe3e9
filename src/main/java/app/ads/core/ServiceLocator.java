/*
 * Component base that exposes the ad view, request, event and loader subcomponents through four
 * abstract accessors.
 */
package app.ads.core;

public abstract class ServiceLocator
  extends ComponentBase
{
  public abstract AdViewComponent adViewComponent();
  
  public abstract RequestComponent requestComponent();
  
  public abstract EventComponent eventComponent();
  
  public abstract LoaderComponent loaderComponent();
}

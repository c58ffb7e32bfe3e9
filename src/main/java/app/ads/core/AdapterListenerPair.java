/*
 * Immutable grouping of an adapter, its AdEventListener and a name. Each is set once in the
 * constructor and exposed as a public final field.
 */
package app.ads.core;

public final class AdapterListenerPair<AdapterT, ListenerT extends AdEventListener>
{
  public final AdapterT adapter;
  public final ListenerT listener;
  public final String name;
  
  public AdapterListenerPair(AdapterT paramAdapterT, ListenerT paramListenerT, String paramString)
  {
    this.adapter = paramAdapterT;
    this.listener = paramListenerT;
    this.name = paramString;
  }
}

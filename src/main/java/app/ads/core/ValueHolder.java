/*
 * Base class whose toString returns getValue().toString(), so a null value throws
 * NullPointerException.
 */
package app.ads.core;

public abstract class ValueHolder
{
  public abstract Object getValue();
  
  @Override
  public final String toString()
  {
    return getValue().toString();
  }
}

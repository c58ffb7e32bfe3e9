/*
 * Creates an AsyncLoader of AdT from an int and a String argument.
 */
package app.ads.core;

public abstract interface LoaderFactory<AdT>
{
  public abstract AsyncLoader<AdT> createLoader(int paramInt, String paramString);
}

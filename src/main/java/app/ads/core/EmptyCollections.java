/*
 * Holds two shared static instances, an mu iterator and an EmptyIterable, created once when the
 * class loads.
 */
package app.ads.core;

import java.util.Iterator;

public final class EmptyCollections
{
  public static final Iterator<Object> EMPTY_ITERATOR = new com.google.android.gms.internal.ads.mu();
  public static final Iterable<Object> EMPTY_ITERABLE = new EmptyIterable();
}

/*
 * Comparator base whose from method returns an existing Ordering unchanged and wraps any other
 * comparator, while natural returns one shared instance cast to the caller's element type.
 */
package app.ads.core;

import java.util.Comparator;

public abstract class Ordering<T> implements Comparator<T> {
  @SuppressWarnings("unchecked")

  public static <T> Ordering<T> from(Comparator<T> comparator) {
    return (comparator instanceof Ordering)
        ? (Ordering<T>) comparator
        : new ComparatorOrdering<T>(comparator);
  }

  public static <C extends Comparable> Ordering<C> natural() {
    return (Ordering<C>) (Ordering) NaturalOrdering.INSTANCE;
  }

  @Override
  public abstract int compare(
      T left, T right);

  public <S extends T> Ordering<S> asSubtype() {
    return new DelegatingOrdering<>(this);
  }
}

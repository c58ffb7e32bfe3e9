// Stand-in for the Mobile Ads SDK copy of Guava's subtype view of an Ordering: compares through the original.
package app.ads.core;

final class DelegatingOrdering<S> extends Ordering<S> {
    private final Ordering<? super S> delegate;

    DelegatingOrdering(Ordering<? super S> delegate) {
        this.delegate = delegate;
    }

    @Override
    public int compare(S a, S b) {
        return delegate.compare(a, b);
    }
}

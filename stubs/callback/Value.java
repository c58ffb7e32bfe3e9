// Stand-in for Firebase components' Provider (com.google.firebase.inject.Provider): hands out a value on demand.
package callback;

public interface Value<T> {
    T get();
}

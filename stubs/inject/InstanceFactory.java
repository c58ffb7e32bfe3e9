// Stand-in for Dagger's Factory (dagger.internal.Factory): hands out an instance on get().
package inject;

public interface InstanceFactory<T> {
    T get();
}

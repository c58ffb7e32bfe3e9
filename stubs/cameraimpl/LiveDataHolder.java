// Stand-in for CameraX's LiveData-backed observable (CameraX is not served on Maven Central), under
// the name the code uses: observers get each value on their own executor.
package cameraimpl;

import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.Executor;

public final class LiveDataHolder<T> {
    public final MutableLiveData<T> liveData = new MutableLiveData<>();

    public static final class Observer<T> implements androidx.lifecycle.Observer<T> {
        private final Executor executor;
        private final androidx.lifecycle.Observer<? super T> target;

        public Observer(Executor executor, androidx.lifecycle.Observer<? super T> target) {
            this.executor = executor;
            this.target = target;
        }

        @Override
        public void onChanged(T value) {
            executor.execute(() -> target.onChanged(value));
        }
    }
}

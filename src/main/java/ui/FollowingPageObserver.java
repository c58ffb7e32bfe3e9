package ui;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import java.lang.ref.WeakReference;

/**
 * Observer of a paged list request that holds its fragment weakly in instance; each emitted value
 * goes to onResponse, which the caller writes.
 */
public abstract class FollowingPageObserver implements Observer<Object> {
    public final WeakReference<Fragment> instance;

    public FollowingPageObserver(Fragment fragment) {
        this.instance = new WeakReference<>(fragment);
    }

    @Override
    public final void onChanged(Object data) {
        onResponse(data);
    }

    public abstract void onResponse(Object data);
}

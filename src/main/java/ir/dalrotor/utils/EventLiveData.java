/*
 * Each observer is wrapped so that it forwards a value only while the pending flag is raised, and
 * the first wrapper to see the flag lowers it. Every other observer is skipped, and so is any
 * later subscription that receives the stored value.
 */
package ir.dalrotor.utils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * LiveData for one-shot values: each value set is delivered once, to the first observer that is
 * active, and is not delivered again on a configuration change or a new subscription.
 */
public class EventLiveData<T> extends MutableLiveData<T> {
    private final AtomicBoolean pending = new AtomicBoolean(false);

    @MainThread
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        super.observe(owner, value -> {
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value);
            }
        });
    }

    @MainThread
    @Override
    public void setValue(T value) {
        // Raised before super.setValue, which dispatches to observers at once; a value sent with
        // postValue also arrives here, on the main thread.
        pending.set(true);
        super.setValue(value);
    }
}

// Stand-in for CameraX's ProcessCameraProvider (the camera is a device the tests cannot have): only the members the app calls, working plainly.
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Binds use cases to the camera for a lifecycle. There is no camera device here: binding only
 * records which use cases are bound.
 */
public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    private final List<UseCase> bound = new ArrayList<>();

    private ProcessCameraProvider() {
    }

    /** The provider, ready at once. */
    public static Future getInstance(Context context) {
        return new Future(INSTANCE);
    }

    /**
     * Unlike CameraX, the owner and selector are ignored and nothing is unbound when the lifecycle
     * ends. Binding only adds to the list, so binding the same use case twice lists it twice.
     */
    public synchronized void bindToLifecycle(Object lifecycleOwner, CameraSelector cameraSelector, UseCase... useCases) {
        bound.addAll(Arrays.asList(useCases));
    }

    public synchronized void unbind(UseCase... useCases) {
        bound.removeAll(Arrays.asList(useCases));
    }

    public synchronized void unbindAll() {
        bound.clear();
    }

    public synchronized boolean isBound(UseCase useCase) {
        return bound.contains(useCase);
    }

    public synchronized List<UseCase> getBound() {
        return Collections.unmodifiableList(new ArrayList<>(bound));
    }

    /** A result that is already there: listeners run at once on their executor. */
    public static final class Future {
        private final ProcessCameraProvider provider;

        Future(ProcessCameraProvider provider) {
            this.provider = provider;
        }

        public void addListener(Runnable listener, Executor executor) {
            executor.execute(listener);
        }

        public ProcessCameraProvider get() {
            return provider;
        }
    }
}

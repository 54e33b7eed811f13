// Stand-in for CameraX's Preview (the camera is a device the tests cannot have): only the members the app calls, working plainly.
package androidx.camera.core;

/** Shows the camera's picture on a surface. */
public final class Preview extends UseCase {
    private SurfaceProvider surfaceProvider;

    private Preview() {
    }

    /**
     * Only stores the provider. Unlike CameraX, no surface is ever asked of it, even when the use
     * case is bound.
     */
    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    public SurfaceProvider getSurfaceProvider() {
        return surfaceProvider;
    }

    /** Where the picture is drawn. */
    public interface SurfaceProvider {
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}

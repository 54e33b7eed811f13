// Stand-in for CameraX's use case base (the camera is a device the tests cannot have): only the members the app calls, working plainly.
package androidx.camera.core;

/** One use of the camera: preview, image analysis or video capture. */
public abstract class UseCase {
}

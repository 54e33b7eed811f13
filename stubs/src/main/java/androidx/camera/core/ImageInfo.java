// Stand-in for CameraX's ImageInfo (the camera is a device the tests cannot have): only the members the app calls, working plainly.
package androidx.camera.core;

/** What is known of a frame besides its pixels. */
public interface ImageInfo {
    int getRotationDegrees();
}

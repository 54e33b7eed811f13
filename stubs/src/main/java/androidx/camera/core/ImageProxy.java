// Stand-in for CameraX's ImageProxy (the camera is a device the tests cannot have): only the members the app calls, working plainly.
package androidx.camera.core;

import android.media.Image;

/** One camera frame handed to an analyzer; it must be closed once read. */
public interface ImageProxy extends AutoCloseable {
    Image getImage();

    ImageInfo getImageInfo();

    int getWidth();

    int getHeight();

    @Override
    void close();
}

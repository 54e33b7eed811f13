// Stand-in for CameraX's PreviewView (the camera is a device the tests cannot have): only the members the app calls, working plainly.
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.camera.core.Preview;

/** The view the camera's picture is shown in; with no camera it stays blank. */
public class PreviewView extends FrameLayout {
    /**
     * Unlike the CameraX provider, which supplies the view's display surface, this one supplies
     * none.
     */
    private final Preview.SurfaceProvider surfaceProvider = new Preview.SurfaceProvider() {
    };

    public PreviewView(Context context) {
        super(context);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Preview.SurfaceProvider getSurfaceProvider() {
        return surfaceProvider;
    }
}

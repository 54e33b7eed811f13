// Stand-in for CameraX's ImageAnalysis (the camera is a device the tests cannot have): only the members the app calls, working plainly.
package androidx.camera.core;

import android.util.Size;

import java.util.concurrent.Executor;

/**
 * Hands camera frames to an analyzer. Frames come from the camera the use case is bound to; with
 * no camera device none arrive, and analyze(ImageProxy) delivers a frame by hand.
 */
public final class ImageAnalysis extends UseCase {
    public static final int STRATEGY_KEEP_ONLY_LATEST = 0;
    public static final int STRATEGY_BLOCK_PRODUCER = 1;

    private final Size targetResolution;
    private final int backpressureStrategy;
    private Executor executor;
    private Analyzer analyzer;

    private ImageAnalysis(Size targetResolution, int backpressureStrategy) {
        this.targetResolution = targetResolution;
        this.backpressureStrategy = backpressureStrategy;
    }

    /**
     * Only stores the pair. Unlike CameraX, where a bound ImageAnalysis feeds its analyzer camera
     * frames, no frame ever arrives here unless analyze is called by hand.
     */
    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    public void clearAnalyzer() {
        this.executor = null;
        this.analyzer = null;
    }

    /** Delivers one frame to the analyzer on its executor; false when none is set. */
    public boolean analyze(ImageProxy image) {
        Analyzer current = analyzer;
        Executor on = executor;
        if (current == null || on == null) {
            return false;
        }
        on.execute(() -> current.analyze(image));
        return true;
    }

    public Size getTargetResolution() {
        return targetResolution;
    }

    public int getBackpressureStrategy() {
        return backpressureStrategy;
    }

    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    public static final class Builder {
        private Size targetResolution = new Size(640, 480);
        private int backpressureStrategy = STRATEGY_KEEP_ONLY_LATEST;

        public Builder setTargetResolution(Size resolution) {
            this.targetResolution = resolution;
            return this;
        }

        public Builder setBackpressureStrategy(int strategy) {
            this.backpressureStrategy = strategy;
            return this;
        }

        public ImageAnalysis build() {
            return new ImageAnalysis(targetResolution, backpressureStrategy);
        }
    }
}

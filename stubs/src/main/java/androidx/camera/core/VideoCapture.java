// Stand-in for CameraX's VideoCapture (the camera is a device the tests cannot have): only the members the app calls, working plainly.
package androidx.camera.core;

import android.os.SystemClock;
import android.util.Size;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;

/**
 * Records video to a file. With no camera device the recording holds no frames: stopRecording
 * writes how long it lasted to the file and reports it saved, or reports an error if it cannot be
 * written.
 */
public final class VideoCapture extends UseCase {
    public static final int ERROR_FILE_IO = 1;

    private final Size targetResolution;
    private OutputFileOptions options;
    private Executor executor;
    private OnVideoSavedCallback callback;
    private long startedAt;

    private VideoCapture(Size targetResolution) {
        this.targetResolution = targetResolution;
    }

    public void startRecording(OutputFileOptions options, Executor executor, OnVideoSavedCallback callback) {
        this.options = options;
        this.executor = executor;
        this.callback = callback;
        this.startedAt = SystemClock.elapsedRealtime();
    }

    public void stopRecording() {
        OutputFileOptions recorded = options;
        Executor on = executor;
        OnVideoSavedCallback done = callback;
        options = null;
        executor = null;
        callback = null;
        if (recorded == null) {
            return;
        }
        // Writes one text line with the elapsed milliseconds instead of video. The callback then
        // runs on the executor from startRecording, with onVideoSaved, or with onError and
        // ERROR_FILE_IO if the file cannot be opened or written. Unlike CameraX, no recorded
        // frames are saved.
        try (FileOutputStream out = new FileOutputStream(recorded.file)) {
            long lasted = SystemClock.elapsedRealtime() - startedAt;
            out.write(("no camera; recorded " + lasted + " ms\n").getBytes(StandardCharsets.UTF_8));
            on.execute(() -> done.onVideoSaved(new OutputFileResults(recorded.file)));
        } catch (IOException e) {
            on.execute(() -> done.onError(ERROR_FILE_IO, String.valueOf(e.getMessage()), e));
        }
    }

    public Size getTargetResolution() {
        return targetResolution;
    }

    public interface OnVideoSavedCallback {
        void onVideoSaved(OutputFileResults outputFileResults);

        void onError(int videoCaptureError, String message, Throwable cause);
    }

    public static final class OutputFileOptions {
        final File file;

        private OutputFileOptions(File file) {
            this.file = file;
        }

        public static final class Builder {
            private final File file;

            public Builder(File file) {
                this.file = file;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(file);
            }
        }
    }

    public static final class OutputFileResults {
        private final File file;

        OutputFileResults(File file) {
            this.file = file;
        }

        public File getSavedFile() {
            return file;
        }
    }

    public static final class Builder {
        private Size targetResolution = new Size(640, 480);

        public Builder setTargetResolution(Size resolution) {
            this.targetResolution = resolution;
            return this;
        }

        public VideoCapture build() {
            return new VideoCapture(targetResolution);
        }
    }
}

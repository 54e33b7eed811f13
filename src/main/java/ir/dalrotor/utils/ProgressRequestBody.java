/*
 * Streams a file as an OkHttp request body in 2048-byte chunks. After each chunk is written to the
 * sink, it posts the percentage done so far to the listener on the main thread. The length
 * reported to OkHttp and the total used for the percentage both come from the file's length.
 */
package ir.dalrotor.utils;

import android.os.Handler;
import android.os.Looper;

import ir.dalrotor.callbacks.ProgressListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * A file request body that reports, on the main thread, the percentage of the file written so far.
 */
public class ProgressRequestBody extends RequestBody {
    private static final int BUFFER_SIZE = 2048;
    private final File file;
    private final ProgressListener listener;

    public ProgressRequestBody(File file, ProgressListener listener) {
        this.file = file;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse("multipart/form-data");
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long total = file.length();
        byte[] buffer = new byte[BUFFER_SIZE];
        long uploaded = 0;
        Handler handler = new Handler(Looper.getMainLooper());
        try (InputStream in = new FileInputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                sink.write(buffer, 0, read);
                uploaded += read;
                // An empty file reports 100 rather than dividing by zero. A 5000-byte file reports
                // 40, 81, then 100, after chunks of 2048, 2048 and 904 bytes.
                long percent = total == 0 ? 100 : uploaded * 100 / total;
                handler.post(() -> listener.onProgress(percent));
            }
        }
    }
}

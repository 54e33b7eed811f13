// Stand-in for the liveness SDK's TensorFlow Lite face model binding (a model we cannot have): same calls, answers computed plainly from the frame.
package com.alpha.livenesssdk.ml;

import android.content.Context;

import org.tensorflow.lite.DataType;
import org.tensorflow.lite.support.tensorbuffer.TensorBuffer;

/**
 * Takes a 1x128x128x3 frame normalised to [-1, 1] and answers one detection: its score (output 1)
 * is high when the frame is not black, and its 16 pose values (output 0) hold a focal length of 60
 * and a pitch from how much brighter the frame's right half is than its left half, scaled by the
 * focal length over 10 as the fragment reads it back.
 */
public final class LivenessModel {
    private static final int SIZE = 128;
    private boolean closed;

    private LivenessModel() {
    }

    public static LivenessModel newInstance(Context context) {
        return new LivenessModel();
    }

    public Outputs process(TensorBuffer input) {
        if (closed) {
            throw new IllegalStateException("Model is closed");
        }
        float[] pixels = input.getFloatArray();
        double left = 0;
        double right = 0;
        double all = 0;
        for (int i = 0; i < pixels.length; i++) {
            int x = (i / 3) % SIZE;
            all += pixels[i];
            if (x < SIZE / 2) {
                left += pixels[i];
            } else {
                right += pixels[i];
            }
        }
        // Where the real binding runs the TensorFlow Lite model, this sums pixel values. For
        // example, 49152 values whose right half sums 100 more than the left give a balance of
        // 100/24576 ≈ 0.0041, a pitch of ≈ 0.049 and pose[4] ≈ 0.29.
        int half = Math.max(1, pixels.length / 2);
        double mean = all / Math.max(1, pixels.length);
        float balance = (float) ((right - left) / half);
        float pitch = balance * 12f;

        TensorBuffer scores = TensorBuffer.createFixedSize(new int[]{1, 1}, DataType.FLOAT32);
        scores.loadArray(new float[]{mean > -0.95 ? 5f : -5f});
        float[] pose = new float[16];
        pose[2] = 60f;
        pose[4] = pitch * pose[2] / 10f;
        pose[6] = pose[4];
        pose[8] = 0f;
        TensorBuffer poses = TensorBuffer.createFixedSize(new int[]{1, 16}, DataType.FLOAT32);
        poses.loadArray(pose);
        return new Outputs(poses, scores);
    }

    public void close() {
        closed = true;
    }

    public static final class Outputs {
        private final TensorBuffer outputFeature0;
        private final TensorBuffer outputFeature1;

        Outputs(TensorBuffer outputFeature0, TensorBuffer outputFeature1) {
            this.outputFeature0 = outputFeature0;
            this.outputFeature1 = outputFeature1;
        }

        public TensorBuffer getOutputFeature0AsTensorBuffer() {
            return outputFeature0;
        }

        public TensorBuffer getOutputFeature1AsTensorBuffer() {
            return outputFeature1;
        }
    }
}

/*
 * Walks the overlap of image and bitmap pixel by pixel. Luma is read at full resolution, and one U
 * and V sample is shared by each 2x2 block. The pixels are gathered as opaque ARGB ints and set
 * into the bitmap in one call.
 */
package com.alpha.livenesssdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.Image;

import java.nio.ByteBuffer;

/**
 * Converts a YUV_420_888 camera frame into the ARGB pixels of a bitmap of the same size, with the
 * BT.601 full-range formulas.
 */
public final class YuvToRgbConverter {
    public YuvToRgbConverter(Context context) {
    }

    public void yuvToRgb(Image image, Bitmap output) {
        // Only the overlapping area is converted; bitmap pixels outside it keep their old values.
        int width = Math.min(image.getWidth(), output.getWidth());
        int height = Math.min(image.getHeight(), output.getHeight());
        Image.Plane[] planes = image.getPlanes();
        ByteBuffer yBuffer = planes[0].getBuffer();
        ByteBuffer uBuffer = planes[1].getBuffer();
        ByteBuffer vBuffer = planes[2].getBuffer();
        int yRowStride = planes[0].getRowStride();
        int yPixelStride = planes[0].getPixelStride();
        int uvRowStride = planes[1].getRowStride();
        int uvPixelStride = planes[1].getPixelStride();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int yValue = yBuffer.get(y * yRowStride + x * yPixelStride) & 0xFF;
                // Chroma is halved both ways, so pixel (5,3) reads chroma row 1, column 2. U and V
                // share one index because YUV_420_888 gives those planes the same strides.
                int uvIndex = (y / 2) * uvRowStride + (x / 2) * uvPixelStride;
                int u = (uBuffer.get(uvIndex) & 0xFF) - 128;
                int v = (vBuffer.get(uvIndex) & 0xFF) - 128;
                // Y 250 with V 100 gives 390, which clamp cuts to 255; a negative result becomes
                // 0.
                int r = clamp(Math.round(yValue + 1.402f * v));
                int g = clamp(Math.round(yValue - 0.344136f * u - 0.714136f * v));
                int b = clamp(Math.round(yValue + 1.772f * u));
                pixels[y * width + x] = 0xFF000000 | (r << 16) | (g << 8) | b;
            }
        }
        output.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    private static int clamp(int value) {
        return value < 0 ? 0 : Math.min(255, value);
    }
}

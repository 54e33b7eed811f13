/*
 * Streams an animated GIF to a stream the caller opens and closes: start sets the stream, each
 * addFrame writes one image, and finish writes the trailer, so calls go in that order. The header,
 * palette and loop block go out lazily with the first non-null frame. Each frame turns its pixels
 * into palette indices and passes them to a new BitWriter, which packs the codes into
 * length-prefixed sub-blocks. IOExceptions from the stream come out as IllegalStateException.
 */
package com.alpha.livenesssdk;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes an animated GIF89a: a 256-colour palette of 3-3-2 bits RGB, frames 100 ms apart, looping.
 * Pixel codes are written as 9-bit LZW literals with a clear code every 254 pixels, which keeps
 * the code width fixed. The first frame sets the size; later frames are scaled to it; null frames
 * are skipped.
 */
public final class GifEncoder {
    private OutputStream out;
    private int width;
    private int height;
    private boolean headerWritten;

    /**
     * Resets headerWritten so that the next frame starts a new file on this stream; nothing here
     * closes the stream.
     */
    public void start(OutputStream out) {
        this.out = out;
        this.headerWritten = false;
    }

    public void addFrame(Bitmap frame) {
        // Before start, out is null, so frames are dropped without an error.
        if (frame == null || out == null) {
            return;
        }
        try {
            if (!headerWritten) {
                width = frame.getWidth();
                height = frame.getHeight();
                writeHeader();
                headerWritten = true;
            }
            // Nearest-neighbour scaling (filter false): a 640x480 frame after a 320x240 first
            // frame is shrunk to 320x240, and a frame of the same size is used as it is.
            Bitmap image = frame.getWidth() == width && frame.getHeight() == height
                    ? frame : Bitmap.createScaledBitmap(frame, width, height, false);
            writeFrame(image);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void finish() {
        if (out == null) {
            return;
        }
        try {
            // With no frame added, a 1x1 header and palette are still written, so the output
            // begins with a screen descriptor and holds no image.
            if (!headerWritten) {
                width = 1;
                height = 1;
                writeHeader();
            }
            out.write(0x3B);
            out.flush();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void writeHeader() throws IOException {
        out.write("GIF89a".getBytes("US-ASCII"));
        writeShort(width);
        writeShort(height);
        out.write(0xF7); // global colour table, 8 bits, 256 entries
        out.write(0);
        out.write(0);
        for (int i = 0; i < 256; i++) {
            // Entry i splits into 3 bits of red, 3 of green and 2 of blue, each scaled to 0..255.
            // For example, i = 153 gives red 4*255/7 = 145, green 6*255/7 = 218 and blue 85.
            out.write(((i >> 5) & 7) * 255 / 7);
            out.write(((i >> 2) & 7) * 255 / 7);
            out.write((i & 3) * 255 / 3);
        }
        // Netscape extension: loop forever
        out.write(new byte[]{0x21, (byte) 0xFF, 0x0B});
        out.write("NETSCAPE2.0".getBytes("US-ASCII"));
        // A 3-byte sub-block: id 1, then loop count 0 as little-endian 16 bits, where 0 repeats
        // forever, then the 0 terminator.
        out.write(new byte[]{3, 1, 0, 0, 0});
    }

    private void writeFrame(Bitmap image) throws IOException {
        out.write(new byte[]{0x21, (byte) 0xF9, 4, 0});
        writeShort(10); // 100 ms
        out.write(0);
        out.write(0);
        out.write(0x2C);
        writeShort(0);
        writeShort(0);
        writeShort(width);
        writeShort(height);
        out.write(0);
        out.write(8); // LZW minimum code size
        BitWriter bits = new BitWriter();
        int sinceClear = 0;
        bits.write(256);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // After a clear, every code except the first adds a decoder table entry starting
                // at 258, so after 254 literals the next free code is 511. Clearing here keeps it
                // below 512, so every code, including this clear, is read at 9 bits.
                if (sinceClear == 254) {
                    bits.write(256);
                    sinceClear = 0;
                }
                int c = image.getPixel(x, y);
                // Keeps the top 3 bits of red and green and the top 2 bits of blue, and ignores
                // alpha. For example, 0xFF80C040 gives (4 << 5) | (6 << 2) | 1 = 153.
                int index = (((c >> 16) & 0xFF) >> 5) << 5 | (((c >> 8) & 0xFF) >> 5) << 2 | ((c & 0xFF) >> 6);
                bits.write(index);
                sinceClear++;
            }
        }
        // 257 ends the LZW data, flush writes the partial byte and the last sub-block, and the 0
        // byte ends the image data.
        bits.write(257);
        bits.flush();
        out.write(0);
    }

    /**
     * Little-endian, so 300 is written as 0x2C, 0x01; only the low 16 bits of a larger value are
     * written.
     */
    private void writeShort(int value) throws IOException {
        out.write(value & 0xFF);
        out.write((value >> 8) & 0xFF);
    }

    /** Packs 9-bit codes least significant bit first into sub-blocks of at most 255 bytes. */
    private final class BitWriter {
        private final byte[] block = new byte[255];
        private int blockSize;
        private int buffer;
        private int count;

        /**
         * Each code is stacked above the pending bits, and count stays below 8 between calls. For
         * example, code 256 from empty emits 0x00 and leaves bit 1; code 153 then makes 0x133,
         * emits 0x33 and leaves two bits.
         */
        void write(int code) throws IOException {
            buffer |= code << count;
            count += 9;
            while (count >= 8) {
                put(buffer & 0xFF);
                buffer >>>= 8;
                count -= 8;
            }
        }

        void flush() throws IOException {
            if (count > 0) {
                put(buffer & 0xFF);
                buffer = 0;
                count = 0;
            }
            if (blockSize > 0) {
                out.write(blockSize);
                out.write(block, 0, blockSize);
                blockSize = 0;
            }
        }

        /**
         * A full block goes out at once with length byte 255, and flush writes the shorter rest.
         */
        private void put(int b) throws IOException {
            block[blockSize++] = (byte) b;
            if (blockSize == 255) {
                out.write(255);
                out.write(block, 0, 255);
                blockSize = 0;
            }
        }
    }
}

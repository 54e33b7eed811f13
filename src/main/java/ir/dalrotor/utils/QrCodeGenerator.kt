/*
 * Encodes text as a QR code bit matrix with ZXing, then copies it module by module into an ARGB
 * bitmap, with set modules black and the rest white.
 */
package ir.dalrotor.utils

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

/**
 * Draws text (a deposit address, memo or invoice) as a QR code bitmap, black on white.
 */
object QrCodeGenerator {
    private const val SIZE = 512

    fun generate(text: String): Bitmap {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE, mapOf(EncodeHintType.MARGIN to 1))
        val pixels = IntArray(matrix.width * matrix.height)
        for (y in 0 until matrix.height) {
            for (x in 0 until matrix.width) {
                // Pixels are in row-major order: pixel (x, y) sits at y * width + x, which is the
                // order createBitmap reads the array in.
                pixels[y * matrix.width + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }
}

package cn.garberio.zlyj.utils

import android.graphics.Bitmap
import android.graphics.Color

import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.MultiFormatWriter
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.BitMatrix
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

/** Encodes text as QR (or other ZXing) bitmaps and decodes a QR code from a bitmap. */
object ZXingUtils {
    /** Side in px of the code made by createCode. */
    private const val CODE_SIZE = 500

    /** A width x height QR code of content; a blank white bitmap when content is null or empty. */
    fun createQRImage(content: String?, width: Int, height: Int): Bitmap {
        if (content.isNullOrEmpty()) {
            return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        }
        val hints = mapOf(EncodeHintType.CHARACTER_SET to "utf-8", EncodeHintType.MARGIN to 1)
        return toBitmap(MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints), null, 0)
    }

    /** A CODE_SIZE px code of content in format, with logo scaled to 2 * logoHalfWidth px in its centre. */
    fun createCode(content: String, logo: Bitmap?, logoHalfWidth: Int, format: BarcodeFormat): Bitmap {
        val hints = mapOf(
            EncodeHintType.CHARACTER_SET to "utf-8",
            EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.H,
            EncodeHintType.MARGIN to 1
        )
        val matrix = MultiFormatWriter().encode(content, format, CODE_SIZE, CODE_SIZE, hints)
        val scaledLogo = if (logo != null && logoHalfWidth > 0) {
            Bitmap.createScaledBitmap(logo, logoHalfWidth * 2, logoHalfWidth * 2, true)
        } else null
        return toBitmap(matrix, scaledLogo, logoHalfWidth)
    }

    /**
     * Decodes the code in bitmap; a Result with empty text when there is none (or no bitmap). A
     * code drawn with large modules is not always found at full size, so smaller copies are tried
     * next.
     */
    fun decodeQR(bitmap: Bitmap?): Result {
        if (bitmap != null) {
            for (fifths in intArrayOf(5, 3, 2)) {
                val scaled = if (fifths == 5) bitmap
                else Bitmap.createScaledBitmap(bitmap, bitmap.width * fifths / 5, bitmap.height * fifths / 5, true)
                decode(scaled)?.let { return it }
            }
        }
        return Result("", null, null, BarcodeFormat.QR_CODE)
    }

    private fun decode(bitmap: Bitmap): Result? {
        val width = bitmap.width
        val height = bitmap.height
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        val source = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(width, height, pixels)))
        val hints = mapOf(DecodeHintType.CHARACTER_SET to "utf-8", DecodeHintType.TRY_HARDER to true)
        return try {
            MultiFormatReader().decode(source, hints)
        } catch (e: Exception) {
            null
        }
    }

    private fun toBitmap(matrix: BitMatrix, logo: Bitmap?, logoHalfWidth: Int): Bitmap {
        val width = matrix.width
        val height = matrix.height
        val centerX = width / 2
        val centerY = height / 2
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            for (x in 0 until width) {
                val inLogo = logo != null &&
                    x >= centerX - logoHalfWidth && x < centerX + logoHalfWidth &&
                    y >= centerY - logoHalfWidth && y < centerY + logoHalfWidth
                pixels[y * width + x] = when {
                    inLogo -> logo!!.getPixel(x - centerX + logoHalfWidth, y - centerY + logoHalfWidth)
                    matrix.get(x, y) -> Color.BLACK
                    else -> Color.WHITE
                }
            }
        }
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
            setPixels(pixels, 0, width, 0, 0, width, height)
        }
    }
}

/*
 * Blurs a bitmap for Glide by copying its pixels into an int array and running a horizontal then a
 * vertical box blur, three rounds in all. Two arrays take turns so that each pass reads the
 * previous pass's output. The result is written into a bitmap taken from Glide's pool. equals,
 * hashCode and the disk cache key all depend on the radius, so Glide caches each radius
 * separately.
 */
package app.framework.common.widgets

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * A Glide transformation that blurs the image (a box blur of [radius] pixels run three times,
 * which comes close to a gaussian blur), for the blurred cover behind a book's details.
 */
class BlurTransformation(
    @Suppress("UNUSED_PARAMETER") context: Context,
    private val radius: Int = 10
) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.width
        val height = toTransform.height
        val pixels = IntArray(width * height)
        toTransform.getPixels(pixels, 0, width, 0, 0, width, height)
        val buffer = IntArray(pixels.size)
        repeat(3) {
            boxBlur(pixels, buffer, width, height, horizontal = true)
            // The vertical pass reads buffer and writes back into pixels. After each round the
            // latest result therefore sits in pixels, which is what setPixels reads.
            boxBlur(buffer, pixels, width, height, horizontal = false)
        }
        val result = pool.get(width, height, toTransform.config ?: Bitmap.Config.ARGB_8888)
        result.setPixels(pixels, 0, width, 0, 0, width, height)
        return result
    }

    /** Averages each pixel of [src] with its neighbours along one axis into [dst]. */
    private fun boxBlur(src: IntArray, dst: IntArray, width: Int, height: Int, horizontal: Boolean) {
        val lines = if (horizontal) height else width
        val length = if (horizontal) width else height
        for (line in 0 until lines) {
            for (i in 0 until length) {
                var a = 0
                var r = 0
                var g = 0
                var b = 0
                var count = 0
                // The window is clipped at the edges, and count tracks its real size. With radius
                // 10, pixel 3 averages positions 0 to 13, which is fourteen values, while a pixel
                // in the middle averages twenty-one.
                for (k in maxOf(0, i - radius)..minOf(length - 1, i + radius)) {
                    val color = src[if (horizontal) line * width + k else k * width + line]
                    // ushr keeps alpha unsigned, in 0 to 255.
                    a += color ushr 24
                    r += (color shr 16) and 0xFF
                    g += (color shr 8) and 0xFF
                    b += color and 0xFF
                    count++
                }
                dst[if (horizontal) line * width + i else i * width + line] =
                    ((a / count) shl 24) or ((r / count) shl 16) or ((g / count) shl 8) or (b / count)
            }
        }
    }

    override fun equals(other: Any?): Boolean = other is BlurTransformation && other.radius == radius

    override fun hashCode(): Int = ID.hashCode() * 31 + radius

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update((ID + radius).toByteArray(Key.CHARSET))
    }

    private companion object {
        const val ID = "app.framework.common.widgets.BlurTransformation"
    }
}

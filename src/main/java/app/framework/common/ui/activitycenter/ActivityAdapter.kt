/*
 * Binds each ActivityBean to a row of the activity center list. convert formats the bean's time,
 * picks the ended or ongoing text by status, and loads the picture with Glide, adding
 * ExpiredImageTransformation only for ended rows. The transformation turns the picture grey, and
 * its cache key, equals and hashCode keep the grey and colour copies of one URL apart in Glide's
 * caches.
 */
package app.framework.common.ui.activitycenter

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.widget.ImageView
import app.reader.model.ActivityBean
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.moonovel.app.R
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The activity center's list: each activity with its picture, title and date. An ended activity
 * (status 2) shows its end date and a grey picture; an ongoing one (status 1) its date.
 */
class ActivityAdapter : BaseQuickAdapter<ActivityBean, BaseViewHolder>(R.layout.activity_center_item) {

    override fun convert(helper: BaseViewHolder, item: ActivityBean) {
        // time is in seconds.
        val calendar = Calendar.getInstance()
        // Calendar wants milliseconds, so a time of 90 becomes 90000.
        calendar.timeInMillis = item.time * 1000
        // A new formatter is built for each bound row, with the pattern taken from the date_format
        // string.
        val date = SimpleDateFormat(mContext.getString(R.string.date_format), Locale.getDefault())
            .format(calendar.time)
        // Only status 2 counts as ended; every other status gets the ongoing text and the colour
        // picture.
        val expired = item.status == 2
        helper.setText(
            R.id.item_actcenter_time,
            mContext.getString(if (expired) R.string.actcenter_expired_time else R.string.actcenter_ongoing_time, date)
        )
            .setText(R.id.item_actcenter_title, item.title)
            .setGone(R.id.item_actcenter_expired, expired)
            .setGone(R.id.item_actcenter_ongoing, item.status == 1)
        val image = helper.getView<ImageView>(R.id.item_actcenter_image)
        val request = Glide.with(image)
            .load(item.imageUrl)
            .placeholder(R.drawable.placeholder_gray)
            .transition(DrawableTransitionOptions.withCrossFade())
        if (expired) {
            request.transform(ExpiredImageTransformation()).into(image)
        } else {
            request.into(image)
        }
    }

    /**
     * Draws the picture of an ended activity in grey.
     */
    class ExpiredImageTransformation : BitmapTransformation() {

        /**
         * outWidth and outHeight are ignored, so the result keeps the source's size.
         */
        override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
            val result = pool.get(toTransform.width, toTransform.height, Bitmap.Config.ARGB_8888)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            // A saturation of 0 removes all colour, so only each pixel's brightness remains.
            paint.colorFilter = ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) })
            Canvas(result).drawBitmap(toTransform, 0f, 0f, paint)
            return result
        }

        /**
         * Every instance writes the same ID, so grey copies share one disk cache key, apart from
         * the plain picture's key.
         */
        override fun updateDiskCacheKey(messageDigest: MessageDigest) {
            messageDigest.update(ID.toByteArray(CHARSET))
        }

        /**
         * All instances are equal and share ID's hash, so Glide treats grey requests for one URL
         * as one cache entry.
         */
        override fun equals(other: Any?): Boolean = other is ExpiredImageTransformation

        override fun hashCode(): Int = ID.hashCode()

        companion object {
            private const val ID = "app.framework.common.ui.activitycenter.ActivityAdapter.ExpiredImageTransformation"
        }
    }
}

/*
 * Shows one point-wall entry: its title and an image loaded with Glide through ImageRequests, with
 * banner_placeholder passed as both drawable arguments. The caller sets pointWall and then calls
 * bind. Tapping the image passes pointWall to pointWallListener.
 */
package app.framework.common.ui.rewards.epoxy

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.app.ImageRequests
import app.ui.binding.MissionDailyBinding2
import com.bumptech.glide.Glide
import com.moonovel.app.R
import app.reader.model.PointWall

class MissionPointWallItem(context: Context) : FrameLayout(context, null, 0) {

    var pointWallListener: ((PointWall) -> Unit)? = null

    private val binding: MissionDailyBinding2 by lazy {
        MissionDailyBinding2.bind(
            LayoutInflater.from(context).inflate(R.layout.item_mission_point_layout, this, false).also {
                addView(it)
            }
        )
    }

    lateinit var pointWall: PointWall

    @SuppressLint("SetTextI18n")
    fun bind() {
        binding.missionDailyName.text = pointWall.title
        // Glide.with(view) ties the request to that view's lifecycle, and loading into the same
        // view on rebind replaces any earlier request for it.
        ImageRequests.load(
            Glide.with(binding.missionPointStoreView),
            pointWall.imgUrl,
            R.drawable.banner_placeholder,
            R.drawable.banner_placeholder
        ).into(binding.missionPointStoreView)

        // Only the image is clickable, not the title or the rest of the row; the listener is read
        // at tap time.
        binding.missionPointStoreView.setOnClickListener {
            pointWallListener?.invoke(pointWall)
        }
    }
}

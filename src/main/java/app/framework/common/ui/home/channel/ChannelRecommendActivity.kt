/*
 * Shows ChannelRecommendFragment as the whole screen. The channel id comes from the "channel_id"
 * extra or from a link path such as /channel/123, and is handed to the fragment as an argument.
 */
package app.framework.common.ui.home.channel

import android.os.Bundle
import androidx.core.os.bundleOf
import app.framework.common.BaseActivity

class ChannelRecommendActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 处理URL解析
        val pattern = "/channel/(\\d+)".toPattern()
        intent.data?.let {
            // A link with no path is matched as an empty string, so no id is set.
            val matcher = pattern.matcher(it.path ?: "")
            if (matcher.find()) {
                // A path match overwrites any channel_id extra the intent already carried.
                intent.putExtra("channel_id", matcher.group(1))
            }
        }

        supportFragmentManager.beginTransaction().apply {
            replace(
                android.R.id.content, ChannelRecommendFragment().apply {
                    // A missing extra is passed on as an empty string, never null.
                    arguments = bundleOf(
                        "channel_id" to intent.getStringExtra("channel_id").orEmpty(),
                    )
                }
            )
        }.commit()
    }
}

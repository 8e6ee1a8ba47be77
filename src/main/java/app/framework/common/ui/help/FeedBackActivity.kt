/*
 * Shows a help screen made of a toolbar, two feedback rows and a web fragment placed in
 * R.id.container. Both rows pass the launch of UserFeedBackActivity to runIfLoggedIn and then
 * report the click to SensorsDataAutoTrackHelper. The companion functions do the same for callers
 * that hold an activity reference. The two ScreenAutoTracker methods give the analytics SDK a
 * screen name and a title property for this screen.
 */
package app.framework.common.ui.help

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import app.framework.common.BaseActivity
import app.framework.common.ui.activitycenter.jsonOf
import app.framework.common.ui.feedback.user.UserFeedBackActivity
import app.framework.common.ui.web.ExternalWebFragment
import com.moonovel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import org.json.JSONObject
import app.ui.binding.FeedbackBinding

class FeedBackActivity : BaseActivity(), ScreenAutoTracker {
    private lateinit var mBinding: FeedbackBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated with a null parent and not attached, then bound, so mBinding is
        // set before setContentView and before any listener below reads it.
        mBinding = FeedbackBinding.bind(layoutInflater.inflate(R.layout.activity_feed_back, null, false))
        setContentView(mBinding.root)
        mBinding.toolbar.title = getString(R.string.title_feed_back)
        mBinding.toolbar.setNavigationOnClickListener {
            finish()
        }
        mBinding.feedbackActionMine.setOnClickListener { view ->
            runIfLoggedIn(this) {
                startActivity(Intent(this, UserFeedBackActivity::class.java))
            }
            // This runs after runIfLoggedIn returns, whether or not that call ran the launch
            // block.
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        mBinding.feedbackAction.setOnClickListener { view ->
            runIfLoggedIn(this) {
                startActivity(Intent(this, UserFeedBackActivity::class.java))
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        val url = "https://h5.reader.example/v1/h5/common/helpCenter.html"
        val fragment: ExternalWebFragment = ExternalWebFragment.newInstance(url,
            showTitleBar = false,
            fromFeedBack = true
        )
        // This runs on every onCreate, including one with restored state, and replace swaps out
        // any fragment R.id.container already holds.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .commit()
    }

    override fun getScreenUrl(): String {
        return "help_center"
    }


    override fun getTrackProperties(): JSONObject? {
        // The backslash keeps Kotlin from reading $title as a string template. The value matches
        // the getScreenUrl name.
        return jsonOf("\$title", "help_center")
    }

    @SensorsDataInstrumented
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // On the home item the activity finishes, but the superclass call and the tracking still
        // run, and the superclass result is returned.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        val result = super.onOptionsItemSelected(item)
        SensorsDataAutoTrackHelper.trackMenuItem(this, item)
        return result
    }

    companion object {
        /** The "my feedback" row: the user's feedback list, once logged in. */
        @JvmStatic
        fun onUserFeedbackClick(activity: FeedBackActivity, view: android.view.View?) {
            runIfLoggedIn(activity) {
                activity.startActivity(Intent(activity, UserFeedBackActivity::class.java))
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        /** The contact row: the same feedback list, once logged in. */
        @JvmStatic
        fun onContactClick(activity: FeedBackActivity, view: android.view.View?) {
            onUserFeedbackClick(activity, view)
        }
    }
}

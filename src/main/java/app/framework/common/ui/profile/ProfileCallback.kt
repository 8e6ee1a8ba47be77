/*
 * Reacts to values from an Rx stream according to kind: kinds 0 and 1 forward them to a wrapped
 * function, and any other kind treats target as a ProfileFragment and finishes an avatar upload on
 * screen.
 */
package app.framework.common.ui.profile

import androidx.activity.ToastAndModelHelpers
import com.bumptech.glide.Glide
import com.moonovel.app.R
import group.deny.app.analytics.AnalyticsHolder
import com.bumptech.glide.RequestManager
import io.reactivex.functions.Consumer
class ProfileCallback(
    val target:Any,
    val kind:Int
):Consumer<Any?>{


    override fun accept(result: Any?) {
        when (kind) {
            // kinds 0 and 1 wrap a plain callback that receives the emitted value
            0, 1 -> (target as Function1<Any?, Unit>).invoke(result)
            else -> with(target as ProfileFragment){
                ToastAndModelHelpers.showToast(context, getString(R.string.user_info_page_upload_complete))
                (Glide.with(this) as RequestManager)
                    .asDrawable()
                    .load(viewModel.avatarSubject.value)
                    .into(mBinding.avatar)
                uploadDialog.dismiss()
                AnalyticsHolder.mFbLogger.logEvent("profile_update_avatar")
                AnalyticsHolder.mAnalytics.onProfileUpdateAvatar()
            }
        }
    }

}

package app.framework.common.ui.sign

import android.content.Intent
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.FragmentActivity
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.rewards.MissionController
import app.framework.common.ui.rewards.RewardsActivity
import app.ui.binding.DailyCheckInBinding
import com.moonovel.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * The check-in calendar over the current screen. A tap on a day opens the rewards page, where the
 * check-in is done. If the calendar cannot be loaded, the popup closes again.
 */
class SignCenterPopup(private val activity: FragmentActivity) {

    private val dialog = AppCompatDialog(activity)

    private val controller = MissionController()

    private val disposables = CompositeDisposable()

    fun show() {
        val binding = DailyCheckInBinding.bind(LayoutInflater.from(activity).inflate(R.layout.daily_check_in, null))
        binding.dailyList.setController(controller)
        controller.signListener = {
            activity.startActivity(Intent(activity, RewardsActivity::class.java))
            dialog.dismiss()
        }
        dialog.setContentView(binding.root)
        dialog.setOnDismissListener { disposables.clear() }
        dialog.show()
        disposables.add(
            RepositoryProvider.getBenefitsRepository().listSign()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ controller.setCheckIn(it) }, { dialog.dismiss() })
        )
    }
}

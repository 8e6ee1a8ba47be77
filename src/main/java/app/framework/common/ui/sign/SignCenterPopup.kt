package app.framework.common.ui.sign

import android.view.LayoutInflater
import androidx.activity.ToastAndModelHelpers
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.FragmentActivity
import app.framework.common.asClientError
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.rewards.MissionController
import app.framework.common.ui.rewards.dialog.CheckInSuccessDialog
import app.reader.model.CheckIn
import app.ui.binding.DailyCheckInBinding
import com.moonovel.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * The check-in calendar over the current screen. A tap on today checks in (sign.continued2), marks
 * the day and shows the success dialog with the vouchers it earned and the books it recommends; a
 * refused check-in shows its reason. If the calendar cannot be loaded, the popup closes again.
 */
class SignCenterPopup(private val activity: FragmentActivity) {

    private val dialog = AppCompatDialog(activity)

    private val controller = MissionController()

    private val disposables = CompositeDisposable()

    /** The week as last loaded: its today's vouchers are what a check-in earns. */
    private var checkIn: CheckIn? = null

    fun show() {
        val binding = DailyCheckInBinding.bind(LayoutInflater.from(activity).inflate(R.layout.daily_check_in, null))
        binding.dailyList.setController(controller)
        controller.signListener = {
            disposables.add(
                RepositoryProvider.getBenefitsRepository().checkIn(null)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ recommend ->
                        controller.markChecked()
                        ToastAndModelHelpers.showToast(activity, activity.getString(R.string.welfare_check_in_success_text))
                        val title = activity.getString(R.string.welfare_check_in_success_title)
                        CheckInSuccessDialog().apply {
                            this.title = title
                            this.recommend = recommend
                            this.day = checkIn?.vouchers ?: 0
                        }.show(activity.supportFragmentManager, "CheckInSuccessDialog")
                        dialog.dismiss()
                    }, { ToastAndModelHelpers.showToast(activity, it.asClientError().desc) })
            )
        }
        dialog.setContentView(binding.root)
        dialog.setOnDismissListener { disposables.clear() }
        dialog.show()
        disposables.add(
            RepositoryProvider.getBenefitsRepository().listSign()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ checkIn = it; controller.setCheckIn(it) }, { dialog.dismiss() })
        )
    }
}

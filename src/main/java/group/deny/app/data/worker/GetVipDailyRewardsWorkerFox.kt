/*
 * Asks the VIP repository for the daily reward of a logged-in user and passes it back as
 * WorkManager output under OUTPUT_STR. The call is blocked on, so the output is set by the success
 * callback before doWork reads it; an error leaves it null and the worker fails.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.VipDataRepository

/**
 * 获取VIP每日奖励
 */
class GetVipDailyRewardsWorkerFox(
  context: Context,
  params: WorkerParameters,
) : CoroutineWorker(context, params) {

  override suspend fun doWork(): Result {
    // A user id of zero or below fails at once, without a request.
    if (RepositoryProvider.getUserId() <= 0) {
      return Result.failure()
    }
    var outputData: Data? = null
    VipDataRepository(RepositoryProvider.store)
      .getVipDailyRewards()
      .doOnSuccess {
        // Bound coins, coupon and coins joined by commas, for example 5,1,20.
        val reward = "${it.reward.boundCoins},${it.reward.coupon},${it.reward.coins}"

        outputData = workDataOf("OUTPUT_STR" to reward)
      }
      .ignoreElement()
      .blockingGet()

    val data = outputData
    return if (data != null) Result.success(data) else Result.failure()
  }
}

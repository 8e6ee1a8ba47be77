/*
 * Finds the week card of type 7, saves its status, and claims its reward when allowed, returning
 * the card title and a count as output. The outer fetch and the inner claim are both blocked on,
 * so the claim finishes inside the outer success callback and both local flags are set before
 * doWork reads them.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.framework.common.injection.RepositoryProvider

/**
 * 获取一周每日签到可领取奖励
 */
class GetWeekDailyRewardsWorker(
  context: Context,
  params: WorkerParameters,
) : CoroutineWorker(context, params) {

  override suspend fun doWork(): Result {
    // With firstReward set, any status but unopen may be claimed; otherwise only unreceive.
    val firstReward = inputData.getBoolean("firstReward", false)
    if (RepositoryProvider.getUserId() <= 0) {
      return Result.failure()
    }
    var outputData: Data? = null
    var weekRecivied = false
    RepositoryProvider.getHomeRepository()
      .getWeekCardData()
      .doOnSuccess {
        // No type 7 card leaves the output null, so the worker fails.
        val card = it?.cardList?.firstOrNull { card -> card.type == 7 }
        card ?: return@doOnSuccess
        val canReceive = if (firstReward) {
          card.status != "unopen"
        } else {
          card.status == "unreceive"
        }

        RepositoryProvider.getReaderRepository().saveUserWeekReceive(card.status)

        if (canReceive) {
          // A claim error throws out of this callback into the outer completable, whose
          // blockingGet returns it, so output stays null.
          weekRecivied = RepositoryProvider.getBenefitsRepository()
            .receiveWeekReward(7)
            .doOnSuccess {
              // With a count of 3, this gives 3 if already received, otherwise 2.
              val count = if (card.status == "received") {
                card.count
              } else {
                card.count - 1
              }
              val status = "${card.title},$count"
              outputData = workDataOf("OUTPUT_STR" to status)
            }
            .blockingGet()
        }
      }
      .ignoreElement()
      .blockingGet()

    val data = outputData
    return if (weekRecivied && data != null) Result.success(data) else Result.failure()
  }
}

/*
 * Builds WorkManager one-time requests and enqueues each as unique work whose name matches its
 * tag. It also offers helpers to watch and interpret work state. Most enqueue methods get their
 * request from createWorkRequest, keyed by a string tag, then cast it to OneTimeWorkRequest. That
 * cast holds because every branch there builds a one-time request. workManager must be assigned
 * before any other member is used. A book download is tagged with its book id string, so
 * observeWorkInfoByTag with that string yields the WorkInfo lists that dispatchWorkInfo turns into
 * WorkInfoCallback calls.
 */
package group.deny.app.data.worker

import androidx.lifecycle.LiveData
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf

import group.deny.common.BindAppIdWorker

object WorkEnqueuer {
  /**
   * Reading this before assignment throws UninitializedPropertyAccessException, so it has to be
   * set before the first enqueue or observe call.
   */
  lateinit var workManager: WorkManager

  fun enqueueAdCovert(report: Map<String, String>) {
    // Each report entry becomes its own key in the input Data, with an isEmptyReport flag added.
    // For example, {"a" to "1"} gives a="1" and isEmptyReport=false, while an empty map gives only
    // isEmptyReport=true.
    val workRequest =
      createWorkRequest("AdCovertWorker", workDataOf(*report.toList().toTypedArray(),
        "isEmptyReport" to report.isEmpty() // 标记上报内容是否为空
      ))
    // APPEND puts a new report after any pending AdCovertWorker work instead of cancelling it, so
    // earlier queued reports stay queued.
    workManager.enqueueUniqueWork("AdCovertWorker", ExistingWorkPolicy.APPEND, workRequest as OneTimeWorkRequest)
  }

  fun enqueueAddToBookshelf(bookId: Int) {
    val workRequest =
      createWorkRequest("AddToBookshelfWorker", workDataOf("book_id" to bookId))
    // REPLACE cancels any pending or running work with this name. If two books are added in quick
    // succession, only the request for the second book id remains.
    workManager.enqueueUniqueWork("AddToBookshelfWorker", ExistingWorkPolicy.REPLACE, workRequest as OneTimeWorkRequest)
  }

  fun enqueueDownloadBook(bookId: Int, subscribeOnly: Boolean) {
    // The book id string serves as both tag and unique work name, so each book has its own slot. A
    // second download of the same book replaces the first, while downloads of different books run
    // side by side.
    val tag = bookId.toString()
    // This request is built here rather than through createWorkRequest, has no constraints, and
    // always sends ignore_cache=false.
    val workRequest = OneTimeWorkRequestBuilder<DownloadBookWorker>()
      .setInputData(workDataOf("book_id" to bookId, "ignore_cache" to false, "subscribe_only" to subscribeOnly))
      .addTag(tag)
      .build()
    workManager.enqueueUniqueWork(tag, ExistingWorkPolicy.REPLACE, workRequest)
  }

  fun enqueueSaveUserPrefers(prefers: IntArray) {
    // workDataOf stores the IntArray directly under extra_prefers. createWorkRequest needs this
    // data, because that branch calls data!!.
    val workRequest =
      createWorkRequest("SaveUserPrefersWorker", workDataOf("extra_prefers" to prefers))
    workManager.enqueueUniqueWork("SaveUserPrefersWorker", ExistingWorkPolicy.REPLACE, workRequest as OneTimeWorkRequest)
  }

  fun enqueueBookshelfPull() {
    val workRequest = createWorkRequest("BookshelfPullWorker")
    workManager.enqueueUniqueWork("BookshelfPullWorker", ExistingWorkPolicy.REPLACE, workRequest as OneTimeWorkRequest)
  }

  fun enqueueBookHistoryPull() {
    val workRequest = createWorkRequest("BookHistoryPullWorker")
    workManager.enqueueUniqueWork("BookHistoryPullWorker", ExistingWorkPolicy.REPLACE, workRequest as OneTimeWorkRequest)
  }

  /**
   * The default of false means callers that pass nothing send is_first=false rather than leaving
   * the key out.
   */
  fun enqueueBookshelfPush(isFirst: Boolean = false) {
    val workRequest = createWorkRequest("BookshelfPushWorker", workDataOf("is_first" to isFirst))
    workManager.enqueueUniqueWork("BookshelfPushWorker", ExistingWorkPolicy.REPLACE, workRequest as OneTimeWorkRequest)
  }

  fun enqueueBookHistoryPush() {
    val workRequest = createWorkRequest("BookHistoryPushWorker")
    workManager.enqueueUniqueWork("BookHistoryPushWorker", ExistingWorkPolicy.REPLACE, workRequest as OneTimeWorkRequest)
  }

  fun enqueuePushRegister() {
    val workRequest = createWorkRequest("PushRegisterWorker")
    workManager.enqueueUniqueWork("PushRegisterWorker", ExistingWorkPolicy.REPLACE, workRequest as OneTimeWorkRequest)
  }

  fun enqueueReadingReport() {
    val workRequest = createWorkRequest("ReadingReportWorker")
    workManager.enqueueUniqueWork("ReadingReportWorker", ExistingWorkPolicy.REPLACE, workRequest as OneTimeWorkRequest)
  }

  fun enqueueGetVipDailyRewards(isFirstPull:Boolean) {
    // In createWorkRequest this tag builds a GetWeekDailyRewardsWorker, not a class named after
    // the tag.
    val workRequest = createWorkRequest("GetVipDailyRewardsWorker", workDataOf("firstReward" to isFirstPull))
    workManager.enqueueUniqueWork("GetVipDailyRewardsWorker", ExistingWorkPolicy.REPLACE, workRequest as OneTimeWorkRequest)
  }

  fun enqueueBindAppId() {
    val workRequest = createWorkRequest("BindAppIdWorker")
    workManager.enqueueUniqueWork("BindAppIdWorker", ExistingWorkPolicy.REPLACE, workRequest as OneTimeWorkRequest)
  }

  fun enqueueUuidLogin() {
    val workRequest = createWorkRequest("UuidLoginWorker")
    workManager.enqueueUniqueWork("UuidLoginWorker", ExistingWorkPolicy.REPLACE, workRequest as OneTimeWorkRequest)
  }

  fun enqueuePointWall() {
    val workRequest = createWorkRequest("PointWallWorker")
    workManager.enqueueUniqueWork("PointWallWorker", ExistingWorkPolicy.REPLACE, workRequest as OneTimeWorkRequest)
  }

  fun enqueueReaderRewardSwitch() {
    val workRequest = createWorkRequest("ReaderRewardSwitchWorker")
    workManager.enqueueUniqueWork("ReaderRewardSwitchWorker", ExistingWorkPolicy.REPLACE, workRequest as OneTimeWorkRequest)
  }

  fun enqueueFinishBenefits() {
    val workRequest = createWorkRequest("FinishBenefitsWorker")
    workManager.enqueueUniqueWork("FinishBenefitsWorker", ExistingWorkPolicy.REPLACE, workRequest as OneTimeWorkRequest)
  }

  fun enqueueClearUserActionDialogData(clear: Boolean) {
    // clear_all carries the caller's flag. Since the branch calls data!!, this request always
    // needs input data.
    val workRequest =
      createWorkRequest("ClearUserActionDialogDataWorker", workDataOf("clear_all" to clear))
    workManager.enqueueUniqueWork(
      "ClearUserActionDialogDataWorker",
      ExistingWorkPolicy.REPLACE,
      workRequest as OneTimeWorkRequest
    )

  }

  /**
   * The LiveData emits every WorkInfo carrying the tag. For downloads, pass bookId.toString() to
   * match the tag set in enqueueDownloadBook.
   */
  fun observeWorkInfoByTag(tag: String): LiveData<List<WorkInfo>> {
    return workManager.getWorkInfosByTagLiveData(tag)
  }

  fun dispatchWorkInfo(workInfos: List<WorkInfo>, callback: WorkInfoCallback) {
    // An empty list is reported as success, so a tag with no work recorded reads as finished.
    if (workInfos.isEmpty()) {
      callback.onSucceeded()
    } else {
      // Only the first WorkInfo is checked. For example, a list of [RUNNING, SUCCEEDED] calls
      // onRunning alone, and ENQUEUED, BLOCKED or CANCELLED call no callback at all.
      workInfos[0].run {
        if (state == WorkInfo.State.SUCCEEDED) {
          callback.onSucceeded()
        }

        if (state == WorkInfo.State.FAILED) {
          callback.onFailed()
        }
        if (state == WorkInfo.State.RUNNING) {
          val progress = progress.getFloat("download_progress", 0.0f)
          callback.onRunning()
        }
      }
    }
  }

  // 按标签创建对应的任务请求
  fun createWorkRequest(tag: String, data: Data? = null): WorkRequest {
    // Maps a tag to its worker class. Branches that call data!! throw NullPointerException when
    // data is null, and an unknown tag throws IllegalArgumentException. Branches without a data
    // call ignore any data passed in.
    return when (tag) {
      "AddToBookshelfWorker" -> {
        // Only network connectivity is required. The other flags are set to false, so charging,
        // idle, battery and storage place no limit. Branches without constraints may run offline.
        val constraints =
          Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).setRequiresCharging(false)
            .setRequiresDeviceIdle(false).setRequiresBatteryNotLow(false).setRequiresStorageNotLow(false)
            .build()
        OneTimeWorkRequestBuilder<AddToBookshelfWorker>()
          .setInputData(data!!)
          .setConstraints(constraints)
          .addTag(tag)
          .build()
      }

      "AdCovertWorker" -> OneTimeWorkRequestBuilder<AdCovertWorker>()
        .setInputData(data!!)
        .addTag(tag)
        .build()

      "SaveUserPrefersWorker" -> OneTimeWorkRequestBuilder<SaveUserPrefersWorker>()
        .setInputData(data!!)
        .addTag(tag)
        .build()

      "BookHistoryPullWorker" -> OneTimeWorkRequest.Builder(BookHistoryPullWorker::class.java).addTag(tag).build()

      "BookshelfPullWorker" -> OneTimeWorkRequest.Builder(BookshelfPullWorker::class.java).addTag(tag).build()

      "PushRegisterWorker" -> OneTimeWorkRequest.Builder(PushRegisterWorker::class.java).addTag(tag).build()

      "BookHistoryPushWorker" -> OneTimeWorkRequest.Builder(BookHistoryPushWorker::class.java).addTag(tag).build()

      "BookshelfPushWorker" -> OneTimeWorkRequestBuilder<BookshelfPushWorker>()
        .setInputData(data!!)
        .addTag(tag)
        .build()

      "ReadingReportWorker" -> OneTimeWorkRequest.Builder(ReadingReportWorker::class.java).addTag(tag).build()

      "GetVipDailyRewardsWorker" -> OneTimeWorkRequestBuilder<GetWeekDailyRewardsWorker>()
        .setInputData(data!!)
        .addTag(tag)
        .build()

      "GetVipDailyRewardsWorkerFox" -> OneTimeWorkRequest.Builder(GetVipDailyRewardsWorkerFox::class.java).addTag(tag).build()

      "BindAppIdWorker" -> OneTimeWorkRequest.Builder(BindAppIdWorker::class.java).addTag(tag).build()

      "UuidLoginWorker" -> {
        // This uses the same connected-network constraint as AddToBookshelfWorker, but sets no
        // input data.
        val constraints =
          Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).setRequiresCharging(false)
            .setRequiresDeviceIdle(false).setRequiresBatteryNotLow(false).setRequiresStorageNotLow(false)
            .build()
        OneTimeWorkRequestBuilder<UuidLoginWorker>()
          .setConstraints(constraints)
          .addTag(tag)
          .build()
      }

      "PointWallWorker" -> OneTimeWorkRequest.Builder(PointWallWorker::class.java).addTag(tag).build()

      "SplashActWorker" -> OneTimeWorkRequest.Builder(SplashActWorker::class.java).addTag(tag).build()

      "H5OfflineCheckWorker" -> OneTimeWorkRequest.Builder(H5OfflineCheckWorker::class.java).addTag(tag).build()

      "ReportADIDWorker" -> OneTimeWorkRequest.Builder(ReportADIDWorker::class.java).addTag(tag).build()

      "ReportCatchLogsWorker" -> OneTimeWorkRequest.Builder(ReportCatchLogsWorker::class.java).addTag(tag).build()

      "ShieldChapterWorker" -> OneTimeWorkRequest.Builder(ShieldChapterWorker::class.java).addTag(tag).build()

      "ClearUserActionDialogDataWorker" -> OneTimeWorkRequestBuilder<ClearUserActionDialogDataWorker>()
        .setInputData(data!!)
        .addTag(tag)
        .build()

      "FinishBenefitsWorker" -> OneTimeWorkRequest.Builder(FinishBenefitsWorker::class.java).addTag(tag).build()

      "InitBookshelfWorker" -> OneTimeWorkRequest.Builder(InitBookshelfWorker::class.java).addTag(tag).build()

      "ActFetcherWorker" -> OneTimeWorkRequest.Builder(ActFetcherWorker::class.java).addTag(tag).build()

      "TapjoyWorker" -> OneTimeWorkRequest.Builder(TapjoyWorker::class.java).addTag(tag).build()

      "ReaderRewardSwitchWorker" -> OneTimeWorkRequest.Builder(ReaderRewardSwitchWorker::class.java).addTag(tag).build()

      "NewUserRecommendWorker" -> OneTimeWorkRequest.Builder(NewUserRecommendWorker::class.java).addTag(tag).build()

      "AsyncUserPreferenceWorker" -> OneTimeWorkRequest.Builder(AsyncUserPreferenceWorker::class.java).addTag(tag).build()

      else -> throw IllegalArgumentException("no such TAG to create workRequest")
    }
  }
}

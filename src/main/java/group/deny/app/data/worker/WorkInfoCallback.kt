package group.deny.app.data.worker

/** 监听下载任务运行状态的 接口类 */
interface WorkInfoCallback {
  /** 任务成功或没有任务信息时的回调 */
  fun onSucceeded()
  /** 任务运行中的回调 */
  fun onRunning()
  /** 任务失败的回调 */
  fun onFailed()
}

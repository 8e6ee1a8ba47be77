/*
 * Holds app-wide ad state: a dependency store and an ads repository set by initialize, plus two Rx
 * subjects that drive config refreshes. Ints pushed on configSubject become the store's userId and
 * call notifyRefresh, which emits on refreshSubject; its subscriber moves to the IO scheduler and
 * fetches the ads config through adsRepository. initialize must run before notifyRefresh or any
 * configSubject emission, since both paths read lateinit properties.
 */
package group.deny.ad.manager

import android.content.Context
import android.text.format.DateUtils
import group.deny.ad.admob.AdManager
import app.framework.common.ui.activitycenter.ActivityCenterFilter
import app.framework.common.ui.reader_group.ConsumerDispatcher
import group.deny.ad.core.AdsDataRepository
import group.deny.ad.core.AdsDependencies
import io.reactivex.internal.operators.completable.CompletableFromSingle
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

object AdmobManager {
    @JvmField
    var isDebugBuild = false
    @JvmField
    val cacheDurationMillis = if (isDebugBuild) 0L else 1000 * 60 * 60L //缓存 1 小时，单位 毫秒
    lateinit var adsRepository: AdsDataRepository
    // 广告配置更新
    @JvmField
    val configSubject = PublishSubject.create<Int>()
    @JvmField
    val refreshSubject = PublishSubject.create<Boolean>().apply {
        val throttleFirst = ActivityCenterFilter({ _ ->
            CompletableFromSingle(adsRepository.fetchAdsConfig())
        }, 20)
        // Each refresh fetches and stores off the main thread (a refresh can be asked for on it).
        observeOn(Schedulers.io())
            .flatMapCompletable(throttleFirst as io.reactivex.functions.Function<Boolean, io.reactivex.CompletableSource>).subscribe()
    }
    /**
     * Resolved on first access and reused after that.
     */
    val adManager by lazy {
        AdManager.instance
    }

    /**
     * Attaches the shared ad manager to the application [context] and hands it to [block].
     */
    fun initAdManager(context: Context, block: (AdManager) -> Unit) {
        adManager.attach(context)
        block(adManager)
    }

    @JvmStatic
    fun notifyRefresh() {
        // Throws if initialize has not set adsRepository yet.
        val updateTime = adsRepository.getConfigUpdateTime()
        if (DateUtils.isToday(updateTime)) {
            val nowTimeMillis = System.currentTimeMillis()
            // 比较结果未使用，始终刷新
            (updateTime + cacheDurationMillis).compareTo(nowTimeMillis)
        }
        refreshSubject.onNext(true)
    }

    lateinit var store: AdsDependencies

    fun initialize(store: AdsDependencies) {
        this.store = store
        // The repository is built from the store just assigned, so this order is needed; a second
        // call adds a further configSubject subscription.
        this.adsRepository = AdsDataRepository(store)

        configSubject
            .doOnNext(ConsumerDispatcher({ value ->
                AdmobManager.store.userId = value as Int
                notifyRefresh()
            }, 20))
            .subscribe()
    }

}

package group.deny.ad.core.database

import androidx.room.RxRoom
import io.reactivex.Flowable

/**
 * The ad configs kept on the device.
 */
class AdsLocalDataSource(val adsDatabase: AdsDatabase) {

    /**
     * The configs of the user that [userId] names at each emission, again each time the table
     * changes.
     */
    fun configsFlow(userId: () -> Int): Flowable<List<AdConfigEntity>> =
        RxRoom.createFlowable(adsDatabase.appDatabase, arrayOf("ad_config")) {
            adsDatabase.appDatabase.adConfigDao().getByUser(userId())
        }
}

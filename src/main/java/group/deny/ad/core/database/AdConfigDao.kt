package group.deny.ad.core.database

/**
 * The stored ad configs, per user.
 */
interface AdConfigDao {

    fun getByUser(userId: Int): List<AdConfigEntity>

    fun deleteByUser(userId: Int)

    fun insert(entity: AdConfigEntity)

    fun insertAll(entities: List<AdConfigEntity>)

    /**
     * Records [time] as the last show of [page] for the user.
     */
    fun updateShowTime(userId: Int, time: Long, page: String)
}

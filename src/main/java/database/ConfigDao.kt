package database

import entity.Order

interface ConfigDao {
    fun find(bundleId: String, path: String): Order

    fun insert(entity: Order)

    fun update(bundleId: String, path: String)

    /**
     * upsert carries the value; update takes only the bundleId and path pair.
     */
    fun upsert(bundleId: String, path: String, value: String)

    fun getValue(time: Long, bundleId: String, path: String): String

    fun getAll(): ArrayList<Order>
}

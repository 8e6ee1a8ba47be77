package database

import entity.Order

interface ConfigDao {
    fun findOrder(sku: String, channel: String): Order?

    fun insertOrder(order: Order)

    fun deleteOrder(sku: String, channel: String)

    /**
     * updateOrderStatus sets the purchase token of the order with this sku and channel.
     */
    fun updateOrderStatus(sku: String, purchaseToken: String, channel: String)

    fun findOrderId(startTime: Long, sku: String, channel: String): String?

    fun getAll(): ArrayList<Order>
}

package database

import entity.Order

interface ConfigDao {
    fun findOrder(sku: String, channel: String): Order?

    fun insertOrder(order: Order)

    fun updateOrderPurchaseToken(purchaseToken: String, sku: String)

    /**
     * updateOrderStatus carries the status; updateOrderPurchaseToken takes only the token and sku.
     */
    fun updateOrderStatus(orderId: String, purchaseToken: String, status: String)

    fun findOrderId(startTime: Long, sku: String, channel: String): String?

    fun getAll(): ArrayList<Order>
}

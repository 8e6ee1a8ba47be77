/*
 * Keeps the reader's balance and price figures in mutable fields. update refreshes them from a
 * ChapterAccess hint and an optional ChapterBalance and reports whether anything changed; equals,
 * hashCode and toString cover all six fields.
 */
package reader

import app.reader.model.ChapterAccess
import app.reader.model.ChapterBalance

class ReaderBalance(var type: Int,
                    var coin: Int,
                    var premium: Int,
                    var dedicatedPremium: Int,
                    var realPrice: Int,
                    var originalPrice: Int) {

    /**
     * 用于更新余额数据（根据 hint 和 balance），返回是否有更新
     */
    fun update(balance: ChapterBalance?, hint: ChapterAccess): Boolean {
        // Each field is compared before it is assigned, so the result is true only when at least
        // one value actually differs.
        var anyChanged = false
        if (type != hint.type) {
            type = hint.type
            anyChanged = true
        }
        // A null balance resets coin, and premium below, to 0: with coin 5 and a null balance,
        // coin becomes 0 and update returns true.
        val newCoin = balance?.coin ?: 0
        if (coin != newCoin) {
            coin = newCoin
            anyChanged = true
        }
        val newPremium = balance?.premium ?: 0
        if (premium != newPremium) {
            premium = newPremium
            anyChanged = true
        }
        if (dedicatedPremium != hint.dedicatedPremium) {
            dedicatedPremium = hint.dedicatedPremium
            anyChanged = true
        }
        if (realPrice != hint.realPrice) {
            realPrice = hint.realPrice
            anyChanged = true
        }
        if (originalPrice != hint.originalPrice) {
            originalPrice = hint.originalPrice
            anyChanged = true
        }
        return anyChanged
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ReaderBalance) return false

        if (type != other.type) return false
        if (coin != other.coin) return false
        if (premium != other.premium) return false
        if (dedicatedPremium != other.dedicatedPremium) return false
        if (realPrice != other.realPrice) return false
        if (originalPrice != other.originalPrice) return false

        return true
    }

    /**
     * The hash is built from the mutable fields, so an instance that update changes after it was
     * put in a hash set or used as a map key no longer hashes to the same bucket.
     */
    override fun hashCode(): Int {
        var result = type
        result = 31 * result + coin
        result = 31 * result + premium
        result = 31 * result + dedicatedPremium
        result = 31 * result + realPrice
        result = 31 * result + originalPrice
        return result
    }

    override fun toString(): String {
        return "ReaderBalance(type=$type, coin=$coin, premium=$premium, dedicatedPremium=$dedicatedPremium, realPrice=$realPrice, originalPrice=$originalPrice)"
    }

}

// Stand-in for the app's backend: the server's state in memory (users and their tokens, coins, shelves, chapter orders).
package backend

import java.util.UUID

/** A user of the stand-in: a guest made by user.auto_register for one device. */
class User(
    val id: Int,
    val token: String,
    val deviceUuid: String,
    var nick: String,
    var coins: Int,
    /** Bonus coins, spent before [coins]. */
    var giftCoins: Int = 0,
    val regTime: Long = now(),
    var lastLoginTime: Long = regTime
) {
    /** The shelf: book id -> entry, in the order the books were added. */
    val shelf = LinkedHashMap<Int, ShelfEntry>()

    /** The reading history: book id -> where the user is, the oldest read first. */
    val readLog = LinkedHashMap<Int, ReadLogEntry>()

    /** Graded books the user does not want recommended. */
    val disliked = HashSet<Int>()

    /** The chapters this user bought, oldest first. */
    val orders = ArrayList<ChapterOrder>()

    /** Top-up orders, vouchers and the week card (PaymentRoutes). */
    val wallet = Wallet()

    /** Check-ins, finished and claimed missions (RewardRoutes). */
    val rewards = RewardState()

    val balance: Int get() = coins + giftCoins

    fun owns(chapterId: Int): Boolean = orders.any { it.chapterId == chapterId }

    /**
     * Buys a chapter: takes [price] coins, gift coins first, and keeps the order. False (and
     * nothing taken) when the coins are short.
     */
    fun buy(bookId: Int, chapterId: Int, price: Int, batch: Int = 0): Boolean {
        if (balance < price) return false
        val fromGift = minOf(giftCoins, price)
        giftCoins -= fromGift
        coins -= price - fromGift
        orders += ChapterOrder(bookId, chapterId, price, batch = batch)
        return true
    }
}

/** One bought chapter: its price in coins and when; [batch] names the batch unlock it came in (0: alone). */
class ChapterOrder(val bookId: Int, val chapterId: Int, val price: Int, val time: Long = now(), val batch: Int = 0)

/** One book on a user's shelf: where it sits (folder, top, order) and since when. */
class ShelfEntry(
    val bookId: Int,
    var favTime: Long = now(),
    /** The folder's name, "" outside folders (parent_tid in the app's calls). */
    var folder: String = "",
    var top: Int = 0,
    var order: Float = 0f,
    var orderFile: Float = 0f
)

/** All the state. The server handles one request at a time, so none of this needs locking. */
class Store(val catalog: Catalog) {
    private val users = LinkedHashMap<Int, User>()
    private var nextUserId = 10001

    /** User id -> what the reader sent for that user (ReaderRoutes). */
    val reading = HashMap<Int, ReadingState>()

    fun user(id: Int): User? = users[id]

    fun userByToken(token: String): User? =
        if (token.isBlank()) null else users.values.firstOrNull { it.token == token }

    /** The guest of [deviceUuid]: the same user each time for one device, a new one otherwise. */
    fun guest(deviceUuid: String): User {
        if (deviceUuid.isNotBlank()) {
            users.values.firstOrNull { it.deviceUuid == deviceUuid }?.let {
                it.lastLoginTime = now()
                return it
            }
        }
        val id = nextUserId++
        val user = User(
            id = id,
            token = UUID.randomUUID().toString().replace("-", ""),
            deviceUuid = deviceUuid,
            nick = "Guest$id",
            coins = catalog.newUserCoins
        )
        users[id] = user
        return user
    }
}

fun now(): Long = System.currentTimeMillis() / 1000

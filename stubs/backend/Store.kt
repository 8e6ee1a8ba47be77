// Stand-in for the app's backend: the server's state in memory (users and their tokens, coins, shelves, chapter orders).
package backend

import java.util.UUID
import java.util.WeakHashMap

/** A user of the stand-in: a guest made by user.auto_register for one device. */
class User(
    val id: Int,
    var token: String,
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

    /** The store section that the last shelf push (bookshelf.sync) named. */
    var shelfSection: String = ""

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

    /** The account (AccountRoutes): its e-mail address, password, avatar and linked platforms. */
    var email: String = ""
    var password: String = ""
    var avatar: String = ""

    /** Linked sign-in platforms: platform -> the name on it. */
    val linked = LinkedHashMap<String, String>()

    /** The kind of account (the user's vip_type): 2 with an e-mail address or a platform, else 1, a guest. */
    val vipType: Int get() = if (email.isNotEmpty() || linked.isNotEmpty()) 2 else 1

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

    /** The account whose e-mail address is [email], if any. */
    fun userByEmail(email: String): User? =
        if (email.isBlank()) null else users.values.firstOrNull { it.email.equals(email, ignoreCase = true) }

    /** The last code sent to each address (user.send_email): the stand-in sends no mail, this is the inbox. */
    val mailbox = HashMap<String, String>()

    /** Tokens that have expired: a call with one answers "session expired". */
    val expiredTokens = HashSet<String>()

    /** Ends [user]'s session: the old token expires and the next login hands out a new one. */
    fun expire(user: User) {
        expiredTokens += user.token
        user.token = newToken()
    }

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
            token = newToken(),
            deviceUuid = deviceUuid,
            nick = "Guest$id",
            coins = catalog.newUserCoins
        )
        users[id] = user
        return user
    }
}

fun now(): Long = System.currentTimeMillis() / 1000

fun newToken(): String = UUID.randomUUID().toString().replace("-", "")

/** The state that [create] makes for [store] on first use and keeps while the store lives. */
internal fun <T : Any> WeakHashMap<Store, T>.of(store: Store, create: () -> T): T =
    synchronized(this) { getOrPut(store, create) }

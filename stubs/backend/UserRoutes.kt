// Stand-in for the app's backend: the account endpoints (guest login, the user's info and badges).
package backend

import com.elritix.data.network.model.AuthModel
import com.elritix.data.network.model.AuthUuidModel
import com.elritix.data.network.model.BalanceModel
import com.elritix.data.network.model.UserBadgeItemModel
import com.elritix.data.network.model.UserBadgeModel
import com.elritix.data.network.model.UserModel

fun Routes.userRoutes(store: Store) {
    // Guest login: one user per device (the body's uuid, else its auth_token, the device's
    // ANDROID_ID, else the Device-Uuid header), with a token and the catalog's new-user coins.
    // A known user_id with its own token or device logs in as that user again.
    post("v1/user.auto_register") { call ->
        val auth = call.body(AuthUuidModel::class.java)
        val device = listOf(auth.uuid, auth.authToken, call.header("Device-Uuid")).firstOrNull { it.isNotBlank() }.orEmpty()
        val known = store.user(auth.userId.toInt())?.takeIf { it.token == auth.authToken || it.deviceUuid == device }
        AuthModel(user = userModel(known ?: store.guest(device)))
    }

    get("v1/user.info") { call -> userModel(call.requireUser()) }

    // The message badge counts the user's unread messages (MineRoutes); no updates are kept yet.
    get("v1/notification.usercenter") { call ->
        val user = call.requireUser()
        UserBadgeModel(
            message = messageBadge(store, user),
            multiparty = UserBadgeItemModel(show = false, unreadNum = 0),
            selfUpdate = UserBadgeItemModel(show = false, unreadNum = 0)
        )
    }
}

fun userModel(user: User) = UserModel(
    id = user.id,
    nick = user.nick,
    avatar = user.avatar,
    email = user.email,
    emailVerify = if (user.email.isEmpty()) 0 else 1,
    vipType = user.vipType,
    regTime = user.regTime,
    lastLoginTime = user.lastLoginTime,
    coin = user.coins,
    premium = user.giftCoins,
    token = user.token
)

fun balanceModel(user: User) = BalanceModel(
    userId = user.id,
    balance = user.coins,
    giftBalance = user.giftCoins
)

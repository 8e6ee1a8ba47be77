package mapper

import app.reader.model.RecentCollect
import app.reader.model.UserInfo
import com.elritix.data.network.model.RecentCollectModel
import com.elritix.data.network.model.UserModel

/**
 * Conversions of the signed-in user and the shelf's recent collection.
 */
object ModelMapper {

    /**
     * Coins and vouchers (premium) come from the server's user. It sends no reward coins, gems,
     * login type or account type, so those are 0. The stored row keeps the kind of account
     * (vipType) as its user_identity.
     */
    fun toUserInfo(model: UserModel): UserInfo = UserInfo(
        id = model.id,
        nick = model.nick,
        avatar = model.avatar,
        email = model.email,
        coins = model.coin,
        rewardCoins = 0,
        vouchers = model.premium,
        gems = 0,
        checkInStatus = model.checkedIn,
        loginType = 0,
        accountType = 0,
        vipType = model.vipType,
        regTime = model.regTime,
    )

    /** The stored signed-in user (the same fields as the server's user, with its login type). */
    fun toUserInfo(user: entity.User): UserInfo = UserInfo(
        id = user.uid,
        nick = user.nick ?: "",
        avatar = user.avatar ?: "",
        email = user.email ?: "",
        coins = user.coin,
        rewardCoins = 0,
        vouchers = user.premium,
        gems = 0,
        checkInStatus = user.checkedIn,
        loginType = user.lastLoginType,
        accountType = 0,
        vipType = user.userIdentity,
        regTime = user.regTime,
    )

    fun toRecentCollect(model: RecentCollectModel): RecentCollect = model.toRecentCollect()
}

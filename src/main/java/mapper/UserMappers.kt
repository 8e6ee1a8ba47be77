package mapper

import app.reader.model.VipInfo
import com.elritix.data.network.model.UserBadgeItemModel
import com.elritix.data.network.model.UserBadgeModel
import com.elritix.data.network.model.UserFeedModel
import com.elritix.data.network.model.UserModel
import com.elritix.data.network.model.UserVipOwnerModel
import domain.User
import domain.UserBadge
import domain.UserBadgeItem
import domain.UserFeed

fun UserVipOwnerModel.transform(): VipInfo = toVipInfo()

/**
 * The backend's user as the account screens show it, as the stored row reads (see DataHelpers.toDomainUser): the
 * dedicated premium is its vouchers, the kind of account its type; the reply carries no Apple link.
 */
fun UserModel.transform(): User = User(
    id = id,
    nick = nick,
    avatar = avatar,
    coin = coin,
    premium = premium,
    voucher = dedicatedPremium,
    userType = vipType,
    email = email,
    emailVerified = emailVerify == 1,
    appleLinked = false,
    appleEmail = ""
)

fun UserFeedModel.transform(): UserFeed =
    UserFeed(id, nick, avatar, content, images, feedType, time, replyCount, showTips)

fun UserBadgeItemModel.transform(): UserBadgeItem = UserBadgeItem(show, unreadNum)

fun UserBadgeModel.transform(): UserBadge =
    UserBadge(message?.transform(), multiparty?.transform(), selfUpdate?.transform())

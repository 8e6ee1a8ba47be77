/*
 * Copies the server's banner, premium record and VIP ownership models into the app's models of the
 * payment screens, each field unchanged and under the same name.
 */
package mapper

import app.reader.model.Banner
import app.reader.model.PremiumDetail
import app.reader.model.VipInfo
import com.elritix.data.network.model.BannerModel
import com.elritix.data.network.model.PremiumModel
import com.elritix.data.network.model.UserVipOwnerModel

fun BannerModel.toLinkBanner(): Banner = Banner(
    bannerId = bannerId,
    cover = cover,
    type = type,
    bookId = bookId,
    url = url,
    desc = desc,
    popPosition = popPosition,
)

fun PremiumModel.toPremiumDetail(): PremiumDetail = PremiumDetail(
    id = id,
    coin = coin,
    remain = remain,
    createTime = createTime,
    endTime = endTime,
    type = type,
    status = status,
    desc = desc,
    buttonText = buttonText,
    action = action,
    bookName = bookName,
)

/**
 * VipInfo takes its two values by position, so isVip must stay first and label second.
 */
fun UserVipOwnerModel.toVipInfo(): VipInfo = VipInfo(isVip, label)

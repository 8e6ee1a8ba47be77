package mapper

import app.reader.model.UserVipProduct
import app.reader.model.UserVipProductsAll
import com.elritix.data.network.model.UserVIPInfoDetailModel
import com.elritix.data.network.model.UserVIPRechargeModel

/** The VIP page's products as the app keeps them; they have no member to copy yet. */
fun UserVIPInfoDetailModel.toUserVipProductsAll(): UserVipProductsAll = UserVipProductsAll()

/** One recharge as the app keeps it; it has no member to copy yet. */
fun UserVIPRechargeModel.toUserVipProduct(): UserVipProduct = UserVipProduct()

package com.elritix.data.network.model

/** One VIP recharge on offer. No mapper reads a member of it yet, so it has none. */
class UserVIPRechargeModel
